package com.project.vivareal.core.common.events;

import com.project.vivareal.pojos.Property;

/** The text to share a listing with is ready. */
public class ShareMessagePreparedEvent {

    public final String message;
    public final String subject;
    public final Property property;

    public ShareMessagePreparedEvent(String message, String subject, Property property) {
        this.message = message;
        this.subject = subject;
        this.property = property;
    }
}
