package l.com.cocos2dx_lib;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "l.com.cocos2dx_lib";
  public static final String BUILD_TYPE = "debug";
}
