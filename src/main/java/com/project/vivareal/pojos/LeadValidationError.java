package com.project.vivareal.pojos;

import java.io.Serializable;

/** A field the lead API rejected, as listed in a 400 answer. */
public class LeadValidationError implements Serializable {

    private String fieldName;
    private String message;

    public String getFieldName() {
        return fieldName;
    }

    public String getMessage() {
        return message;
    }
}
