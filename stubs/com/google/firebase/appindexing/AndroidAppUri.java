/*
 * Stand-in for com.google.firebase.appindexing.AndroidAppUri (Firebase App Indexing, not taken from
 * the registry here per the project's decision): reads an android-app://package/... referrer URI.
 */
package com.google.firebase.appindexing;

import android.net.Uri;

public final class AndroidAppUri {

    private final Uri uri;

    private AndroidAppUri(Uri uri) {
        this.uri = uri;
    }

    public static AndroidAppUri newAndroidAppUri(Uri uri) {
        if (!"android-app".equals(uri.getScheme()) || uri.getHost() == null || uri.getHost().isEmpty()) {
            throw new IllegalArgumentException("android-app scheme and package name are required: " + uri);
        }
        return new AndroidAppUri(uri);
    }

    public String getPackageName() {
        return uri.getHost();
    }
}
