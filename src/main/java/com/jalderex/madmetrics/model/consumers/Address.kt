/*
 * A free-form address; toMap flattens it into a map with one snake_case key per field.
 */
package com.jalderex.madmetrics.model.consumers

data class Address(
    val boundaries: String? = null,
    val city: String? = null,
    val state: String? = null,
    val street: String? = null,
    val country: String? = null,
    val zipcode: String? = null,
    val neighborhood: String? = null,
    val streetNumber: String? = null
) {
    /**
     * Only streetNumber changes form, to street_number; null fields stay in the map as null
     * values.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "boundaries" to boundaries,
        "city" to city,
        "state" to state,
        "street" to street,
        "country" to country,
        "zipcode" to zipcode,
        "neighborhood" to neighborhood,
        "street_number" to streetNumber
    )
}
