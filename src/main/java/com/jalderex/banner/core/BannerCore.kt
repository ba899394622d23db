/*
 * Sets or clears the single listener that receives collected banner events.
 */
package com.jalderex.banner.core

import com.jalderex.banner.domain.BannerEventListener

interface BannerCore {
    fun setEventListener(listener: BannerEventListener?)
}
