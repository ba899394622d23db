/*
 * Parcelable list entry with a name, a selected flag and a MODE that marks it as an ordinary item
 * or a title row. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order: a byte, then a string, then an int. The mode is written as its enum ordinal, or -1 for
 * null.
 */
package com.project.vivareal.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectItemBase implements Parcelable {
    public static final Parcelable.Creator<SelectItemBase> CREATOR = new Parcelable.Creator<SelectItemBase>() {
        @Override
        public SelectItemBase createFromParcel(Parcel source) {
            return new SelectItemBase(source);
        }

        @Override
        public SelectItemBase[] newArray(int size) {
            return new SelectItemBase[size];
        }
    };
    /**
     * A new entry starts unselected and in ITEM mode.
     */
    public boolean mSelected = false;
    public String mName;
    public MODE mMode = MODE.ITEM;

    public SelectItemBase() {
    }

    public SelectItemBase(Parcel in) {
        // Any nonzero byte reads as selected; writeToParcel writes only 1 or 0.
        this.mSelected = in.readByte() != 0;
        this.mName = in.readString();
        int tmpMMode = in.readInt();
        // -1 restores a null mode. Any other value indexes MODE.values(), so reordering or
        // removing MODE constants changes what parceled data decodes to.
        this.mMode = tmpMMode == -1 ? null : MODE.values()[tmpMMode];
    }

    public SelectItemBase(String name, MODE mode) {
        mName = name;
        mMode = mode;
    }

    public MODE getMode() {
        return mMode;
    }

    public void setMode(MODE mode) {
        mMode = mode;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean b) {
        mSelected = b;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.mSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.mName);
        dest.writeInt(this.mMode == null ? -1 : this.mMode.ordinal());
    }

    public enum MODE {
        ITEM, TITLE
    }
}
