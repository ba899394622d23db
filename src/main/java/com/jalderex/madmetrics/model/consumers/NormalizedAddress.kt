/*
 * Holds the same fields as Address in another order; toMap flattens them to snake_case keys.
 */
package com.jalderex.madmetrics.model.consumers

data class NormalizedAddress(
    val boundaries: String? = null,
    val city: String? = null,
    val state: String? = null,
    val streetNumber: String? = null,
    val street: String? = null,
    val neighborhood: String? = null,
    val country: String? = null,
    val zipcode: String? = null
) {
    /**
     * mapOf keeps insertion order, so iteration differs from Address.toMap: street_number comes
     * fourth here.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "boundaries" to boundaries,
        "city" to city,
        "state" to state,
        "street_number" to streetNumber,
        "street" to street,
        "neighborhood" to neighborhood,
        "country" to country,
        "zipcode" to zipcode
    )
}
