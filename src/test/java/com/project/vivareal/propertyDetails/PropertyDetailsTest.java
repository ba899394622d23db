/*
 * Drives the property details screen and the screens it starts through Robolectric, checking
 * results against the test server's listing API or the JSON it keeps in backend.data. Work done
 * off the main thread is waited for by waitUntil, which alternates real sleeps with running the
 * main looper. An activity that a screen starts for a result is built by hand from the intent its
 * shadow recorded, as dispatch does for the lead dispatcher. Leads and booked visits are then
 * found in the server's JSON by listing id.
 */
package com.project.vivareal.propertyDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalderex.core.ServerTest;
import com.jalderex.scheduler.features.confirmation.ui.ConfirmationActivity;
import com.project.vivareal.activity.DeepLinkActivity;
import com.project.vivareal.core.common.DeepLinkingUtils;
import com.project.vivareal.core.common.FormatMoneyUtil;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.net.services.PropertyService;
import com.project.vivareal.core.ui.activities.LeadDispatcherActivity;
import com.project.vivareal.pojos.Lead;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.propertyDetails.view.MortgageFormView;
import com.project.vivareal.propertyDetails.view.MortgageFragment;
import com.project.vivareal.propertyDetails.view.MortgageFragmentKt;
import com.project.vivareal.propertyDetails.viewmodel.data.MortgageService;
import com.project.vivareal.propertyDetails.viewmodel.model.Simulation;
import com.project.vivareal.propertyDetails.viewmodel.model.SimulationParams;

import org.junit.Before;
import org.junit.Test;
import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import retrofit.RestAdapter;

/** Details, leads, the mortgage simulator, the similar listings game and booking a visit, against the replacement server. */
public class PropertyDetailsTest extends ServerTest {

    /**
     * Polls for up to 15 seconds of real time: each pass sleeps 10 ms so background threads can
     * advance, then runs the main-looper tasks due within the next 20 ms of looper time. A
     * condition already true returns at once; on timeout it throws AssertionError.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Gives an empty string for a view that is not there yet, so waits on a non-empty text keep
     * polling instead of failing.
     */
    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    private static Property listing(String id) {
        // The listing is fetched straight from the server through the REST adapter registered
        // under that name; getProperty returns the Property itself, so the call blocks until the
        // answer comes.
        RestAdapter glue = KoinJavaComponent.get(RestAdapter.class, QualifierKt.named("GLUE_API_REST_ADAPTER"));
        return glue.create(PropertyService.class).getProperty(id);
    }

    private static JsonObject serverLead(String listingId) {
        // Scans under the lock of backend.data. Returns null when there is no leads array or no
        // lead for the id, and the first match when several exist.
        synchronized (backend.data) {
            if (!backend.data.has("leads")) return null;
            for (JsonElement lead : backend.data.getAsJsonArray("leads")) {
                if (lead.getAsJsonObject().get("listingId").getAsString().equals(listingId)) return lead.getAsJsonObject();
            }
        }
        return null;
    }

    /** Starts the lead dispatcher the screen asked for, and waits for its answer. */
    private static LeadDispatcherActivity dispatch(Activity from) throws InterruptedException {
        // getNextStartedActivityForResult removes the intent from the shadow's queue, so each
        // dispatch consumes one start request.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        LeadDispatcherActivity dispatcher = Robolectric.buildActivity(LeadDispatcherActivity.class, intent).setup().get();
        waitUntil(dispatcher::isFinishing);
        return dispatcher;
    }

    private static PropertyDetailsActivity details(Intent intent) throws InterruptedException {
        PropertyDetailsActivity activity = Robolectric.buildActivity(PropertyDetailsActivity.class, intent).setup().get();
        // A non-empty price is taken as the sign that the listing loaded and was bound.
        waitUntil(() -> !text(activity, R.id.prop_details_price).isEmpty());
        return activity;
    }

    @Test
    public void detailsShowTheServersListingForTheIdOfALink() throws Exception {
        // Only a web URL is given; the listing id 1001 sits at the end of its path.
        PropertyDetailsActivity activity = details(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.vivareal.com.br/imovel/apartamento-1-quartos-pinheiros-id-1001/")));

        assertEquals(FormatMoneyUtil.formatMoney(746000), text(activity, R.id.prop_details_price));
        assertEquals("Pinheiros, São Paulo", text(activity, R.id.prop_details_text_address_subtitle));
        assertEquals("Apartamento de 68 m² na Rua dos Pinheiros, Pinheiros, São Paulo.", text(activity, R.id.prop_details_description));
        assertEquals(View.GONE, activity.findViewById(com.project.vivareal.core.R.id.loading_spinner).getVisibility());

        // The advertiser's mobile number is the second phone.
        activity.findViewById(R.id.prop_details_see_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The phone dialog is a child fragment of the details fragment, found by tag after the
        // looper ran its transaction.
        DialogFragment phones = (DialogFragment) activity.mPropDetailsFragment.getChildFragmentManager().findFragmentByTag("phones");
        assertEquals(activity.getString(R.string.call_number_x, "1199000002"), ((TextView) phones.requireView().findViewById(R.id.cell_phone_dialog_number)).getText().toString());

        // The share names the unit type and ends with a web link that the app's link filter opens on this listing.
        activity.findViewById(R.id.prop_details_share_button).performClick();
        // The started activity is a chooser; the actual share intent rides inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Apartamento à venda"));
        // Keeps only what follows the last whitespace in the share text, with (?s) letting .*
        // cross line breaks: for "See this\nlink-here" only "link-here" remains.
        String link = share.getStringExtra(Intent.EXTRA_TEXT).replaceAll("(?s).*\\s", "");
        // setPackage restricts resolution to this app, so the check is against the app's own link
        // filter.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(activity.getPackageName());
        assertEquals(DeepLinkActivity.class.getName(), view.resolveActivity(activity.getPackageManager()).getClassName());
        assertEquals("1001", DeepLinkingUtils.extrasFromUri(link).get("id"));
    }

    @Test
    public void aDevelopmentShowsOnePagePerUnit() throws Exception {
        Property property = new Property();
        // Only the id is set; the screen is expected to load the rest of the listing from the
        // server.
        property.setPropertyId("1006");
        PropertyDetailsActivity activity = details(new Intent().putExtra("extra_property", property));
        ViewPager units = activity.findViewById(R.id.prop_details_development_units);
        shadowOf(Looper.getMainLooper()).idle();
        // Listing 1006 is expected to carry two units, one pager page each.
        assertEquals(2, units.getAdapter().getCount());
        String shown = texts(units);
        // Each unit's area, rooms and formatted price must appear somewhere in the pager's text.
        for (String unit : new String[]{"90m²", "2 quartos", FormatMoneyUtil.formatMoney(1071000), "120m²", "3 quartos", FormatMoneyUtil.formatMoney(1390000)}) {
            assertTrue(shown, shown.contains(unit));
        }
        // The construction status is named as the cards name it, not by its code.
        String page = texts(activity.findViewById(android.R.id.content));
        // Surrounding newlines make the label match a whole TextView, since texts ends every
        // TextView's text with one.
        assertTrue(page, page.contains("\nEm obras\n") && !page.contains("UNDER_CONSTRUCTION"));
    }

    private static String texts(View view) {
        // Depth-first collection: a TextView adds its text and a newline, then each child of a
        // ViewGroup is visited in order; other views add nothing.
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void aValidLeadReachesTheServerAndAnEmptyNameIsRefused() throws Exception {
        // The form receives the listing fetched from the server under the extra key
        // LeadDispatcherActivity.Property.
        Intent intent = new Intent(KoinJavaComponent.get(android.content.Context.class), LeadFormActivity.class)
                .putExtra("LeadDispatcherActivity.Property", listing("1002"));
        LeadFormActivity form = Robolectric.buildActivity(LeadFormActivity.class, intent).setup().get();
        form.leadEmailInput.getEditText().setText("eva@example.com");
        form.leadPhoneInput.getEditText().setText("11987654321");
        // The name is left empty: the form must mark the field and start nothing.
        form.btnSend.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(form.getString(R.string.label_lead_inform_mame), form.leadNameInput.getError());
        assertNull(shadowOf(form).getNextStartedActivity());

        form.leadNameInput.getEditText().setText("Eva");
        form.btnSend.performClick();
        // Sending runs asynchronously, so the wait uses peek, which leaves the intent queued for
        // dispatch to take.
        waitUntil(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        LeadDispatcherActivity dispatcher = dispatch(form);

        // The server keeps the submitted fields under body.
        JsonObject lead = serverLead("1002");
        assertEquals("Eva", lead.getAsJsonObject("body").get("name").getAsString());
        assertEquals("eva@example.com", lead.getAsJsonObject("body").get("email").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(dispatcher).getResultCode());
    }

    @Test
    public void aOneClickLeadFromTheDetailsSendsTheSavedContact() throws Exception {
        Property property = new Property();
        property.setPropertyId("1003");
        PropertyDetailsActivity activity = details(new Intent().putExtra("extra_property", property));
        // With no contact saved yet, the form opens.
        activity.findViewById(R.id.prop_details_contact_button).performClick();
        // This pop also empties the shadow's queue, so the later peek sees only starts made after
        // the contact was saved.
        assertEquals(LeadFormActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        Lead saved = new Lead();
        saved.setName("Ana");
        saved.setEmail("ana@example.com");
        saved.setPhoneNumber("11987654321");
        // Saved after the screen opened: the test expects the next click to read the contact at
        // that time.
        KoinJavaComponent.get(SystemPreferences.class).saveLead(saved);

        // The first time, the alert shows what will be sent; once it was seen, a click sends.
        activity.findViewById(R.id.prop_details_contact_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment alert = (DialogFragment) activity.mPropDetailsFragment.getChildFragmentManager().findFragmentByTag("oneClickLeadAlert");
        assertTrue(alert.getDialog().isShowing());
        // While the alert is up nothing has been sent: no dispatcher start is queued.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
        alert.dismiss();
        // The seen flag is set directly in preferences, so the next click is expected to send at
        // once and start the dispatcher.
        KoinJavaComponent.get(SystemPreferences.class).setOneClickLeadScreenAlertSeen();
        activity.findViewById(R.id.prop_details_contact_button).performClick();
        dispatch(activity);

        JsonObject lead = serverLead("1003");
        assertEquals("Ana", lead.getAsJsonObject("body").get("name").getAsString());
        assertEquals("ana@example.com", lead.getAsJsonObject("body").get("email").getAsString());
    }

    @Test
    public void cancellingTheOneClickAlertOpensTheEditDialogWhichKeepsAWrongEmail() throws Exception {
        Lead saved = new Lead();
        saved.setName("Bia");
        saved.setEmail("bia@example.com");
        saved.setPhoneNumber("11987654321");
        KoinJavaComponent.get(SystemPreferences.class).saveLead(saved);
        Property property = new Property();
        property.setPropertyId("1005");
        PropertyDetailsActivity activity = details(new Intent().putExtra("extra_property", property));
        activity.findViewById(R.id.prop_details_contact_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment alert = (DialogFragment) activity.mPropDetailsFragment.getChildFragmentManager().findFragmentByTag("oneClickLeadAlert");
        ((AlertDialog) alert.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment edit = (DialogFragment) activity.mPropDetailsFragment.getChildFragmentManager().findFragmentByTag("changeInfoDialog");
        AlertDialog dialog = (AlertDialog) edit.getDialog();
        assertTrue(dialog.isShowing());
        EditText email = dialog.findViewById(R.id.one_click_lead_dialog_email);
        // An address with no top-level domain is refused: the dialog stays open after the positive
        // click.
        email.setText("bia@example");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        email.setText("bia@example.org");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A valid address closes the dialog and sends; the lead carries the edited email, not the
        // saved one.
        dispatch(activity);
        assertEquals("bia@example.org", serverLead("1005").getAsJsonObject("body").get("email").getAsString());
    }

    @Test
    public void theMortgageResultIsTheServersComputation() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment gets listing 1001 and a price of 500000; commitNow attaches it
        // synchronously so its views can be found at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MortgageFragment.newInstance("1001", 500000.0)).commitNow();
        MortgageFormView form = host.findViewById(R.id.mortgageFormView);
        form.setPeriod(30);
        host.findViewById(R.id.calculateView).performClick();
        waitUntil(() -> !text(host, R.id.label_first_installment_value).isEmpty());

        // The expected result comes from the simulation service itself, with what the screen is
        // expected to send: 360 installments for the 30-year period and 400000 financed.
        Simulation expected = KoinJavaComponent.get(MortgageService.class).simulate(new SimulationParams(360, 9.5f, 400000f));
        // Indexes 0 and 359 are the first and last of the 360 installments.
        assertEquals(MortgageFragmentKt.toCurrency(expected.getInstallments().get(0).floatValue()), text(host, R.id.label_first_installment_value));
        assertEquals(MortgageFragmentKt.toCurrency(expected.getInstallments().get(359).floatValue()), text(host, R.id.label_last_installment_value));
        assertEquals(MortgageFragmentKt.toCurrency(400000f), text(host, R.id.label_financed_amount));
        // Installments must fall over the term: the first is larger than the last.
        assertTrue(expected.getInstallments().get(0) > expected.getInstallments().get(359));
    }

    @Test
    public void anEntryBelowTheMinimumTurnsValidWhenThePriceIsLowered() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MortgageFragment.newInstance("1001", 500000.0)).commitNow();
        ((MortgageFormView) host.findViewById(R.id.mortgageFormView)).setPeriod(30);
        ((EditText) host.findViewById(R.id.entryView)).setText("80000.00");
        // Against the 500000 price, an 80000 entry is short of the minimum (20% would be 100000),
        // so calculation stays disabled.
        assertFalse(host.findViewById(R.id.calculateView).isEnabled());

        // 20% of 400000 is 80000, the entry given.
        ((EditText) host.findViewById(R.id.priceView)).setText("400000.00");
        // The button is re-enabled right after the price text changes, with no click, so
        // validation runs on each edit.
        assertTrue(host.findViewById(R.id.calculateView).isEnabled());
    }

    @Test
    public void theGamePagesThroughTheRecommendations() throws Exception {
        Intent intent = new Intent(KoinJavaComponent.get(android.content.Context.class), SimilarPropertiesGameActivity.class)
                .putExtra("PropertyId", "1001");
        SimilarPropertiesGameActivity game = Robolectric.buildActivity(SimilarPropertiesGameActivity.class, intent).setup().get();
        // The first recommendation fragment is created once the list arrives; its view must exist
        // before its property is compared.
        waitUntil(() -> game.mCurrentFragment != null && game.mCurrentFragment.getView() != null);
        assertTrue(game.mSimilarProperties.size() > 1);
        assertEquals(game.mSimilarProperties.get(0), game.mCurrentFragment.getProperty());

        game.findViewById(R.id.similar_game_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The next button advances the position to 1 and shows the second recommendation.
        assertEquals(1, game.mCurrentPropertyPosition);
        assertEquals(game.mSimilarProperties.get(1), game.mCurrentFragment.getProperty());
    }

    @Test
    public void aVisitBookedFromTheDetailsReachesTheScheduler() throws Exception {
        PropertyDetailsActivity activity = details(new Intent().putExtra("extra_property", listing("1004")));
        activity.findViewById(R.id.schedulerView).performClick();
        // The scheduling screen is built from the intent the details screen started for a result.
        SchedulingActivity host = Robolectric.buildActivity(SchedulingActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView dates = host.findViewById(com.jalderex.scheduler.R.id.dateListView);
        // Date rows appear only after an asynchronous load; the first laid-out row shows it
        // finished.
        waitUntil(() -> row(dates, 0) != null);
        // The first enabled date is chosen, then the first enabled time among the rows that date
        // loads.
        enabledRow(dates).performClick();
        RecyclerView times = host.findViewById(com.jalderex.scheduler.R.id.timeListView);
        waitUntil(() -> row(times, 0) != null);
        enabledRow(times).performClick();
        ConfirmationActivity confirmation = Robolectric.buildActivity(ConfirmationActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        confirmation.findViewById(com.jalderex.scheduler.R.id.confirmButton).performClick();
        waitUntil(confirmation::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();

        JsonObject booked = null;
        // Keeps the last appointment for listing 1004 when there are several.
        for (JsonElement element : backend.data.getAsJsonArray("schedulerAppointments")) {
            if (element.getAsJsonObject().get("listingId").getAsString().equals("1004")) booked = element.getAsJsonObject();
        }
        assertEquals("SCHEDULED", booked.get("status").getAsString());
        SchedulingFragment scheduling = (SchedulingFragment) host.getSupportFragmentManager().findFragmentByTag(SchedulingFragment.TAG);
        // After booking, exactly one dialog fragment is expected among the scheduling fragment's
        // children.
        assertEquals(1, scheduling.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment).count());
    }

    /**
     * Null when the position has no view holder, for example before the first layout or when it is
     * off screen.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Tries positions from 0 upward until a row is enabled; once past the laid-out rows, row
     * returns null and the call throws.
     */
    private static View enabledRow(RecyclerView list) {
        for (int i = 0; ; i++) {
            if (row(list, i).isEnabled()) return row(list, i);
        }
    }
}
