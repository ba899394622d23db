/*
 * Confirms an e-mail address from a link by reading its token and source query parameters. Only
 * when source equals the expected literal does it send the token to the account service with a
 * Retrofit callback. Success shows a toast, opens the login screen and finishes. Failure handles
 * HTTP 403 as an expired token. Otherwise it tries to show the error field of the response body,
 * falling back to a generic communication message and recording the exception. Every failure path
 * then finishes. With any other source the screen stays on its layout.
 */
package com.project.vivareal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.common.ErrorHandler;
import com.project.vivareal.core.exceptions.AccountResponseException;
import com.project.vivareal.core.net.services.AccountService;
import com.project.vivareal.login.LoginActivity;

import java.util.HashMap;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EmailConfirmationActivity extends AppCompatActivity {

    /**
     * Resolved from Koin only when getValue is first called, which here happens only on the
     * failure fallback.
     */
    public Lazy<ErrorHandler> errorHandler = KoinJavaComponent.inject(ErrorHandler.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_confirmation);

        String token = getIntent().getData().getQueryParameter("token");
        if ("vivareal".equals(getIntent().getData().getQueryParameter("source"))) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", token);
            AccountService service = VivaApplication.getInstance().getAccountApiRestAdapter().create(AccountService.class);
            service.confirmEmail(params, new Callback<String>() {
                @Override
                public void success(String s, Response response) {
                    Toast.makeText(EmailConfirmationActivity.this, "E-mail confirmado. Agora efetue o login.", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(EmailConfirmationActivity.this, LoginActivity.class));
                    finish();
                }

                @Override
                public void failure(RetrofitError error) {
                    Response response = error.getResponse();
                    // Without a response, for example on a network failure, the 403 check is
                    // skipped and body parsing is tried instead.
                    if (response != null && response.getStatus() == 403) {
                        Toast.makeText(EmailConfirmationActivity.this, R.string.expired_email_confirmation_token, Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            // Any exception here, whether from body conversion or from calling
                            // getError on a null result, falls through to the generic message
                            // below.
                            AccountResponseException.FieldError fieldError = (AccountResponseException.FieldError) error.getBodyAs(AccountResponseException.FieldError.class);
                            Toast.makeText(EmailConfirmationActivity.this, fieldError.getError(), Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            errorHandler.getValue().recordException(ex);
                            Toast.makeText(EmailConfirmationActivity.this, R.string.label_communication_failed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    finish();
                }
            });
        }
    }
}
