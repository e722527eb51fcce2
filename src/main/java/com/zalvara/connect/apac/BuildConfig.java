package com.zalvara.connect.apac;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalvara.connect.apac";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG_MODE = false;
  public static final int VERSION_CODE = 308;
  public static final String VERSION_NAME = "2.6.9";
}
