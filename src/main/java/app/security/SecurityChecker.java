/*
 * Scans the app's files directory for the save, clear and direction files and reports the first
 * one whose modification time lies more than the tolerance beyond the current clock. The result is
 * a title and message pair for a blocking dialog.
 */
package app.security;

import android.app.Activity;

import java.io.File;

import app.game.GameController;

/**
 * Start-up check for a wound-back device clock: the app's own SL files (saves, clear data,
 * directions) must not carry a modification time later than the current clock. A save written
 * at a later date than "now" means the clock was set back after it was written, which would let
 * time-limited items and play data be reused.
 */
public final class SecurityChecker
{
	// FileStorage.touchFile moves a save's time forward by one second per call; a clock
	// correction of a few minutes is tolerated as well.
	private static final long TOLERANCE_MS = 5 * 60 * 1000L;

	private static final String[] FILES = {"uksave.dat", "uksaveA.dat", "uksaveB.dat", "ukclear.dat", "direction.dat"};

	private Activity activity = null;

	public SecurityChecker(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * Returns {title, message} for the first finding, or null when every file is older than now.
	 */
	public final String[] getErrorMessage()
	{
		// Read once so every file is compared with the same instant.
		long now = System.currentTimeMillis();
		for(int i = 0; i < FILES.length; i++)
		{
			File f = new File(this.activity.getFilesDir(), FILES[i]);
			// Missing files are skipped. Example: with now at T, a file stamped T plus six minutes
			// is flagged, and one stamped T plus four minutes passes.
			if(f.exists() && f.lastModified() > now + TOLERANCE_MS)
			{
				GameController.logDebug("SecurityChecker " + FILES[i] + " 更新時刻:" + f.lastModified() + " 現在時刻:" + now);
				return new String[]{"エラー", "端末の日時が不正に変更されています。\n正しい日時に設定してから、再度アプリを起動してください。"};
			}
		}
		return null;
	}
}
