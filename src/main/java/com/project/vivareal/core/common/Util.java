/*
 * Static helpers for the Android app's screens: display sizes cached in static fields, distance
 * text split into a number and a unit, map bounds and coordinate jitter, day counting, phone and
 * initials formatting, and launching share choosers or Custom Tabs. Lead and scheduling messages
 * are assembled from string resources around property and promotion data. The business checks read
 * the current search filter through a SystemPreferences instance that Koin resolves lazily, so
 * Koin must be started before isVenta or getLeadMessage is first called.
 */
package com.project.vivareal.core.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;
import com.project.vivareal.core.R;
import com.project.vivareal.core.common.pdp.adapter.DevelopmentUnitGroupAdapter;
import com.project.vivareal.core.common.pdp.adapter.DevelopmentUnitGroupAdapterImpl;
import com.project.vivareal.pojos.DevelopmentUnitGroup;
import com.project.vivareal.pojos.Promotion;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.PropertyFilter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class Util {

    /**
     * kotlin.Lazy defers the Koin lookup until the first getValue() call, so loading this class
     * does not need the dependency graph.
     */
    public static Lazy<SystemPreferences> systemPreferencesLazy = KoinJavaComponent.inject(SystemPreferences.class);

    /**
     * Zero means not yet measured; once set, the value is never refreshed, so a later change in
     * display size such as rotation is not picked up.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            screenWidth = size.x;
        }

        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (screenHeight == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            screenHeight = size.y;
        }

        return screenHeight;
    }

    /**
     * Looks up the platform's dimension by name; yields 0 when the resource id is not found or on
     * versions before KitKat.
     */
    public static int getStatusBarHeight(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            return (resourceId > 0) ? context.getResources().getDimensionPixelSize(resourceId) : 0;
        } else {
            return 0;
        }
    }

    public static String formatDistance(double distance) {
        String[] formattedDistance = getFormattedDistance(distance);
        return formattedDistance[0] + " " + formattedDistance[1];
    }

    public static String formatDistance(float distance) {
        return formatDistance((double) distance);
    }

    /**
     * Returns {value, unit}; under 1000 the value is whole metres, e.g. 250.4 gives "250" "m",
     * otherwise kilometres with one decimal and grouping in the default locale, e.g. 12345 gives
     * "12.3" or "12,3" and "km". The branch tests the raw value before rounding, so 999.6 becomes
     * "1000" "m".
     */
    public static String[] getFormattedDistance(double distance) {
        String[] formattedDistance = new String[2];

        if (distance < 1000) {
            formattedDistance[0] = String.format("%d", Math.round(distance));
            formattedDistance[1] = "m";
        } else {
            formattedDistance[0] = String.format("%,.1f", distance / 1000d);
            formattedDistance[1] = "km";
        }
        return formattedDistance;
    }

    /**
     * Puts the corners radius·√2 away along the 225° and 45° headings, which lands them on the
     * square that encloses the circle; e.g. radius 1000 m places each corner about 1414 m from the
     * centre.
     */
    public static LatLngBounds circleToBounds(LatLng center, double radius) {
        LatLng southwestCorner = SphericalUtil.computeOffset(center, radius * Math.sqrt(2.0), 225.0);
        LatLng northeastCorner = SphericalUtil.computeOffset(center, radius * Math.sqrt(2.0), 45.0);
        return new LatLngBounds(southwestCorner, northeastCorner);
    }

    // Shifts the coordinates by a small random offset in each direction
    public static LatLng getRandomizedLatLng(double orginalLat, double originalLon) {
        // Offsets are in millionths of a degree: latitude uses a + b and longitude (500 - a) + c,
        // with a below 500 and b, c below 1000, so the two base parts always add up to 500. The
        // latitude offset therefore lies between 0 and 1498 and the longitude offset between 1 and
        // 1499, each with an independent random sign; e.g. a=200, b=300 shifts latitude by 0.0005.
        Random random = new Random();
        int firstMinSquareMeters = 500;

        int lat = random.nextInt(firstMinSquareMeters);
        int lastMinSquareMeters = lat;
        int lon;

        lat += random.nextInt(1000);
        double latDouble = lat / 1000000.0;

        if (random.nextBoolean()) {
            latDouble = orginalLat + latDouble;
        } else {
            latDouble = orginalLat - latDouble;
        }

        lon = firstMinSquareMeters - lastMinSquareMeters;

        lon += random.nextInt(1000);
        double lonDouble = lon / 1000000.0;

        if (random.nextBoolean()) {
            lonDouble = originalLon + lonDouble;
        } else {
            lonDouble = originalLon - lonDouble;
        }

        return new LatLng(latDouble, lonDouble);
    }

    /**
     * Steps the start forward one calendar day at a time while it is still before the end, so
     * partial days round up: a 25-hour gap gives 2, and an end at or before the start gives 0. The
     * loop runs once per day of the span.
     */
    public static int daysBetween(long startMilis, long endMilis) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startMilis);
        Calendar startEnd = Calendar.getInstance();
        startEnd.setTimeInMillis(endMilis);
        int days = 0;
        while (startCalendar.before(startEnd)) {
            startCalendar.add(Calendar.DATE, 1);
            days++;
        }
        return days;
    }

    /**
     * && binds tighter than ||, so this is true for a VENTA listing, or for a VENTA_RENTA listing
     * only while the current filter's business is VENTA.
     */
    public static boolean isVenta(Property property, Context context) {
        return "VENTA".equals(property.getBusinessId())
                || "VENTA_RENTA".equals(property.getBusinessId())
                && "VENTA".equals(systemPreferencesLazy.getValue().loadCurrentFilter().getBusinessId());
    }

    /**
     * Returns null rather than an empty list when the property has no group list; otherwise each
     * group is wrapped one-to-one in list order.
     */
    public static List<DevelopmentUnitGroupAdapter> getDevelopmentUnitGroupAdapterList(Property property) {
        if (property.getDevelopmentUnitGroupList() == null) {
            return null;
        }

        List<DevelopmentUnitGroupAdapter> developmentUnitGroupAdapterList = new ArrayList<>();

        for (DevelopmentUnitGroup developmentUnitGroup : property.getDevelopmentUnitGroupList()) {
            developmentUnitGroupAdapterList.add(new DevelopmentUnitGroupAdapterImpl(developmentUnitGroup));
        }

        return developmentUnitGroupAdapterList;
    }

    /**
     * Reports online when the ConnectivityManager service cannot be obtained; otherwise it needs
     * an active network that is both connected and available.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
        }
        return true;
    }

    /**
     * Falls back to the generic lead text when the property is null, has no promotion, or its
     * promotion status equals FINISHED ignoring case.
     */
    public static String getLeadMessage(Context context, Property property) {

        if (property != null) {

            Promotion promotion = property.getPromotion();

            if (promotion != null && !Promotion.Status.FINISHED.toString().equalsIgnoreCase(promotion.getStatus())) {

                boolean isVenta = PropertyFilter.getBusinessVenta()
                        .equalsIgnoreCase(systemPreferencesLazy.getValue().loadCurrentFilter()
                                .getBusinessId());

                double propertyPrice = property.getDoublePriceValue(isVenta);
                // Development units show their starting price as the original price; other
                // listings use the price for the business type of the current filter.
                double propertyOriginalPrice = property.isDevelopmentUnit() ? property.getPriceFrom() : propertyPrice;

                String leadMessage = context.getString(R.string.label_lead_message_promotion, promotion.getPromotionName());

                // The price sentence is appended to the promotion text unless the property is a
                // development unit with its price hidden.
                if (property.isPriceVisible() || !property.isDevelopmentUnit()) {
                    leadMessage += context.getString(R.string.label_promotion_price, FormatMoneyUtil.formatMoney(propertyOriginalPrice),
                            FormatMoneyUtil.formatMoney(promotion.getPromotionPrice()));
                }

                return leadMessage;
            }
        }

        return context.getString(R.string.label_lead_message);
    }

    /**
     * The date prints as dd/MM/yyyy; an hour of -1 drops the time clause, and the note is appended
     * only when it is non-empty.
     */
    public static String getSchedulingMessage(Context context, Calendar scheduleCalendar, String schedulingNote, int hour, int minut) {
        return context.getString(R.string.label_scheduling_message) + " "
                + (new SimpleDateFormat("dd/MM/yyyy").format(scheduleCalendar.getTime()))
                + (hour != -1 ? (" " + context.getString(R.string.label_as) + " "
                + VivaDateUtils.formatHourAndMinute(hour, minut)) : "")
                + ". " + context.getString(R.string.label_scheduling_message_end)
                + (!TextUtils.isEmpty(schedulingNote) ? String.format(" %1$s %2$s", context.getString(R.string.label_short_note), schedulingNote) : "");
    }

    /**
     * Builds initials from the first and last whitespace-separated tokens, e.g. "  alpha beta
     * gamma " gives "ag" and a single token gives one letter; null, empty or blank input comes
     * back unchanged.
     */
    public static String getFirstCharNameAndFirstCharLastName(String text) {
        if (TextUtils.isEmpty(text) || text.trim().isEmpty()) {
            return text;
        }
        String[] nameTokens = text.trim().split("\\s+");
        if (nameTokens.length > 1) {
            return Character.toString(nameTokens[0].charAt(0))
                    + Character.toString(nameTokens[nameTokens.length - 1].charAt(0));
        }
        return Character.toString(nameTokens[0].charAt(0));
    }

    /**
     * On Lollipop and later the number is formatted for the country code "BR"; older versions fall
     * back to the single-argument formatter.
     */
    public static String formatPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return PhoneNumberUtils.formatNumber(phone, new Locale("PT", "BR").getCountry());
        } else {
            return PhoneNumberUtils.formatNumber(phone);
        }
    }

    public static String normalizePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return PhoneNumberUtils.normalizeNumber(phone);
        } else {
            // This fallback strips only hyphens, whitespace and parentheses.
            return phone.replaceAll("-|\\s|\\(|\\)", "");
        }
    }

    /**
     * Valid means at least 8 characters remain after normalization, so null or empty input is
     * invalid.
     */
    public static boolean isValidPhone(String phone) {
        String phoneNormalized = normalizePhone(phone);
        return (phoneNormalized != null && phoneNormalized.length() >= 8);
    }

    /**
     * Compares year, month and day of month with the current date minus one day, using the default
     * calendar and time zone.
     */
    public static boolean isYesterday(Calendar calendar) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        return (calendar.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == c.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Each of these pages opens through customIntentTab.
     */
    public static void showTermsOfUseTab(final Context context) {
        customIntentTab(context, "https://www.portal-group.example/v2/terms.html");
    }

    public static void showPrivacPolicyTab(Context context) {
        customIntentTab(context, "https://www.portal-group.example/v2/privacy.html");
    }

    public static void showHelpCenterTab(Context context) {
        customIntentTab(context, "https://www.listings-portal.example/ajuda");
    }

    /**
     * Sends the text as a plain-text ACTION_SEND intent wrapped in a system chooser with a
     * localized title.
     */
    public static void shareTextContent(Context context, String textContent) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, textContent);
        shareIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(shareIntent,
                context.getResources().getString(R.string.title_share_chooser_title)));
    }

    /**
     * Opens the URL in a Custom Tab built without a session, with the toolbar tinted in the
     * primary color and the page title shown.
     */
    public static void customIntentTab(Context context, String url) {
        Uri uri = Uri.parse(url);

        final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(null);
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.material_primary));
        builder.setShowTitle(true);

        CustomTabsIntent tabsIntent = builder.build();
        tabsIntent.launchUrl(context, uri);
    }
}
