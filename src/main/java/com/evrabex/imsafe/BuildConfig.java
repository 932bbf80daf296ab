package com.evrabex.imsafe;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evrabex.iamsafebn";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "brunei";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.4.3";
  public static final String BUNDLE_CLIENT_ID = "YOUR_BUNDLE_CLIENT_ID";
  public static final String BUNDLE_CLIENT_NAME = "com.evrabex.iamsafebn";
  public static final String WEB_SERVICE_WISE_CONNECT_BASE_URL = "https://service.example/api/public/";
  public static final Integer APP_BUILD_TYPE = 0;
  public static final Boolean ALLOW_BAROMETER_SUPPORT = false;
  public static final Integer APP_BUILD_TYPE_ADMIN = 1;
  public static final Integer APP_BUILD_TYPE_CONFIG_OFFLINE = 4;
  public static final Integer APP_BUILD_TYPE_I_AM_SAFE = 0;
  public static final Integer APP_BUILD_TYPE_USER = 2;
  public static final Integer APP_BUILD_TYPE_USER_TAG_CONFIG = 3;
  public static final Boolean IS_DELIVER_APP = false;
  public static final Boolean IS_USER_REGISTRATION_REQUIRED = true;
  public static final Boolean IS_USER_TAG_CONFIG_APP = false;
  public static final Boolean TAG_ENCRYPTION_ENABLED = true;
}
