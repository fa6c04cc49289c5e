package app.game;

import android.content.DialogInterface;

/** Dismisses the control-code error dialog and resumes the game. */
final class ControlSendErrorClick implements DialogInterface.OnClickListener {

    final ControlSendErrorRunnable outer;

    ControlSendErrorClick(ControlSendErrorRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.outer.game.onResume();
    }
}
