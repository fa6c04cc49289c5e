/*
 * Builds a display item, either bare from an index or filled from GameSettings, and loads its
 * bitmap on a background thread. The settings constructor copies fields, formats a count label,
 * and parses numeric parameters from the comma-separated footer by type code. It also turns
 * frameIds into a bitmask. LoadImageTask fills bitmap and then posts notifyTask so the sub screen
 * refreshes; recycle releases the bitmap and the entry list.
 */
package app.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.event.GameSettings;
import app.game.GameController;

import java.util.ArrayList;

public final class ItemData {
	public boolean enabled;
	public ArrayList entries;
	public int index;
	public String name;
	public String label;
	public String description;
	public int number;
	BitmapFactory.Options decodeOptions;
	public int type;
	public int flags;
	public int timeout;
	public Bitmap bitmap;
	Runnable notifyTask;
	public int kind;
	public int paramA;
	public int paramB;
	public int paramC;
	public int paramD;
	public int paramE;
	public long bits;

	public ItemData(int index) {
		this.entries = new ArrayList();
		this.bitmap = null;
		this.enabled = true;
		this.decodeOptions = new BitmapFactory.Options();
		this.notifyTask = new NotifyAdapterTask(this);
		this.index = index;
		this.timeout = 9000;
		// Only this constructor sets the 4444 pixel format and purgeable decoding; the settings
		// constructor keeps the BitmapFactory defaults.
		this.decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
		this.decodeOptions.inPurgeable = true;
	}

	public ItemData(GameSettings settings) {
		this.entries = new ArrayList();
		this.bitmap = null;
		this.enabled = true;
		this.decodeOptions = new BitmapFactory.Options();
		this.notifyTask = new NotifyAdapterTask(this);
		// decodeOptions and notifyTask are assigned above because the loader thread reads both,
		// and it runs concurrently with the rest of this constructor.
		new Thread(new LoadImageTask(this, settings)).start();
		this.entries.add(settings);
		this.number = settings.speed;
		// The label pads to two digits and caps at 99: speed 7 gives x07, 42 gives x42 and 150
		// gives x99, each after three line breaks.
		if (this.number < 10) {
			this.label = ("\n\n\nx0" + this.number);
		} else if (this.number > 99) {
			this.label = "\n\n\nx99";
		} else {
			this.label = ("\n\n\nx" + this.number);
		}
		this.name = settings.versionName;
		this.description = settings.titleText;
		this.type = settings.layoutIds[0];
		this.flags = settings.versionCode;
		this.timeout = settings.soundId;
		this.kind = settings.maxLevel;
		this.bits = 0L;
		switch (this.type) {
		case 1357001:
		case 1357002:
			String[] parts = settings.footer.split(",");
			// Three parts set A to C and zero D; four or more use only the first four; fewer just
			// log. A non-numeric part throws NumberFormatException out of the constructor.
			if (parts.length != 0) {
				if (parts.length == 3) {
					this.paramA = Integer.parseInt(parts[0]);
					this.paramB = Integer.parseInt(parts[1]);
					this.paramC = Integer.parseInt(parts[2]);
					this.paramD = 0;
				} else if (parts.length > 3) {
					this.paramA = Integer.parseInt(parts[0]);
					this.paramB = Integer.parseInt(parts[1]);
					this.paramC = Integer.parseInt(parts[2]);
					this.paramD = Integer.parseInt(parts[3]);
				} else {
					GameController.logDebug("item_param_sから情報取得失敗");
				}
			}
			break;
		case 1357003:
			String[] firstParts = settings.footer.split(",");
			if (firstParts.length != 0) {
				this.paramE = Integer.parseInt(firstParts[0]);
			}
			break;
		case 1357006:
			String[] secondParts = settings.footer.split(",");
			if (secondParts.length != 0) {
				this.paramE = Integer.parseInt(secondParts[0]);
			}
		}
		if (settings.frameIds != null) {
			int i = 0;
			for (; ; ) {
				if (i >= settings.frameIds.length)
					break;
				// a zero entry means every slot is usable
				if (settings.frameIds[i] == 0) {
					// Long.MAX_VALUE sets all 63 non-sign bits and ends the scan.
					this.bits = 9223372036854775807L;
					break;
				}
				// Minus binds tighter than shift, so frame f sets bit f-1: frameIds {1, 3} give 1
				// + 4 = 5, binary 101.
				this.bits += (1L << settings.frameIds[i] - 1);
				String str = Long.toBinaryString(this.bits);
				GameController.logDebug("使用可能箇所:" + String.valueOf(settings.frameIds[i] - 1) + "bits:" + str);
				i++;
			}
		}
		GameController.logDebug("使用可能箇所:" + String.valueOf(this.bits));
	}

	/**
	 * Afterwards entries is null, so the item must not be used again. finalize here is an ordinary
	 * direct call.
	 */
	public final void recycle() {
		if (this.bitmap != null) {
			this.bitmap.recycle();
			this.bitmap = null;
		}
		this.entries.clear();
		this.entries = null;
		try {
			finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
