/*
 * Reports each Firebase in-app message impression as an InAppMessageEvent of type rendered.
 * Registration happens in init. The mapping of campaign name, message type and anonymous id
 * matches the click listener's exactly and differs only in the event type sent.
 */
package com.jalderex.banner.core.firebase_listeners

import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingImpressionListener
import com.google.firebase.inappmessaging.model.InAppMessage
import com.jalderex.banner.core.BannerEventCallback
import com.jalderex.banner.core.enums.BannerCampaignProperties
import com.jalderex.banner.core.enums.BannerDisplayMessageType
import com.jalderex.banner.domain.BannerEventProperties
import com.jalderex.banner.domain.BannerEventType
import com.jalderex.banner.domain.InAppMessageEvent

class BannerRenderListener(
    private val anonymousId: String,
    private val callback: BannerEventCallback<InAppMessageEvent>
) : FirebaseInAppMessagingImpressionListener {

    init {
        // Each constructed instance adds itself as a separate impression listener.
        FirebaseInAppMessaging.getInstance().addImpressionListener(this)
    }

    override fun impressionDetected(inAppMessage: InAppMessage) {
        val campaignName = inAppMessage.campaignMetadata?.campaignName

        // For example, messageType BANNER yields BannerDisplayMessageType.BANNER, and a null
        // messageType yields UNSUPPORTED.
        val type = when (inAppMessage.messageType?.name) {
            "BANNER" -> BannerDisplayMessageType.BANNER
            "MODAL" -> BannerDisplayMessageType.MODAL
            "CARD" -> BannerDisplayMessageType.CARD
            "IMAGE_ONLY" -> BannerDisplayMessageType.IMAGE_ONLY
            else -> BannerDisplayMessageType.UNSUPPORTED
        }

        val bannerEventParams = mapOf(
            BannerCampaignProperties.CAMPAIGN_NAME.display to campaignName,
            BannerCampaignProperties.TYPE.display to type.display,
            BannerCampaignProperties.ANONYMOUS_ID.display to anonymousId
        )

        // actionType holds the message type's display string, the same value sent under the TYPE
        // key.
        val bannerEventProperties = BannerEventProperties(
            campaignName = campaignName,
            actionType = type.display,
            anonymousId = anonymousId
        )

        // Sent synchronously inside the Firebase callback, before impressionDetected returns.
        callback.onEvent(
            InAppMessageEvent(
                params = bannerEventParams,
                properties = bannerEventProperties,
                eventType = BannerEventType.IN_APP_MESSAGING_RENDERED
            )
        )
    }
}
