/*
 * Runs when the settlement prompt is cancelled instead of answered, and ends the controller's
 * current scene through endScene.
 */
package app.game;

import android.content.DialogInterface;

final class ConfirmCancelListener implements DialogInterface.OnCancelListener {
    final ConfirmDialogTask parent;
    ConfirmCancelListener(final ConfirmDialogTask confirmDialogTask) {
        parent = confirmDialogTask;
    }

    public final void onCancel(DialogInterface arg0) {
    	parent.screen.endScene();
	}
}
