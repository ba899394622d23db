package com.project.vivareal.pojos;

/** An opened chat's properties plus the answer the user sent. */
public class ChatAnswerProperties extends ChatOpenProperties {

    private String message;
    private long time;
    private long lastTime;

    public String getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }

    public long getLastTime() {
        return lastTime;
    }
}
