package app.game;

import android.view.View;

import app.text.ButtonClickListener;

final class MessageDialogOkListener implements ButtonClickListener {
    final MessageDialogTask parent;
    MessageDialogOkListener(final MessageDialogTask messageDialogTask) {
        parent = messageDialogTask;
    }

    @Override
    public final void onClick(View v) {
		 // Only dismisses; no state change follows.
		 parent.screen.panelD.dismiss();
	}
}
