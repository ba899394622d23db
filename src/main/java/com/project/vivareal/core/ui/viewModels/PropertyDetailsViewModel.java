/*
 * Turns one listing and its optional video link into the texts, images and visibility values that
 * the property details layouts bind to. The visibility getters return View.VISIBLE or View.GONE
 * through visibleIf. Every getter reads the Property afresh, so each rebind sees its current
 * values. Only the photo counter notifies the layout by itself: setPhotoPosition stores the shown
 * photo and asks for photoCounterText to be read again. The click handlers do nothing themselves
 * and forward to the Actions passed in at construction.
 */
package com.project.vivareal.core.ui.viewModels;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BaseObservable;

import com.jalderex.videoplayer.VideoPlayer;
import com.project.vivareal.core.BR;
import com.project.vivareal.core.R;
import com.project.vivareal.core.common.FormatMoneyUtil;
import com.project.vivareal.core.enums.BuildingStatus;
import com.project.vivareal.core.enums.ListingStatus;
import com.project.vivareal.core.ext.StringExtensionsKt;
import com.project.vivareal.pojos.Property;
import com.squareup.picasso.Picasso;

/**
 * What the property details layouts show of one listing (texts and visibilities), and the
 * actions their buttons start, which the details screen carries out.
 */
public class PropertyDetailsViewModel extends BaseObservable {

    /** The actions of the details layouts' buttons. */
    public interface Actions {
        void onCall();

        void onReportOffer();

        void onTerms();

        void onMoreInfo();

        void onPrivacy();
    }

    public final Property property;
    public final android.content.Context context;
    public final Actions actions;
    public final String videoUrl;
    /**
     * This is the zero-based index of the photo on screen. Change it through setPhotoPosition: a
     * direct write to the field sends no notification, so the counter would not refresh.
     */
    public int photoPosition;

    public PropertyDetailsViewModel(android.content.Context context, Property property, String videoUrl, Actions actions) {
        this.context = context;
        this.property = property;
        this.videoUrl = videoUrl;
        this.actions = actions;
    }

    /**
     * Maps a condition to the two visibility values the layouts use. Hidden parts use GONE rather
     * than INVISIBLE, so they take no space.
     */
    private static int visibleIf(boolean shown) {
        return shown ? View.VISIBLE : View.GONE;
    }

    /**
     * A listing with no status counts as active. Only an explicit status other than ACTIVE
     * switches the screen to its inactive layout.
     */
    private boolean isActive() {
        return property.getListingStatus() == null || property.getListingStatus() == ListingStatus.ACTIVE;
    }

    // Images

    public static void loadImageView(ImageView view, String url) {
        // A null or empty URL loads nothing, and the view keeps whatever image it already had.
        if (!TextUtils.isEmpty(url)) {
            Picasso.get().load(url).into(view);
        }
    }

    public static void loadImageView(ImageView view, String url, Drawable placeholder) {
        // A null or empty URL shows the placeholder at once. Otherwise the placeholder shows while
        // the image loads, and again if the load fails.
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(placeholder);
        } else {
            Picasso.get().load(url).placeholder(placeholder).error(placeholder).into(view);
        }
    }

    public static void loadImageViewCenterInside(ImageView view, String url, Drawable placeholder) {
        // The scale type is set before loading, so both the placeholder and the loaded image are
        // drawn centre-inside.
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        loadImageView(view, url, placeholder);
    }

    public static void strike(TextView view, String text) {
        view.setText(text);
        // OR-ing the flag adds strike-through while keeping the view's other paint flags.
        view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The view must already have layout params. The height is truncated to whole pixels, so
        // 120.7 becomes 120. The params are set again so the view is laid out at the new height.
        params.height = (int) height;
        view.setLayoutParams(params);
    }

    public String getFirstImageUrl() {
        // Checking the count first makes a listing without images yield null instead of indexing
        // an empty array.
        return property.getNumImages() > 0 ? property.getImages()[0] : null;
    }

    public String getYoutubeVideoThumbnail() {
        // A listing without a video gets null here, and the video player is not asked.
        return videoUrl == null ? null : VideoPlayer.INSTANCE.getThumbnailUrl(videoUrl);
    }

    public int photoButtonVisibility() {
        return visibleIf(property.getNumImages() > 0);
    }

    public int videoButtonVisibility() {
        return visibleIf(videoUrl != null);
    }

    public int virtualTourButtonVisibility() {
        return View.GONE;
    }

    public String getPhotoCounterText() {
        // The counter is one-based for the user: photoPosition 0 with 12 images reads "1/12". With
        // no images the text is empty.
        return property.getNumImages() == 0 ? "" : (photoPosition + 1) + "/" + property.getNumImages();
    }

    public void setPhotoPosition(int position) {
        photoPosition = position;
        // This notification makes the layout call getPhotoCounterText again. Without it the
        // counter would keep the old number.
        notifyPropertyChanged(BR.photoCounterText);
    }

    // Promotion

    public int getPromotionVisibility() {
        return visibleIf(property.getPromotion() != null);
    }

    public String getPromotionName() {
        return property.getPromotion() == null ? null : property.getPromotion().getPromotionName();
    }

    public int getPromotionDiscountVisibility() {
        return visibleIf(property.getPromotion() != null && property.getPromotion().isShowDiscount());
    }

    public String getPromotionDiscount() {
        // The discount is cast to int, which drops any fraction: 15.9 fills the pdp_discount
        // string as 15.
        return property.getPromotion() == null ? null : context.getString(R.string.pdp_discount, (int) property.getPromotion().getDiscount());
    }

    public int getPromotionPriceLayoutVisibility() {
        // The promotional price block needs both a promotion and a promotion price above zero.
        return visibleIf(property.getPromotion() != null && property.getPromotion().getPromotionPrice() > 0);
    }

    public String getPromotionStrikePrice() {
        // The crossed-out price is the listing's own price. It is read with the same !isRent()
        // argument that getPriceText uses.
        return property.getPromotion() == null ? null : property.getPriceValue(!property.isRent());
    }

    public int getPromotionSoldOutVisibility() {
        return View.GONE;
    }

    // Price

    public String getPriceText() {
        return property.getPriceText(context, !property.isRent());
    }

    public int getPriceFromVisibility() {
        return visibleIf(property.isDevelopmentUnit());
    }

    public String getPricePeriodText() {
        return context.getString(R.string.pdp_per_month);
    }

    public int getPricePeriodVisibility() {
        return visibleIf(property.isRent());
    }

    public String getPricePerM2() {
        // Price per square metre uses the initial area. An area of zero or less gives null rather
        // than dividing by zero. For example, a price of 500000 over 100 formats 5000.
        double area = property.getInitialArea();
        return area > 0 ? context.getString(R.string.pdp_price_per_m2, FormatMoneyUtil.formatMoney(property.getDoublePriceValue(true) / area)) : null;
    }

    public int getPricePerM2Visibility() {
        // Shown only for non-rent listings with both a positive area and a positive price. Because
        // the area is positive whenever this is visible, getPricePerM2 never returns null here.
        return visibleIf(!property.isRent() && property.getInitialArea() > 0 && property.getDoublePriceValue(true) > 0);
    }

    public String getCondoHeaderPriceText() {
        return context.getString(R.string.pdp_condo, FormatMoneyUtil.formatMoney(property.getCondominiumPriceInteger()));
    }

    public String getCondoPriceText() {
        return FormatMoneyUtil.formatMoney(property.getCondominiumPriceInteger());
    }

    public int getCondoVisibility() {
        // The condo and IPTU rows hide when their amount is zero or less, so their header texts
        // are seen only with a positive value.
        return visibleIf(property.getCondominiumPriceInteger() > 0);
    }

    public String getIptuHeaderPriceText() {
        return context.getString(R.string.pdp_iptu, FormatMoneyUtil.formatMoney(property.getIptuInteger()));
    }

    public int getIptuVisibility() {
        return visibleIf(property.getIptuInteger() > 0);
    }

    // Characteristics

    public String getAreaText() {
        return property.getFormattedArea();
    }

    public int getAreaVisibility() {
        return visibleIf(property.hasArea());
    }

    public String getRoomsText() {
        return context.getString(R.string.pdp_rooms, property.getRoomsText());
    }

    public int getRoomsVisibility() {
        return visibleIf(property.hasRooms());
    }

    public String getBathText() {
        return context.getString(R.string.pdp_bathrooms, property.getBathroomsText());
    }

    public int getBathVisibility() {
        return visibleIf(property.hasBathrooms());
    }

    public String getGaragesText() {
        return context.getString(R.string.pdp_garages, property.getGaragesText());
    }

    public int getGaragesVisibility() {
        return visibleIf(property.hasGarages());
    }

    public String getTypeText() {
        return property.getPropertyTypeName();
    }

    public String getExternalCodeText() {
        return context.getString(R.string.pdp_code, property.getPropertyId());
    }

    public Spanned getDescription() {
        // A missing legend becomes an empty string before HTML parsing, so the description is
        // never built from null.
        return StringExtensionsKt.fromHtmlToSpanned(property.getLegend() == null ? "" : property.getLegend());
    }

    public String getAdditionalFeatures() {
        // Features are joined with a comma and a space: ["Pool", "Gym"] gives "Pool, Gym". Both
        // this and the visibility getter need a non-null feature list.
        return TextUtils.join(", ", property.getAdditionalFeatures());
    }

    public int getAdditionalFeaturesVisibility() {
        return visibleIf(!property.getAdditionalFeatures().isEmpty());
    }

    // Development

    public String getDevelopmentName() {
        return property.getDevelopmentMainTitle(context);
    }

    public String getDevelopmentStatus() {
        // The raw construction status goes through BuildingStatus to a short label resource, which
        // is then resolved to text.
        return context.getString(BuildingStatus.from(property.getConstructionStatus()).shortNameResId());
    }

    public String getDevelopmentLogo() {
        return property.getAccountLogo();
    }

    public int getDevelopmentDetailsVisibility() {
        return visibleIf(property.isDevelopmentUnit());
    }

    public int getDevelopmentUnitsVisibility() {
        // A null unit group list and an empty one both hide the units section.
        return visibleIf(property.getDevelopmentUnitGroupList() != null && !property.getDevelopmentUnitGroupList().isEmpty());
    }

    // Status of the listing

    public int isHideLayoutOfNotActiveListing() {
        // Returns VISIBLE for an active listing and GONE otherwise. The next two getters give the
        // opposite value, so the active and inactive parts never show together.
        return visibleIf(isActive());
    }

    public int isShowLayoutOfInactiveProperty() {
        return visibleIf(!isActive());
    }

    public int getInactiveLabelVisibility() {
        return visibleIf(!isActive());
    }

    public String getInactiveDateLabel() {
        return context.getString(R.string.label_property_not_found);
    }

    public boolean isContacted() {
        return property.isContacted();
    }

    public boolean isSimplifiedInterface() {
        return false;
    }

    public String getInstantAppInstallText() {
        return null;
    }

    public int getInstantAppInstallVisibility() {
        return View.GONE;
    }

    public View.OnClickListener getInstantAppInstallClickListener() {
        return null;
    }

    // Publisher and contact

    public String getAccountName() {
        return property.getAccountName();
    }

    public String getAccountLogo() {
        return property.getAccountLogo();
    }

    public String getAccountLicenseNumber() {
        return property.getAccountLegacy() == null ? null : context.getString(R.string.pdp_account_code, property.getAccountLegacy());
    }

    public int getPublisherLayoutVisibility() {
        // The publisher block and the contacted block use opposite conditions, so exactly one of
        // them shows for any listing.
        return visibleIf(!property.isContacted());
    }

    public int getPublisherContactedLayoutVisibility() {
        return visibleIf(property.isContacted());
    }

    public int getPhoneLayoutVisibility() {
        // The phone row shows when either the landline or the cell number is non-empty.
        return visibleIf(!TextUtils.isEmpty(property.getContactPhoneNumber()) || !TextUtils.isEmpty(property.getContactCellPhoneNumber()));
    }

    public int getLeadFormVisibility() {
        return View.GONE;
    }

    public int getChatVisibility() {
        return View.GONE;
    }

    public int getSchedulerVisibility() {
        // Scheduling is offered only while the listing is active, by the same rule as the active
        // layout.
        return visibleIf(isActive());
    }

    public int getLegacySchedulerVisibility() {
        return View.GONE;
    }

    public void onActionCallButtonClicked(View view) {
        // The view argument is unused. Each handler calls one Actions method, so the details
        // screen decides what the button does.
        actions.onCall();
    }

    public void onReportOfferClicked(View view) {
        actions.onReportOffer();
    }

    public void onTextTermClicked(View view) {
        actions.onTerms();
    }

    public void onDescriptionDetailsClicked(View view) {
        actions.onMoreInfo();
    }

    public void onPrivacyTextClicked(View view) {
        actions.onPrivacy();
    }
}
