/*
 * Gson model of a public transport stop with address, coordinates, name and kind, read from
 * capitalized JSON keys such as "Name" and "Type". The nested Type enum carries a full and a short
 * Portuguese label for each kind.
 */
package com.project.vivareal.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PublicTransport {

    @SerializedName("Address")
    @Expose
    public String address;
    @SerializedName("Latitude")
    @Expose
    public double latitude;
    @SerializedName("Longitude")
    @Expose
    public double longitude;
    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("Type")
    @Expose
    public Type type;

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        TRAIN("da Estação", "Estação"), SUBWAY("do Metrô", "Metrô");

        public final String fullDescription;
        public final String shortDescription;

        Type(String fullDescription, String shortDescription) {
            this.fullDescription = fullDescription;
            this.shortDescription = shortDescription;
        }

        /**
         * Matches by exact enum name, so "SUBWAY" gives SUBWAY. Lowercase, unknown or null input
         * falls back to TRAIN.
         */
        public static Type getTypeDescription(String type) {
            for (Type t : values()) {
                if(t.name().equals(type)) {
                    return t;
                }
            }

            return TRAIN;
        }

        public String getFullDescription() {
            return fullDescription;
        }

        public String getShortDescription() {
            return shortDescription;
        }
    }
}
