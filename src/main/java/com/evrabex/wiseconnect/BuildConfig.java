package com.evrabex.wiseconnect;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  @Deprecated
  public static final String APPLICATION_ID = "com.evrabex.wiseconnect";
  public static final String LIBRARY_PACKAGE_NAME = "com.evrabex.wiseconnect";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.5.9";
  // Fields from build type: debug
  public static final Boolean CONVERT_LFI_DEVICES = false;
  public static final Integer MAX_RETRY_COUNT = 5;
  public static final Integer SCAN_TIME_DURATION = 7;
}
