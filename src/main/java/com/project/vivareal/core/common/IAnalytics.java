/*
 * Declares a two-call lifecycle, start and stop, both without arguments or results.
 */
package com.project.vivareal.core.common;

public interface IAnalytics {
    void start();
    void stop();
}
