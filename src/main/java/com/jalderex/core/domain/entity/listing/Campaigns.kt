/*
 * Wraps a list of cloud-layer CampaignResponse objects in one domain value.
 */
package com.jalderex.core.domain.entity.listing

import com.jalderex.core.data.datasource.cloud.entity.CampaignResponse

data class Campaigns(
    val result: List<CampaignResponse>
)
