/*
 * Event carrying a criteria string; SearchLocationTextWatcher posts one once typing pauses.
 */
package com.project.vivareal.util.events;

public class SearchCriteriaEvent {
    public String criteria;

    public SearchCriteriaEvent(String criteria) {
        this.criteria = criteria;
    }

    public String getCriteria() {
        return criteria;
    }
}
