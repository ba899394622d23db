/*
 * A card that shows one property through a data-bound layout and pulses a public-transport badge.
 * Both constructors call init, which loads the pulse animation, styles the card, sets its margins,
 * inflates the binding and keeps the badge view and save button taken from it. bind then fills the
 * card by building a new PropertyCardViewModel. The model gets the listener that is current at
 * bind time, so setActionClickListener must come before bind for the model to receive it.
 * restartAnimationIfNecessary replays the pulse only when the preference allows it and the badge
 * is visible.
 */
package com.project.vivareal.core.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.project.vivareal.core.R;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.common.Utils;
import com.project.vivareal.core.databinding.PropertyCardBinding;
import com.project.vivareal.core.ui.viewModels.PropertyCardViewModel;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.PropertyFilter;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class PropertyCardView extends CardView {

    /**
     * Badge view taken from the binding in init; bind pulses it or hides it.
     */
    public View publicTransportDistanceIndicator;
    /**
     * Loaded once in init and reused for every pulse, both in bind and in
     * restartAnimationIfNecessary.
     */
    public Animation animation;
    public PropertyCardBinding dataBinding;
    public ActionsClickListener mCallback;
    public LikeButtonView likeButton;
    /**
     * Resolved through Koin the first time getValue() is called, then read on each bind and each
     * restart.
     */
    public Lazy<SystemPreferences> systemPreferencesLazy = KoinJavaComponent.inject(SystemPreferences.class);

    public PropertyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PropertyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Receives save-button clicks; bind passes it into PropertyCardViewModel.
     */
    public interface ActionsClickListener {
        void onSavePropertyClicked(View view);
    }

    private void init() {
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.pulse);
        setRadius(0);
        setClickable(true);
        setClipChildren(false);
        setClipToPadding(false);
        setCardElevation(Utils.dpToPx(getContext(), 3));
        setUseCompatPadding(true);
        setPreventCornerOverlap(false);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CardView.LayoutParams.MATCH_PARENT, CardView.LayoutParams.WRAP_CONTENT);
        // Each value is converted from dp with Utils.dpToPx: -12dp on the left and right, 8dp on
        // top, 0 on the bottom. The negative side margins make the card wider than the parent's
        // content area.
        lp.setMargins((int) Utils.dpToPx(getContext(), -12), (int) Utils.dpToPx(getContext(), 8), (int) Utils.dpToPx(getContext(), -12), 0);
        setLayoutParams(lp);

        // attachToRoot is true, so the property_card layout becomes a child of this card, and the
        // binding's views can be read right after this call.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.property_card, this, true);
        publicTransportDistanceIndicator = dataBinding.badgeDistanceBetweenPublicTransportView;

        likeButton = dataBinding.savePropertyButton;
    }

    public void bind(Property property, String propertyBusiness, String[] selectedPublicTransportLines, Boolean showViewArtistic) {

        // The badge pulses only when transport lines are selected and the preference is on. For
        // example, non-null lines with the preference off fall to the else branch and hide the
        // badge.
        if (selectedPublicTransportLines != null && systemPreferencesLazy.getValue().isShowPublicTransportBadge() && publicTransportDistanceIndicator != null) {
            publicTransportDistanceIndicator.startAnimation(animation);
        } else if (publicTransportDistanceIndicator != null) {
            publicTransportDistanceIndicator.setVisibility(GONE);
        }

        if (likeButton != null) {
            // property must be non-null, because property.isSaved() is called here and again by
            // the view model.
            likeButton.setChecked(property.isSaved());
        }

        // The sale flag is true when propertyBusiness equals PropertyFilter.getBusinessVenta()
        // ignoring case. A null propertyBusiness gives false, because equalsIgnoreCase(null)
        // returns false.
        dataBinding.setModel(
                new PropertyCardViewModel(
                        getContext(),
                        property,
                        PropertyFilter.getBusinessVenta().equalsIgnoreCase(propertyBusiness),
                        mCallback,
                        selectedPublicTransportLines,
                        showViewArtistic
                )
        );
    }

    /**
     * Replays the pulse on a badge that is already visible, for example after the card is shown
     * again. A hidden badge is left alone.
     */
    public void restartAnimationIfNecessary() {
        if (systemPreferencesLazy.getValue().isShowPublicTransportBadge()) {
            if (publicTransportDistanceIndicator != null && publicTransportDistanceIndicator.getVisibility() == View.VISIBLE) {
                publicTransportDistanceIndicator.startAnimation(animation);
            }
        }
    }

    public void setActionClickListener(ActionsClickListener listener) {
        mCallback = listener;
    }

    /**
     * Changes only the button state and does not rebuild the view model.
     */
    public void setLikeButtonChecked(boolean checked) {
        likeButton.setChecked(checked);
    }
}
