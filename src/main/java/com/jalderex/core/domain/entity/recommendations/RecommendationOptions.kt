/*
 * Builds the string query parameters of a recommendations request. A Builder collects them in a
 * map, where each with-method sets its own key and a repeat call overwrites it. build copies that
 * map, so later builder calls leave built options alone. A Builder can also start from existing
 * options.
 */
package com.jalderex.core.domain.entity.recommendations

import com.jalderex.core.Client
import com.jalderex.core.Portal
import com.jalderex.core.domain.entity.listing.Point

/** The query of a recommendations request. */
class RecommendationOptions private constructor(val parameters: Map<String, String>) {

    class Builder() {
        private val parameters = mutableMapOf<String, String>()

        constructor(options: RecommendationOptions) : this() {
            parameters.putAll(options.parameters)
        }

        fun withPortal(client: Client) = withPortal(client.portal)

        /**
         * Upper-cases the portal source, so a source of abc becomes ABC.
         */
        fun withPortal(portal: Portal) = put("portal", portal.source.uppercase())

        fun withListing(listingId: String) = put("listing", listingId)

        fun withQuantity(quantity: Int) = put("quantity", quantity.toString())

        fun withSlots(slots: Int) = put("slots", slots.toString())

        /**
         * A null identifier leaves any earlier user value unchanged.
         */
        fun withIdentifier(identifier: String?) = apply { identifier?.let { put("user", it) } }

        fun withLocation(point: Point) = put("location", point.toString())

        fun withSource(source: String) = put("source", source)

        fun build() = RecommendationOptions(parameters.toMap())

        private fun put(key: String, value: String): Builder = apply { parameters[key] = value }
    }
}
