/*
 * Holds one feedback entry as a Parcelable: contact details, an integer score, a free-text
 * comment, and client, campaign and user identifiers. There are setters for all eight fields but
 * getters only for client, comment, phone and score. writeToParcel and the Parcel constructor move
 * every field in one fixed order.
 */
package com.project.vivareal.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class VivaNps implements Parcelable {

    public String name;
    public String email;
    public String phone;
    /**
     * Defaults to 0 when never set. setScore stores any int without a range check.
     */
    public int score;
    public String comment;
    public String client;
    public String campaign;
    public String userId;

    /**
     * Leaves every string null and score at 0.
     */
    public VivaNps() {
    }

    public String getClient() {
        return client;
    }

    public String getComment() {
        return comment;
    }

    public String getPhone() {
        return phone;
    }

    public int getScore() {
        return score;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: name, email, phone, score, comment, client, campaign, userId. Parcel values carry
        // no field names, so the reading constructor must follow this order exactly or every later
        // field shifts.
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeInt(this.score);
        dest.writeString(this.comment);
        dest.writeString(this.client);
        dest.writeString(this.campaign);
        dest.writeString(this.userId);
    }

    public VivaNps(Parcel in) {
        // Reads the fields back in the same order writeToParcel wrote them.
        this.name = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        this.score = in.readInt();
        this.comment = in.readString();
        this.client = in.readString();
        this.campaign = in.readString();
        this.userId = in.readString();
    }

    public static final Parcelable.Creator<VivaNps> CREATOR = new Parcelable.Creator<VivaNps>() {
        @Override
        public VivaNps createFromParcel(Parcel source) {
            return new VivaNps(source);
        }

        @Override
        public VivaNps[] newArray(int size) {
            return new VivaNps[size];
        }
    };
}
