/*
 * Holds server identity values as static fields. It gates features on a numeric level that counts
 * only once serverId is 0 or more.
 */
package app.config;

public final class ServerInfo
{
	public static String appVersion;
	public static String serverName;
	public static String apiUrl;
	public static int serverId;
	public static int level;

	
	static
	{
		serverId = -1;
		level = -1;

		// serverId and level are set here and not in resetServerDefaults, so a reset keeps them.
		ServerInfo.resetServerDefaults();
	}

	
	
	public static boolean isLevelAtLeast(int value)
	{
		// While serverId is still negative, every level check fails. With serverId 0 and level 2,
		// isLevelAtLeast(1) and isLevelAtLeast(2) are true but isLevelAtLeast(3) is false.
		if (ServerInfo.serverId < 0)
		{
			return false;
		} 
		if (ServerInfo.level >= value)
		{
			return true;
		}


		return false;
	}



	public static void resetServerDefaults()
	{
		appVersion = "1.0.0";
		serverName = "";
		apiUrl = "http://sp.gameserver.example/api/";
	}


}
