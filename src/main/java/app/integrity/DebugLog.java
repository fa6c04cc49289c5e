/*
 * Forwards a tag and message to Android's debug log only while the shared game controller reports
 * debug mode.
 */
package app.integrity;

import com.tellenix.ue0195.MainActivity;

import app.game.GameController;

/**
 * ログ表示
 */
public final class DebugLog {
	
	/*
	 * デバッグログ表示
	 */
	public static void debugLog(String key, String value) {
		GameController snsManager=MainActivity.snsManager;
		if(snsManager.isDebug()){
			android.util.Log.d(key, value);
		}

	}
}
