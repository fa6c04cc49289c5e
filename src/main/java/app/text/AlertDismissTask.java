/*
 * Closes the low-battery dialog held by the SaveManager and then exits the game.
 */
package app.text;

import app.game.GameController;

final class AlertDismissTask implements Runnable
{
	final LowBatteryAlert alert;
	
	AlertDismissTask(LowBatteryAlert lowBatteryAlert){super(); alert = lowBatteryAlert;}
	
	@Override
	public final void run(){alert.monitor.alertDialog.dismiss(); GameController.instance.exitGame();}
}
