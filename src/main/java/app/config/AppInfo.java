/*
 * Holds process-wide static app settings; the static initializer calls resetAppDefaults so the
 * fields start at fixed values, and calling it again restores them.
 */
package app.config;

public final class AppInfo
{
	// アプリ情報
	public static int appCode;
	public static int schemaVersion;
	public static String userId;
	public static String deviceId;
	public static String versionName;
	public static int[] keyTable;
	public static String keyFileName;
	public static String keyFileDir;

	public static String seedName;
	
	static
	{
		resetAppDefaults();
	}


	public static void resetAppDefaults()
	{
		appCode = 99;
		userId = "";
		deviceId = "";
		versionName = "0.0.0";
		schemaVersion = 1;
		seedName = "UNI201403AcmeSoft";
		keyTable = null;
	}

}
