package com.project.vivareal;

/**
 * The app module's BR: every bindable name of the app and of the modules it depends on, in order
 * (so selected is 8, the id SelectItemModel notifies).
 */
public class BR {
  public static final int _all = 0;

  public static final int dayOfMonthFormatted = 1;

  public static final int developmentUnitTitle = 2;

  public static final int developmentViewmodel = 3;

  public static final int email = 4;

  public static final int item = 5;

  public static final int model = 6;

  public static final int photoCounterText = 7;

  public static final int selected = 8;

  public static final int viewModel = 9;

  public static final int viewmodel = 10;
}
