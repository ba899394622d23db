/*
 * Turns a Property into the texts and visibility flags for a similar-listing card, and handles its
 * favorite button. Business filtering is fixed at construction and then drives the price and
 * rent-period display. Clicking save either stores the favorite for a logged-in user or sends a
 * guest toward login. The guest path can go through a dialog, depending on a remote toggle, and it
 * reverts the button and logs an analytics event. The user controller, analytics manager and
 * remote config are resolved lazily through Koin.
 */
package com.project.vivareal.core.ui.viewModels;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;

import com.project.vivareal.core.R;
import com.project.vivareal.core.common.FavoriteUtil;
import com.project.vivareal.core.common.FormatMoneyUtil;
import com.project.vivareal.core.common.IAnalyticsManager;
import com.project.vivareal.core.common.RemoteConfigContract;
import com.project.vivareal.core.controllers.UserController;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.PropertyFilter;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class SimilarListingViewModel {

    public Context context;
    public Lazy<UserController> userControllerLazy = KoinJavaComponent.inject(UserController.class);
    public Lazy<IAnalyticsManager> analyticsManagerLazy = KoinJavaComponent.inject(IAnalyticsManager.class);
    public Lazy<RemoteConfigContract> remoteConfigLazy = KoinJavaComponent.inject(RemoteConfigContract.class);

    public Property property;
    public boolean isVENTAFiltered;
    public String screenSource;


    public SimilarListingViewModel(Context context, Property property, String businessId, String screenSource) {
        this.context = context;
        this.property = property;
        this.screenSource = screenSource;
        // The comparison ignores case, and a null businessId leaves the flag false.
        if (PropertyFilter.getBusinessVenta().equalsIgnoreCase(businessId)) {
            isVENTAFiltered = true;
        }
    }

    public String getAddressText() {
        return property.getNeighborhoodAndCity();
    }

    /**
     * Precedence: a positive promotion price wins; next, development units show priceFrom when
     * visible or the no-price label; otherwise the value comes from getPriceValue under the sale
     * filter.
     */
    public String getPriceText() {

        //Validate if there's a promotion
        if (property.getPromotion() != null && property.getPromotion().getPromotionPrice() > 0) {
            return FormatMoneyUtil.formatMoney(property.getPromotion().getPromotionPrice());
        } else {
            if (property.isDevelopmentUnit()) {
                return property.isPriceVisible()
                        ? FormatMoneyUtil.formatMoney(property.getPriceFrom())
                        : context.getString(R.string.pdp_label_no_price);
            } else {
                return property.getPriceValue(isVENTAFiltered);
            }
        }
    }

    public String getPricePeriodText() {
        return "/ " + property.getRentPeriod();
    }

    public int getPricePeriodVisibility() {
        // Hidden when a sale filter is active and the property's business is not rent, when the
        // property's business is sale, or when there is no rent period.
        if ((isVENTAFiltered && !PropertyFilter.getBusinessRenta().equals(property.getBusinessId()))
                || PropertyFilter.getBusinessVenta().equals(property.getBusinessId())
                || TextUtils.isEmpty(property.getRentPeriod())) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    public int getRoomsVisibility() {
        // Shown if any of the three room counts is positive; the same pattern is used for area,
        // garages and bathrooms.
        if (property.getRooms() <= 0 && property.getRoomsFrom() <= 0 && property.getRoomsTo() <= 0) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    /**
     * Development units choose the plural form by roomsTo, other units by rooms; getRoomsText is
     * the format argument either way.
     */
    public String getRoomsFullText() {
        return context.getResources().getQuantityString(R.plurals.rooms,
                                                        property.isDevelopmentUnit() ? property.getRoomsTo() : property.getRooms(),
                                                        property.getRoomsText());
    }

    public String getPropertyTypeText() {
        return property.getPropertyTypeName();
    }

    public int getAreaVisibility() {
        if (property.getArea() > 0 || property.getAreaFrom() > 0 || property.getAreaTo() > 0) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    public String getAreaText() {
        StringBuilder areaText = new StringBuilder();
        // Development units show "from - to", with the upper bound only when it is positive; other
        // units show the area truncated to an int, e.g. 72.9 becomes 72, before the unit label is
        // appended.
        if (property.isDevelopmentUnit()) {
            areaText.append(property.getAreaFrom());
            if (property.getAreaTo() > 0) {
                areaText.append(" - " + property.getAreaTo());
            }
        } else {
            areaText.append((int) Double.valueOf(property.getArea()).doubleValue());
        }
        areaText.append(context.getString(R.string.pdp_label_m_2));
        return areaText.toString();
    }

    public int getGaragesVisibility() {
        if (property.getGarages() <= 0 && property.getParkingSpotsFrom() <= 0 && property.getParkingSpotsTo() <= 0) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    public String getGaragesFullText() {
        return context.getResources().getQuantityString(R.plurals.garages_short,
                                                        property.isDevelopmentUnit() ? property.getParkingSpotsTo() : property.getGarages(),
                                                        property.getGaragesText());
    }

    public int getBathVisibility() {
        if (property.getBathrooms() <= 0 && property.getBathroomsFrom() <= 0 && property.getBathroomsUpTo() <= 0) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    public String getBathroomsFullText() {
        return context.getResources().getQuantityString(R.plurals.bathrooms,
                                                        property.isDevelopmentUnit() ? property.getBathroomsUpTo() : property.getBathrooms(),
                                                        property.getBathroomsText());
    }

    public boolean isSavePropertyChecked() {
        return property.isSaved();
    }

    /**
     * Logged-in users save directly through FavoriteUtil; anyone else goes through the guest flow
     * with the same screen source.
     */
    public void savePropertyButtonClickListener(final View v) {
        if (userControllerLazy.getValue().isUserLogged()) {
            FavoriteUtil.saveFavorite(property, context, v, screenSource);
        } else {
            handleNotLoggedUserBookmark(context, screenSource, userControllerLazy.getValue(), v);
        }
    }

    public int getSavePropertyButtonVisibility() {
        if (!property.isDeleted()) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    private void handleNotLoggedUserBookmark(final Context context, String screenSource, UserController userController, final View v){
            // With the toggle on, a dialog asks first and only its positive button opens login;
            // with the toggle off, login opens right away.
            if (remoteConfigLazy.getValue().getToggle("favorite_login_dialog_enabled")) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setTitle(R.string.login_title)
                        .setMessage(R.string.login_needed_body)
                        .setPositiveButton(R.string.yes_lets_go, (dialog, which) -> redirectToLogin())
                        .setNegativeButton(R.string.not_yet, null).show();
            } else {
                redirectToLogin();
            }
            // show() does not wait for an answer, so the button is reverted and the analytics
            // event is sent immediately, whatever the guest later picks.
            restoreLikeButtonState(v);
            analyticsManagerLazy.getValue().clicksFavorite(property, userController.getUser(), "similarListings", screenSource);
    }

    /**
     * Flips the checked state of a Checkable view, undoing the toggle made by the click that got
     * here; other views are left alone.
     */
    public void restoreLikeButtonState(View v) {
        if (v instanceof Checkable) {
            Checkable checkableView = (Checkable) v;
            checkableView.setChecked(!checkableView.isChecked());
        }
    }

    public void redirectToLogin() {
        // Starts login through an implicit intent that uses this action string, so whatever
        // activity declares that action handles the request.
        Intent loginActivityIntent = new Intent("com.project.vivareal" +
                                                       "" +
                                                       "" +
                                                       ".LOGIN");
        context.startActivity(loginActivityIntent);
    }
}
