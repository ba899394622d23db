/*
 * Wraps a LeadErrorResponse in a Serializable event; Java serialization only succeeds if the held
 * response is itself serializable or null.
 */
package com.project.vivareal.core.common.events;

import com.project.vivareal.core.net.responses.LeadErrorResponse;

import java.io.Serializable;

public class LeadValidationErrorEvent implements Serializable
{
    public LeadErrorResponse errorResponse;

    public LeadValidationErrorEvent(LeadErrorResponse errorResponse)
    {
        this.errorResponse = errorResponse;
    }

    public LeadErrorResponse getErrorResponse()
    {
        return errorResponse;
    }
}
