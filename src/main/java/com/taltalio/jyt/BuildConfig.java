package com.taltalio.jyt;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.taltalio.jyt";
  public static final String BUILD_TYPE = "debug";
  public static final String JKT_IF = "https://api.health.example:10012";
  public static final String BETA_VERSION_NAME = "3.4.0.576";
  public static final String GROUP_PREFIX = "/jyt/";
  public static final boolean CRASH_UPLOAD = true;
  public static final String HOME_MENU_VERSION = "14";
  public static final int VERSION_CODE = 8838;
  public static final String VERSION_NAME = "3.4.0.576";
}
