/*
 * Thin wrappers over android.util.Log that write nothing unless logEnabled is set. The flag starts
 * false, so logging stays off until someone sets it.
 */
package app.util;

import android.util.Log;

public final class Logger
{
	// ログ出力の有無(デバッグ設定の時のみ)
	public static boolean logEnabled;
	private static final String TAG = "UKSDK";



	public static void logDebug(String msg)
	{
		if (logEnabled)
		{
			Log.d(TAG, msg);
		}
	}



	public static void logError(String msg)
	{
		if (logEnabled)
		{
			Log.e(TAG, msg);
		}
	}



	public static void error(String tag, String msg)
	{
		if (logEnabled)
		{
			Log.e(tag, msg);
		}
	}



	public static void debug(String tag, String msg, Throwable e)
	{
		if (logEnabled)
		{
			Log.d(tag, msg, e);
		}
	}



	public static void verbose(String tag, String msg)
	{
		if (logEnabled)
		{
			Log.v(tag, msg);
		}
	}



	/**
	 * 初期化の最後に呼ばれる。ログ出力の状態を残す
	 */
	public static void ensureInit()
	{
		// Goes through logDebug, so this line appears only when logging is on.
		logDebug("ログ出力 有効");
	}


}
