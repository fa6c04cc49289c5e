/*
 * Holds the sound ids that MainMenuScene passes to playSound, plus a table of eight raw resource
 * ids. The fields are static but not final, so any code may reassign them.
 */
package app.scenes;

import com.tellenix.ue0195.R;

public final class SignalIds {
	public static int sceneMain = 0;
	public static int sceneOptions = 1;
	public static int sceneGame = 2;
	public static int sceneRecord = 3;
	public static int sceneHelp = 4;
	public static int sceneConfig = 5;
	public static int sceneExit = 6;
	public static int sceneCredits = 7;
	
	public static int[] resourceIds = {
		R.raw.activate_codeedit,
		R.raw.credit_codeedit,
		R.raw.credit_srcdiff,
		R.raw.details_srcdiff,
		R.raw.download_description,
		R.raw.purchase_notice,
		R.raw.save_path,
		R.raw.start_label
	};
}
