package app.game;

import android.view.View;
import app.text.ClickCallback;

/** Closes the settings panel one second after its button is clicked. */
final class SettingsConfirmClick implements ClickCallback {

    final SettingsConfirmRunnable outer;

    SettingsConfirmClick(SettingsConfirmRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        // Closing is delayed by 1000 ms rather than done at once.
        this.outer.game.mHandler.postDelayed(new SettingsDelayedCloseRunnable(this), 1000);
    }
}
