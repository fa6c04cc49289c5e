/*
 * Handles the No answer: sets panelE's flag true, closes the dialog and puts the controller's
 * pending step back to zero without requesting anything.
 */
package app.game;

import android.view.View;

import app.text.ClickCallback;

final class ConfirmNoListener implements ClickCallback {
    final ConfirmDialogTask parent;
    ConfirmNoListener(final ConfirmDialogTask confirmDialogTask) {
        parent = confirmDialogTask;
    }

    @Override
    public final void onClick(View v) {
		 parent.screen.panelE.setFlag(true);
		 parent.screen.panelE.dismiss();
		 parent.screen.pendingStep = 0;
	}
}
