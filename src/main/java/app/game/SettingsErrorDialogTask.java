/*
 * Shows a one-button dialog on unusedPanel reporting an abnormal setting value. The platform's
 * current phase is quoted in the message, and its OK listener finishes the exit after a delay.
 */
package app.game;

import app.text.SpriteLayer;

final class SettingsErrorDialogTask implements Runnable {
    final GameController screen;
    SettingsErrorDialogTask(final GameController gameController) {
        screen = gameController;
    }

    public final void run() {
		if(screen.unusedPanel == null)
			screen.unusedPanel = new SpriteLayer(screen.activity, 0);
		else
			screen.unusedPanel.reset();

		screen.unusedPanel.setMessage("設定値異常検出：「" + screen.platform.getPhase() + "」");
		screen.unusedPanel.setButton(3     , new SettingsErrorOkListener(this));
		screen.unusedPanel.placeButton(screen.createLayoutParams(232, 68,  160, 150, true));

		screen.unusedPanel.showDialog();
	}
}
