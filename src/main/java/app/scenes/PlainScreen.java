/*
 * Base for menu sub-screens. onCreate asks the subclass for its lines, places them in one centred
 * column and builds the single back button. onDraw paints the background and then the button, and
 * getSceneClass returns to MainMenuScene when the recorded state asks for it. Subclasses only
 * supply lines().
 */
package app.scenes;

import com.tellenix.ue0195.MainActivity;
import com.tellenix.ue0195.R;

import app.graphics.TextOverlay;
import game.ButtonSet;
import game.Scene;

/**
 * Menu sub-screen with the menu background, a few text lines and the 戻る button (or back key)
 * back to MainMenuScene.
 */
abstract class PlainScreen extends Scene {

	TextOverlay textLayer;

	/** テキスト行（上から 24 px 間隔） */
	abstract String[] lines();

	@Override
	public final void onCreate() {
		super.onCreate();
		String[] stringEntries = lines();
		// Example: three lines sit at x 160 and y 100, 124 and 148.
		int layoutCoords[][] = new int[stringEntries.length][];
		for(int i = 0; i < stringEntries.length; i++) {
			layoutCoords[i] = new int[]{ 160, 100 + i * 24 };
		}
		int references[] = {
				R.drawable.modoru,0,
				0x0e,0x26,0x41,0x20,
				0,1,
		};
		buttons = new ButtonSet(references);
		int w = MainActivity.width;
		int h = MainActivity.height;
		// The virtual height scales 320 by the aspect ratio. For a 480 by 800 screen it is
		// 320*800/480 = 533.
		buttons.setScreenSize(320*h/w, w, h);
		textLayer = new TextOverlay(MainActivity.current, MainActivity.current.scene, layoutCoords, stringEntries, 16);
		textLayer.setAlignMode(2);
	}

	@Override
	public final void onDraw() {
		// The background is drawn first, so the buttons appear over it.
		renderer.drawSpriteAt(R.drawable.c_back, 0, 0);
		buttons.draw(renderer);
	}

	@Override
	public final Class getSceneClass() {
		// Only states 0 and 100000 leave the screen; they play the options sound first. Any other
		// state keeps the screen.
		switch(previousState) {
		case 0:
		case 100000:
			MainActivity.current.gameAgent.playSound(SignalIds.sceneOptions);
			return MainMenuScene.class;
		}
		return null;
	}
}
