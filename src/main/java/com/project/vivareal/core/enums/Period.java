package com.project.vivareal.core.enums;

/** The period a rent is charged for. */
public enum Period {
    DAILY,
    WEEKLY,
    MONTHLY,
    YEARLY
}
