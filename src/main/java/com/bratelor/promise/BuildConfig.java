package com.bratelor.promise;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bratelor.promise";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi";
  public static final int VERSION_CODE = 79;
  public static final String VERSION_NAME = "2.5.0";
  public static final String API_VERSION = "2.5.0";
  public static final String HTY_SERVER_URL = "https://app.shop-server.example/";
  public static final String HTY_H5_SERVER_URL = "https://h5.shop-server.example/";
}
