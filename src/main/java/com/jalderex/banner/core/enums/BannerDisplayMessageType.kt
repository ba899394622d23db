/*
 * Message layouts, each with the lowercase display value, UNSUPPORTED included.
 */
package com.jalderex.banner.core.enums

enum class BannerDisplayMessageType(val display: String) {
    BANNER("banner"),
    MODAL("modal"),
    CARD("card"),
    IMAGE_ONLY("image_only"),
    UNSUPPORTED("unsupported")
}
