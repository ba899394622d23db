/*
 * The two kinds of in-app message event: a click or a render.
 */
package com.jalderex.banner.domain

enum class BannerEventType {
    IN_APP_MESSAGING_CLICKED, IN_APP_MESSAGING_RENDERED
}
