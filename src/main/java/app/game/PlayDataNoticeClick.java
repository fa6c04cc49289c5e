/*
 * Click listener for the play data notice: it maps the mode to a netManager mode, dismisses the
 * dialog and starts the platform.
 */
package app.game;

import android.content.DialogInterface;

/**
 * Handles confirmation of the play-data notice: sets the play mode and starts the platform.
 */
final class PlayDataNoticeClick implements DialogInterface.OnClickListener {

    final PlayDataNoticeRunnable outer;
    private final int mode;

    PlayDataNoticeClick(PlayDataNoticeRunnable outer, int mode) {
        this.outer = outer;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0 maps to netManager mode 2 and mode 1 to mode 1; any other value leaves the mode
        // unchanged, but the dialog is still dismissed and the platform still started.
        switch (this.mode) {
            case 0 :
                this.outer.game.netManager.setMode(2);
                break;
            case 1 :
                this.outer.game.netManager.setMode(1);
                break;
        }
        dialog.dismiss();
        this.outer.game.platform.start();
    }
}
