package app.scenes;

import com.tellenix.ue0195.MainActivity;

import app.graphics.TextOverlay;
import game.Scene;

/**
 * 起動ロゴ。ロゴ画像は無いので文字で代用し、一定フレーム後、SL の起動処理が応答してからタイトルへ進む。
 */
public class LogoScene extends Scene {

	/** ロゴを表示するフレーム数（約 2 秒） */
	static final int LOGO_FRAMES = 40;

	TextOverlay textLayer;
	int frames;

	@Override
	public final void onCreate() {
		super.onCreate();
		// Resetting frames on each create restarts the logo time.
		frames = 0;
		int layoutCoords[][] = {
			{ 160,240 },
		};
		String stringEntries[] = {
			"ue0195",
		};
		// A single text line centred on point (160,240) at size 24.
		textLayer = new TextOverlay(MainActivity.current, MainActivity.current.scene, layoutCoords, stringEntries, 24);
		textLayer.setAlignMode(2);
	}

	@Override
	public final void onDraw() {
		// Only the cleared screen is drawn here; the text appears through the overlay.
		renderer.clearScreen();
	}

	@Override
	public final Class getSceneClass() {
		// Counted per frame, not per draw, so the logo time does not depend on the GL side.
		// The title follows the SL start chain's answer (its layout asks for the net item), so it
		// waits while a start-up dialog does.
		frames++;
		// Both conditions must hold. Example: an answer at frame 10 still leaves at frame 40, and
		// an answer at frame 90 leaves at 90. A null snsManager keeps the scene waiting.
		if(frames >= LOGO_FRAMES && MainActivity.snsManager != null && MainActivity.snsManager.startAnswered) {
			return TitleMenuScreen.class;
		}
		return null;
	}
}
