/*
 * Tells the controller's sub screen that its data changed; it does nothing while no sub screen
 * exists.
 */
package app.model;

import app.game.GameController;

final class NotifyAdapterTask implements Runnable {
	final ItemData owner;

	NotifyAdapterTask(ItemData itemData) {
		this.owner = itemData;
	}

	@Override
	public final void run() {
		if (GameController.instance.getSubScreen() != null)
			GameController.instance.getSubScreen().notifyDataSetChanged();
	}
}
