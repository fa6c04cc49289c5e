/*
 * Dialog click handler that closes the dialog and then calls exitGame on the controller's
 * platform, whichever button was pressed.
 */
package app.game;

import android.content.DialogInterface;

final class ResetListener implements DialogInterface.OnClickListener {
    final GameController screen;
    ResetListener(final GameController gameController) {
        screen = gameController;
    }

    public final void onClick(DialogInterface dialog, int which) {
	    dialog.dismiss();
	    screen.platform.exitGame();
	}
}
