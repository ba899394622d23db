/*
 * Contract for saving a cuid and reading the current one back.
 */
package com.project.vivareal.core.common;

public interface CuidSharedPreferences {
    void saveCuid(String cuid);

    String getCurrentCuid();
}
