/*
 * Integer ids of data-binding variables, one per name, with _all as 0; the details fragment in
 * this package imports the core module's BR instead.
 */
package com.project.vivareal.propertyDetails;

public class BR {
  public static final int _all = 0;

  public static final int dayOfMonthFormatted = 1;

  public static final int developmentUnitTitle = 2;

  public static final int developmentViewmodel = 3;

  public static final int item = 4;

  public static final int model = 5;

  public static final int photoCounterText = 6;

  public static final int viewmodel = 7;
}
