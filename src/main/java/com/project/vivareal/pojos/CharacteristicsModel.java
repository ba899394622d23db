/*
 * Selectable characteristic that adds a value string to the name and mode held by SelectItemBase.
 * Entries built with a name and value are ordinary items, while the title constructor passes a
 * MODE to the base class and leaves the value null. Parceling delegates to the base class first
 * and then appends mValue. The Parcel constructor reads in that same order.
 */
package com.project.vivareal.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class CharacteristicsModel extends SelectItemBase {

    public String mValue;

    public CharacteristicsModel(String name, String value) {
        // mName is inherited from SelectItemBase.
        mName = name;
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String mValue) {
        this.mValue = mValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields, matching the Parcel constructor, which calls super(in)
        // before reading mValue.
        dest.writeString(mValue);
    }

    public static final Parcelable.Creator<CharacteristicsModel> CREATOR = new Parcelable.Creator<CharacteristicsModel>() {
        @Override
        public CharacteristicsModel createFromParcel(Parcel in) {
            return new CharacteristicsModel(in);
        }

        @Override
        public CharacteristicsModel[] newArray(int size) {
            return new CharacteristicsModel[size];
        }
    };

    public CharacteristicsModel(Parcel in) {
        super(in);
        mValue = in.readString();
    }

    public CharacteristicsModel(String title, SelectItemBase.MODE mode) {
        super(title, mode);
    }
}
