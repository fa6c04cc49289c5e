/*
 * Downloads the image at the settings caption URL on a background thread and decodes it with the
 * item's options. It then posts the item's notify task.
 */
package app.model;

import android.graphics.BitmapFactory;

import app.event.GameSettings;
import app.game.GameController;

import java.io.InputStream;
import java.net.URL;

final class LoadImageTask implements Runnable {
	private final GameSettings source;
	final ItemData owner;

	LoadImageTask(ItemData itemData, GameSettings settings) {
		this.owner = itemData;
		this.source = settings;
	}

	@Override
	public final void run() {
		try {
			InputStream is = new URL(this.source.caption).openStream();
			this.owner.bitmap = BitmapFactory.decodeStream(is, null, this.owner.decodeOptions);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is posted even after a failure, so the refresh happens whether bitmap was set or
		// not.
		GameController.instance.mHandler.post(this.owner.notifyTask);
	}
}
