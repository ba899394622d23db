/*
 * Hooks one callback to render or click notifications for in-app messages.
 */
package com.jalderex.banner.core

import com.jalderex.banner.domain.InAppMessageEvent

interface BannerEventManager {
    fun registerRenderListener(bannerEventCallback: BannerEventCallback<InAppMessageEvent>)
    fun registerClickListener(bannerEventCallback: BannerEventCallback<InAppMessageEvent>)
}
