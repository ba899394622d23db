package com.jalderex.madmetrics.model.consumers

data class Showcase(
        //identifier of the recommender
        val recommender: String? = null,

        //recommender version
        val version: String? = null,

        //Screen Name or Section
        val screen: String,

        //List of listing_id
        val fromListingIds: List<String>? = emptyList(),

        //string to explain the ranking
        val ranking: String? = null
) {
    /**
     * Keys are snake_case, and null fields are kept in the map as null values rather than left
     * out.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf<String, Any?>(
                "recommender" to recommender,
                "version" to version,
                "screen" to screen,
                "from_listing_ids" to fromListingIds,
                "ranking" to ranking
        )
    }
}
