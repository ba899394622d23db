/*
 * Class with no fields; an instance holds no data, so only its type can tell it apart.
 */
package com.project.vivareal.core.events;

public class ExecuteLeadEvent {
    public ExecuteLeadEvent() {
    }
}
