package com.taltalio.smartguidance;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.taltalio.smartguidance";
  public static final String BUILD_TYPE = "debug";
  public static final String GROUP_PREFIX = "/smartGuidance/";
}
