/*
 * Carries no data; receivers react to its type alone.
 */
package com.project.vivareal.core.common.events;

public class DeepLinkedFilterErrorEvent {
}
