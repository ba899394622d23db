/*
 * Drives the account tab: it shows the stored user's name, initials or Facebook picture, toggles
 * login versus profile and logout areas, and routes taps to login, profile, contacted properties,
 * legal pages and the store. Logout starts from the confirmation dialog or from a profile result.
 * It goes through AccountViewModel, whose LiveData state comes back into handleScreenState to
 * drive the shared progress dialog and notify the host's UserManagerListener. Views are bound and
 * filled in onCreateView, and the progress dialog is created in onViewCreated. The fragment
 * listens for sticky profile-update events only while resumed.
 */
package com.project.vivareal.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.facebook.Profile;
import com.jalderex.madmetrics.events.consumers.account.LogoutEmailEvent;
import com.jalderex.madmetrics.events.consumers.account.LogoutEvent;
import com.jalderex.madmetrics.events.consumers.account.LogoutFacebookEvent;
import com.jalderex.madmetrics.events.consumers.account.LogoutGoogleEvent;
import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.account.AccountScreenState;
import com.project.vivareal.account.AccountViewModel;
import com.project.vivareal.activity.ContactedPropertiesActivity;
import com.project.vivareal.activity.UserProfileActivity;
import com.project.vivareal.core.adapters.main.MainTabListener;
import com.project.vivareal.core.common.Constants;
import com.project.vivareal.core.common.CuidVendingMachine;
import com.project.vivareal.core.common.IAnalyticsManager;
import com.project.vivareal.core.common.Navigation;
import com.project.vivareal.core.common.Util;
import com.project.vivareal.core.controllers.UserController;
import com.project.vivareal.listener.UserManagerListener;
import com.project.vivareal.login.LoginActivity;
import com.project.vivareal.pojos.User;
import com.project.vivareal.util.CircleTransform;
import com.project.vivareal.util.UidEasterEggClickListener;
import com.project.vivareal.util.events.UpdateProfileEvent;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class AccountFragment extends Fragment implements MainTabListener {

    public UserManagerListener listener;
    public ImageView profileImage;
    public boolean leadSeen = false;
    public CardView logoutCard;
    public ProgressDialog progressDialog;
    /**
     * Koin injection is lazy, so each dependency is resolved on its first getValue() call rather
     * than at construction.
     */
    public Lazy<AccountViewModel> accountViewModel = KoinJavaComponent.inject(AccountViewModel.class);
    public Lazy<UserController> userController = KoinJavaComponent.inject(UserController.class);
    public Lazy<IAnalyticsManager> analyticsManager = KoinJavaComponent.inject(IAnalyticsManager.class);

    public TextView versionLabel;
    public View profileArea;
    public View loginContainer;
    public TextView initialsText;
    public TextView nameText;
    public String screenName;

    public final void bind(View view) {
        this.versionLabel = view.findViewById(R.id.account_fragment_version_label);
        this.profileArea = view.findViewById(R.id.account_fragment_profile_area);
        this.loginContainer = view.findViewById(R.id.account_fragment_login_container);
        this.initialsText = view.findViewById(R.id.account_fragment_profile_initial_text);
        this.nameText = view.findViewById(R.id.account_fragment_username);
        this.logoutCard = view.findViewById(R.id.account_fragment_logout_card);
        this.profileImage = view.findViewById(R.id.account_fragment_profile_image);

        // The request is started from this fragment, so the 5201 result reaches onActivityResult
        // here.
        this.profileArea.setOnClickListener(v ->
                startActivityForResult(new Intent(getContext(), UserProfileActivity.class), Constants.REQUEST_OPEN_PROFILE));
        view.findViewById(R.id.account_fragment_login).setOnClickListener(view1 -> openLogin());
        view.findViewById(R.id.account_fragment_understand_zap).setOnClickListener(view1 ->
        {
            Util.customIntentTab(getContext(), "https://listings.example/anuncios?utm_source=app_android&utm_medium=app&utm_campaign=gerenciar-anuncio");
            analyticsManager.getValue().manageAdvertisesClicked(screenName);
        });
        // Contacted properties need an account, so a logged-out user is sent to the login screen
        // instead, and the result comes back through REQUEST_OPEN_LOGIN.
        view.findViewById(R.id.account_fragment_contacted_container).setOnClickListener(view12 -> {

            if (accountViewModel.getValue().isLoggedIn()) {
                startActivity(new Intent(getActivity(), ContactedPropertiesActivity.class));
            } else {
                openLogin();
            }

        });
        view.findViewById(R.id.account_fragment_terms_of_use).setOnClickListener(v ->
                Util.showTermsOfUseTab(getContext()));

        view.findViewById(R.id.account_fragment_privacy_police).setOnClickListener(v ->
                Util.showPrivacPolicyTab(getContext()));

        view.findViewById(R.id.account_fragment_help_center).setOnClickListener(v ->
                Util.showHelpCenterTab(getContext()));
        view.findViewById(R.id.account_fragment_rating).setOnClickListener(v ->
        {
            // Two analytics events are logged on every tap, but store navigation only happens
            // while the fragment is attached to an activity.
            analyticsManager.getValue().userClicksOnAvalieApp(VivaApplication.getInstance().getUserController().getUser());
            analyticsManager.getValue().rateTheApp("profile");
            if (getActivity() != null) {
                Navigation.Companion.navToStore(getActivity());
            }
        });

        // The dialog's negative button has a null listener, so it only dismisses; only the
        // positive button calls logout().
        logoutCard.setOnClickListener(v -> {
            final View logoutDialogView = View.inflate(getActivity(), R.layout.alert_logout, null);
            new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                    .setView(logoutDialogView)
                    .setPositiveButton(R.string.label_exit, (dialog, which) -> logout())
                    .setNegativeButton(R.string.label_cancel, null)
                    .show();

        });

    }

    /**
     * Every state first dismisses the progress dialog, which must already exist; LiveData observed
     * with this fragment as owner only delivers once it is started, which comes after
     * onViewCreated creates the dialog.
     */
    public final void handleScreenState(AccountScreenState state) {
        progressDialog.dismiss();

        // On logout the lead flag and its stored preference are reset, the header is redrawn from
        // the now logged-out user, and the host is told so other tabs can react.
        if (state instanceof AccountScreenState.LogOut) {
            leadSeen = false;
            VivaApplication.getInstance().getSystemPreferences().setOneClickLeadScreenAlert(false);
            updateUserInfo();

            listener.onLogoutClicked();
        } else if (state instanceof AccountScreenState.Progress) {
            if(((AccountScreenState.Progress) state).isLoading()) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * A user counts as signed in only when the stored user is not anonymous and the controller
     * reports a login; both checks feed the three visibility lines at the end.
     */
    public final void updateUserInfo() {
        final User user = VivaApplication.getInstance().getSystemPreferences().loadUser();
        final boolean isLoggedIn = VivaApplication.getInstance().getUserController().isUserLogged();

        if (!user.isAnonymous() && isLoggedIn) {
            nameText.setText(user.getName());
            initialsText.setVisibility(View.VISIBLE);
            profileImage.setVisibility(View.GONE);
            // Initials are the default; for Facebook users with a current profile and picture URI,
            // a 40x40 picture is loaded circular and cropped into profileImage, and the two views
            // swap visibility.
            if (user.getProvider().equals("FACEBOOK")) {
                final Profile profile = Profile.getCurrentProfile();
                if (profile != null) {
                    final Uri url = profile.getProfilePictureUri(40, 40);
                    if (url != null) {
                        RequestCreator rc = Picasso.get().load(url);
                        rc.transform(new CircleTransform());
                        rc.centerCrop();
                        rc.fit();
                        rc.into(profileImage);
                        initialsText.setVisibility(View.GONE);
                        profileImage.setVisibility(View.VISIBLE);
                    } else {
                        initialsText.setText(Util.getFirstCharNameAndFirstCharLastName(user.getName()));
                    }
                }
            } else if (!TextUtils.isEmpty(user.getName())) {
                initialsText.setText(Util.getFirstCharNameAndFirstCharLastName(user.getName()));
            }
        }

        logoutCard.setVisibility(!user.isAnonymous() && isLoggedIn ? View.VISIBLE : View.GONE);
        loginContainer.setVisibility(!user.isAnonymous() && isLoggedIn ? View.GONE : View.VISIBLE);
        profileArea.setVisibility(user.isAnonymous() || !isLoggedIn ? View.GONE : View.VISIBLE);

    }

    /**
     * Successful login refreshes the header. From the profile screen, a logout result runs the
     * full logout, OK redraws the header, and an invalid-token result redraws it and shows a
     * credentials toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constants.REQUEST_OPEN_LOGIN && resultCode == Activity.RESULT_OK) {
            refreshUser();
        } else if (requestCode == Constants.REQUEST_OPEN_PROFILE && resultCode == Constants.RESULT_USER_LOGOUT) {
            logout();
        } else if (requestCode == Constants.REQUEST_OPEN_PROFILE && resultCode == Activity.RESULT_OK) {
            updateUserInfo();
        } else if(requestCode == Constants.REQUEST_OPEN_PROFILE && resultCode == Constants.RESULT_CODE_ERROR_INVALID_TOKEN){
            refreshUser();
            Toast.makeText(getContext(), getString(R.string.label_invalid_credentials), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener set before attaching is kept; otherwise the host context must implement
        // UserManagerListener, or attaching fails at once.
        if (listener == null) {
            if (context instanceof UserManagerListener) {
                listener = (UserManagerListener) context;
            } else {
                throw new RuntimeException("UserManagerListener not implemented in context");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            leadSeen = savedInstanceState.getBoolean("com.project.vivareal.fragment.AccountFragment.Extra.LeadSean");
        }

        // The settings-opened event fires only on a fresh creation, not when the fragment is
        // rebuilt from saved state.
        if(savedInstanceState == null) {
            analyticsManager.getValue().settingsOpened();
        }

        accountViewModel.getValue().getState().observe(this, this::handleScreenState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.account_layout, container, false);
        // bind must run before setupHeader, since setupHeader writes to the views that bind looks
        // up.
        bind(rootView);
        setupHeader();

        screenName = "accountScreen";
        analyticsManager.getValue().accountScreenOpened(screenName);
        return rootView;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UpdateProfileEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        refreshUser();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky also delivers any sticky event posted while the fragment was paused, so
        // profile changes made elsewhere are picked up on return.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("com.project.vivareal.fragment.AccountFragment.Extra.LeadSean", leadSeen);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ProgressDialog.show both creates and shows the dialog, so it is dismissed at once to
        // keep an instance ready for handleScreenState.
        progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.label_sending));
        progressDialog.dismiss();
    }

    public final void logout() {

        LogoutEvent logoutEvent;

        // Only the exact strings GOOGLE and FACEBOOK pick their own events; any other provider
        // value is logged as an email logout.
        switch (VivaApplication.getInstance().getSystemPreferences().userAccountProvider()) {
            case "GOOGLE":
                logoutEvent = new LogoutGoogleEvent();
                break;
            case "FACEBOOK":
                logoutEvent = new LogoutFacebookEvent();
                break;
            default:
                logoutEvent = new LogoutEmailEvent();
        }

        accountViewModel.getValue().logout(requireContext(), userController.getValue(), logoutEvent);
    }

    @Override
    public void trackOpenFragmentEvent() {
        IAnalyticsManager manager = analyticsManager.getValue();
        manager.accountTabClicked();
    }

    /**
     * Runs from onCreateView, after onCreate, so the leadSeen value read from preferences here
     * replaces the one restored from saved state.
     */
    public final void setupHeader() {
        final User user = VivaApplication.getInstance().getSystemPreferences().loadUser();
        final String accountID = user.getId();
        final String cuidcode = new CuidVendingMachine(VivaApplication.getInstance()).getCurrentCuid();

        versionLabel.setText(String.format("%s %s", getString(R.string.label_version), "5.38.6"));
        // The version label's click listener is given the stored account id and the current cuid
        // from CuidVendingMachine.
        versionLabel.setOnClickListener(new UidEasterEggClickListener(accountID, cuidcode));

        leadSeen = VivaApplication.getInstance().getSystemPreferences().hasOneClickLeadScreenAlertSeen();
        updateUserInfo();
    }

    public final void openLogin() {
        final Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("request_code", 1);
        startActivityForResult(intent, Constants.REQUEST_OPEN_LOGIN);
    }

    public final void refreshUser() {
        updateUserInfo();
    }
}
