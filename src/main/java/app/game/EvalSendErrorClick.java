package app.game;

import android.content.DialogInterface;

/** Dismisses the evaluation error dialog, sets the active flag and resumes the game. */
final class EvalSendErrorClick implements DialogInterface.OnClickListener {

    final EvalSendErrorRunnable outer;

    EvalSendErrorClick(EvalSendErrorRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // active is set before onResume so the resumed game reads it as true.
        this.outer.game.active = true;
        this.outer.game.onResume();
    }
}
