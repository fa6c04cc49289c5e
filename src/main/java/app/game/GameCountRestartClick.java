package app.game;

import android.view.View;
import app.text.ClickCallback;

/** Handles the second button on the game count panel. */
final class GameCountRestartClick implements ClickCallback {

    final GameCountDialogRunnable outer;

    GameCountRestartClick(GameCountDialogRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        // pendingStep is set to 1 before requestHelp is called, so that call already sees the new
        // value; then panelB's flag is cleared and the panel dismissed.
        this.outer.game.pendingStep = 1;
        this.outer.game.requestHelp();
        this.outer.game.panelB.setFlag(false);
        this.outer.game.panelB.dismiss();
    }
}
