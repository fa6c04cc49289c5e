/*
 * Shows a non-cancellable alert built from a LinkItem, with its title as the title and its getUrl
 * text as the message. OK is the only way out, and ErrorDialogOkListener handles it.
 */
package app.game;

import android.app.AlertDialog;

import app.event.LinkItem;

final class ErrorDialogTask implements Runnable {
    final GameController screen;
    private final LinkItem info;
    ErrorDialogTask(final GameController gameController, LinkItem info) {
        screen = gameController;
        this.info = info;
    }

    public final void run() {
		AlertDialog.Builder b = new AlertDialog.Builder(screen.activity);
		b.setTitle      (info.getTitle());
		b.setMessage    (info.getUrl());
		b.setCancelable(false);
		b.setPositiveButton("OK",new ErrorDialogOkListener(this));
		b.show();
	}
}
