package com.jalderex.analytics.provider.model

/**
 * That is the data class that contains the event information to be saved on local storage or
 * sent to the destination.
 *
 * @property eventId is the id of this object that should be unique
 * @property event is the data configured during the creation of this object
 * @property timeStamp is the time when this object was created
 */
data class EventData(
    val eventId: String = "",
    val event: Map<String, Any> = emptyMap(),
    val timeStamp: Long = 0
)
