/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigValue (Firebase Remote Config;
 * see FirebaseRemoteConfig).
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();
}
