/*
 * Stores one MessageResponse per caller-supplied key in Paper. add with a Message reads the stored
 * response, appends the message to its list and writes the whole response back.
 */
package com.project.vivareal.database;

import com.project.vivareal.core.net.responses.MessageResponse;
import com.project.vivareal.pojos.Message;

import io.paperdb.Paper;

public class MessageRepository {

    public MessageRepository() {
    }

    public void add(String key, MessageResponse messages) {
        // A null response writes nothing, leaving any stored entry in place.
        if (messages != null)
            Paper.book().write(key, messages);
    }

    public void delete(String key) {
        Paper.book().delete(key);
    }

    public MessageResponse get(String key) {
        return Paper.book().read(key);
    }

    public void add(String key, Message newMessage) {
        // Expects a response already stored under the key, since its message list is appended to.
        MessageResponse messages = Paper.book().read(key);
        if (newMessage != null) {
            messages.getMessages().add(newMessage);
            add(key, messages);
        }
    }

}
