/*
 * Adapts one Property into the display values for a listing card: visibility flags, formatted text
 * and bold spans. Most getters read the property on every call, so they reflect its current state
 * rather than a snapshot. The optional distance array carries a distance text at index 0 and a
 * location at index 1, and each getter checks its length before reading. Static helpers take the
 * target views directly and load images through Picasso, or through Coil for campaign images that
 * may be SVG. Save and delete clicks are forwarded to the ActionsClickListener, which may be null.
 */
package com.project.vivareal.core.ui.viewModels;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.BaseObservable;

import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.decode.SvgDecoder;
import coil.request.ImageRequest;

import com.project.vivareal.core.R;
import com.project.vivareal.core.common.FormatMoneyUtil;
import com.project.vivareal.core.common.GrayscalePicassoTransformation;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.common.Utils;
import com.project.vivareal.core.enums.BuildingStatus;
import com.project.vivareal.core.enums.Status;
import com.project.vivareal.core.ext.StringExtensionsKt;
import com.project.vivareal.core.ui.views.PropertyCardView;
import com.project.vivareal.pojos.Campaign;
import com.project.vivareal.pojos.Property;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Each instance is built for a single property and reads the Context for strings, resources and
 * display metrics.
 */
public class PropertyCardViewModel extends BaseObservable {

    public Context context;

    public Property property;

    public boolean isVENTAFiltered;

    public PropertyCardView.ActionsClickListener callBack;

    public Boolean mustShowFavoriteIcon;

    public String[] distanceBetweenPublicTransport;

    /**
     * Resolved through Koin only on the first getValue call, which happens in
     * getBadgeDistanceBetweenPublicTransportVisibility.
     */
    public Lazy<SystemPreferences> systemPreferencesLazy = KoinJavaComponent.inject(SystemPreferences.class);

    public PropertyCardViewModel(Context context, Property property, boolean isVENTAFiltered, PropertyCardView.ActionsClickListener callBack,
                                 String[] distanceBetweenPublicTransport, Boolean mustShowFavoriteIcon) {
        this.context = context;
        this.property = property;
        this.isVENTAFiltered = isVENTAFiltered;
        this.callBack = callBack;
        this.mustShowFavoriteIcon = mustShowFavoriteIcon;
        this.distanceBetweenPublicTransport = distanceBetweenPublicTransport;
    }

    public int getDevelopmentLogoVisibility() {
        // Hidden unless the property is a development unit and also has a non-empty account logo.
        return property.isDevelopmentUnit() && !TextUtils.isEmpty(property.getAccountLogo()) ? View.VISIBLE : View.GONE;
    }

    public String getDevelopmentLogoUri() {
        return property.getAccountLogo();
    }

    public int getDevelopmentTagVisibility() {
        return property.isDevelopmentUnit() ? View.VISIBLE : View.GONE;
    }

    public int getAddressVisibility() {
        return property.isDeleted() ? View.GONE : View.VISIBLE;
    }

    public String getAddressText() {
        return property.getAddressAndNeighborhood();
    }

    public int getCardTitleVisibility() {
        return property.isDeleted() ? View.GONE : View.VISIBLE;
    }

    /**
     * Development units get the HTML-converted title after the type name, joined by a comma and a
     * space; other units show only the type name.
     */
    public String getCardTitleText() {
        if(property.isDevelopmentUnit()) {
            String title = StringExtensionsKt.fromHtml(property.getTitle());
            return property.getPropertyTypeName() + ", " + title;
        }
        return property.getPropertyTypeName();
    }

    /**
     * Returns null for non-development units; otherwise the construction status is mapped through
     * BuildingStatus to a short name resource.
     */
    public String getDevelopmentTagText() {
        if (property.isDevelopmentUnit()) {
            BuildingStatus buildingStatus =  BuildingStatus.from(property.getConstructionStatus());
            return context.getResources().getString(buildingStatus.shortNameResId());
        }

        return null;
    }

    public int getPriceVisibility() {
        return property.isDeleted() ? View.GONE : View.VISIBLE;
    }

    public int getPriceFromLabelVisibility() {
        return property.isDevelopmentUnit() && property.isPriceVisible() ? View.VISIBLE : View.GONE;
    }

    /**
     * The period suffix is added only when a rent period exists and the displayed numeric price
     * equals the rent price. For example, if the rent price is 2000, the displayed price is 2000
     * and the period is "Mensal", the period string is appended in lower case; with a sale price
     * displayed, nothing is appended.
     */
    public String getPriceText() {
        String priceText = property.getPriceText(context, isVENTAFiltered);
        if (property.getRentPeriod() != null && property.getDoublePriceValue(isVENTAFiltered) == property.getRentPrice()) {
            priceText += context.getResources().getString(R.string.label_price_period, property.getRentPeriod().toLowerCase());
        }
        return priceText;
    }

    public int getContactDateVisibility() {
        return property.getContactDate() > 0 ? View.VISIBLE : View.GONE;
    }

    /**
     * Empty when there is no positive contact date or when the favorite icon is requested, so the
     * date and the save button are not shown together.
     */
    public String getContactDateText() {
        return property.getContactDate() > 0 && mustShowFavoriteIcon == false
                ? Utils.getElapsedTimeFormatted(context, property.getContactDate()) : "";
    }

    public int getDeletedTextVisibility() {
        return property.isDeleted() ? View.VISIBLE : View.GONE;
    }

    public int getAreaVisibility() {
        return property.hasArea() ? View.VISIBLE : View.GONE;
    }

    /**
     * Condo fee and IPTU share one rule: shown only for rental units that are neither deleted nor
     * development units.
     */
    public int getCondoPriceVisibility() {
        return !property.isDeleted() && !property.isDevelopmentUnit() && property.isRent() ? View.VISIBLE : View.GONE;
    }

    public int getIptuPriceVisibility() {
        return !property.isDeleted() && !property.isDevelopmentUnit() && property.isRent() ? View.VISIBLE : View.GONE;
    }

    public int getRoomsVisibility() {
        return property.hasRooms() ? View.VISIBLE : View.GONE;
    }

    public int getSavePropertyButtonVisibility() {
        // Compares the Boolean field with true, so a null flag hides the button.
        if (!property.isDeleted() && mustShowFavoriteIcon == true) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    public boolean isSavePropertyChecked() {
        return property.isSaved();
    }

    /**
     * The save and delete listeners both forward to onSavePropertyClicked, and both ignore clicks
     * when no callback was given.
     */
    public View.OnClickListener getSaveButtonOnClickListener() {
        return view -> {
            if (callBack != null) {
                callBack.onSavePropertyClicked(view);
            }
        };
    }

    public int getDeleteButtonVisibility() {
        if (property.isDeleted() && property.isSaved()) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    public View.OnClickListener getDeleteButtonOnClickListener() {
        return view -> {
            if (callBack != null) {
                callBack.onSavePropertyClicked(view);
            }
        };
    }

    /**
     * Returns null for an empty image array; given null, loadMainPhotoUri loads the placeholder
     * drawable.
     */
    public String getMainPhoto() {
        return property.getImages().length > 0 ? property.getImages()[0] : null;
    }

    public int getMainPhotoHeight() {
        // The height is three quarters of the screen width, e.g. 1080 px wide gives 810.
        return (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75);
    }

    public boolean getMainPhotoGray() {
        return property.isDeleted();
    }

    /**
     * A positive condo price is formatted as money; zero or a negative value shows the uninformed
     * label instead, and the value part is made bold.
     */
    public Spannable getCondoPriceText() {
        String condoText;

        if (property.getCondominiumPriceInteger() > 0) {
            condoText = FormatMoneyUtil.formatMoney(property.getCondominiumPriceInteger());
        } else {
            condoText = context.getString(R.string.label_uninformed);
        }

        return createSpannableStringWithSecondElementInBold(context.getString(R.string.pdp_label_condominium), condoText);
    }


    public int getPromotionVisibility() {
        return property.getPromotion() != null ? View.VISIBLE : View.GONE;
    }

    public int getPromotionSoldOutVisibility() {
        // Sold out means the promotion status string equals the FINISHED enum name.
        return property.getPromotion() != null && Status.FINISHED.toString().equals(property.getPromotion().getStatus())
              ? View.VISIBLE : View.GONE;
    }

    public int getPromotionDiscountVisibility() {
        return property.getPromotion() != null && property.getPromotion().isShowDiscount()
               ? View.VISIBLE : View.GONE;
    }

    /**
     * Uses the same condition as getPromotionDiscountVisibility, so the text is empty whenever
     * that view is hidden.
     */
    public String getPromotionDiscount() {
        return property.getPromotion()!= null && property.getPromotion().isShowDiscount() ?
               context.getString(R.string.discount_off_label, Utils.formatDiscount(property.getPromotion().getDiscount()))
               : "";

    }

    public Spannable getIptuPriceText() {
        String IPTUText;

        if (property.getIptuInteger() > 0) {
            IPTUText = FormatMoneyUtil.formatMoney(property.getIptuInteger());
        } else {
            IPTUText = context.getString(R.string.label_uninformed);
        }

        return createSpannableStringWithSecondElementInBold(context.getString(R.string.label_iptu), IPTUText);
    }

    /**
     * The plural form is chosen by rooms plus roomsTo, e.g. 0 and 3 select the form for 3, while
     * the number itself comes from getRoomsText and is bolded.
     */
    public Spannable getRoomsText() {
        CharSequence text = context.getResources().getQuantityText(R.plurals.rooms_label, property.getRooms() + property.getRoomsTo());
        return createSpannableStringWithFirstElementInBold(property.getRoomsText(), String.valueOf(text));
    }

    public int getBathroomsVisibility() {
        return property.hasBathrooms() ? View.VISIBLE : View.GONE;
    }

    public Spannable getBathroomsText() {
        CharSequence text = context.getResources().getQuantityText(R.plurals.bathrooms_label, property.getBathrooms() + property.getBathroomsUpTo());
        return createSpannableStringWithFirstElementInBold(property.getBathroomsText(), String.valueOf(text));
    }

    public int getGaragesVisibility() {
        return property.hasGarages() ? View.VISIBLE : View.GONE;
    }

    public Spannable getGaragesText() {
        CharSequence text = context.getResources().getQuantityText(R.plurals.garages_label, property.getGarages() + property.getParkingSpotsTo());
        return createSpannableStringWithFirstElementInBold(property.getGaragesText(), String.valueOf(text));
    }

    public Spannable getAreaText() {
        return createSpannableStringWithFirstElementInBold(property.getAreaText(), context.getResources().getString(R.string.label_m_2));
    }

    public int getBadgeDistanceBetweenPublicTransportVisibility() {
        // Unlike getDistanceBetweenPublicTransportVisibility, this also needs the system
        // preference toggle to be on.
        boolean shouldShowBadge = systemPreferencesLazy.getValue().isShowPublicTransportBadge();
        if (shouldShowBadge && distanceBetweenPublicTransport != null && distanceBetweenPublicTransport.length > 0 && !TextUtils.isEmpty(distanceBetweenPublicTransport[0])) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    public String getDistanceBetweenPublicTransport() {
        return distanceBetweenPublicTransport != null && distanceBetweenPublicTransport.length > 0 && !TextUtils.isEmpty(distanceBetweenPublicTransport[0]) ? distanceBetweenPublicTransport[0] : "";
    }

    public int getDistanceBetweenPublicTransportVisibility() {
        return distanceBetweenPublicTransport != null && distanceBetweenPublicTransport.length > 0 && !TextUtils.isEmpty(distanceBetweenPublicTransport[0]) ? View.VISIBLE : View.GONE;
    }

    /**
     * Reads index 1, so it needs an array of at least two entries; otherwise it returns an empty
     * string.
     */
    public String getDistanceBetweenPublicTransportLocation() {
        return distanceBetweenPublicTransport != null && distanceBetweenPublicTransport.length > 1 && !TextUtils.isEmpty(distanceBetweenPublicTransport[1]) ? distanceBetweenPublicTransport[1] : "";
    }

    /**
     * Creates a SpannableString, making the first element bold
     *
     * @param valueOne is the first element
     * @param valueTwo is the second element
     * @return bold first element
     */
    private SpannableStringBuilder createSpannableStringWithFirstElementInBold(String valueOne, String valueTwo) {
        // The span covers only valueOne, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the appended space and
        // valueTwo out of the bold style.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(valueOne);
        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(" ").append(valueTwo);
        return spannableString;
    }

    /**
     * Creates a SpannableString, making the second element bold
     *
     * @param valueOne is the first element
     * @param valueTwo is the second element
     * @return bold second element
     */
    private SpannableStringBuilder createSpannableStringWithSecondElementInBold(String valueOne, String valueTwo) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(valueOne).append("  ").append(valueTwo);
        // The bold range starts right after valueOne, so it includes the two spaces. For example,
        // a 4-character label and a 6-character value give the text "label  value" of length 12,
        // bold over [4, 12).
        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD),// Span to add
                valueOne.length(),// start position of the span
                spannableString.length(),// end position of the span
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// span flags
        return spannableString;
    }

    /**
     * The new ImageView is wrap-content wide and fills the height of the row, and it is already
     * added to the layout when returned.
     */
    public static ImageView addImageView(LinearLayout ll) {
        LinearLayout.LayoutParams lllp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
        ImageView iv = new ImageView(ll.getContext());
        ll.addView(iv, lllp);
        return iv;
    }

    public List<Campaign> getCampaigns() {
        return property.getCampaigns();
    }

    /**
     * An empty or null uri loads the placeholder drawable. A gray request also sets that
     * placeholder as the error image and applies the grayscale transformation.
     */
    public static void loadMainPhotoUri(ImageView imageView, String uri, boolean isGray) {
        RequestCreator requestCreator;

        Picasso picasso = Picasso.get();
        if (TextUtils.isEmpty(uri)) {
            requestCreator = picasso.load(R.drawable.placeholder_deleted);
        } else {
            requestCreator = picasso.load(uri);
        }

        if (isGray) {
            requestCreator.error(R.drawable.placeholder_deleted);
            requestCreator.transform(new GrayscalePicassoTransformation());
        }

        // With a 1080 px wide screen the target is 1080 x 810, so the image is decoded at 540 x
        // 405 and then center-cropped to fill the view.
        int width = imageView.getContext().getResources().getDisplayMetrics().widthPixels;
        int height = (int) (width * 0.75);
        // Resize images to half the screen width
        requestCreator.resize(width / 2, height / 2);
        requestCreator.centerCrop();

        requestCreator.into(imageView);
    }

    /**
     * Expects the view to already have layout params, because it changes their height in place and
     * sets them back to trigger a new layout.
     */
    public static void setLayoutHeight(View view, int value) {
        ViewGroup.LayoutParams finalLayout = view.getLayoutParams();
        finalLayout.height = value;
        view.setLayoutParams(finalLayout);
    }

    public static void loadDevelopmentLogoUri(ImageView imageView, String uri) {
        // Returns early for an empty uri, so the view keeps whatever it showed before.
        if (TextUtils.isEmpty(uri)) {
            return;
        }

        RequestCreator requestCreator;
        Picasso picasso = Picasso.get();
        requestCreator = picasso.load(uri);

        requestCreator.centerInside();
        requestCreator.fit();
        requestCreator.into(imageView);
    }

    public static void loadCampaigns(LinearLayout linearLayout, List<Campaign> campaigns) {
        // Clears earlier children first, so binding the same layout again does not duplicate the
        // images.
        linearLayout.removeAllViews();
        if (campaigns != null && campaigns.size() > 0) {
            linearLayout.setVisibility(View.VISIBLE);
            for (int j = 0; j < campaigns.size(); j++) {
                String image = null;
                // Take only the first image of each campaign, if there is one
                if (campaigns.get(j).getImages().size() > 0) {
                    image = campaigns.get(j).getImages().get(0);
                }
                // Campaigns without images are skipped, yet the layout stays visible whenever the
                // list is non-empty, even if no image view was added.
                if (image != null) {
                    ImageView cIv = addImageView(linearLayout);
                    loadImage(linearLayout.getContext(), image, cIv);
                }
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a Coil loader with an SVG decoder on every call, then queues an asynchronous request
     * that crossfades into the given view.
     */
    public static void loadImage(Context context, String imagePath, ImageView imageView) {
            ComponentRegistry componentsRegistry = new ComponentRegistry.Builder()
                    .add(new SvgDecoder(context))
                    .build();

            ImageLoader svgImageLoader = new ImageLoader.Builder(context)
                    .componentRegistry(componentsRegistry)
                    .build();

            ImageRequest imageRequest = new ImageRequest.Builder(context)
                    .data(imagePath)
                    .crossfade(true)
                    .target(imageView)
                    .build();
            svgImageLoader.enqueue(imageRequest);
        }

    public String getAdditionalFeaturesText() {
        StringBuilder featuresText = new StringBuilder();
        // Maps feature names to display ranks from 0 to 18.
        final Map<String, Integer> orderList = new HashMap<>(19);
        orderList.put("Piscina", 0);
        orderList.put("Churrasqueira", 1);
        orderList.put("Mobiliado", 2);
        orderList.put("Academia", 3);
        orderList.put("Elevador", 4);
        orderList.put("Condomínio fechado", 5);
        orderList.put("Quintal", 6);
        orderList.put("Sacada", 7);
        orderList.put("Varanda Gourmet", 8);
        orderList.put("Garagem", 9);
        orderList.put("Ar condicionado", 10);
        orderList.put("Espaço Gourmet", 11);
        orderList.put("Cozinha", 12);
        orderList.put("Área de serviço", 13);
        orderList.put("Jardim", 14);
        orderList.put("Segurança 24 horas", 15);
        orderList.put("Salão de festas", 16);
        orderList.put("Quadra poliesportiva", 17);
        orderList.put("Playground", 18);

        List<String> additionalFeatures = property.getAdditionalFeatures();
        if (additionalFeatures != null && additionalFeatures.size() > 0) {
            // Sorts the returned list in place. Names missing from the map rank 999, after every
            // listed name, and because Collections.sort is stable these keep their original
            // relative order. The subtraction cannot overflow with values between 0 and 999.
            Collections.sort(additionalFeatures, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    int valueA = orderList.containsKey(a) ? orderList.get(a) : 999;
                    int valueB = orderList.containsKey(b) ? orderList.get(b) : 999;
                    return valueA - valueB;
                }
            });
            // Joins at most three names with ", " and uses " e " before the last name only when it
            // is also the last item of the list. For example, [Jardim, Piscina, Sauna, Elevador,
            // Quintal] sorts to Piscina, Elevador, Quintal, Jardim, Sauna and yields "Piscina,
            // Elevador, Quintal e +2", while three items yield "A, B e C".
            for (int i = 0; i < 3 && i < additionalFeatures.size(); i++) {
                if (i > 0) {
                    if (i == additionalFeatures.size() - 1) {
                        featuresText.append(" e ");
                    } else {
                        featuresText.append(", ");
                    }
                }
                featuresText.append(additionalFeatures.get(i));
            }

            if (additionalFeatures.size() > 3) {
                featuresText.append(" e +" + (additionalFeatures.size() - 3));
            }
        }

        return featuresText.toString();
    }
}
