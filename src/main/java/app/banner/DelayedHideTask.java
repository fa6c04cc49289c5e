/*
 * Delayed confirm step: clears the panel's committing flag, plays its close animation, then sets
 * skipNext and selects 2.
 */
package app.banner;

import app.game.GameController;

final class DelayedHideTask implements Runnable {
	
	final SlotClickHandler owner;
	
	DelayedHideTask(SlotClickHandler handler) {
		owner = handler;
	}
	
	@Override
	public final void run() {
		owner.grid.committing = false;
		owner.grid.playCloseAnimation();
		GameController.instance.skipNext = true;
		GameController.instance.setSelection(2);
	}
}
