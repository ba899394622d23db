/*
 * Stand-in for com.google.firebase.firestore.CollectionReference (Cloud Firestore, a cloud database
 * that cannot be had here; see FirebaseFirestore): documents kept in memory under automatic ids.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public class CollectionReference {

    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String path;
    private final Map<String, Object> documents = new LinkedHashMap<>();

    CollectionReference(String path) {
        this.path = path;
    }

    public synchronized Task<DocumentReference> add(Object data) {
        StringBuilder id = new StringBuilder();
        while (id.length() < 20) {
            id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        documents.put(id.toString(), data);
        return Tasks.forResult(new DocumentReference(path + "/" + id, id.toString()));
    }
}
