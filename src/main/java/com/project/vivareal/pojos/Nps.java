/*
 * Carries a score and an optional comment between Android components as a Parcel; the no-argument
 * constructor and setters fill it in code, and CREATOR rebuilds it from a Parcel.
 */
package com.project.vivareal.pojos;

import android.os.Parcel;
import android.os.Parcelable;

/** A net promoter score the user gives, with an optional comment. */
public class Nps implements Parcelable {

    private int score;
    private String comment;

    public Nps() {
    }

    /**
     * Reads the score and then the comment, the same order writeToParcel writes them; changing the
     * order on one side only would mix up the fields.
     */
    protected Nps(Parcel in) {
        score = in.readInt();
        comment = in.readString();
    }

    public static final Creator<Nps> CREATOR = new Creator<Nps>() {
        @Override
        public Nps createFromParcel(Parcel in) {
            return new Nps(in);
        }

        @Override
        public Nps[] newArray(int size) {
            return new Nps[size];
        }
    };

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first and the string second, matching the Parcel constructor; a null
        // comment is written and read back as null.
        dest.writeInt(score);
        dest.writeString(comment);
    }
}
