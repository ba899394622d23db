/*
 * Bundles a property, its source screen and a clicked view's size and position so they can travel
 * through a Parcel, with writeToParcel and the Parcel constructor, reached via CREATOR, using one
 * fixed field order.
 */
package com.project.vivareal.core.common.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.project.vivareal.core.analytics.enums.ScreenOption;
import com.project.vivareal.pojos.Property;

public class ExecuteLeadAnimatedEvent implements Parcelable
{

    public Property mProperty;
    /**
     * Both constructors assign this field, so the NONE initialiser never survives; a null passed
     * in replaces it.
     */
    public ScreenOption mScreenSource = ScreenOption.NONE;
    public int mClickedViewWidth;
    public int mClickedViewHeight;
    /**
     * Kept as the same array the caller passed; nothing here copies it.
     */
    public int [] mClickedViewPosition;

    public ExecuteLeadAnimatedEvent(final Property property, final ScreenOption screenSource,
                                    final int clickedViewWidth, final int clickedViewHeight,
                                    final int[] clickedViewPosition)
    {
        mProperty = property;
        mScreenSource = screenSource;
        mClickedViewWidth = clickedViewWidth;
        mClickedViewHeight = clickedViewHeight;
        mClickedViewPosition = clickedViewPosition;
    }

    public int getClickedViewHeight()
    {
        return mClickedViewHeight;
    }

    public int getClickedViewWidth()
    {
        return mClickedViewWidth;
    }

    public Property getProperty()
    {
        return mProperty;
    }

    public ScreenOption getScreenSource()
    {
        return mScreenSource;
    }

    public int[] getViewPosition()
    {
        return mClickedViewPosition;
    }

    // <editor-fold defaultstate="collapsed" desc="Parcelable">

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // The write order Property, ScreenOption, width, height, array must match the reads in the
        // Parcel constructor; reordering one side shifts every later value.
        dest.writeParcelable(mProperty, flags);
        dest.writeSerializable(mScreenSource);
        dest.writeInt(mClickedViewWidth);
        dest.writeInt(mClickedViewHeight);
        dest.writeIntArray(mClickedViewPosition);
    }

    public ExecuteLeadAnimatedEvent(Parcel parcel)
    {
        // Property's class loader is needed so the parcelled Property class can be resolved when
        // reading.
        mProperty = parcel.readParcelable(Property.class.getClassLoader());
        mScreenSource = (ScreenOption) parcel.readSerializable();
        mClickedViewWidth = parcel.readInt();
        mClickedViewHeight = parcel.readInt();
        // createIntArray pairs with writeIntArray and gives back null if null was written.
        mClickedViewPosition = parcel.createIntArray();
    }

    /**
     * Android uses this CREATOR to rebuild events from a Parcel and to allocate arrays of them.
     */
    public static final Parcelable.Creator<ExecuteLeadAnimatedEvent> CREATOR = new Creator<ExecuteLeadAnimatedEvent>()
    {
        @Override
        public ExecuteLeadAnimatedEvent createFromParcel(Parcel source)
        {
            return new ExecuteLeadAnimatedEvent(source);
        }

        @Override
        public ExecuteLeadAnimatedEvent[] newArray(int size)
        {
            return new ExecuteLeadAnimatedEvent[size];
        }
    };

    // </editor-fold>
}
