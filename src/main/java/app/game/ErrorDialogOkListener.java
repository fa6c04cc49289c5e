package app.game;

import android.content.DialogInterface;

import app.text.GameListener;

final class ErrorDialogOkListener implements DialogInterface.OnClickListener {
    final ErrorDialogTask parent;
    ErrorDialogOkListener(final ErrorDialogTask errorDialogTask) {
        parent = errorDialogTask;
    }

    public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The local is unused; acknowledge is reached through the screen field.
		GameListener platform = parent.screen.platform;
		// Platform acknowledgement happens only after the dialog is dismissed.
		parent.screen.platform.start();
	}
}
