package com.raldador.cutepet;

/**
 * Written by hand for the Maven build, which generates no BuildConfig. DEBUG is off unless the run
 * sets the system property cutepet.debug to true.
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.getBoolean("cutepet.debug");
}
