/*
 * Shows the confirmation-sent screen and, when the EMAIL extra is non-empty, fills the message
 * template with that address.
 */
package com.project.vivareal.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.project.vivareal.R;

public class EmailConfirmationSentActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email_confirmation_sent);

        String email = getIntent().getStringExtra("com.project.vivareal.login.LoginActivity.EMAIL");
        TextView emailSentText = (TextView) findViewById(R.id.emailSentText);
        // An empty address leaves the layout's own text in place; the extra itself must be present
        // for isEmpty to be called.
        if (!email.isEmpty()) {
            emailSentText.setText(
                    getResources().getString(R.string.label_email_sent, email));
        }
    }
}
