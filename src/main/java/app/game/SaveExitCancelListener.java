/*
 * Cancel-button handler of the save-and-exit dialog: it only closes panelC and does not call
 * endScene, unlike the dialog's cancel listener.
 */
package app.game;

import android.view.View;

import app.text.ClickCallback;

final class SaveExitCancelListener implements ClickCallback {
    final SaveExitDialogTask parent;
    SaveExitCancelListener(final SaveExitDialogTask saveExitDialogTask) {
        parent = saveExitDialogTask;
    }

    @Override
    public final void onClick(View v) {
    	parent.screen.panelC.dismiss();
	}
}
