/*
 * Runs the app's entry paths on Robolectric against ServerTest's server. These are the launcher's
 * splash with its one-time onboarding, each deep link through the activity the manifest resolves
 * for it, a tracked email link, the connectivity banner, and the NPS dialog's two score paths.
 * Every main screen is built through main(), which records its controller in mains so leave() can
 * tear them all down after each test. launch(), follow() and header() read started intents and the
 * list header from shadows. sent() reads the server's nps entries, which the tests of the class
 * share, so it picks an entry by its score.
 */
package com.project.vivareal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalderex.core.ServerTest;
import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.adapters.PropertyListAdapter;
import com.project.vivareal.core.ui.holders.HeaderViewHolder;
import com.project.vivareal.nps.activity.NpsActivity;
import com.project.vivareal.nps.fragment.NpsDialogFragment;
import com.project.vivareal.propertyDetails.PropertyDetailsActivity;
import com.project.vivareal.propertyDetails.SimilarPropertiesGameActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class StartChainTest extends ServerTest {

    /**
     * Controllers of the main screens built in the current test, in build order; main() appends
     * and leave() walks them, and since JUnit makes a new instance per test the list only holds
     * one test's screens.
     */
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    /**
     * Builds and fully sets up a main screen for the intent; the activity returned is the one
     * whose controller was just appended at the end of the list.
     */
    private MainActivity main(Intent intent) {
        mains.add(Robolectric.buildActivity(MainActivity.class, intent).setup());
        return mains.get(mains.size() - 1).get();
    }

    /** The main screens stop, as when the user leaves: they no longer take other tests' events. */
    @After
    public void leave() {
        for (ActivityController<MainActivity> main : mains) {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void theLauncherOnboardsOnceThenOpensTheMainScreenWithItsTabs() {
        // First launch: onboarding is not yet finished, so the splash must forward to the
        // onboarding screen.
        Intent next = launch();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        onboarding.findViewById(R.id.onboarding_start).performClick();
        // The location query view is looked up until present, since it shows only after the start
        // button has moved onboarding on.
        await(() -> onboarding.findViewById(R.id.onboarding_location_query) != null);
        ((EditText) onboarding.findViewById(R.id.onboarding_location_query)).setText("Pinheiros");
        ListView locations = onboarding.findViewById(R.id.onboarding_locations);
        await(() -> locations.getAdapter() != null && locations.getAdapter().getCount() > 0);
        // Choosing the first suggested place finishes onboarding and starts two screens, which are
        // read back newest first below.
        shadowOf(locations).performItemClick(0);
        // The last screen started comes first: the suggestions, over the main screen.
        assertEquals(ListingLoadingActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        // The second read yields the earlier start, the main screen, whose intent is then built
        // into a real main screen for the search check.
        Intent first = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), first.getComponent().getClassName());
        assertTrue(VivaApplication.getInstance().getSystemPreferences().hasFinishedOnboarding());
        // The first search lists only the chosen place.
        PropertyListAdapter results = (PropertyListAdapter) ((RecyclerView) main(first).mMainListFragmentRef.get().requireView().findViewById(R.id.recycler_view)).getAdapter();
        // The place check runs only once the list has items, because allMatch on an empty list
        // would pass without checking anything.
        await(() -> !results.getPropertyList().isEmpty());
        assertTrue(results.getPropertyList().stream().allMatch(p -> "Pinheiros".equals(p.getNeighborhoodName())));

        // Second launch: with onboarding marked finished, the splash must go straight to the main
        // screen.
        next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = main(next);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.main_menu_favorite);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem());
    }

    /** Each Router destination, from its link through the deep-link activity the manifest gives it: the screen it opens (the main screen: its tab). */
    @Test
    public void eachLinkDestinationOpensItsScreen() {
        // Each row holds a link, the activity it must end on, and for the main screen the pager
        // page expected; -1 marks rows where no page is checked.
        Object[][] links = {
                {"vivareal://vivareal.com.br/?destination=favorites", MainActivity.class, 1},
                {"vivareal://vivareal.com.br/?destination=savedSearch&id=77", MainActivity.class, 0},
                {"vivareal://vivareal.com.br/?destination=contacted", MainActivity.class, 0},
                {"vivareal://vivareal.com.br/?destination=messages&id=9", MainActivity.class, 0},
                {"vivareal://vivareal.com.br/?destination=alerts", MainActivity.class, 0},
                {"https://www.homes.example/venda/sp/sao-paulo/zona-oeste/pinheiros/apartamento_residencial/", MainActivity.class, 0},
                {"vivareal://vivareal.com.br/?destination=resultPage&id=/mg/belo-horizonte/centro-sul/savassi&business=VENTA&isDevelopment=false", MainActivity.class, 0},
                {"https://www.homes.example/123/", MainActivity.class, 0},
                {"https://www.homes.example/", SplashActivity.class, -1},
                {"https://www.homes.example/imovel/apartamento-1-quarto-pinheiros-id-1001/", PropertyDetailsActivity.class, -1},
                {"vivareal://vivareal.com.br/?destination=similarListings&id=1001&recommender=cooccurrence", SimilarPropertiesGameActivity.class, -1},
                {"https://www.homes.example/redirect/email/confirmation?token=t1&source=vivareal", EmailConfirmationActivity.class, -1},
        };
        for (Object[] link : links) {
            String url = (String) link[0];
            // Links starting with the app scheme must resolve to the scheme's deep-link activity
            // and all others to the web deep-link activity; follow() asserts that resolution
            // before running it.
            Intent screen = follow(url.startsWith("vivareal") ? DeepLinkVivaRealSchemeActivity.class : DeepLinkActivity.class, url);
            // The target is found by resolving the returned intent against the package manager, so
            // intents without an explicit component also count; the url is the assertion message
            // so a failing row names itself.
            assertEquals(url, ((Class<?>) link[1]).getName(), screen.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
            if (link[1] == SimilarPropertiesGameActivity.class) {
                // The game takes the listing from its link.
                assertEquals("1001", screen.getData().getQueryParameter("listingId"));
            } else if (link[1] == MainActivity.class) {
                MainActivity main = main(screen);
                // The favorites link opens page 1; every other main-screen link must leave the
                // pager on page 0.
                assertEquals(url, link[2], ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem());
                if (url.contains("resultPage") || url.contains("/venda/")) {
                    // The result page lists its place's listings, and its header names the place.
                    String place = url.contains("savassi") ? "Savassi" : "Pinheiros";
                    // The header is polled until it ends with the place, since the list loads
                    // after setup; header() gives empty text until a header row is bound.
                    await(() -> header(main).endsWith("à venda em " + place));
                    PropertyListAdapter results = (PropertyListAdapter) ((RecyclerView) main.mMainListFragmentRef.get().requireView().findViewById(R.id.recycler_view)).getAdapter();
                    assertTrue(results.getPropertyList().stream().allMatch(p -> place.equals(p.getNeighborhoodName())));
                } else if (url.endsWith("/123/")) {
                    // The account page's link names no place.
                    await(() -> header(main).contains("à venda"));
                    // Guards against an absent place name being written into the header as text.
                    assertFalse(header(main).contains("null"));
                }
            }
        }
        // The account page's listings: its account id is the filter's.
        assertEquals("123", VivaApplication.getInstance().getSystemPreferences().loadCurrentFilter().getAccountId());
    }

    @Test
    public void theOfflineBannerShowsWhileTheConnectionIsDown() {
        // A plain explicit intent opens the main screen with no link or extras.
        MainActivity main = main(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View banner = main.findViewById(R.id.list_offline_banner);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored afterwards, which drives the banner
        // back to hidden.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Clearing the active network and broadcasting the connectivity action mimics a drop;
        // idling the main looper delivers the broadcast before the visibility is read.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Restoring the saved network and broadcasting again must hide the banner as GONE, not
        // merely INVISIBLE.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void aLowNpsScoreAndItsCommentReachTheServer() {
        MainActivity main = main(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Idling the main looper lets the main screen show its NPS dialog, which is then found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        NpsDialogFragment nps = (NpsDialogFragment) main.getSupportFragmentManager().findFragmentByTag("npsDialogFragment");
        ((Spinner) nps.getDialog().findViewById(R.id.spinner_nps)).setSelection(7);
        nps.getDialog().findViewById(R.id.positive_button).performClick();
        // The intent of the comment screen is used both to build that screen and, later, to key
        // its result back to the main screen.
        Intent comment = shadowOf(main).getNextStartedActivity();
        NpsActivity npsActivity = Robolectric.buildActivity(NpsActivity.class, comment).setup().get();
        ((EditText) npsActivity.findViewById(R.id.nps_layout_et_alert)).setText("Poucas fotos");
        npsActivity.findViewById(R.id.nps_btn_finish).performClick();
        // The comment screen's result is delivered by hand to the main screen, after which the
        // score is expected on the server with the typed comment.
        shadowOf(main).receiveResult(comment, shadowOf(npsActivity).getResultCode(), shadowOf(npsActivity).getResultIntent());
        // sent(6) picks the server entry by score, so entries left by the other NPS test of this
        // class do not interfere.
        assertEquals("Poucas fotos", sent(6).get("comment").getAsString());
    }

    @Test
    public void aHighNpsScoreReachesTheServerAndAsksToRateTheApp() {
        MainActivity main = main(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        NpsDialogFragment nps = (NpsDialogFragment) main.getSupportFragmentManager().findFragmentByTag("npsDialogFragment");
        ((Spinner) nps.getDialog().findViewById(R.id.spinner_nps)).setSelection(10);
        nps.getDialog().findViewById(R.id.positive_button).performClick();
        // Waits for the score-9 entry on the server, then idles the looper so the rate dialog
        // fragment is attached before its tag lookup.
        sent(9);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment rate = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("rateAppDialog");
        ((AlertDialog) rate.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void aTrackedEmailLinkOpensTheScreenItRedirectsTo() {
        // setPackage limits resolution to this app, so the assertion checks this app's manifest
        // rather than any other handler of the address.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://email-links.example/c/listing1001")).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(EmailLinkRedirectActivity.class.getName(), view.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        Activity redirect = Robolectric.buildActivity(EmailLinkRedirectActivity.class, view).setup().get();
        Intent[] listing = new Intent[1];
        // The array lets the lambda keep the first intent it reads, which is the last screen the
        // redirect starts.
        await(() -> (listing[0] = shadowOf(redirect).getNextStartedActivity()) != null);
        // The last screen started comes first: the listing, over the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(redirect).getNextStartedActivity().getComponent().getClassName());
        // Resolving through the package manager accepts an intent for the listing that names no
        // component.
        assertEquals(PropertyDetailsActivity.class.getName(), listing[0].resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
    }

    /** The result list's header line: its count, business and places. */
    private static String header(MainActivity main) {
        RecyclerView list = main.mMainListFragmentRef.get().requireView().findViewById(R.id.recycler_view);
        // Position 0 may not be laid out yet or may hold another row type; both cases yield an
        // empty string, so the callers' endsWith and contains checks keep waiting.
        return list.findViewHolderForAdapterPosition(0) instanceof HeaderViewHolder ? ((HeaderViewHolder) list.findViewHolderForAdapterPosition(0)).mTextStatus.getText().toString() : "";
    }

    /** Waits for the score to reach the server (the tests of this class share it) and returns what it received. */
    private static JsonObject sent(int score) {
        JsonObject[] sent = new JsonObject[1];
        // The array carries the match out of the lambda; the nps entries are scanned in order and
        // the first with the given score is kept.
        await(() -> backend.data.has("nps") && (sent[0] = java.util.stream.StreamSupport.stream(backend.data.getAsJsonArray("nps").spliterator(), false)
                .map(n -> n.getAsJsonObject()).filter(n -> n.get("score").getAsInt() == score).findFirst().orElse(null)) != null);
        return sent[0];
    }

    /** Opens the link in the activity that the manifest gives it and returns the last screen it starts. */
    private static Intent follow(Class<? extends Activity> expected, String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(expected.getName(), view.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        Activity activity = Robolectric.buildActivity(expected, view).setup().get();
        // One second of looper time lets delayed starts run before any started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first read is the last screen started; the loop then drains the rest, so none stays
        // queued on the shadow.
        Intent last = shadowOf(activity).getNextStartedActivity();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the screens under the last one
        }
        return last;
    }

    /** Starts the manifest's launcher and waits for the screen it opens. */
    private static Intent launch() {
        // The launcher intent comes from the manifest, so the next assertion also checks that the
        // splash is the declared entry point.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent[] next = new Intent[1];
        // Waits until the splash has started its next screen and returns that intent.
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }
}
