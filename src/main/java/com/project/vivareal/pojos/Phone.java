/*
 * Contact numbers mapped from the JSON keys "fax", "mobile" and "primary".
 */
package com.project.vivareal.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Phone {

    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a String, a Double for
     * numbers, a map, a list, or null.
     */
    @SerializedName("fax")
    @Expose
    public Object fax;
    @SerializedName("mobile")
    @Expose
    public String mobile;
    @SerializedName("primary")
    @Expose
    public String primary;

    public Object getFax() {
        return fax;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPrimary() {
        return primary;
    }

    public void setFax(Object fax) {
        this.fax = fax;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }
}
