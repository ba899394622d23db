/*
 * Converts a domain UserResponse into this account model. It copies the name and uuid, then maps
 * each domain email and phone into the app's Email and PhoneNumber objects. The fields are public
 * and can also be reached through getters and setters.
 */
package com.project.vivareal.core.net.responses;

import com.jalderex.core.domain.entity.account.Phone;
import com.jalderex.core.domain.entity.account.response.UserResponse;
import com.project.vivareal.pojos.Email;
import com.project.vivareal.pojos.PhoneNumber;

import java.util.ArrayList;
import java.util.List;

public class AccountResponse {

    public List<Email> emails;
    public String name;
    public List<PhoneNumber> phones;
    public String uuid;

    public static AccountResponse fromUserResponse(UserResponse userResponse) {
        AccountResponse accountResponse = new AccountResponse();

        accountResponse.setName(userResponse.getName());
        accountResponse.setUuid(userResponse.getUuid());

        // A null or empty source list leaves emails null rather than an empty list, so callers
        // must null-check getEmails.
        if (userResponse.getEmails() != null && !userResponse.getEmails().isEmpty()) {
            accountResponse.setEmails(new ArrayList<Email>());

            for (com.jalderex.core.domain.entity.account.Email email : userResponse.getEmails()) {
                Email vrEmail = new Email();
                vrEmail.setEmail(email.getEmail());
                // A verified flag is copied only when it is non-null; otherwise the new Email
                // keeps its own default.
                if (email.getVerified() != null) {
                    vrEmail.setVerified(email.getVerified());
                }
                accountResponse.getEmails().add(vrEmail);
            }
        }

        // As with emails, a missing or empty phone list leaves phones null rather than empty.
        if (userResponse.getPhones() != null && !userResponse.getPhones().isEmpty()) {
            accountResponse.setPhones(new ArrayList<PhoneNumber>());

            for (Phone phone : userResponse.getPhones()) {
                PhoneNumber vrPhone = new PhoneNumber();
                vrPhone.setNumber(phone.getNumber());
                // The phone number and type are copied as they are, with no conversion.
                vrPhone.setType(phone.getType());
                accountResponse.getPhones().add(vrPhone);
            }
        }

        return accountResponse;
    }

    public List<Email> getEmails() {
        return emails;
    }

    public String getName() {
        return name;
    }

    public List<PhoneNumber> getPhones() {
        return phones;
    }

    public String getUuid() {
        return uuid;
    }

    public void setEmails(List<Email> emails) {
        this.emails = emails;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhones(List<PhoneNumber> phones) {
        this.phones = phones;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
