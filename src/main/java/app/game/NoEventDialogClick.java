package app.game;

import android.content.DialogInterface;

/**
 * Handles confirmation from the no-event dialog and starts normal play.
 */
final class NoEventDialogClick implements DialogInterface.OnClickListener {

    final NoEventDialogRunnable outer;

    NoEventDialogClick(NoEventDialogRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Play mode 2 is set before the platform starts.
        this.outer.game.netManager.setMode(2);
        this.outer.game.platform.start();
    }
}
