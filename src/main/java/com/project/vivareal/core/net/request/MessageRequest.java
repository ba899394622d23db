/*
 * Mutable message payload with a sender, the sender's full name, a subject, a text body and a
 * recipient list; MessageService.sendMessage posts it as the JSON body.
 */
package com.project.vivareal.core.net.request;

import java.util.List;

public class MessageRequest {
    public String from;
    public String fromCompleteName;
    public String subject;
    public String textBody;
    /**
     * setTos stores the caller's list reference itself, so later changes the caller makes to that
     * list show up in this request.
     */
    public List<String> tos;

    public String getFrom() {
        return from;
    }

    public String getFromCompleteName() {
        return fromCompleteName;
    }

    public String getSubject() {
        return subject;
    }

    public String getTextBody() {
        return textBody;
    }

    public List<String> getTos() {
        return tos;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromCompleteName(String fromCompleteName) {
        this.fromCompleteName = fromCompleteName;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTextBody(String textBody) {
        this.textBody = textBody;
    }

    public void setTos(List<String> tos) {
        this.tos = tos;
    }

}
