/*
 * Stand-in for com.google.firebase.firestore.DocumentReference (Cloud Firestore, a cloud database
 * that cannot be had here; see FirebaseFirestore).
 */
package com.google.firebase.firestore;

public class DocumentReference {

    private final String path;
    private final String id;

    DocumentReference(String path, String id) {
        this.path = path;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
