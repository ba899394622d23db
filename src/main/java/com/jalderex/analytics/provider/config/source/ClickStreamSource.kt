/*
 * Gives the clickstream server address for one product. It looks the product up in a nested map,
 * then looks up the environment, and wraps any string it finds with ServerUrl.of. A product or
 * environment missing from the map gives null rather than an error.
 */
package com.jalderex.analytics.provider.config.source

import com.jalderex.core.ServerUrl

class ClickStreamSource(private val product: Product) : Source {

    // Clickstream endpoints by product and environment
    private val environmentMap = mapOf(
        Product.VIVAREAL to mapOf(
            Environment.PROD to "https://tracking.brand-a.example/",
            Environment.QA to "http://tracker.qa.brand-a.example/"
        ),
        Product.ZAP to mapOf(
            Environment.PROD to "https://tracking.brand-b.example/",
            Environment.QA to "https://tracker.qa.brand-b.example/"
        ),
        Product.CANALPRO to mapOf(
            Environment.PROD to "https://tracking.brand-c.example/",
            Environment.QA to "http://tracker.qa.brand-a.example/"
        )
    )

    /**
     * For example, ZAP with QA returns its QA entry wrapped as a ServerUrl.
     */
    override fun apiURL(environment: Environment) =
        environmentMap[product]?.get(environment)?.let(ServerUrl::of)
}
