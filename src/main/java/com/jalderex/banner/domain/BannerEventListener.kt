/*
 * Callback that receives each InAppMessageEvent, one for each render or click.
 */
package com.jalderex.banner.domain

interface BannerEventListener {
    fun onEventCollected(event: InAppMessageEvent)
}
