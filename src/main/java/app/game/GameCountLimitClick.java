/*
 * Click callback for the only button on the game count limit panel: it requests the bonus, then
 * clears the flag on panelB and dismisses it.
 */
package app.game;

import android.view.View;
import app.text.ClickCallback;

/** Handles the button on the game count limit panel. */
final class GameCountLimitClick implements ClickCallback {

    final GameCountDialogRunnable outer;

    GameCountLimitClick(GameCountDialogRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        this.outer.game.requestBonus();
        this.outer.game.panelB.setFlag(false);
        this.outer.game.panelB.dismiss();
    }
}
