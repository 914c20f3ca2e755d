package com.talviria.qadx;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flavors_shanneng";
  public static final int VERSION_CODE = 115;
  public static final String VERSION_NAME = "1.0.15";
  public static final boolean hasSplashPic = false;
  public static final String APPLICATION_ID = "com.talviria.sndx";
}
