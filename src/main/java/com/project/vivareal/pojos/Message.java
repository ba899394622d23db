/*
 * Mutable record of an email-style message: sender address and display name, recipient lists,
 * subject, plain-text body, attachment names and a send date. Setters store the caller's lists and
 * Calendar without copying, and getters hand back those same instances, so changes made through
 * either side show up in this message.
 */
package com.project.vivareal.pojos;

import java.util.Calendar;
import java.util.List;

public class Message {

    /**
     * Attachments are kept as strings, not file contents.
     */
    public List<String> attachments;
    public List<String> cc;
    /**
     * Calendar is mutable, so changing the object returned by getDate changes this message's date
     * as well.
     */
    public Calendar date;
    public String from;
    public String fromCompleteName;
    public String id;
    public String subject;
    public String textBody;
    /**
     * Main recipients; carbon-copy addresses are held separately in cc.
     */
    public List<String> tos;

    public List<String> getAttachments() {
        return attachments;
    }

    public List<String> getCc() {
        return cc;
    }

    public Calendar getDate() {
        return date;
    }

    public String getFrom() {
        return from;
    }

    public String getFromCompleteName() {
        return fromCompleteName;
    }

    public String getId() {
        return id;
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

    /**
     * Keeps the given list itself, so later edits to it by the caller are visible here.
     */
    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public void setCc(List<String> cc) {
        this.cc = cc;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromCompleteName(String fromCompleteName) {
        this.fromCompleteName = fromCompleteName;
    }

    public void setId(String id) {
        this.id = id;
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
