/*
 * Dialog click handler that closes the dialog and then finishes the controller's activity,
 * whichever button index it receives.
 */
package app.game;

import android.content.DialogInterface;

final class ExitAppListener implements DialogInterface.OnClickListener {
    final GameController screen;
    ExitAppListener(final GameController gameController) {
        screen = gameController;
    }

    public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		screen.activity.finish();
	}
}
