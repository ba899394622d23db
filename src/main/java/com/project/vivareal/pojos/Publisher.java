package com.project.vivareal.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Gson model for the publisher of a listing. Keys are lowercase, and fields absent from the
 * payload stay null.
 */
public class Publisher {

    @SerializedName("address")
    @Expose
    public Address address;
    /**
     * Values are boxed, so get on an absent key returns null rather than false. Unboxing that null
     * throws.
     */
    @SerializedName("config")
    @Expose
    public Map<String, Boolean> config;
    @SerializedName("id")
    @Expose
    public String id;
    /**
     * Stays null when the payload has no leadEmails; the getter returns it as is.
     */
    @SerializedName("leadEmails")
    @Expose
    public List<String> leadEmails = null;
    @SerializedName("licenseNumber")
    @Expose
    public String licenseNumber;
    @SerializedName("logoUrl")
    @Expose
    public String logoUrl;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("phone")
    @Expose
    public Phone phone;

    /**
     * 
     * @return
     *     The address
     */
    public Address getAddress() {
        return address;
    }

    /**
     * 
     * @param address
     *     The address
     */
    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * 
     * @return
     *     The config
     */
    public Map<String, Boolean> getConfig() {
        return config;
    }

    /**
     * 
     * @param config
     *     The config
     */
    public void setConfig(Map<String, Boolean> config) {
        this.config = config;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The leadEmails
     */
    public List<String> getLeadEmails() {
        return leadEmails;
    }

    /**
     * 
     * @param leadEmails
     *     The leadEmails
     */
    public void setLeadEmails(List<String> leadEmails) {
        this.leadEmails = leadEmails;
    }

    /**
     * 
     * @return
     *     The licenseNumber
     */
    public String getLicenseNumber() {
        return licenseNumber;
    }

    /**
     * 
     * @param licenseNumber
     *     The licenseNumber
     */
    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    /**
     * 
     * @return
     *     The logoUrl
     */
    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * 
     * @param logoUrl
     *     The logoUrl
     */
    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The phone
     */
    public Phone getPhone() {
        return phone;
    }

    /**
     * 
     * @param phone
     *     The phone
     */
    public void setPhone(Phone phone) {
        this.phone = phone;
    }

}
