/*
 * Reads optional override settings from a properties file and exposes them as a debug flag, a
 * server type and an API host. Every public accessor first calls ensurePropertiesLoaded, which
 * loads the file once into shared static state; without the file, each accessor returns its
 * default.
 */
package app.config;

import app.util.Logger;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public final class ServerConfig
{
	private static boolean propsLoaded;
	public static Properties properties;



	/**
	 * Clears the shared cache, so the next accessor call reads the file again.
	 */
	public ServerConfig()
	{
		propsLoaded = false;
		properties = null;
	}



	public static boolean isDebugMode()
	{
		// Debug is on only when the file loads and its debug value, trimmed, is exactly "1".
		return ensurePropertiesLoaded() && getProperty("debug", "0").trim().equals("1");
	}



	private static boolean ensurePropertiesLoaded()
	{
		if (propsLoaded && properties != null)
		{
			return propsLoaded;
		}


		// まずは情報データファイルを探す
		propsLoaded = false;
		String filePath = getKeyFilePath();
		int fileSize = (int) new File(filePath).length();
		// A missing file reports a length of 0, so this returns false without opening it.
		if (fileSize <= 0)
		{
			filePath = getKeyFilePath();
			fileSize = (int) new File(filePath).length();
			if (fileSize <= 0)
			{
				return false;
			}
		}
		Logger.logDebug("検証用のファイルが存在する");
		// ファイルがある場合のみ判定に入る
		FileInputStream fin = null;
		try
		{
			properties = new Properties();
			fin = new FileInputStream(filePath);
			properties.load(fin);
			// Set only after a successful load, so a failed read is retried on the next call.
			propsLoaded = true;
		}
		catch (Exception e)
		{
			Logger.debug(ServerConfig.class.getSimpleName(), " 検証用ファイル読取失敗", e);
		}
		finally
		{
			if (fin != null)
			{
				try
				{
					fin.close();
				}
				catch (IOException e)
				{
					// 何もしない
				}
			}
		}


		return propsLoaded;
	}



	public static int getServerType()
	{
		// stage maps to 1, test to 2 and stab to 3; any other value, or no file, gives 0.
		int serverType = 0;

		if (ensurePropertiesLoaded())
		{
			String server = getProperty("server", "");
			if (server.equals("stage"))
			{
				serverType = 1;
			}
			else if (server.equals("test"))
			{
				serverType = 2;
			}
			else if (server.equals("stab"))
			{
				serverType = 3;
			}
		}

		return serverType;
	}



	/**
	 * 情報データ設定ファイルの保存先を作る
	 * 
	 * @return パス
	 */
	private static String getKeyFilePath()
	{
		String filePath = AppInfo.keyFileDir;
		filePath += "/acmesoft/uk/" + AppInfo.keyFileName;
		return filePath;
	}



	public static String getHost()
	{
		String result = ServerInfo.apiUrl;

		if (ensurePropertiesLoaded())
		{
			result = getProperty("HOST", ServerInfo.apiUrl).trim();
		}


		return result;
	}



	private static String getProperty(String key, String def)
	{
		// Returns "" rather than def when nothing is loaded.
		if (propsLoaded && properties != null)
		{
			return properties.getProperty(key, def);
		}
		return "";
	}


}
