package com.belnotec.bggameSdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belnotec.bggameSdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "meldelin";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
