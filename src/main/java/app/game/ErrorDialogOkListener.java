/*
 * OK handler of the error alert: closes the dialog, then calls start on the controller's platform.
 */
package app.game;

import android.content.DialogInterface;

final class ErrorDialogOkListener implements DialogInterface.OnClickListener {
    final ErrorDialogTask parent;
    ErrorDialogOkListener(final ErrorDialogTask errorDialogTask) {
        parent = errorDialogTask;
    }

    public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.screen.platform.start();
	}
}
