/*
 * Stand-in for com.google.android.play.core.install.InstallState (Play Core in-app updates, a store
 * service that cannot be had here; not taken from the registry, per the project's decision).
 */
package com.google.android.play.core.install;

public abstract class InstallState {
    public abstract int installStatus();
}
