/*
 * Price details for a listing, read from JSON by Gson. Business type and period are enums, while
 * price, monthly condo fee and yearly IPTU stay as strings.
 */
package com.project.vivareal.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.project.vivareal.core.enums.BusinessType;
import com.project.vivareal.core.enums.Period;

public class PricingInfo {

    /**
     * Gson matches the JSON text to an enum constant by name, and an unmatched value leaves this
     * field null.
     */
    @SerializedName("businessType")
    @Expose
    public BusinessType businessType;
    @SerializedName("monthlyCondoFee")
    @Expose
    public String monthlyCondoFee;
    /**
     * Follows the same enum matching as businessType, so unknown values also become null.
     */
    @SerializedName("period")
    @Expose
    public Period period;
    /**
     * Kept as text, so no number format is enforced on deserialization.
     */
    @SerializedName("price")
    @Expose
    public String price;
    @SerializedName("yearlyIptu")
    @Expose
    public String yearlyIptu;

    public BusinessType getBusinessType() {
        return businessType;
    }

    public String getMonthlyCondoFee() {
        return monthlyCondoFee;
    }

    public Period getPeriod() {
        return period;
    }

    public String getPrice() {
        return price;
    }

    public String getYearlyIptu() {
        return yearlyIptu;
    }

    public void setBusinessType(BusinessType businessType) {
        this.businessType = businessType;
    }

    public void setMonthlyCondoFee(String monthlyCondoFee) {
        this.monthlyCondoFee = monthlyCondoFee;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setYearlyIptu(String yearlyIptu) {
        this.yearlyIptu = yearlyIptu;
    }
}
