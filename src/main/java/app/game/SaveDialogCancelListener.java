/*
 * Runs when the save-and-exit dialog is cancelled instead of answered, and ends the controller's
 * current scene through endScene.
 */
package app.game;

import android.content.DialogInterface;

final class SaveDialogCancelListener implements DialogInterface.OnCancelListener {
    final SaveExitDialogTask parent;
    SaveDialogCancelListener(final SaveExitDialogTask saveExitDialogTask) {
        parent = saveExitDialogTask;
    }

    public final void onCancel(DialogInterface arg0) {
    	parent.screen.endScene();
	}
}
