/*
 * Promotion details that Android components pass to each other as a Parcelable. writeToParcel and
 * the Parcel constructor must stay in step, and updatePromotion overwrites an existing instance in
 * place. The nested Status enum turns the free-text status into a fixed set of values, with
 * FINISHED as the fallback.
 */
package com.project.vivareal.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class Promotion implements Parcelable {

    public double discount;

    public long promotionId;

    public String promotionName;

    public double promotionPrice;

    public boolean showDiscount;

    public String status;

    /**
     * Android looks up this exact public static field to rebuild instances. createFromParcel
     * delegates to the Parcel constructor below.
     */
    public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel in) {
            return new Promotion(in);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };

    /**
     * Leaves numbers at zero, strings null and showDiscount false.
     */
    public Promotion() {

    }

    public double getDiscount() {
        return discount;
    }

    public long getPromotionId() {
        return promotionId;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public String getStatus() {
        return status;
    }

    public boolean isShowDiscount() {
        return showDiscount;
    }

    public void setDiscount(double pDiscount) {
        this.discount = pDiscount;
    }

    public void setPromotionId(long pPromotionId) {
        this.promotionId = pPromotionId;
    }

    public void setPromotionName(String pPromotionName) {
        this.promotionName = pPromotionName;
    }

    public void setPromotionPrice(double pPromotionPrice) {
        this.promotionPrice = pPromotionPrice;
    }

    public void setShowDiscount(boolean pShowDiscount) {
        this.showDiscount = pShowDiscount;
    }

    public void setStatus(String pStatus) {
        this.status = pStatus;
    }

    /**
     * Copies all six fields from pPromotion onto this object, so anything already holding this
     * reference sees the new values. A null argument throws NullPointerException.
     */
    public void updatePromotion(Promotion pPromotion) {
        setShowDiscount(pPromotion.isShowDiscount());
        setStatus(pPromotion.getStatus());
        setPromotionName(pPromotion.getPromotionName());
        setPromotionId(pPromotion.getPromotionId());
        setDiscount(pPromotion.getDiscount());
        setPromotionPrice(pPromotion.getPromotionPrice());
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, name, discount, flag, status, price. The Parcel constructor must read
        // in exactly this order, or the values are misread.
        dest.writeLong(promotionId);
        dest.writeString(promotionName);
        dest.writeDouble(discount);
        // The boolean goes out as one byte; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (showDiscount ? 1 : 0));
        dest.writeString(status);
        dest.writeDouble(promotionPrice);
    }

    public Promotion(Parcel in) {
        promotionId = in.readLong();
        promotionName = in.readString();
        discount = in.readDouble();
        showDiscount = in.readByte() != 0;
        status = in.readString();
        promotionPrice = in.readDouble();
    }

    /**
     * Separate from the status string field; nothing in this class converts between them
     * automatically.
     */
    public enum Status {
        ACTIVE, FINISHED, FEATURED;

        /**
         * Only exact uppercase names match. Null, unknown text, or a different case such as
         * "active" all give FINISHED instead of throwing the way valueOf would.
         */
        public static Status from(String value) {
            Status status;
            if (value != null) {
                switch (value) {
                    case "ACTIVE":
                        status = ACTIVE; break;
                    case "FINISHED":
                        status = FINISHED; break;
                    case "FEATURED":
                        status = FEATURED;break;
                    default:
                        status = FINISHED;
                }
            } else {
                status = FINISHED;
            }

            return status;
        }
    }

}
