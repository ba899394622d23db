package com.project.vivareal.core.net.responses;

import com.project.vivareal.pojos.LeadValidationError;

import java.util.ArrayList;
import java.util.List;

/** The body of a lead the server refused (400): the fields it found wrong. */
public class LeadErrorResponse {

    private ArrayList<LeadValidationError> errors;

    public List<LeadValidationError> getErrors() {
        return errors;
    }
}
