/* Stand-in for the push-marketing SDK's preference (see EvdeNorManager): only its value types. */
package com.evdenor.manager.preferences;

public class EvdeNorPreference {

    public enum Type {
        STRING
    }
}
