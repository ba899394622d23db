/*
 * Event object holding one boolean, lastStep, which is false unless passed in.
 */
package com.project.vivareal.util.events;

public class OnboardingDoneEvent {
    public boolean lastStep = false;

    public OnboardingDoneEvent() {
    }

    public OnboardingDoneEvent(boolean lastStep) {
        this.lastStep = lastStep;
    }
}
