package com.project.vivareal;

public class BR {
  public static final int _all = 0;

  public static final int email = 1;
}
