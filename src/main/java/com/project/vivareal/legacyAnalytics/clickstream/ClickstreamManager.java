/*
 * Writes chat-related clickstream events to Cloud Firestore. Each track method starts from
 * createBaseProperties, which supplies app, platform, timestamp, anonymous id, user id and
 * endpoint fields. It then adds its own event fields and hands the map to sendEvent, which adds it
 * as a new document in a collection named after the event. Writes are asynchronous and their
 * outcome is only logged, so callers get neither a result nor an error.
 */
package com.project.vivareal.legacyAnalytics.clickstream;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.jalderex.core.ServerUrl;
import com.project.vivareal.core.R;
import com.project.vivareal.core.common.IAnalyticsManager;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.legacyAnalytics.AnalyticsManager;
import com.project.vivareal.pojos.ChatAnswerProperties;
import com.project.vivareal.pojos.ChatOpenProperties;
import com.project.vivareal.pojos.ChatStartProperties;
import com.project.vivareal.pojos.User;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class ClickstreamManager {

    /**
     * Resolved through Koin on first use in createBaseProperties, where it supplies the stored
     * user.
     */
    public Lazy<SystemPreferences> systemPreferences = KoinJavaComponent.inject(SystemPreferences.class);
    public Context context;

    public ClickstreamManager(Context context){

        this.context = context;
    }

    public void trackChatAnswered(ChatAnswerProperties chatAnswerProperties){

        Map<String, Object> properties = createBaseProperties();

        properties.put("listing_id", chatAnswerProperties.getListingId());
        properties.put("advertiser_id", chatAnswerProperties.getPublisherId());

        // When no position is known, messages_list_position is left out of the map rather than
        // stored as null.
        if(chatAnswerProperties.getPosition() != null) {
            properties.put("messages_list_position", chatAnswerProperties.getPosition());
        }

        properties.put("unread_messages_count", chatAnswerProperties.getUnreadMessages());
        // Stores the subject's name() string, so getSubject() must not return null.
        properties.put("subject", chatAnswerProperties.getSubject().name());
        properties.put("answer_message", chatAnswerProperties.getMessage());
        properties.put("answer_timestamp", chatAnswerProperties.getTime());
        properties.put("last_message_timestamp", chatAnswerProperties.getLastTime());

        sendEvent(properties, "ChatAnswered");
    }

    /**
     * Sends only the base fields.
     */
    public void trackMessagesRendered(){

        Map<String, Object> properties = createBaseProperties();
        sendEvent(properties, "MessagesRendered");
    }

    public void trackChatRendered(ChatOpenProperties chatOpenProperties){

        Map<String, Object> properties = createBaseProperties();

        properties.put("listing_id", chatOpenProperties.getListingId());
        properties.put("advertiser_id", chatOpenProperties.getPublisherId());
        // Same rule as in trackChatAnswered: the position key is absent when the position is null.
        if(chatOpenProperties.getPosition() != null) {
            properties.put("messages_list_position", chatOpenProperties.getPosition());
        }
        properties.put("unread_messages_count", chatOpenProperties.getUnreadMessages());
        properties.put("subject", chatOpenProperties.getSubject().name());

        sendEvent(properties, "ChatRendered");
    }

    public void trackChatFunnelClicked(ChatStartProperties chatStartProperties){

        Map<String, Object> properties = createBaseProperties();
        properties.put("action", chatStartProperties.getAction());

        sendEvent(properties, "ChatFunnelClicked");
    }

    /**
     * Firestore's add() creates a document with a generated id in the named collection. Spaces in
     * the event name become underscores, so "Chat Answered" would go to Chat_Answered, while the
     * names used here pass through unchanged.
     */
    public final void sendEvent(Map<String, Object> properties, String eventName){

        Task<DocumentReference> document = FirebaseFirestore.getInstance()
                .collection(eventName.replace(" ", "_"))
                .add(properties);

        // Both listeners only log. A failed write is not retried and not reported to the caller.
        document.addOnSuccessListener(documentReference -> {
            // Write was successful!
            Log.d("Success", "DocumentSnapshot added with ID: " + documentReference.getId());
        });
        document.addOnFailureListener(e -> {
            // Write failed
            Log.w("Error", "Error adding document", e);
        });
    }

    /**
     * Built fresh for each event, so device_sent_timestamp holds the epoch milliseconds at the
     * moment the event is assembled. loadUser() must return a non-null user, because its id is
     * read directly.
     */
    public final HashMap<String, Object> createBaseProperties(){

        HashMap<String, Object> baseProperties = new HashMap<>();

        IAnalyticsManager iAnalyticsManager = AnalyticsManager.getInstance();
        User user = systemPreferences.getValue().loadUser();

        baseProperties.put("application","VIVAREAL");
        baseProperties.put("platform","ANDROID");
        baseProperties.put("device_sent_timestamp", Calendar.getInstance().getTime().getTime());
        baseProperties.put("event_version","v1.0");
        baseProperties.put("anonymous_id", iAnalyticsManager.getCuid(context));
        baseProperties.put("user_id", user.getId());
        // Stores the object returned by ServerUrl.of for the clickstream_v2_url resource, not the
        // raw string.
        baseProperties.put("clickstreamv2_url", ServerUrl.of(context.getString(R.string.clickstream_v2_url)));

        return baseProperties;
    }
}
