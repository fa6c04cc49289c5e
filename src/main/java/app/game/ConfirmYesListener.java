/*
 * Handles the Yes answer: calls requestBonus on the controller first, then sets panelE's flag
 * false (No sets it true), closes the dialog and puts the pending step back to zero.
 */
package app.game;

import android.view.View;

import app.text.ClickCallback;

final class ConfirmYesListener implements ClickCallback {
    final ConfirmDialogTask parent;
    ConfirmYesListener(final ConfirmDialogTask confirmDialogTask) {
        parent = confirmDialogTask;
    }

    @Override
    public final void onClick(View v) {
    	parent.screen.requestBonus();
		parent.screen.panelE.setFlag(false);
		parent.screen.panelE.dismiss();
		parent.screen.pendingStep = 0;
	}
}
