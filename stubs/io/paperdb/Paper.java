/*
 * Stand-in for io.paperdb:paperdb (not served here): named books of key-value pairs that persist,
 * one file a key under the app's files folder, so that what is written survives a restart.
 */
package io.paperdb;

import android.content.Context;

import java.io.File;

public class Paper {

    static final String DEFAULT_DB_NAME = "io.paperdb";
    private static File sRoot;

    public static void init(Context context) {
        sRoot = new File(context.getFilesDir(), DEFAULT_DB_NAME);
    }

    public static Book book() {
        return book(DEFAULT_DB_NAME);
    }

    public static Book book(String name) {
        if (sRoot == null) {
            throw new RuntimeException("Paper.init is not called");
        }
        return new Book(new File(sRoot, name));
    }

    /** A book kept in a folder of the caller's choice instead of the default one. */
    public static Book bookOn(String location, String name) {
        return new Book(new File(location, name));
    }
}
