package es.obdaren.sga.sgaapp;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "es.obdaren.sga.sgaapp";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 69;
  public static final String VERSION_NAME = "7.5.0";
}
