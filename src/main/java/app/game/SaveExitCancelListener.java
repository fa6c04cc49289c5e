package app.game;

import android.view.View;

import app.text.ButtonClickListener;

final class SaveExitCancelListener implements ButtonClickListener {
    final SaveExitDialogTask parent;
    SaveExitCancelListener(final SaveExitDialogTask saveExitDialogTask) {
        parent = saveExitDialogTask;
    }

    @Override
    public final void onClick(View v) {
    	// Only closes the panel; the scene carries on.
    	parent.screen.panelC.dismiss();
	}
}
