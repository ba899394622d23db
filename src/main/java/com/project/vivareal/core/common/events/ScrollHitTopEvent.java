/*
 * Carries one flag; the constructor always overwrites the true default.
 */
package com.project.vivareal.core.common.events;

public class ScrollHitTopEvent
{
    public boolean hitTop = true;

    public ScrollHitTopEvent(boolean hitTop)
    {
        this.hitTop = hitTop;
    }
}
