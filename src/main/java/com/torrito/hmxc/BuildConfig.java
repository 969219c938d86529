package com.torrito.hmxc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.torrito.yisheng";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1050;
  public static final String VERSION_NAME = "1.0.5";
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
}
