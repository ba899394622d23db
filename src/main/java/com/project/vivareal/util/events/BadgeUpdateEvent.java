/*
 * Event object pairing a Badge with a lead id string, both kept in public fields and also returned
 * by getters.
 */
package com.project.vivareal.util.events;

import com.project.vivareal.pojos.Badge;

public class BadgeUpdateEvent {
    public Badge badge;
    public String leadId;

    public BadgeUpdateEvent(Badge badge, String leadId) {
        this.badge = badge;
        this.leadId = leadId;
    }

    public Badge getBadge() {
        return badge;
    }

    public String getLeadId() {
        return leadId;
    }
}
