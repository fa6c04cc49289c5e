/*
 * Shows a one-button message dialog on the controller's panelD with the given text, creating the
 * panel on first use and resetting it on later runs.
 */
package app.game;

import app.text.SpriteLayer;

final class MessageDialogTask implements Runnable {
    final GameController screen;
	private final String message;
    MessageDialogTask(final GameController gameController, String message) {
        screen = gameController;
        this.message = message;
    }

    public final void run() {
		if(screen.panelD == null)
			screen.panelD = new SpriteLayer(screen.activity, 0);
		else
			screen.panelD.reset();
		screen.panelD.setMessage(message);
		screen.panelD.setButton(2     , new MessageDialogOkListener(this));
		// The single 232 by 68 button sits at x 160, between the x 40 and x 290 used by the
		// two-button dialogs.
		screen.panelD.placeButton(screen.createLayoutParams(232, 68,  160, 150, true));
		screen.panelD.showDialog();
	}
}
