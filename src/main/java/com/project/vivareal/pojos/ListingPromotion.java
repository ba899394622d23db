/*
 * Mutable holder for one listing's promotion data: identifiers, price, status and publication
 * type, all kept as plain strings, plus a flag for showing a discount. The fields are public and
 * also exposed through matching getters and setters, which neither parse nor check values.
 */
package com.project.vivareal.pojos;

public class ListingPromotion {
    public String id;
    /**
     * Held as text, not a number, so callers must parse it before doing arithmetic.
     */
    public String price;
    public String promotionId;
    public String promotionStatus;
    public String publicationType;
    /**
     * A primitive, so it reads false until set.
     */
    public boolean showDiscount;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionStatus() {
        return promotionStatus;
    }

    public String getPublicationType() {
        return publicationType;
    }

    public boolean isShowDiscount() {
        return showDiscount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionStatus(String promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public void setPublicationType(String publicationType) {
        this.publicationType = publicationType;
    }

    public void setShowDiscount(boolean showDiscount) {
        this.showDiscount = showDiscount;
    }
}
