/*
 * Runnable that asks the game controller to dispatch its actions each time it runs.
 */
package app.banner;

import app.game.GameController;

final class RetryTask implements Runnable
{
	final PanelView banner;
	
	RetryTask(PanelView panel){super(); banner = panel;}
	
	@Override
	public final synchronized void run(){GameController.instance.dispatchActions();}
}
