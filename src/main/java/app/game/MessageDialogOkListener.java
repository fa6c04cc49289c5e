/*
 * OK handler of the message dialog on panelD: it only closes the panel and changes no other
 * controller state.
 */
package app.game;

import android.view.View;

import app.text.ClickCallback;

final class MessageDialogOkListener implements ClickCallback {
    final MessageDialogTask parent;
    MessageDialogOkListener(final MessageDialogTask messageDialogTask) {
        parent = messageDialogTask;
    }

    @Override
    public final void onClick(View v) {
		 parent.screen.panelD.dismiss();
	}
}
