/*
 * Sign-up screen offering email and password registration plus Facebook and Google sign-in. Email
 * registration builds a User from the form and hands it to NewAccountViewModel, whose observed
 * states drive field errors, the loading dialog and success. Social sign-in goes through
 * FacebookAPI or GoogleLoginTask and then LoginViewModel, whose LoginState stream drives the same
 * dialog and success path. On success social users are sent to the main screen, email users to the
 * email confirmation screen, and the activity finishes. One progress dialog field is shared by
 * every path, and showing a new one always dismisses the old first.
 */
package com.project.vivareal.newAccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.textfield.TextInputLayout;
import com.jalderex.madmetrics.events.consumers.account.LoginFacebookEvent;
import com.jalderex.madmetrics.events.consumers.account.LoginGoogleEvent;
import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.activity.EmailConfirmationSentActivity;
import com.project.vivareal.activity.FacebookEmailConfirmationActivity;
import com.project.vivareal.analytics.Analytics;
import com.project.vivareal.base.api.FacebookAPI;
import com.project.vivareal.core.common.Constants;
import com.project.vivareal.core.common.EmailUtil;
import com.project.vivareal.core.common.ErrorHandler;
import com.project.vivareal.core.common.GUIUtils;
import com.project.vivareal.core.common.IAnalyticsManager;
import com.project.vivareal.core.exceptions.AccountResponseException;
import com.project.vivareal.core.exceptions.ServerResponseException;
import com.project.vivareal.core.lgpd.LGPDStringProviderImpl;
import com.project.vivareal.core.lgpd.PrivacyTermsTextFactory;
import com.project.vivareal.core.ui.activities.TrackableActionBarActivity;
import com.project.vivareal.core.ui.fragments.ProgressDialogFragment;
import com.project.vivareal.core.ui.views.snackbar.IconifiedSnackbar;
import com.project.vivareal.core.ui.views.statelayout.StateConstraintLayout;
import com.project.vivareal.login.LoginErrorHandler;
import com.project.vivareal.login.LoginViewModel;
import com.project.vivareal.pojos.Lead;
import com.project.vivareal.pojos.User;
import com.project.vivareal.task.google.GoogleLoginTask;
import com.project.vivareal.task.google.GoogleRequestListener;
import com.project.vivareal.user.LoginState;
import com.project.vivareal.util.MainActivityIntentCreator;
import com.project.vivareal.util.SmartlockUtil;

import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import retrofit.RetrofitError;

public class NewAccountActivity extends TrackableActionBarActivity implements FacebookAPI.OnLoginListener, GoogleRequestListener {
    /**
     * Koin lazy injections; each dependency is resolved on its first getValue call, which happens
     * from onCreate onward.
     */
    public Lazy<NewAccountViewModel> newAccountViewModel = KoinJavaComponent.inject(NewAccountViewModel.class);
    public Lazy<Analytics> analytics = KoinJavaComponent.inject(Analytics.class);
    public Lazy<IAnalyticsManager> analyticsManagerLazy = KoinJavaComponent.inject(IAnalyticsManager.class);
    public Lazy<LoginViewModel> loginViewModel = KoinJavaComponent.inject(LoginViewModel.class);
    public Lazy<ErrorHandler> errorHandler = KoinJavaComponent.inject(ErrorHandler.class);

    /**
     * Created in onCreate, handed to the Facebook flow through getCallBackManager, and fed
     * activity results in onActivityResult.
     */
    public CallbackManager callbackManager;

    public GoogleLoginTask mGoogleLoginTask;

    public FacebookAPI mFacebookAPI;

    /**
     * At most one dialog is tracked here; after recreation it is looked up again by tag so
     * dismissLoading can still close it.
     */
    public ProgressDialogFragment progressFragment;
    public Toolbar mToolbar;
    public TextInputLayout mWrapName;
    public TextInputLayout mWrapEmail;
    public TextInputLayout mWrapPassword;
    public View rootContainer;
    /**
     * Set by the register click, Facebook success, Google creation and login success;
     * onSignUpSuccess reads its provider, so it must be set before any success path runs.
     */
    public User mUser;
    public String mScreenSource;

    /**
     * Must run after setContentView, since every lookup here reads the inflated layout; the Google
     * button's click is wired here.
     */
    private void bind() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mWrapEmail = (TextInputLayout) findViewById(R.id.wrap_email_input_layout);
        mWrapPassword = (TextInputLayout) findViewById(R.id.wrap_password_input_layout);
        mWrapName = (TextInputLayout) findViewById(R.id.wrap_name_input_layout);
        rootContainer = findViewById(R.id.root);
        SignInButton googleButton = (SignInButton) findViewById(R.id.sign_in_google);
        googleButton.setOnClickListener(view -> onButtonAccountGoogleClicked());
    }

    /**
     * Nulling the field makes repeated calls no-ops, and the isFinishing check skips dismissal
     * while the activity is closing.
     */
    private void dismissLoading() {
        if (progressFragment != null && !isFinishing()) {
            progressFragment.dismiss();
            progressFragment = null;
        }
    }

    private void handleEmptyNameError() {
        mWrapName.getEditText().requestFocus();
        mWrapName.setError(getString(R.string.error_name_surname));
        mWrapName.setErrorEnabled(true);
    }

    /**
     * The exception is recorded before its message is shown in a warning dialog.
     */
    private void handleErrors(Throwable t) {
        errorHandler.getValue().recordException(t);
        GUIUtils.showAlertDialog(this, R.string.label_title_warning, t.getMessage(), android.R.string.ok);
    }

    private void handleInvalidEmail() {
        mWrapEmail.setError(getString(R.string.label_invalid_email));
        mWrapEmail.setErrorEnabled(true);
        mWrapEmail.getEditText().requestFocus();
    }

    private void handleInvalidPassword() {
        mWrapPassword.setError(getString(R.string.label_invalid_password_minimium));
        mWrapPassword.setErrorEnabled(true);
        mWrapPassword.getEditText().requestFocus();
    }

    private void handleLoginError(Throwable t) {
        dismissLoading();
        LoginErrorHandler.INSTANCE.handle(this, t, mUser);
    }

    /**
     * The dialog is dismissed before every state, so a Progress state with true shows a fresh one
     * and any other state leaves none visible.
     */
    private void handleNewAccountStates(NewAccountState state) {
        dismissLoading();
        if (state instanceof NewAccountState.EmptyUserEmail){
            handleInvalidEmail();
        } else if (state instanceof NewAccountState.EmptyUserName) {
            handleEmptyNameError();
        } else if (state instanceof NewAccountState.PasswordWrongFormat) {
            handleInvalidPassword();
        } else if (state instanceof NewAccountState.Progress) {
            handleProgress(((NewAccountState.Progress) state).getInProgress());
        } else if (state instanceof NewAccountState.Error) {
            handleErrors(((NewAccountState.Error) state).getEx());
        } else if (state instanceof NewAccountState.Success) {
            onSignUpSuccess();
        }
    }

    private void handleProgress(Boolean isInProgress) {
        if (isInProgress){
            showLoading(getString(R.string.label_loading));
        } else {
            dismissLoading();
        }
    }

    /**
     * Without an external_request extra the main screen is started in a new task with lower
     * activities cleared; in both cases RESULT_OK is set and this screen closes.
     */
    private void sendResult() {
        if (!getIntent().getBooleanExtra("external_request", false)) {
            Intent intent = MainActivityIntentCreator.create(this);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        setResult(RESULT_OK);
        finish();
    }

    private void setSupportActionBar() {
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(getString(R.string.signup_title));
        }
    }

    /**
     * Validation runs on focus loss: an empty name, an invalid email or a password shorter than 6
     * characters shows an error. The name error is cleared whenever the name field changes focus
     * with text, while email and password errors are cleared only by the register click.
     */
    private void setUpOnFocus() {
        mWrapName.getEditText().setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus && TextUtils.isEmpty(mWrapName.getEditText().getText().toString())) {
                mWrapName.setError(getString(R.string.label_required_field));
                mWrapName.setErrorEnabled(true);
                return;
            }
            mWrapName.setErrorEnabled(false);
        });

        mWrapEmail.getEditText().setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus && !EmailUtil.isValidEmailAddress(mWrapEmail.getEditText().getText().toString())) {
                mWrapEmail.setError(getString(R.string.label_invalid_email));
                mWrapEmail.setErrorEnabled(true);
            }
        });

        mWrapPassword.getEditText().setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus && mWrapPassword.getEditText().getText().length() < 6) {
                mWrapPassword.setError(getString(R.string.label_invalid_password));
                mWrapPassword.setErrorEnabled(true);
            }
        });

        // Prefills the form from the saved lead; the name is filled only when an email was saved
        // too.
        Lead lead = VivaApplication.getInstance().getSystemPreferences().loadLead();
        if (!TextUtils.isEmpty(lead.getEmail())) {
            mWrapEmail.getEditText().setText(lead.getEmail());
            if (!TextUtils.isEmpty(lead.getName())) {
                mWrapName.getEditText().setText(lead.getName());
            }
        }

        // The enter or done key on the password field submits the form, passing a null view to the
        // register handler.
        mWrapPassword.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == R.id.enter || actionId == EditorInfo.IME_ACTION_DONE) {
                onButtonAccountRegisterClicked(null);
                return true;
            }
            return false;
        });
    }

    /**
     * Calls dismissLoading first so a new dialog never stacks on top of an old one.
     */
    private void showLoading(String label) {
        dismissLoading();
        progressFragment = ProgressDialogFragment.newInstance(null, label);
        progressFragment.show(getSupportFragmentManager(), ProgressDialogFragment.DIALOG_TAG);
    }

    /**
     * Forwards Google creation failures to the shared error path.
     */
    public void createGoogleError(Exception e) {
        onSignUpError(e);
    }

    /**
     * Stores the created user before onSignUpSuccess, which branches on its provider.
     */
    public void createGoogleSuccess(User user) {
        mUser = user;
        onSignUpSuccess();
    }

    /**
     * Closes any open dialog so it does not outlive the activity.
     */
    @Override
    public void finish() {
        dismissLoading();
        super.finish();
    }

    @Override
    public CallbackManager getCallBackManager() {
        return callbackManager;
    }

    @Override
    public String getScreenName() {
        return "signUpScreen";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        mGoogleLoginTask.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1
                && resultCode == RESULT_OK) {
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    public void onButtonAccountFacebookClicked(View v) {
        mFacebookAPI = new FacebookAPI(this);
        mFacebookAPI.login(this);
        analytics.getValue().sendEvent(new LoginFacebookEvent(), null);
    }

    public void onButtonAccountGoogleClicked() {
        mGoogleLoginTask.startSignInFromActivity(this);
        analytics.getValue().sendEvent(new LoginGoogleEvent(), null);
    }

    /**
     * Clears old field errors, hides the keyboard and shows loading before handing a user with
     * provider "VR" to the view model; validation outcomes return as states through
     * handleNewAccountStates.
     */
    public void onButtonAccountRegisterClicked(View v) {

        mWrapEmail.setErrorEnabled(false);
        mWrapPassword.setErrorEnabled(false);
        mWrapName.setErrorEnabled(false);

        GUIUtils.hideSoftKeyboard(this);

        showLoading(getString(R.string.label_loading));

        mUser = new User();
        mUser.setName(mWrapName.getEditText().getText().toString());
        mUser.setEmail(mWrapEmail.getEditText().getText().toString());
        mUser.setPassword(mWrapPassword.getEditText().getText().toString());
        mUser.setProvider("VR");


        newAccountViewModel.getValue().signUp(mUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_account_layout);
        bind();
        setSupportActionBar();
        setUpOnFocus();

        // Passed to analytics to tell which screen opened sign-up.
        mScreenSource = getIntent().getStringExtra("screenSource");

        // Only after recreation can a dialog from the earlier instance still be attached.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            progressFragment = (ProgressDialogFragment) fm.findFragmentByTag(ProgressDialogFragment.DIALOG_TAG);
        }

        analyticsManagerLazy.getValue().accountScreenOpened(mScreenSource);

        // Created before any Facebook click so getCallBackManager and onActivityResult find a
        // manager.
        callbackManager = CallbackManager.Factory.create();

        // Must exist before onActivityResult or the Google button is used, since both call into
        // it.
        mGoogleLoginTask = new GoogleLoginTask(this, Constants.RESULT_CODE_NEW_ACCOUNT_GOOGLE_LOGIN, this);

        // Login states: success saves the credentials to Smart Lock and continues as a sign-up
        // success; an error goes to LoginErrorHandler together with mUser; loading toggles the
        // dialog.
        loginViewModel.getValue().getState().observe(this, (state) -> {
            dismissLoading();

            if (state instanceof LoginState.Success) {
                mUser = ((LoginState.Success) state).getUser();
                analyticsManagerLazy.getValue().loginSuccess();

                SmartlockUtil smartlockUtil = new SmartlockUtil(this);
                //Save credentials to Google mSmartlock
                smartlockUtil.saveCredential(((LoginState.Success) state).getUser(), null);
                onSignUpSuccess();
            } else if (state instanceof LoginState.Error) {
                handleLoginError(((LoginState.Error) state).getError());
            }else if(state instanceof LoginState.Loading){
                if(((LoginState.Loading) state).isLoading()){
                    showLoading(getString(R.string.login_label_loading_message));
                } else {
                    dismissLoading();
                }
            }
        });

        // Login errors are only recorded here; what the user sees comes from the state observer
        // above.
        loginViewModel.getValue().getErrors().observe(this, (error) -> errorHandler.getValue().recordException(error));

        newAccountViewModel.getValue().getState().observe(this, this::handleNewAccountStates);


        // Clicks on the create-account container show a snackbar warning about accepting the
        // terms, and the checkbox below switches the container's enabled state.
        StateConstraintLayout createAccountButton = findViewById(R.id.button_create_account);
        createAccountButton.getOnClick().observe(this, view -> IconifiedSnackbar.Companion.show(rootContainer, String.format(getString(R.string.terms_and_policy_warning), getString(R.string.register_action)),
                getDrawable(R.drawable.ic_warning)));

        final PrivacyTermsTextFactory factory = new PrivacyTermsTextFactory(new LGPDStringProviderImpl(this));
        TextView textView = (TextView) findViewById(R.id.label_checkbox);
        // LinkMovementMethod makes the links inside the privacy text clickable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(factory.registerText());

        CheckBox acceptPrivacyTermsCheckBox = findViewById(R.id.checkbox_login);
        acceptPrivacyTermsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            createAccountButton.setEnabled(isChecked);
        });
    }

    /**
     * Opens the Facebook email confirmation screen for the user unless this activity is closing.
     */
    public void onFacebookEmailNotVerified(User mUser) {
        if (!isFinishing()) {
            FacebookEmailConfirmationActivity.launchActivity(this, mUser);
        }
    }

    @Override
    public void onFbLoginFailed(Exception e) {}

    /**
     * Stores the Facebook user and asks the login view model to check its signed request; the
     * outcome arrives through the LoginState observer.
     */
    @Override
    public void onFbLoginSuccess(User user) {
        if (!isFinishing()) {
            showLoading(getString(R.string.label_facebook_signin));
            mUser = user;
            loginViewModel.getValue().checkFacebook(user.getFbSignedRequest());

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button simply finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes the dialog whenever the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        dismissLoading();
        super.onPause();
    }

    /**
     * Signs out of any started social session, then picks one of three outcomes: field errors from
     * an account response, a special result for a failed login after sign-up, or a generic error
     * dialog, which is also where a null exception ends up.
     */
    public void onSignUpError(Exception exception) {
        dismissLoading();

        if(mFacebookAPI!=null) mFacebookAPI.logout();
        if(mGoogleLoginTask!=null) mGoogleLoginTask.getSignInClient().signOut();

        if (exception != null && exception instanceof RetrofitError) {
            if (((RetrofitError) exception).getBody() != null) {
                RetrofitError error = (RetrofitError) exception;

                if (error.getBody() instanceof AccountResponseException) {
                    AccountResponseException accountResponseException = (AccountResponseException) error.getBody();

                    List<AccountResponseException.FieldError> fieldErrorList = accountResponseException.getFieldErrors();

                    if (fieldErrorList != null && fieldErrorList.size() > 0) {
                        // Messages are joined one per line; two field errors "A" and "B" become
                        // "A\nB".
                        final StringBuilder builder = new StringBuilder();
                        for (AccountResponseException.FieldError fieldError : fieldErrorList) {
                            if (builder.length() > 0) {
                                builder.append("\n");
                            }
                            builder.append(fieldError.getError());
                        }

                        GUIUtils.showAlertDialog(this, R.string.label_title_warning, builder.toString(), android.R.string.ok);
                        return;
                    }
                }
            }
        }

        if (exception instanceof ServerResponseException) {
            // This response ends the screen with result code -4 and the user in an extra instead
            // of showing an error.
            if (((ServerResponseException) exception).getResponse().equals("ERROR_DURING_LOGIN_AFTER_SIGN_UP")) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("com.project.vivareal.login.LoginActivity.USER", mUser);
                setResult(-4, returnIntent);
                finish();
                return;
            }
        }

        GUIUtils.showErrorDialog(this, exception, null);
    }

    /**
     * Requires a non-null mUser whose provider is non-null unless it is FACEBOOK, since GOOGLE is
     * compared by calling equals on it.
     */
    public void onSignUpSuccess() {
        if (!isFinishing()) {
            dismissLoading();

            if ("FACEBOOK".equals(mUser.getProvider()) || mUser.getProvider().equals("GOOGLE")) {
                // Social sign-ins need no email confirmation.
                sendResult();
            } else {

                // Email sign-ups open the confirmation screen with the address the user typed.
                Intent intentEmailConfirmation = new Intent(NewAccountActivity.this, EmailConfirmationSentActivity.class);
                intentEmailConfirmation.putExtra("com.project.vivareal.login.LoginActivity.EMAIL", mUser.getEmail());
                startActivity(intentEmailConfirmation);
            }

            finish();
        }
    }

    public void onTextViewAccountLoginClicked(View v) {
        finish();
    }

    @Override
    public void requestGoogleError(ApiException exception) {
        onSignUpError(exception);
    }

    /**
     * Both the id token and the email are needed; if either is missing, onSignUpError runs with
     * null, which signs out and shows the generic error dialog.
     */
    @Override
    public void requestGoogleSuccess(GoogleSignInAccount account) {
        showLoading(getString(R.string.label_google_signin));
        if (account.getIdToken() != null && account.getEmail() != null) {
            loginViewModel.getValue().loginWithGoogle(account.getIdToken(), account.getEmail());
        } else {
            onSignUpError(null);
        }
    }

}
