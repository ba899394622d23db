/*
 * Holds one number and its type as plain strings with getters and setters; it is Serializable, so
 * it can travel inside a Bundle or an Intent.
 */
package com.project.vivareal.pojos;

import java.io.Serializable;

/** One phone number of an account profile. */
public class PhoneNumber implements Serializable {

    private String number;
    private String type;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
