/*
 * Stand-in for com.apptimize.ApptimizeTest (Apptimize, an A/B testing service that cannot be had
 * here; see Apptimize): a code-block test whose variations are its public methods named
 * variation1, variation2, ...
 */
package com.apptimize;

public abstract class ApptimizeTest {
    public abstract void baseline();
}
