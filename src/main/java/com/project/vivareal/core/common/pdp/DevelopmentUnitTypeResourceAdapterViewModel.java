/*
 * Turns one development unit into display values for a bound layout: each count or area gets a
 * formatted string plus a visibility that hides it at zero, the price falls back to an
 * ask-for-price label, and loadImage puts an image URL into an ImageView.
 */
package com.project.vivareal.core.common.pdp;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;

import com.project.vivareal.core.R;
import com.project.vivareal.core.common.FormatMoneyUtil;
import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * ViewModel resposible for implementing the logic for {@link DevelopmentUnitTypeResourceAdapterCommon}
 */
public class DevelopmentUnitTypeResourceAdapterViewModel extends BaseObservable
{

    public final DevelopmentUnitTypeResourceAdapterCommon unit;
    public final int position;
    public final Context context;
    public final boolean fullScreen;

    public DevelopmentUnitTypeResourceAdapterViewModel(final Context context,
                                                       final DevelopmentUnitTypeResourceAdapterCommon unit,
                                                       final int position,
                                                       final boolean fullScreen)
    {
        this.context = context;
        this.unit = unit;
        this.position = position;
        this.fullScreen = fullScreen;
    }

    /**
     * Picasso fetches the image asynchronously; when fullscreen is true the view must be an
     * ImageViewTouch or the cast throws, and its display type is set to fit the screen.
     */
    public static void loadImage(final ImageView imageView, final String imageUri, final boolean fullscreen)
    {
        Picasso.get()
                .load(imageUri)
                .into(imageView);
        if (fullscreen)
        {
            ((ImageViewTouch) imageView).setDisplayType(
                    ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        }
    }

    public String getBathrooms()
    {
        // The count both picks the plural form and fills the number placeholder; garages and rooms
        // follow the same pattern.
        return context.getResources().getQuantityString(R.plurals.bathrooms, unit.getBathrooms(), unit.getBathrooms());
    }

    public int getBathroomsVisibility()
    {
        // A zero count hides the row; any other value, even negative, stays visible.
        return unit.getBathrooms() == 0 ? View.GONE : View.VISIBLE;
    }

    public String getDevelopmentUnitTitle()
    {
        // The string receives position + 1, so the page at position 0 gets number 1.
        return context.getString(R.string.dev_unit_n, position + 1);
    }

    public String getGarages()
    {
        return context.getResources().getQuantityString(R.plurals.garages_short, unit.getGarages(), unit.getGarages());
    }

    public int getGaragesVisibility()
    {
        return unit.getGarages() == 0 ? View.GONE : View.VISIBLE;
    }

    public String getImageUrl()
    {
        // Returns the first image URL, or null when the list is null or empty.
        return (unit.getImages() != null && unit.getImages().size() > 0) ? unit.getImages().get(0) : null;
    }

    public String getPrivateArea()
    {
        // Rounds to whole square metres in the default locale, e.g. 72.6 becomes "73m²".
        return String.format("%.0f", unit.getPrivateArea()) + "m²";
    }

    public int getPrivateAreaVisibility()
    {
        // Only an exact 0f hides the area, so 0.3 stays visible and shows as "0m²".
        return unit.getPrivateArea() == 0f ? View.GONE : View.VISIBLE;
    }

    public String getRooms()
    {
        return context.getResources().getQuantityString(R.plurals.rooms, unit.getRooms(), unit.getRooms());
    }

    public int getRoomsVisibility()
    {
        return unit.getRooms() == 0 ? View.GONE : View.VISIBLE;
    }

    public String getSalePrice()
    {
        // A zero price shows the consult-price label; any other value is prefixed by the
        // price-from label and a space.
        if (unit.getSalePrice() == 0)
        {
            return context.getString(R.string.label_consult_price);
        }
        else
        {
            return context.getString(R.string.label_price_from) + " " + FormatMoneyUtil.formatMoney(unit.getSalePrice());
        }
    }

    public boolean isFullScreen()
    {
        return fullScreen;
    }
}
