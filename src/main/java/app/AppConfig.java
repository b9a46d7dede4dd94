/*
 * Fixed build settings; baseUrl is the backend address that ApiPaths.basePath falls back to when
 * the backend.url system property is unset.
 */
package app;

public final class AppConfig {
  public static final boolean debug = false;
  public static final String packageName = "com.example.jiajiale";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 12;
  public static final String versionName = "1.8.0";
  public static final String baseUrl = "http://backend.example";
}
