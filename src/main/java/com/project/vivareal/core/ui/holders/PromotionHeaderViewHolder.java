/*
 * Shows a promotion banner whose neon image keeps fading in and out while animation is on. The
 * constructor inflates the layout, finds the views, tags the item view under
 * tag_key_full_width_header and chains two alpha animations. The end listener of each one starts
 * the other with a freshly chosen duration. startAnimations and stopAnimations flip the mAnimating
 * flag, which both listeners check before chaining. bind(boolean, int) switches between an
 * expired-promotion layout (count button plus headline) and the default description with its close
 * button, and clicks are forwarded to the optional listener.
 */
package com.project.vivareal.core.ui.holders;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.vivareal.core.R;

import java.util.Random;

public class PromotionHeaderViewHolder extends RecyclerView.ViewHolder {
    // CALLBACK
    public PromotionHeaderListener mCallback;
    // VIEWS
    public View neon_image;
    public TextView descriptionView;
    public TextView headlineView;
    public TextView fakeButton;
    public View closeButton;

    public Context mContext;

    // CALL BACKS
    public interface PromotionHeaderListener {
        void onHeaderClicked();
        void onCloseButtonClicked();
    }

    // ANIMATIONS
    public final Animation animationOn = new AlphaAnimation(0.0f, 1.0f);
    public final Animation animationOff = new AlphaAnimation(1.0f, 0.0f);
    /**
     * Read in each onAnimationEnd; while it is false, neither animation starts the other.
     */
    private boolean mAnimating;

    public PromotionHeaderViewHolder(Context context, PromotionHeaderListener callback) {
        super(View.inflate(context, R.layout.promotion_header, null));
        // The private bind(View) must run first, because later lines use descriptionView and
        // closeButton.
        bind(itemView);
        mContext = context;
        mCallback = callback;
        itemView.setTag(R.id.tag_key_full_width_header, Boolean.TRUE);


        // randomDuration gives 500 to 2299 ms: nextInt(1800) yields 0 to 1799, and 500 is added.
        animationOn.setDuration(randomDuration());
        animationOn.setInterpolator(new OvershootInterpolator());
        animationOff.setDuration(randomDuration());
        animationOff.setInterpolator(new BounceInterpolator());

        // The two animations restart each other, each time with a new random duration
        animationOn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!mAnimating) {
                    return;
                }
                animationOff.setDuration(randomDuration());
                neon_image.startAnimation(animationOff);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animationOff.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!mAnimating) {
                    return;
                }
                animationOn.setDuration(randomDuration());
                neon_image.startAnimation(animationOn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Set once here, and set again in the non-expired branch of bind.
        descriptionView.setText(Html.fromHtml(itemView.getContext().getString(R.string.label_promotion_description)));

        // Listeners are attached only if a callback is given at construction. The inner null
        // checks cover mCallback, which is public, being set to null later.
        if (mCallback != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCallback != null) {
                        mCallback.onHeaderClicked();
                    }
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCallback != null) {
                        mCallback.onCloseButtonClicked();
                    }
                }
            });
        }
    }

    private long randomDuration() {
        return new Random().nextInt(1800) + 500;
    }

    /**
     * An expired promotion shows the count in the range label with the headline, and hides the
     * description and close button. Otherwise the description and close button show and the other
     * two are hidden.
     */
    public void bind(boolean hasExpiredPromotion, int count) {
        if (hasExpiredPromotion) {
            fakeButton.setText(Html.fromHtml(mContext.getString(R.string.label_properties_found_range, count)));
            headlineView.setText(Html.fromHtml(mContext.getString(R.string.label_promotion_headline)));

            fakeButton.setVisibility(View.VISIBLE);
            headlineView.setVisibility(View.VISIBLE);
            descriptionView.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        } else {
            descriptionView.setText(Html.fromHtml(mContext.getString(R.string.label_promotion_description)));

            fakeButton.setVisibility(View.GONE);
            headlineView.setVisibility(View.GONE);

            descriptionView.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts with the fade-out; after that, each animation's end starts the other.
     */
    public void startAnimations() {
        mAnimating = true;
        neon_image.startAnimation(animationOff);
    }

    /**
     * The flag is cleared first, so any end callback that clearing or cancelling fires returns
     * without starting the other animation.
     */
    public void stopAnimations() {
        mAnimating = false;
        neon_image.clearAnimation();
        animationOff.cancel();
        animationOn.cancel();
    }

    /**
     * Private overload, separate from the public bind(boolean, int); it only looks up the child
     * views.
     */
    private void bind(View itemView) {
        neon_image = itemView.findViewById(R.id.neon_imageview);
        descriptionView = itemView.findViewById(R.id.promotion_header_description);
        headlineView = itemView.findViewById(R.id.promotion_header_headline);
        fakeButton = itemView.findViewById(R.id.promotion_header_btn);
        closeButton = itemView.findViewById(R.id.close_button);
    }
}
