/*
 * Checks PrivacyTermConsentManager. Signed out, sending consent fails with UserNotLoggedException,
 * yet the answer is still kept on the device. Signed in, refusing yields the
 * NotAcceptedPrivacyTermsError singleton, and accepting updates the account on the server.
 */
package com.project.vivareal.core.managers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.exception.AccountException;
import com.project.vivareal.user.UserControllerImplTest;

import org.junit.Test;

public class PrivacyTermConsentManagerTest extends ServerTest {

    @Test
    public void consentIsKeptOnTheDeviceAndSentForASignedInUser() {
        PrivacyTermConsentManager consent = get(PrivacyTermConsentManager.class);
        assertTrue(error(consent.sendPrivacyTermsUserConsent(true)) instanceof AccountException.UserNotLoggedException);
        assertTrue(consent.userHasConsentWithPrivacyTerms());

        UserControllerImplTest.signIn();
        assertSame(PrivacyTermConsentManager.NotAcceptedPrivacyTermsError.INSTANCE, error(consent.sendPrivacyTermsUserConsent(false)));
        assertFalse(consent.userHasConsentWithPrivacyTerms());

        // The server flag is set to false first, so the last assertion proves that this request
        // turned it to true.
        account("ana@example.com").getAsJsonObject("privacyTermsOptIns").addProperty("accepted", false);
        assertTrue(consent.sendPrivacyTermsUserConsent(true).blockingFirst().getUserConsent());
        assertTrue(account("ana@example.com").getAsJsonObject("privacyTermsOptIns").get("accepted").getAsBoolean());
    }
}
