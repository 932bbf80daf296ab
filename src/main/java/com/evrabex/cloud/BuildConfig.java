package com.evrabex.cloud;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  @Deprecated
  public static final String APPLICATION_ID = "com.evrabex.cloud";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String WEB_SERVICE_WISE_CONNECT_BASE_URL = "https://lighting.vendor"
      + ".example/wiseconnect/api/public/";
  public static final String LIBRARY_PACKAGE_NAME = "com.evrabex.cloud";
}
