/*
 * Stand-in for com.google.firebase.firestore.FirebaseFirestore (Cloud Firestore, a cloud database
 * that cannot be had here; Firebase is not taken from the registry, per the project's decision):
 * the database is kept in this process's memory, one map of documents a collection.
 */
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private final Map<String, CollectionReference> collections = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public synchronized CollectionReference collection(String collectionPath) {
        return collections.computeIfAbsent(collectionPath, CollectionReference::new);
    }
}
