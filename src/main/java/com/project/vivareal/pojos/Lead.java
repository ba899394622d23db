/*
 * Carries a contact request about a listing: sender name, email and phone, message, listing and
 * account references, lead type, preferred contact channel and opt-in flag. It is Serializable so
 * it can be passed as a whole object. getLeadType maps the type string to a LeadTypeOption. The
 * static getLeadValue scores a lead from a unit flag and the property, and isValid checks the name
 * and email.
 */
package com.project.vivareal.pojos;

import com.project.vivareal.core.analytics.enums.LeadTypeOption;
import com.project.vivareal.core.common.EmailUtil;
import com.project.vivareal.core.enums.PreferredContact;

import java.io.Serializable;

public class Lead implements Serializable{

    /**
     * Recognised values of type; getLeadType matches them exactly, so case matters.
     */
    public static final String TYPE_PHONE = "PHONE";
    public static final String TYPE_EMAIL = "EMAIL";
    public static final String TYPE_CHAT  = "CONTACT_CHAT";

    public String form;
    public String message;
    public String name;
    public String phoneNumber;
    public String accountNumber;
    public String reference;
    public String email;
    public String urlFrom;
    public String type;
    public String listingType;
    public String id;
    public String transactionType;
    /**
     * Channel the sender prefers; null until set.
     */
    public PreferredContact preferredContactSource;
    /**
     * Defaults to false when never set.
     */
    public boolean moreInfoOptIn;

    public Lead() {
    }

    /**
     * Starts from 3 and picks a score. With isUnit, a development unit gives 14 and anything else
     * gives 2. Without it, a development unit gives 20, business id RENTA gives 3 and VENTA gives
     * 4, and a null or other business id keeps the default 3. property must be non-null since
     * isDevelopmentUnit is called first.
     */
    public static int getLeadValue(boolean isUnit, Property property, Lead lead){
        int leadValue = 3;

        if(isUnit){
            if(property.isDevelopmentUnit()){
                leadValue = 14;
            }else{
                leadValue = 2;
            }
        }else{
            if(property.isDevelopmentUnit()){
                // The null checks come first because calling equals on a null business id would
                // throw.
                leadValue = 20;
            }else if(property.getBusinessId() != null && property.getBusinessId().equals("RENTA")){
                leadValue = 3;
            }else if(property.getBusinessId() != null && property.getBusinessId().equals("VENTA")){
                leadValue = 4;
            }
        }

        return leadValue;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getForm() {
        return form;
    }

    public String getId() {
        return id;
    }

    public LeadTypeOption getLeadType(){
        // Switching on a null String throws, so null is handled before the switch.
        if(type == null)
            return null;

        switch (type){
            case TYPE_PHONE:
                return LeadTypeOption.PHONE;
            case TYPE_EMAIL:
                return LeadTypeOption.EMAIL;
            case TYPE_CHAT:
                return LeadTypeOption.CHAT;
            // Unrecognised text, including other casing such as "phone", yields null.
            default:
                return null;
        }
    }

    public String getListingType() {
        return listingType;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public PreferredContact getPreferredContactSource() {
        return preferredContactSource;
    }

    public String getReference() {
        return reference;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getType() {
        return type;
    }

    public String getUrlFrom() {
        return urlFrom;
    }

    public boolean isMoreInfoOptIn() {
        return moreInfoOptIn;
    }

    /**
     * Name and email must be non-null or isEmpty throws. An empty name fails at once, and the
     * empty-email check short-circuits before EmailUtil ever sees the address.
     */
    public boolean isValid() {
        return !getName().isEmpty() && !getEmail().isEmpty() && EmailUtil.isValidEmailAddress(getEmail()) ;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListingType(String listingType) {
        this.listingType = listingType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMoreInfoOptIn(boolean moreInfoOptIn) {
        this.moreInfoOptIn = moreInfoOptIn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPreferredContactSource(PreferredContact preferredContactSource) {
        this.preferredContactSource = preferredContactSource;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrlFrom(String urlFrom) {
        this.urlFrom = urlFrom;
    }

    @Override
    public String toString() {
        // Lists most fields; id, transactionType and preferredContactSource are left out of the
        // output.
        return "Lead{" +
                "form='" + form + '\'' +
                ", message='" + message + '\'' +
                ", name='" + name + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", reference='" + reference + '\'' +
                ", email='" + email + '\'' +
                ", urlFrom='" + urlFrom + '\'' +
                ", type='" + type + '\'' +
                ", listingType='" + listingType + '\'' +
                ", moreInfoOptIn=" + moreInfoOptIn +
                '}';
    }
}
