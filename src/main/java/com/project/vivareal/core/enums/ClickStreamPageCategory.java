/*
 * Click-stream page category with one constant whose value is its name.
 */
package com.project.vivareal.core.enums;

public enum ClickStreamPageCategory {

    PDP("PDP");

    public String value;

    ClickStreamPageCategory(String value) {
        this.value = value;
    }

}
