/*
 * Gson model for a location plus two precision strings. Each field's @SerializedName fixes its
 * JSON key, and @Expose includes the field when Gson is configured to skip fields without that
 * annotation.
 */
package com.project.vivareal.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeoLocation {

    /**
     * Nested Location object; null when the JSON has no location key.
     */
    @SerializedName("location")
    @Expose
    public Location location;
    /**
     * Both precision values are kept as plain strings with no check on their content; fields
     * absent from the JSON stay null.
     */
    @SerializedName("optionalPrecision")
    @Expose
    public String optionalPrecision;
    @SerializedName("precision")
    @Expose
    public String precision;

    /**
     * 
     * @return
     *     The location
     */
    public Location getLocation() {
        return location;
    }

    /**
     * 
     * @param location
     *     The location
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * 
     * @return
     *     The optionalPrecision
     */
    public String getOptionalPrecision() {
        return optionalPrecision;
    }

    /**
     * 
     * @param optionalPrecision
     *     The optionalPrecision
     */
    public void setOptionalPrecision(String optionalPrecision) {
        this.optionalPrecision = optionalPrecision;
    }

    /**
     * 
     * @return
     *     The precision
     */
    public String getPrecision() {
        return precision;
    }

    /**
     * 
     * @param precision
     *     The precision
     */
    public void setPrecision(String precision) {
        this.precision = precision;
    }

}
