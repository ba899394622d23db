/*
 * Produces the styled consent disclaimers for login, registration and messaging, all built from
 * the one disclaimer template that the provider supplies.
 */
package com.project.vivareal.core.lgpd

import android.text.Spanned
import com.project.vivareal.core.ext.asHtmlLink
import com.project.vivareal.core.ext.fromHtmlToSpanned

class PrivacyTermsTextFactory(val provider: LGPDStringProvider) {

    fun loginText(): Spanned {
        return formatDisclaimer(provider.loginTemplate)
    }

    fun messageText(): Spanned {
        return formatDisclaimer(provider.messageTemplate)
    }

    fun registerText(): Spanned {
        return formatDisclaimer(provider.registerTemplate)
    }

    /**
     * The disclaimer template is a format string that takes three arguments in order: the
     * action-specific text, the terms link and the privacy-policy link. The result is parsed as
     * HTML so the links become spans.
     */
    fun formatDisclaimer(messageTemplate: String): Spanned {
        return String.format(provider.privacyPolicyDisclaimer, messageTemplate,
                termsLink(), privacyLink()).fromHtmlToSpanned()
    }

    private fun privacyLink() = provider.privacyPolicy.asHtmlLink("https://www.company.example/v2/privacy.html")

    private fun termsLink() = provider.terms.asHtmlLink("https://www.company.example/v2/terms.html")
}
