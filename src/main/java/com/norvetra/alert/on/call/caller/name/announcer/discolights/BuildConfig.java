package com.norvetra.alert.on.call.caller.name.announcer.discolights;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.norvetra.alert.on.call.caller.name.announcer.discolights";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 39;
  public static final String VERSION_NAME = "1.3.9";
}
