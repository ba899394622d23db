/*
 * Bindable ids that InnerBrLookup maps back to names; 0 is _all.
 */
package com.project.vivareal.core;

public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int photoCounterText = 2;

  public static final int viewModel = 3;
}
