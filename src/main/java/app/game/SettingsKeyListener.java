/*
 * Key listener for the settings panel: when Back is released, it starts the scene and posts
 * ParentExitDialogTask to run after one second.
 */
package app.game;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Captures Back key on the settings confirmation panel. */
final class SettingsKeyListener implements DialogInterface.OnKeyListener {

    final SettingsConfirmRunnable outer;

    SettingsKeyListener(SettingsConfirmRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Checking for ACTION_UP makes one Back press act once, not on both key down and key up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.outer.game.startScene();
            this.outer.game.mHandler.postDelayed(new ParentExitDialogTask(this), 1000);
        }
        // Returning false leaves the key event unconsumed, so the dialog's own Back handling still
        // runs.
        return false;
    }
}
