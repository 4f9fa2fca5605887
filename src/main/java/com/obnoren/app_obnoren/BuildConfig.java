package com.obnoren.app_obnoren;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obnoren.app_obnoren";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 504015;
  public static final String VERSION_NAME = "5.4.15";
}
