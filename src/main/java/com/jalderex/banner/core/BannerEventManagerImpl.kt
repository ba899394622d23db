/*
 * Creates one Firebase listener per registration, and each one is tagged with the same anonymous
 * id.
 */
package com.jalderex.banner.core

import com.jalderex.banner.core.firebase_listeners.BannerClickListener
import com.jalderex.banner.core.firebase_listeners.BannerRenderListener
import com.jalderex.banner.domain.InAppMessageEvent

class BannerEventManagerImpl(private val anonymousId: String) : BannerEventManager {
    override fun registerRenderListener(bannerEventCallback: BannerEventCallback<InAppMessageEvent>) {
        // The instance is not kept here. Its init adds it to Firebase, which then holds it.
        BannerRenderListener(anonymousId, bannerEventCallback)
    }

    override fun registerClickListener(bannerEventCallback: BannerEventCallback<InAppMessageEvent>) {
        BannerClickListener(anonymousId, bannerEventCallback)
    }

}
