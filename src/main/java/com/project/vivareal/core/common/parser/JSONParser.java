package com.project.vivareal.core.common.parser;

/** The reading side of JSONCreator's lead JSON (see JSONFields); the application module provides it. */
public final class JSONParser {
}
