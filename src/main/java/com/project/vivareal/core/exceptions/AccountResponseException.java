/*
 * Plain holder for an account error body, filled by Gson through the SerializedName keys: a
 * top-level error text plus a list of per-field errors. It does not extend Throwable, so it is
 * returned or stored rather than thrown.
 */
package com.project.vivareal.core.exceptions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountResponseException {

    @SerializedName("error")
    public String error;

    @SerializedName("fieldErrors")
    public List<FieldError> fieldErrors;

    /**
     * This no-argument constructor lets Gson create the object before filling fields; a key
     * missing from the JSON leaves its field null.
     */
    public AccountResponseException() {}

    public String getError() {
        return error;
    }

    public List<FieldError> getFieldErrors() {
        return fieldErrors;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFieldErrors(List<FieldError> fieldErrors) {
        this.fieldErrors = fieldErrors;
    }

    public AccountResponseException(String error, List<FieldError> fieldErrors) {
        this.error = error;
        this.fieldErrors = fieldErrors;
    }

    /**
     * One entry of fieldErrors. It is static, so Gson can build each list entry without an outer
     * instance.
     */
    public static class FieldError {

        @SerializedName("error")
        public String error;

        @SerializedName("field")
        public String field;

        @SerializedName("objectName")
        public String objectName;

        public String getError() {
            return error;
        }

        public String getField() {
            return field;
        }

        public String getObjectName() {
            return objectName;
        }

        public void setError(String error) {
            this.error = error;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }
    }
}
