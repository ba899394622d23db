/*
 * Indexes campaigns by stamp; a null list gives an empty map, and duplicate stamps keep the last.
 */
package com.jalderex.core.domain.interactor.listing.ext

import com.jalderex.core.data.datasource.cloud.entity.CampaignResponse

fun List<CampaignResponse>?.toCampaignMap(): Map<String, CampaignResponse> {
    return this?.associateBy { it.stamp } ?: emptyMap()
}
