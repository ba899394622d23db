package com.project.vivareal.core.common;

/** The branches of an A/B test; AbTestTool.runTest runs the one the user falls in. */
public abstract class AbTest {

    public abstract void baseline();

    public abstract void variation1();
}
