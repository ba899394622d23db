/*
 * Holds the result of MessageService.listMessages: the listing as string key/value pairs, the list
 * of messages, the string lists named publishers and searchers, and the user. It only stores and
 * returns what is set on it, with no defaults, so any field absent from the response stays null.
 */
package com.project.vivareal.core.net.responses;

import com.project.vivareal.pojos.Message;
import com.project.vivareal.pojos.User;

import java.util.List;
import java.util.Map;

public class MessageResponse {

    public Map<String, String> listing;
    public List<Message> messages;

    public List<String> publishers;
    public List<String> searchers;
    public User user;

    public Map<String, String> getListing() {
        return listing;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public List<String> getPublishers() {
        return publishers;
    }

    public List<String> getSearchers() {
        return searchers;
    }

    public User getUser() {
        return user;
    }

    public void setListing(Map<String, String> listing) {
        this.listing = listing;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public void setPublishers(List<String> publishers) {
        this.publishers = publishers;
    }

    public void setSearchers(List<String> searchers) {
        this.searchers = searchers;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
