package com.project.vivareal.core.lgpd

/** The texts the privacy-terms disclaimer is built of. */
interface LGPDStringProvider {
    val loginTemplate: String
    val registerTemplate: String
    val messageTemplate: String
    val privacyPolicyDisclaimer: String
    val terms: String
    val privacyPolicy: String
}
