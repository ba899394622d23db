/*
 * Holds one address and its verified flag with getters and setters; verified is a Boolean, so it
 * can be null as well as true or false.
 */
package com.project.vivareal.pojos;

import java.io.Serializable;

/** One e-mail address of an account profile. */
public class Email implements Serializable {

    private String email;
    private Boolean verified;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Boolean getVerified() {
        return verified;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }
}
