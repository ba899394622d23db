/*
 * Holds a count and a last date stored as a long; both default to zero and are only read and
 * written through the plain getters and setters.
 */
package com.project.vivareal.pojos;

public class Badge {
    public int count;
    public long lastDate;

    public Badge() {
    }

    public int getCount() {
        return count;
    }

    public long getLastDate() {
        return lastDate;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }
}
