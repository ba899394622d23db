/*
 * Receives Firebase Cloud Messaging pushes and token updates. Every message is first counted as
 * received and then routed to the marketing tool, the chat notification handler or the local
 * notification builder. showNotification takes its title and text from the notification payload,
 * or from the data map when there is none. It builds the tap intent through Router, may attach a
 * downloaded large image, and posts a big-text notification on CHANNEL_ID. New tokens go to the
 * marketing tool, which is the same instance that sorts incoming marketing pushes.
 */
package com.project.vivareal.infrastructure.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jalderex.chat.features.notification.Notification
import com.project.vivareal.R
import com.project.vivareal.VivaApplication
import com.project.vivareal.core.common.PushMarketingTool
import com.project.vivareal.core.common.RemoteConfigContract
import com.project.vivareal.manager.BadgeManager
import com.project.vivareal.util.ResponsysMarketingTool
import com.project.vivareal.util.deeplinking.Router
import com.evdenor.manager.EvdeNorManager
import com.squareup.picasso.Picasso
import org.koin.android.ext.android.getKoin
import java.io.IOException
import java.util.Random

class VivaFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Built when the service object is constructed, with the service itself as context.
     */
    val marketingTool: PushMarketingTool = ResponsysMarketingTool(EvdeNorManager.getInstance(this))

    /**
     * Resolved from Koin only when the first non-marketing message needs the chat toggle.
     */
    private val remoteConfig: RemoteConfigContract by lazy {
        getKoin().get(RemoteConfigContract::class, null, null)
    }

    /**
     * Runs before every locally built notification. Creating a channel whose id already exists
     * does not add a second channel, so repeated calls are harmless.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+
            val name = getString(R.string.channel_name)
            val description = getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, name, importance)
            channel.description = description
            // Register the channel with the system
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val application = VivaApplication.getInstance()
        // Counted before any routing, so marketing pushes and messages dropped by the chat toggle
        // are counted too.
        application.analyticsManager.pushReceived(mutableMapOf())

        // Marketing pushes go only to the marketing tool. Other messages are shown only when the
        // chat toggle is on, so with the toggle off they show nothing: a chat message that the
        // chat handler shows is counted for its conversation, any other is shown here.
        if (marketingTool.pushIsFromMarketingTool(remoteMessage)) {
            marketingTool.handleMessage(remoteMessage)
        } else if (remoteConfig.getToggle("chat_android")) {
            if (Notification.notify(this, remoteMessage)) {
                // The conversation id is read from the data map and used as the badge key.
                BadgeManager.getInstance().add(remoteMessage.data[Notification.KEY_CONVERSATION])
            } else {
                showNotification(this, remoteMessage.data, remoteMessage.notification)
            }
        }

    }

    private fun showNotification(
        context: Context,
        data: Map<String, String>?,
        notification: RemoteMessage.Notification?
    ) {
        createNotificationChannel()

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)

        // Fallbacks when there is no usable payload: the app name as title and an empty message.
        var title = getString(R.string.app_name)
        var message = ""
        var picture: String? = null
        var defaults: Int

        // A notification payload wins over the data map. The alert text and the p_img picture are
        // read only when no notification block is present, so a picture can come only from data.
        if (notification != null) {
            title = notification.title ?: getString(R.string.app_name)
            message = notification.body ?: ""

        } else if (data != null) {
            message = data["alert"] ?: ""
            picture = data["p_img"]
        }

        // The defaults flag set on the builder depends on whether the device runs API level M or
        // higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            defaults = -1
        } else {
            defaults = 5
        }


        builder.setSmallIcon(R.drawable.ic_stat_notify)
        builder.setContentTitle(title)
        builder.setContentText(message)
        builder.setDefaults(defaults)
        builder.setNumber(1)
        builder.setTicker(message)
        builder.setColor(ContextCompat.getColor(context, R.color.blue_azure))

        val router = Router(this@VivaFirebaseMessagingService)
        val intents = router.buildIntents(data, false)
        // Expects at least one intent. The second is used only when exactly two come back: [A, B]
        // gives B, [A] gives A, and three or more give the first.
        var intent: Intent = intents[0]
        if (intents.size == 2) {
            intent = intents[1]
        }
        intent.action = Intent.ACTION_VIEW
        // A random request code keeps each pending intent apart, so FLAG_UPDATE_CURRENT does not
        // overwrite the extras of an earlier notification's intent.
        val pendingIntent =
            PendingIntent.getActivity(context, Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        builder.setContentIntent(pendingIntent)
        builder.setAutoCancel(true)

        if (picture != null) {
            if (picture.isNotEmpty()) {
                // Picasso's get() downloads synchronously on the thread delivering the message. On
                // IOException the trace is printed and the notification is posted without a large
                // icon.
                try {
                    val image =
                        Picasso.get()
                            .load(picture)
                            .get()
                    builder.setLargeIcon(image)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }

        val notificationManager = NotificationManagerCompat.from(this)
        showBigTextNotification(builder, message, notificationManager)

    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        marketingTool.registerToken(token)
    }

    private fun showBigTextNotification(
        builder: NotificationCompat.Builder,
        message: String,
        notificationManager: NotificationManagerCompat
    ) {
        val notificationStyle = NotificationCompat.BigTextStyle()
        notificationStyle.bigText(message)
        builder.setStyle(notificationStyle)
        // The fixed id 1 makes each new notification replace any earlier one with id 1 that is
        // still showing.
        notificationManager.notify(1, builder.build())
    }

    companion object {
        /**
         * Shared by the builder and the channel registration, so notifications land in the channel
         * created above.
         */
        const val CHANNEL_ID = "VIVAREAL"
    }

}
