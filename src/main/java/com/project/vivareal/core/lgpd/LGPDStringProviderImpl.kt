/*
 * Supplies the privacy-consent text templates by reading string resources from the given Context.
 * Every property is resolved once during construction, so the values reflect the Context's
 * resources at creation time and stay fixed afterwards.
 */
package com.project.vivareal.core.lgpd

import android.content.Context
import androidx.annotation.StringRes
import com.project.vivareal.core.R

class LGPDStringProviderImpl(val context: Context) : LGPDStringProvider {

    override val loginTemplate: String = resolveString(R.string.login_template)

    override val registerTemplate: String = resolveString(R.string.register_template)

    val onboardingTemplate: String = resolveString(R.string.onboarding_template)

    val emailTemplate: String = resolveString(R.string.email_template)

    override val messageTemplate: String = resolveString(R.string.message_template)

    override val privacyPolicyDisclaimer: String = resolveString(R.string.privacy_policy_disclaimer)

    override val terms: String = resolveString(R.string.terms)

    override val privacyPolicy: String = resolveString(R.string.privacy_policy)

    private fun resolveString(@StringRes stringResId: Int) = context.getString(stringResId)
}
