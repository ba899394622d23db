/*
 * Holds summary data for a development as public fields mirrored by getters and setters. It covers
 * project name and logo, construction status and code, and discount details. Price, area,
 * bathroom, parking and room figures are stored as from/to pairs. The discount status is kept as a
 * raw string, and the nested enum's from method turns such a string into one of three constants,
 * falling back to FINISHED. isPriceVisible is the one accessor that derives a value instead of
 * returning a field.
 */
package com.project.vivareal.pojos;

public class DevelopmentInformation {

    /**
     * Three discount states; any text outside the recognised names maps to FINISHED rather than
     * failing.
     */
    public enum DiscountStatus {
        ACTIVE, FINISHED, FEATURED;

        public static DiscountStatus from(String discountStatus) {

            // A null status skips the switch, since calling toUpperCase on null would throw, and
            // takes the FINISHED branch below.
            if (discountStatus != null) {

                // Upper-casing with Locale.ROOT makes matching case-insensitive and independent of
                // the device locale, so "featured" and "Active" resolve to FEATURED and ACTIVE.
                switch (discountStatus.toUpperCase(java.util.Locale.ROOT)) {
                    case "FEATURED":
                        return DiscountStatus.FEATURED;

                    case "ACTIVE":
                        return DiscountStatus.ACTIVE;

                    // FINISHED shares its branch with default, so an unknown value such as
                    // "expired" or an empty string also yields FINISHED.
                    case "FINISHED":
                    default:
                        return DiscountStatus.FINISHED;
                }

            } else {
                return DiscountStatus.FINISHED;
            }
        }
    }

    public String constructionStatus;

    public String projectName;

    public String projectUrlLogo;

    /**
     * Lower bound of the price range; a value of zero or below makes isPriceVisible report false.
     */
    public double priceFrom;

    public double priceTo;

    public String constructionStatusCode;

    public int areaFrom;

    public int areaTo;

    public int bathroomsFrom;

    public int bathroomsTo;

    public int parkingSpotsFrom;

    public int parkingSpotsTo;

    public int roomsFrom;

    public int roomsTo;

    public String discountName;

    /**
     * Raw status text as received; pass it to DiscountStatus.from to get an enum value.
     */
    public String discountStatus;

    public double discountValue;

    public boolean showDiscount;

    public int getAreaFrom() {
        return areaFrom;
    }

    public int getAreaTo() {
        return areaTo;
    }

    public int getBathroomsFrom() {
        return bathroomsFrom;
    }

    public int getBathroomsTo() {
        return bathroomsTo;
    }

    public String getConstructionStatusCode() {
        return constructionStatusCode;
    }

    public String getDiscountName() {
        return discountName;
    }

    public String getDiscountStatus() {
        return discountStatus;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public int getParkingSpotsFrom() {
        return parkingSpotsFrom;
    }

    public int getParkingSpotsTo() {
        return parkingSpotsTo;
    }

    public double getPriceFrom() {
        return priceFrom;
    }

    public double getPriceTo() {
        return priceTo;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectUrlLogo() {
        return projectUrlLogo;
    }

    public int getRoomsFrom() {
        return roomsFrom;
    }

    public int getRoomsTo() {
        return roomsTo;
    }

    /**
     * Visible only when priceFrom is strictly positive: 150000.0 gives true, while 0.0, the
     * field's default, gives false; priceTo is not consulted.
     */
    public boolean isPriceVisible() {
        return priceFrom > 0;
    }

    public boolean isShowDiscount() {
        return showDiscount;
    }

    public void setAreaFrom(int areaFrom) {
        this.areaFrom = areaFrom;
    }

    public void setAreaTo(int areaTo) {
        this.areaTo = areaTo;
    }

    public void setBathroomsFrom(int bathroomsFrom) {
        this.bathroomsFrom = bathroomsFrom;
    }

    public void setBathroomsTo(int bathroomsTo) {
        this.bathroomsTo = bathroomsTo;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public void setDiscountStatus(String discountStatus) {
        this.discountStatus = discountStatus;
    }

    public void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public void setParkingSpotsFrom(int parkingSpotsFrom) {
        this.parkingSpotsFrom = parkingSpotsFrom;
    }

    public void setParkingSpotsTo(int parkingSpotsTo) {
        this.parkingSpotsTo = parkingSpotsTo;
    }

    public void setPriceFrom(double priceFrom) {
        this.priceFrom = priceFrom;
    }

    public void setPriceTo(double priceTo) {
        this.priceTo = priceTo;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectUrlLogo(String projectUrlLogo) {
        this.projectUrlLogo = projectUrlLogo;
    }

    public void setRoomsFrom(int roomsFrom) {
        this.roomsFrom = roomsFrom;
    }

    public void setRoomsTo(int roomsTo) {
        this.roomsTo = roomsTo;
    }

    public void setShowDiscount(boolean showDiscount) {
        this.showDiscount = showDiscount;
    }
}
