/*
 * Collects a name, an email and an optional phone for contacting about a property, validates them
 * through LeadFormViewModel and hands the result to LeadDispatcherActivity. onCreate binds the
 * views, starts observing the view model's state, reads the Property from the intent and prefills
 * the fields from the last saved Lead. Pressing send, or Done on the phone keyboard, clears old
 * errors and asks the view model to validate; handleStates then routes each state to field errors,
 * the privacy consent flow or dispatchLead. dispatchLead launches the dispatcher and saves the
 * lead for the next prefill, and onActivityResult either flags a rejected email or finishes with
 * RESULT_OK.
 */
package com.project.vivareal.propertyDetails;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.project.vivareal.core.analytics.enums.ScreenOption;
import com.project.vivareal.core.common.PhoneUtil;
import com.project.vivareal.core.common.RemoteConfigContract;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.common.Util;
import com.project.vivareal.core.controllers.UserController;
import com.project.vivareal.core.enums.PreferredContact;
import com.project.vivareal.core.managers.PrivacyTermConsentManager;
import com.project.vivareal.core.ui.activities.LeadDispatcherActivity;
import com.project.vivareal.core.ui.activities.TrackableActionBarActivity;
import com.project.vivareal.core.ui.fragments.ProgressDialogFragment;
import com.project.vivareal.pojos.Lead;
import com.project.vivareal.pojos.LeadValidationError;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.User;
import com.project.vivareal.propertyDetails.viewmodel.LeadFormViewModel;
import com.project.vivareal.propertyDetails.viewmodel.states.LeadFormState;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class LeadFormActivity extends TrackableActionBarActivity {

    /**
     * Tags set on the two tabs; isPhoneLead compares against these exact String instances by
     * reference, so the tabs must be tagged from these constants.
     */
    public static final String PHONE_LEAD_TAB_TAG = "phoneLead";
    public static final String EMAIL_LEAD_TAB_TAG = "emailLead";

    public ProgressDialogFragment progress;

    public Property property;

    public TabLayout leadFormTabLayout;

    public View mainView;
    public View btnSend;

    public ScrollView scrollView;

    public static final int AC_LEAD_SENT = 5844;

    public TextInputLayout leadNameInput;

    public TextInputLayout leadEmailInput;

    public TextInputLayout leadPhoneInput;

    public TextInputLayout optionalEditLeadMessage;

    /**
     * Each dependency is resolved through Koin only on its first getValue call.
     */
    public Lazy<UserController> userControllerLazy = KoinJavaComponent.inject(UserController.class);
    public Lazy<SystemPreferences> systemPreferencesLazy = KoinJavaComponent.inject(SystemPreferences.class);
    public Lazy<LeadFormViewModel> leadFormViewModelLazy = KoinJavaComponent.inject(LeadFormViewModel.class);
    public Lazy<PrivacyTermConsentManager> privacyTermConsentManagerLazy = KoinJavaComponent.inject(PrivacyTermConsentManager.class);
    public Lazy<RemoteConfigContract> remoteConfigLazy = KoinJavaComponent.inject(RemoteConfigContract.class);

    @Override
    public String getScreenName() {
        // A fixed name for this screen, whichever screen opened it; the opener is read separately
        // by getPreviousScreen.
        return "leadFormFromGalleryScreen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.lead_form_layout);
        bind();

        setTitle(getString(R.string.label_contact_with));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Registered before any input can be sent, so every validation and consent outcome reaches
        // the screen through handleStates.
        leadFormViewModelLazy.getValue()
                .getState()
                .observe(this, this::handleStates);

        // The property is read from a top-level extra first and, if absent, from the nested
        // "extra_bundle" bundle; it stays null when neither holds it, and dispatchLead reads from
        // it.
        property = getIntent().getParcelableExtra("LeadDispatcherActivity.Property");
        if (property == null) {
            if (getIntent().hasExtra("extra_bundle")) {
                Bundle bundle = getIntent().getBundleExtra("extra_bundle");
                property = bundle.getParcelable("LeadDispatcherActivity.Property");
            }
        }

        // The fields are prefilled only when a saved lead exists. Otherwise they start empty.
        // The tabs and the phone formatter are always set up.
        prefillLead();

        progress = ProgressDialogFragment.newInstance(null, getString(R.string.label_loading_data));
        hideDisclaimerAndOptionalLeadField();
    }

    private ScreenOption getPreviousScreen() {

        // Falls back to ScreenOption.NONE when the extra is missing or holds a value of another
        // type.
        if (getIntent().hasExtra("LeadFormActivity.PreviousScreen") &&
                getIntent().getSerializableExtra("LeadFormActivity.PreviousScreen") instanceof ScreenOption)
        {
            return (ScreenOption) getIntent().getSerializableExtra("LeadFormActivity.PreviousScreen");
        }
        return ScreenOption.NONE;
    }

    private void bind() {
        leadNameInput               = findViewById(R.id.prop_details_edit_contact_name);
        leadEmailInput              = findViewById(R.id.prop_details_edit_contact_email);
        leadPhoneInput              = findViewById(R.id.prop_details_edit_contact_phone);
        optionalEditLeadMessage     = findViewById(R.id.prop_details_edit_contact_message_optional);
        leadFormTabLayout           = findViewById(R.id.property_details_form_contact_type);
        btnSend                     = findViewById(R.id.prop_details_btn_send);
        mainView                    = findViewById(R.id.property_lead_form);
        scrollView                  = findViewById(R.id.scrollView);


        // Done on the phone keyboard submits the form through onEditorAction.
        leadPhoneInput.getEditText().setOnEditorActionListener(this::onEditorAction);
        btnSend.setOnClickListener(this::onButtonPropDetailsSendClicked);
        // Focusing email scrolls the form to its end only while the phone field is hidden, that is
        // when the email tab is selected.
        leadEmailInput.getEditText().setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus && leadPhoneInput.getVisibility() != View.VISIBLE) {
                scrollSendButton();
            }
        });

        // The phone field triggers the same scroll only while it is shown, that is when the phone
        // tab is selected.
        leadPhoneInput.getEditText().setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus && leadPhoneInput.getVisibility() == View.VISIBLE) {
                scrollSendButton();
            }
        });
    }

    private void prefillLead() {
        Lead lead = systemPreferencesLazy.getValue().loadLead();
        User user   = userControllerLazy.getValue().getUser();

        // With no saved lead the fields stay empty; with one, each empty saved value falls back to
        // the current user's value.
        if (lead != null) {
            leadNameInput.getEditText().setText(TextUtils.isEmpty(lead.getName()) ? user.getName() : lead.getName());
            leadEmailInput.getEditText().setText(TextUtils.isEmpty(lead.getEmail()) ? user.getEmail() : lead.getEmail());
            // The saved phone is formatted for display, and the watcher added next keeps later
            // typing in Brazilian phone format.
            leadPhoneInput.getEditText().setText(Util.formatPhone(TextUtils.isEmpty(lead.getPhoneNumber()) ? user.getPhoneNumber() : lead.getPhoneNumber()));
        }

        PhoneUtil.setBrazilianPhoneFormattingTextWatcher(leadPhoneInput.getEditText());

        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Position 0 is the email tab because it is added first below; selecting it hides
                // the phone field, and selecting the phone tab shows it.
                if (tab.getPosition() == 0) {
                    leadPhoneInput.setVisibility(View.GONE);
                } else {
                    leadPhoneInput.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };

        leadFormTabLayout.removeOnTabSelectedListener(onTabSelectedListener);
        // The listener is registered before the tabs are added, so the selections made during
        // setup also set the phone field's visibility.
        leadFormTabLayout.addOnTabSelectedListener(onTabSelectedListener);

        TabLayout.Tab emailTab = leadFormTabLayout.newTab();
        emailTab.setCustomView(R.layout.lead_preferred_type_email);

        TabLayout.Tab phoneTab = leadFormTabLayout.newTab();
        phoneTab.setCustomView(R.layout.lead_preferred_type_phone);

        emailTab.setTag(EMAIL_LEAD_TAB_TAG);
        phoneTab.setTag(PHONE_LEAD_TAB_TAG);

        // Position 0 must stay the email tab for the listener above to hide the phone field
        // correctly.
        leadFormTabLayout.addTab(emailTab);
        leadFormTabLayout.addTab(phoneTab);

        // Any saved preference other than PHONE, including null or no saved lead, preselects the email tab.
        if (lead != null && PreferredContact.PHONE.equals(lead.getPreferredContactSource())) {
            phoneTab.select();
        } else {
            emailTab.select();
        }
    }

    private void hideDisclaimerAndOptionalLeadField() {
        optionalEditLeadMessage.setVisibility(View.GONE);
    }

    private void onButtonPropDetailsSendClicked(View view) {
        // Old errors are cleared first so only errors from this validation remain on screen.
        leadPhoneInput.setError(null);
        leadEmailInput.setError(null);
        leadNameInput.setError(null);
        // No result is used here; handleStates receives the state the view model publishes.
        leadFormViewModelLazy.getValue().validateLeadInfo(
                leadNameInput.getEditText().getText().toString(),
                leadEmailInput.getEditText().getText().toString(),
                leadPhoneInput.getEditText().getText().toString(),
                isPhoneLead()
        );
    }

    private void handleStates(LeadFormState state) {
        // Valid input dispatches at once if consent was already given, otherwise the consent flow
        // runs first; a saved consent of true dispatches, while a refusal or a save error shows
        // the no-consent snackbar. Other state types are ignored.
        if (state instanceof LeadFormState.LeadFormValidInfo) {
            if (leadFormViewModelLazy.getValue().userHasAlreadyConsentedToPrivacyTerms()) {
                dispatchLead();
            } else {
                showUserConsentTerms();
            }
        } else if (state instanceof LeadFormState.UserConsentSaved){
            if (((LeadFormState.UserConsentSaved) state).getConsent()) {
                dispatchLead();
            } else {
                showUserNegativeConsent();
            }
        } else if (state instanceof LeadFormState.UserConsentSaveError) {
            showUserNegativeConsent();
        } else if (state instanceof LeadFormState.LeadFormValidationErrors) {
            handleLeadValidationErrors((LeadFormState.LeadFormValidationErrors) state);
        }
    }

    private void showUserNegativeConsent() {
        privacyTermConsentManagerLazy.getValue()
                .showNoConsentSnackbar(
                        scrollView,
                        this
                );
    }

    private void dispatchLead() {
        Lead lead = new Lead();
        lead.setName(leadNameInput.getEditText().getText().toString());
        lead.setEmail(leadEmailInput.getEditText().getText().toString());
        lead.setMessage(Util.getLeadMessage(this, property));
        // The type is EMAIL for every lead; only preferredContactSource reflects the chosen tab.
        lead.setType("EMAIL");
        lead.setListingType(property.getListingType());
        lead.setReference(property.getPropertyId());
        lead.setAccountNumber(property.getAccountLegacy());

        // EMAIL is chosen only when the tabs are visible and the email tab is selected; hidden
        // tabs lead to PHONE.
        if (leadFormTabLayout.getVisibility() == View.VISIBLE && !isPhoneLead()) {
            lead.setPreferredContactSource(PreferredContact.EMAIL);
        } else {
            lead.setPreferredContactSource(PreferredContact.PHONE);
        }

        // The phone is normalized from its displayed, formatted text before sending.
        lead.setPhoneNumber(Util.normalizePhone(leadPhoneInput.getEditText().getText().toString()));
        lead.setMoreInfoOptIn(true);
        // Defaults to true when the caller did not pass the flag.
        boolean similarProperties = getIntent().getBooleanExtra(
                "LeadFormActivity.FindSimilar",
                true);
        boolean contatoHidden = false;

        LeadDispatcherActivity.launch(
                this,
                lead,
                property,
                0,
                0,
                similarProperties,
                getPreviousScreen(),
                property.getContactPhoneNumber(),
                "email",
                "",
                contatoHidden
        );

        // Saving makes this lead the source of the next prefillLead, and RESULT_OK is set now so a
        // later finish still reports success to the caller.
        systemPreferencesLazy.getValue().saveLead(lead);
        setResult(RESULT_OK);
    }

    private void showUserConsentTerms() {
        // The consent dialog appears only when the remote toggle is on and SystemPreferences holds
        // no prior consent; otherwise consent is recorded as given without asking. An answer from
        // the dialog is saved as true only when it is ACCEPTED.
        if (remoteConfigLazy.getValue()
                .getToggle(
                        "lead_userConsent_active"
                ) && !systemPreferencesLazy
                .getValue().userHasAlreadyConsentedToPrivacyTerms()
        ) {
            privacyTermConsentManagerLazy.getValue()
                    .showUserConsentDialog(this, result -> {
                        leadFormViewModelLazy.getValue()
                                .saveUserConsent(
                                        result == PrivacyTermConsentManager.UserConsentDialogResult.ACCEPTED
                                );

                        return null;
                    });
        } else {
            leadFormViewModelLazy.getValue().saveUserConsent(true);
        }
    }

    private boolean isPhoneLead(){
        // Reads the tag of the selected tab; with no selection the tab is null and the lead counts
        // as not phone.
        TabLayout.Tab tab = leadFormTabLayout.getTabAt(leadFormTabLayout.getSelectedTabPosition());
        return (tab != null && tab.getTag() == PHONE_LEAD_TAB_TAG);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is consumed: the keyboard is hidden and the form is submitted as if
        // send were pressed, passing null since the click handler ignores its view.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideSoftKeyboard();
            onButtonPropDetailsSendClicked(null);
            return true;
        }
        return false;
    }

    private void onTextViewActionTermsClicked(View view) {
        Util.showTermsOfUseTab(this);
    }

    private void onTextViewActionPolicyClicked(View view) {
        Util.showPrivacPolicyTab(this);
    }

    /**
     * Shows the message as the field's inline error.
     */
    private void toast(EditText field, int messageId) {

        String message = getString(messageId);
        field.setError(message);
    }

    private void warn(Map<Integer, Integer> errors) {
        // Only the keys, which are view ids, are read and the map values are ignored. Each
        // erroneous field takes focus in turn, so with several errors the one processed last in
        // the map's key order keeps focus.
        for (Integer initiatorId : errors.keySet()) {

            if (initiatorId == R.id.et_name) {
                leadNameInput.requestFocus();
                leadNameInput.setError(getString(R.string.label_lead_inform_mame));
            }

            if (initiatorId == R.id.et_email) {
                leadEmailInput.requestFocus();
                leadEmailInput.setError(getString(R.string.label_lead_inform_email));
            }

            if (initiatorId == R.id.et_phone) {
                leadPhoneInput.requestFocus();
                leadPhoneInput.setError(getString(R.string.label_lead_inform_phone));
            }
        }
    }

    private void handleLeadValidationErrors(LeadFormState.LeadFormValidationErrors error) {
        warn(error.getErrors());
    }

    private void hideSoftKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void scrollSendButton() {

        // Scrolling by the form's full height reaches its bottom, since smoothScrollTo clamps to
        // the scrollable range.
        scrollView.smoothScrollTo(0, mainView.getHeight());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only results coming back from the dispatcher are handled.
        if (requestCode == LeadDispatcherActivity.REQUEST_CODE) {
            if (resultCode == LeadDispatcherActivity.RESULT_INVALID) {
                // On RESULT_INVALID the intent is expected to carry an "errors" list; only entries
                // for the "email" field react, marking the email input, resetting the property's
                // contacted state and date, and showing an alert.
                ArrayList<LeadValidationError> leadValidationErrorList = (ArrayList<LeadValidationError>) data.getSerializableExtra("errors");

                for (LeadValidationError leadValidationError : leadValidationErrorList) {
                    if (leadValidationError.getFieldName().equals("email")) {
                        leadEmailInput.setError(getString(R.string.label_invalid_email));
                        leadEmailInput.requestFocus();
                        property.setContacted(false);
                        property.setContactDate(0l);
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(R.string.email_not_exits);
                        builder.setMessage(R.string.check_email_typing);
                        builder.setPositiveButton(R.string.label_ok, null);
                        builder.show();
                    }
                }
            } else {

                // Any other result code from the dispatcher, cancellation included, closes this
                // form with RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow finishes the activity, and the event is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
