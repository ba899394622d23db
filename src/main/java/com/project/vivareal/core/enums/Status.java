/*
 * Three statuses with a parser that maps text onto them.
 */
package com.project.vivareal.core.enums;

public enum Status {
    ACTIVE,
    FINISHED,
    FEATURED;

    /**
     * Case-sensitive match on the exact names; null or any other text, such as "active", yields
     * FINISHED.
     */
    public static Status from(String status) {
        if (status != null) {
            switch (status) {
                case "ACTIVE":
                    return ACTIVE;
                case "FINISHED":
                    return FINISHED;
                case "FEATURED":
                    return FEATURED;
            }
        }
        return FINISHED;
    }
}
