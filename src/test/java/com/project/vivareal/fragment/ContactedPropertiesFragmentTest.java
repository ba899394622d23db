/*
 * Tests ContactedPropertiesActivity in three states. Signed out, it shows a login panel whose
 * buttons stay disabled until the consent box is ticked. A Google sign-in from that panel must
 * leave its progress dialog closed. Signed in with a sent lead, the panel is hidden, the
 * appointments tab sits second to last and the last tab lists the lead's listing. Each test
 * prepares the server and preference state it needs, then builds a fresh activity.
 */
package com.project.vivareal.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.interactor.events.SendAldoLeadInteractor;
import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.activity.ContactedPropertiesActivity;
import com.project.vivareal.core.adapters.PropertyListAdapter;
import com.project.vivareal.core.common.RemoteConfigContract;
import com.project.vivareal.pojos.User;
import com.project.vivareal.user.UserControllerImplTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ContactedPropertiesFragmentTest extends ServerTest {

    @Test
    public void signedOutTheSignInWaitsForConsent() {
        ContactedPropertiesActivity activity = Robolectric.buildActivity(ContactedPropertiesActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_view).getVisibility());
        View buttons = activity.findViewById(R.id.view_login_button);
        // The buttons start disabled; only ticking the consent box enables them.
        assertFalse(buttons.isEnabled());
        ((CheckBox) activity.findViewById(R.id.checkbox_login)).setChecked(true);
        assertTrue(buttons.isEnabled());
    }

    /** Signing in with Google from the signed-out panel closes the loading dialog once the login has run. */
    @Test
    public void aGoogleSignInFromThePanelClosesItsLoadingDialog() {
        // This property sets the account that the Google sign-in hands back, as the name check
        // below shows; finally clears it so later tests run without it.
        System.setProperty("gms.signin.account",
                "{\"id\":\"g-2001\",\"email\":\"bruno@example.com\",\"displayName\":\"Bruno Alves\",\"idToken\":\"google-token-bruno\"}");
        try {
            ContactedPropertiesActivity activity = Robolectric.buildActivity(ContactedPropertiesActivity.class).setup().get();
            ((CheckBox) activity.findViewById(R.id.checkbox_login)).setChecked(true);
            activity.findViewById(R.id.login_google).performClick();
            Intent google = shadowOf(activity).getNextStartedActivityForResult().intent;
            // Handing RESULT_OK back for the Google intent lets the sign-in go on to the app's own
            // login.
            shadowOf(activity).receiveResult(google, Activity.RESULT_OK, new Intent());

            await(() -> "Bruno Alves".equals(VivaApplication.getInstance().getUserController().getUser().getName()));
            // The dialog is dismissed through the main looper, so idling it first makes the
            // isShowing check see the final state.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof ProgressDialog);
            assertFalse(loading.isShowing());
        } finally {
            System.clearProperty("gms.signin.account");
        }
    }

    @Test
    public void aSentLeadShowsInTheEmailTabBesideTheVisitsTab() {
        UserControllerImplTest.signIn();
        // The visits tab needs the signed-in user's id and name, which a sign-in stores.
        User user = VivaApplication.getInstance().getUserController().getUser();
        // The user's id is set to the uuid the server keeps for the account, so the id the visits
        // tab sends matches the server's account.
        user.setId(account("ana@example.com").get("uuid").getAsString());
        user.setName("Ana Souza");
        VivaApplication.getInstance().getSystemPreferences().saveUser(user);
        // The remote values that the server ships turn the visits tab on.
        get(RemoteConfigContract.class).fetch().test();
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject lead = new JsonObject();
        lead.addProperty("name", "Ana");
        lead.addProperty("email", "ana@example.com");
        get(SendAldoLeadInteractor.class).execute(lead, true, "USED", "1002").blockingGet();

        ContactedPropertiesActivity activity = Robolectric.buildActivity(ContactedPropertiesActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.login_view).getVisibility());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Tabs are indexed from the end: the appointments tab is the one just before the last, and
        // the last tab holds the emailed leads selected next.
        assertEquals(activity.getString(R.string.label_appointments), tabs.getTabAt(tabs.getTabCount() - 2).getText().toString());
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        PropertyListAdapter list = (PropertyListAdapter) ((RecyclerView) activity.findViewById(R.id.rv_contacted_properties)).getAdapter();
        await(() -> list.getItemCount() > 0);
        assertEquals("1002", list.getPropertyList().get(0).getPropertyId());
        // With an item in the list, the empty-state container must be hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.container_contacted_empty_state).getVisibility());
    }
}
