/*
 * Click callback for the first of the two game count panel buttons: it requests the bonus, then
 * clears the flag on the shared panelB and dismisses it.
 */
package app.game;

import android.view.View;
import app.text.ClickCallback;

/** Handles the first button on the game count panel. */
final class GameCountContinueClick implements ClickCallback {

    final GameCountDialogRunnable outer;

    GameCountContinueClick(GameCountDialogRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        this.outer.game.requestBonus();
        this.outer.game.panelB.setFlag(false);
        this.outer.game.panelB.dismiss();
    }
}
