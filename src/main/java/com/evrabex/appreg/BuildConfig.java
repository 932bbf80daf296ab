package com.evrabex.appreg;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  @Deprecated
  public static final String APPLICATION_ID = "com.evrabex.appreg";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BUNDLE_CLIENT_ID = "YOUR_BUNDLE_CLIENT_ID";
  public static final String BUNDLE_CLIENT_NAME = "com.evrabex.Home";
  public static final Boolean BUNDLE_SUPPORT = true;
  public static final String GOOGLE_PROJECT_ID = "YOUR_GOOGLE_PROJECT_ID";
  public static final Integer PROJECT_ID = 2;
  public static final String LIBRARY_PACKAGE_NAME = "com.evrabex.appreg";
}
