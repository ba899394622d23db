/*
 * Click-stream event kinds; each value string equals the constant's own name.
 */
package com.project.vivareal.core.enums;

public enum ClickStreamEventType {

    PAGEVIEW("PAGEVIEW"), CLICK("CLICK"), SCROLL("SCROLL"), PAGELOAD("PAGELOAD"), ERROR("ERROR"), OTHER("OTHER");

    public String value;

    ClickStreamEventType(String value) {
        this.value = value;
    }
}
