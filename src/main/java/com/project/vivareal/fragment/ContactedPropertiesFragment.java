/*
 * Shows the contacted-properties screen: a sign-in panel when no user is logged in and, when one
 * is, a tabbed pager of contact lists. Sign-in runs through the email or new-account activities,
 * the Facebook SDK callback or a Google sign-in task. Facebook and Google results go to a shared
 * LoginViewModel, whose state LiveData, observed in onCreate, drives the progress dialog, the
 * credential save and error handling. onActivityResult must forward results to both callback
 * handlers so either provider can finish its flow. Pager pages come from two remote-config
 * toggles, with the email page always last.
 */
package com.project.vivareal.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.tabs.TabLayout;
import com.jalderex.madmetrics.events.consumers.account.LoginFacebookEvent;
import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.activity.FacebookEmailConfirmationActivity;
import com.project.vivareal.analytics.Analytics;
import com.project.vivareal.base.api.FacebookAPI;
import com.project.vivareal.core.common.Constants;
import com.project.vivareal.core.common.ErrorHandler;
import com.project.vivareal.core.common.GUIUtils;
import com.project.vivareal.core.common.IAnalyticsManager;
import com.project.vivareal.core.common.RemoteConfigContract;
import com.project.vivareal.core.exceptions.ServerResponseException;
import com.project.vivareal.core.lgpd.LGPDStringProviderImpl;
import com.project.vivareal.core.lgpd.PrivacyTermsTextFactory;
import com.project.vivareal.core.ui.views.snackbar.IconifiedSnackbar;
import com.project.vivareal.core.ui.views.statelayout.StateConstraintLayout;
import com.project.vivareal.listener.UserManagerListener;
import com.project.vivareal.login.LoginActivity;
import com.project.vivareal.login.LoginErrorHandler;
import com.project.vivareal.login.LoginViewModel;
import com.project.vivareal.newAccount.NewAccountActivity;
import com.project.vivareal.pojos.User;
import com.project.vivareal.task.google.GoogleLoginTask;
import com.project.vivareal.task.google.GoogleRequestListener;
import com.project.vivareal.user.LoginState;
import com.project.vivareal.util.SmartlockUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class ContactedPropertiesFragment extends Fragment implements UserManagerListener, FacebookAPI.OnLoginListener, GoogleRequestListener {
    public View loginView;
    public GoogleLoginTask googleApi;
    public FacebookAPI facebookAPI;
    public ProgressDialog loadingView;
    public User mUser;
    /**
     * Created when the fragment is constructed, handed to FacebookAPI through getCallBackManager,
     * and fed activity results in onActivityResult.
     */
    public CallbackManager facebookCallbackManager = CallbackManager.Factory.create();
    public static final String screen = "contactedDialog";

    public TabLayout tabLayoutView;

    public ViewPager pagerView;
    /**
     * Koin Lazy holders: nothing is resolved until the first getValue call, so each dependency is
     * looked up only when a method first uses it.
     */
    public Lazy<LoginViewModel> loginViewModel = KoinJavaComponent.inject(LoginViewModel.class);
    public Lazy<RemoteConfigContract> remoteConfigLazy = KoinJavaComponent.inject(RemoteConfigContract.class);
    public Lazy<Analytics> analytics = KoinJavaComponent.inject(Analytics.class);
    public Lazy<IAnalyticsManager> analyticsManager = KoinJavaComponent.inject(IAnalyticsManager.class);
    public Lazy<ErrorHandler> errorHandler = KoinJavaComponent.inject(ErrorHandler.class);


    @Override
    public CallbackManager getCallBackManager() {
        return facebookCallbackManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate from getActivity(), so this needs the fragment to be attached already;
        // the same holds for the Google task below.
        facebookAPI = new FacebookAPI(getActivity());
        // This fragment is the listener, so the Google task reports back through
        // requestGoogleSuccess or requestGoogleError.
        googleApi = new GoogleLoginTask(getContext(), Constants.RESULT_CODE_CONTACTED_DIALOG_GOOGLE_LOGIN, this);

        // The fragment itself is the lifecycle owner, not the view lifecycle owner, so the
        // observer stays registered while the view is destroyed and rebuilt.
        loginViewModel.getValue().getState().observe(this, loginState -> {
            if (loginState instanceof LoginState.Success) {
                analyticsManager.getValue().loginSuccess();
                // The credential is saved with a null second argument here, whereas the Facebook
                // path in onFbLoginSuccess passes a provider address.
                new SmartlockUtil(getActivity()).saveCredential(((LoginState.Success) loginState).getUser(), null);
                onSignUpSuccess();
            } else if (loginState instanceof LoginState.Error) {
                handleLoginError(((LoginState.Error) loginState).getError());
            } else if (loginState instanceof LoginState.Loading) {
                // A new dialog is created on every Loading state whose isLoading is true. One
                // whose isLoading is false is handled like a success and dismisses it.
                if (((LoginState.Loading) loginState).isLoading()) {
                    loadingView = new ProgressDialog(getContext());
                    loadingView.setMessage(getString(R.string.label_facebook_signin));
                    loadingView.show();
                } else {
                    onSignUpSuccess();
                }
            }
        });

        // Errors on this separate stream are only recorded; they do not dismiss the dialog or show
        // anything to the user.
        loginViewModel.getValue().getErrors().observe(this,
                errorHandler.getValue()::recordException
                );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacted, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loginView = view.findViewById(R.id.login_view);
        pagerView = view.findViewById(R.id.view_pager);
        tabLayoutView = view.findViewById(R.id.tab_layout);
        final StateConstraintLayout accountLoginFragment = view.findViewById(R.id.view_login_button);

        // Each emission of the login area's click LiveData shows a warning snackbar, with the
        // enter-action label formatted into the terms warning text.
        accountLoginFragment.getOnClick().observe(getViewLifecycleOwner(), aBoolean -> {
            IconifiedSnackbar.Companion.show(view,
                    String.format(getString(com.project.vivareal.R.string.terms_and_policy_warning), getString(com.project.vivareal.R.string.enter_action)),
                    getContext().getDrawable(R.drawable.ic_warning));
        });

        TextView labelCheckbox = view.findViewById(com.project.vivareal.propertyDetails.R.id.label_checkbox);
        final PrivacyTermsTextFactory privacyTermsFactory = new PrivacyTermsTextFactory(new LGPDStringProviderImpl(getContext()));

        labelCheckbox.setMovementMethod(LinkMovementMethod.getInstance());
        labelCheckbox.setText(privacyTermsFactory.loginText());

        ((CheckBox) view.findViewById(com.project.vivareal.propertyDetails.R.id.checkbox_login)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            accountLoginFragment.setEnabled(isChecked);
        });

        setupListeners(view);
    }

    @Override
    public void requestGoogleSuccess(GoogleSignInAccount googleSignInAccount) {
        // loginWithGoogle needs both the ID token and the email; if either is missing,
        // onSignUpError(null) shows the generic error dialog, since null is not a
        // ServerResponseException.
        if (googleSignInAccount.getIdToken() == null || googleSignInAccount.getEmail() == null) {
            onSignUpError(null);
        } else {
            loginViewModel.getValue().loginWithGoogle(
                    googleSignInAccount.getIdToken(),
                    googleSignInAccount.getEmail()
            );
        }
    }

    @Override
    public void requestGoogleError(ApiException error) {
        onSignUpError(error);
    }

    public void loginGoogleError(Throwable error) {
        onSignUpError((Exception) error);
    }

    public void loginGoogleSuccess(User user) {
        this.mUser = user;
        onSignUpSuccess();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result reaches both the Facebook callback manager and the Google task whatever its
        // requestCode, so neither sign-in flow is cut off by the other.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        googleApi.onActivityResult(requestCode, resultCode, data);

        // Only the pair requestCode 1 and RESULT_OK leads here, and all it does is dismiss the
        // loading dialog.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK){
            onSignUpSuccess();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, so coming back from LoginActivity or NewAccountActivity shows
        // the pager once a user is logged in; each logged-in start builds a fresh adapter.
        if (!VivaApplication.getInstance().getUserController().isUserLogged()) {
            loginView.setVisibility(View.VISIBLE);
        } else {
            loginView.setVisibility(View.GONE);
            setupViewPager(pagerView);
        }
    }

    @Override
    public void onLogoutClicked() {
        // Only the sign-in panel is shown again; the pager set up earlier is left as it was.
        loginView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFbLoginSuccess(User user) {
        mUser = user;
        // The Facebook result does not log the user in by itself: the signed request goes to
        // checkFacebook, and the outcome returns through the state observer in onCreate.
        loginViewModel.getValue().checkFacebook(user.getFbSignedRequest());
        new SmartlockUtil(getActivity()).saveCredential(mUser, "https://www.facebook.com");
    }

    @Override
    public void onFbLoginFailed(Exception error) {
    }

    public void onFacebookEmailNotVerified(User user) {
        Activity activity = getActivity();
        // Starting an activity from a detached fragment or a finishing activity is avoided.
        if (activity != null && !activity.isFinishing()) {
            FacebookEmailConfirmationActivity.launchActivity(activity, user);
        }
    }

    /**
     * Dismisses the dialog and signs out of both Facebook and Google so the next attempt starts
     * without a cached account, then passes the error to LoginErrorHandler with mUser, which is
     * still null if no Facebook user arrived.
     */
    private void handleLoginError(Throwable error) {
        if (loadingView != null) {
            loadingView.dismiss();
        }

        if (facebookAPI != null) {
            facebookAPI.logout();
        }

        if (googleApi != null) {
            googleApi.getSignInClient().signOut();
        }

        if (getActivity() != null) {
            LoginErrorHandler handler = LoginErrorHandler.INSTANCE;
            handler.handle(getActivity(), error, mUser);
        }
    }

    /**
     * Only dismisses the dialog; loadingView keeps its reference, and the next Loading state
     * replaces it with a new dialog.
     */
    public void onSignUpSuccess() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    /**
     * Nothing is shown once the fragment is detached. A server response of "WRONG_PROVIDER" is
     * swapped for a new exception carrying "WRONG_PROVIDER_FB" before the server error dialog; any
     * other exception, or null, goes to the generic error dialog.
     */
    public void onSignUpError(Exception error) {
        if (getActivity() != null) {
            if (error != null && error instanceof ServerResponseException) {
                ServerResponseException serverError = (ServerResponseException) error;
                if (serverError.getResponse().equals("WRONG_PROVIDER")) {
                    serverError = new ServerResponseException("WRONG_PROVIDER_FB");
                }
                GUIUtils.showServerErrorDialog(getActivity(), serverError, null);
            } else {
                GUIUtils.showErrorDialog(getActivity(), error, null);
            }
        }
    }

    private void onFacebookSignIn(View v) {
        facebookAPI.login(this);

        // The analytics event is sent as soon as the Facebook login starts, before its outcome is
        // known.
        analytics.getValue().sendEvent(
                new LoginFacebookEvent(),
                null
        );
    }

    private void onGoogleSignIn(View v){
        googleApi.startSignInFromFragment(this);
    }

    private void onSignUp(View v) {
        startActivity(new Intent(getContext(), NewAccountActivity.class));
    }

    private void onEmailSignIn(View v) {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    private void setupListeners(View view) {
        view.findViewById(R.id.create_account).setOnClickListener(this::onSignUp);
        view.findViewById(R.id.login_email).setOnClickListener(this::onEmailSignIn);
        view.findViewById(R.id.login_facebook).setOnClickListener(this::onFacebookSignIn);
        view.findViewById(R.id.login_google).setOnClickListener(this::onGoogleSignIn);
    }

    /**
     * Pages are added in a fixed order of chat, appointments, then email; for example, with chat
     * on and scheduler off the list is [chat, email] and the adapter reports 2 pages.
     */
    private void setupViewPager(ViewPager viewPager) {
        final List<Fragment> fragments = new ArrayList<>();

        if (hasChat()) {
            fragments.add(new ChatContactedPropertiesFragment());
        }

        if (hasScheduler()) {
            fragments.add(new AppointmentsContactedPropertiesFragment());
        }

        fragments.add(new EmailContactedPropertiesFragment());

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches the resumed
        // state; getItem hands back the instances already held in the list.
        FragmentPagerAdapter adapter =  new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        viewPager.setAdapter(adapter);

        setupTabIcons(tabLayoutView, fragments);
    }

    private void setupTabIcons(TabLayout tabLayout, List<Fragment> fragments) {
        // With both toggles off only the email page exists, so the tab bar is not set up and keeps
        // its visibility from the layout.
        if (!hasChat() && !hasScheduler()) return;

        tabLayout.setVisibility(View.VISIBLE);
        // setupWithViewPager builds one tab per adapter page, so tab i matches fragments.get(i),
        // and the icons and titles must be set after this call.
        tabLayout.setupWithViewPager(pagerView);

        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof ChatContactedPropertiesFragment) {
                Objects.requireNonNull(tabLayout.getTabAt(i)).setIcon(R.drawable.ic_contacted_chat);
                Objects.requireNonNull(tabLayout.getTabAt(i)).setText(R.string.label_chat);
            } else if (fragments.get(i) instanceof AppointmentsContactedPropertiesFragment) {
                Objects.requireNonNull(tabLayout.getTabAt(i)).setIcon(R.drawable.ic_contacted_appointment);
                Objects.requireNonNull(tabLayout.getTabAt(i)).setText(R.string.label_appointments);
            } else if (fragments.get(i) instanceof EmailContactedPropertiesFragment) {
                Objects.requireNonNull(tabLayout.getTabAt(i)).setIcon(R.drawable.ic_contacted_email);
                Objects.requireNonNull(tabLayout.getTabAt(i)).setText(R.string.label_edit_hint_email);
            }
        }
    }

    /**
     * Both toggles are read from remote config on every call rather than cached.
     */
    private boolean hasChat() {
        final RemoteConfigContract remoteConfig = remoteConfigLazy.getValue();
        return remoteConfig.getToggle("chat_android");
    }

    private boolean hasScheduler() {
        final RemoteConfigContract remoteConfig = remoteConfigLazy.getValue();
        return remoteConfig.getToggle("scheduler_android");
    }
}
