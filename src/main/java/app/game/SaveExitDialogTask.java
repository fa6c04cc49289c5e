/*
 * Builds and shows the save-and-exit prompt on panelC, telling the player that progress will be
 * saved and the app closed. OK, the cancel button and a cancel of the whole dialog each have their
 * own listener, and touches outside are ignored.
 */
package app.game;

import app.text.SpriteLayer;

final class SaveExitDialogTask implements Runnable {
    final GameController screen;
    SaveExitDialogTask(final GameController gameController) {
        screen = gameController;
    }

    public final void run() {
		if(screen.panelC == null)
			screen.panelC = new SpriteLayer(screen.activity, 0);
		else
			screen.panelC.reset();

		screen.panelC.setMessage("途中データを保存してアプリを終了します。");
		screen.panelC.setCancelable(true);
		screen.panelC.setCanceledOnTouchOutside(false);//範囲外クリック無効
		screen.panelC.setButton(0     , new SaveExitOkListener(this));
		screen.panelC.setAltButton(1  , new SaveExitCancelListener(this));
		screen.panelC.setOnCancelListener(new SaveDialogCancelListener(this));//メッセージダイアログ終了処理
		// Same 232 by 68 button layout as the settlement prompt, at x 40 and x 290.
		screen.panelC.placeButton(screen.createLayoutParams(232, 68,  40, 150, true));
		screen.panelC.placeAltButton(screen.createLayoutParams(232, 68,  290, 150, true));

		screen.panelC.showDialog();
	}
}
