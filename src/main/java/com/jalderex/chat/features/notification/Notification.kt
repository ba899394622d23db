package com.jalderex.chat.features.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import com.jalderex.chat.Chat

/**
 * The chat's own pushes: a message of the chat service (its data names the conversation) is shown
 * as the chat's notification, whose tap opens the app's link to that conversation's messages; any
 * other message, or any while the chat is not started, is declined.
 */
object Notification {

    const val CHANNEL_ID = "CHAT"
    const val KEY_CONVERSATION = "chat_conversation_id"

    @JvmStatic
    fun notify(context: Context, message: RemoteMessage): Boolean {
        val conversation = message.data[KEY_CONVERSATION]
        if (Chat.context == null || conversation == null) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)!!
                .createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(message.notification?.title ?: message.data["sender"])
            .setContentText(message.notification?.body ?: message.data["alert"])
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, conversation.hashCode(),
                Intent(Intent.ACTION_VIEW, Uri.parse("vivareal://vivareal.com.br/?destination=messages&id=" + Uri.encode(conversation))).setPackage(context.packageName),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        NotificationManagerCompat.from(context).notify(conversation, 0, notification)
        return true
    }
}
