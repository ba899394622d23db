/*
 * Rating of a target, with an optional reason and comment, that can be written to and rebuilt from
 * a Parcel. writeToParcel and the Parcel constructor handle the five fields in the same order:
 * reasonId, rating, targetId, comment, reasonDescription.
 */
package com.project.vivareal.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class AgentRating implements Parcelable {
    /**
     * Boxed so that it can stay null when no reason was set; writeValue and readValue carry that
     * null through the Parcel.
     */
    public Integer reasonId;
    public int rating;
    public String targetId;
    public String comment;
    public String reasonDescription;

    public AgentRating() {
    }

    public int getRating() {
        return rating;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setReasonDescription(String reasonDescription) {
        this.reasonDescription = reasonDescription;
    }

    /**
     * The int argument is autoboxed into the Integer field.
     */
    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; changing one
        // without the other makes each field read another's bytes.
        dest.writeValue(reasonId);
        dest.writeInt(rating);
        dest.writeString(targetId);
        dest.writeString(comment);
        dest.writeString(reasonDescription);
    }


    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<AgentRating> CREATOR = new Parcelable.Creator<AgentRating>() {
        @Override public AgentRating createFromParcel(Parcel in) {
            return new AgentRating(in);
        }

        @Override public AgentRating[] newArray(int size) {
            return new AgentRating[size];
        }
    };

    public AgentRating(Parcel in) {
        // readValue returns the boxed Integer written above, or null if null was written.
        reasonId = (Integer) in.readValue(Integer.class.getClassLoader());
        rating = in.readInt();
        targetId = in.readString();
        comment = in.readString();
        reasonDescription = in.readString();
    }

}
