/*
 * Optionally pauses the game, then shows a dialog that cannot be canceled, saying the battery is
 * at 10% or less and the app will close. Ten seconds later an AlertDismissTask closes the dialog
 * and exits the game.
 */
package app.text;

import android.app.AlertDialog;
import app.game.GameController;

final class LowBatteryAlert implements Runnable
{
	final SaveManager monitor;
	private final boolean pauseOnShow;

	LowBatteryAlert(SaveManager manager, boolean paused){super(); monitor = manager; pauseOnShow = paused;}

	@Override
	public final void run()
	{
		if(pauseOnShow)
		{
			GameController.instance.onPause();
		}
		AlertDialog.Builder ad = new AlertDialog.Builder(monitor.activity);
		ad.setTitle("バッテリー残量低下");
		ad.setMessage("バッテリーの残量が10%以下のため、アプリを終了します。\nバッテリーを充電した後、再度アプリを起動してください。");
		ad.setCancelable(false);
		monitor.alertDialog = ad.create();
		monitor.alertDialog.show();
		
		GameController.instance.mHandler.postDelayed(new AlertDismissTask(this), 10000L);
		// Marks the alert as shown so checkBattery stops posting new ones.
		monitor.alertShown = true;
	}
}
