/*
 * Builds and shows the "settle up?" prompt on the controller's panelE, creating the panel on first
 * use and resetting it on later runs. Yes, No and cancel each get their own listener holding this
 * task, and they reach the controller through it.
 */
package app.game;

import app.text.SpriteLayer;

final class ConfirmDialogTask implements Runnable {
    final GameController screen;
    ConfirmDialogTask(final GameController gameController) {
        screen = gameController;
    }

    public final void run() {
		if(screen.panelE == null)
			screen.panelE = new SpriteLayer(screen.activity, 0);
		else
			screen.panelE.reset();

		screen.panelE.setMessage("精算しますか？");
		screen.panelE.setCancelable(true);
		screen.panelE.setCanceledOnTouchOutside(false);//範囲外クリック無効
		screen.panelE.setButton(0     , new ConfirmYesListener(this));
		screen.panelE.setAltButton(1  , new ConfirmNoListener(this));
		screen.panelE.setOnCancelListener(new ConfirmCancelListener(this));//メッセージダイアログ終了処理
		// Both buttons are 232 by 68 on the same row, one at x 40 and the other at x 290.
		screen.panelE.placeButton(screen.createLayoutParams(232, 68,  40, 150, true));
		screen.panelE.placeAltButton(screen.createLayoutParams(232, 68,  290, 150, true));

		screen.panelE.showDialog();

	}
}
