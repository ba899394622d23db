package com.project.vivareal.pojos;

import com.project.vivareal.core.enums.ChatActionType;

/** What the analytics event of a chat funnel step tells. */
public class ChatStartProperties {

    private ChatActionType action;
    private String message;

    public ChatActionType getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }
}
