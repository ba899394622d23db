/*
 * Stand-in for com.apptimize.ApptimizeVar (Apptimize, an A/B testing service that cannot be had
 * here; see Apptimize): with no experiment, a dynamic variable has its default value.
 */
package com.apptimize;

public class ApptimizeVar<T> {

    private final T defaultValue;

    private ApptimizeVar(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public static ApptimizeVar<String> createString(String name, String defaultValue) {
        return new ApptimizeVar<>(defaultValue);
    }

    public static ApptimizeVar<Integer> createInteger(String name, Integer defaultValue) {
        return new ApptimizeVar<>(defaultValue);
    }

    public T value() {
        return defaultValue;
    }
}
