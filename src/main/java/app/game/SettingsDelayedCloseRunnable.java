/*
 * Runnable posted one second after the settings panel button is clicked; it reaches the controller
 * through outer.outer and closes panelA, recycles messageView and selects entry 6.
 */
package app.game;

/** Closes the settings confirmation panel, releases the message view and selects entry 6. */
final class SettingsDelayedCloseRunnable implements Runnable {

    final SettingsConfirmClick outer;

    SettingsDelayedCloseRunnable(SettingsConfirmClick outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        // When panelA is null nothing is done, not even setSelection(6).
        if (this.outer.outer.game.panelA != null) {
            this.outer.outer.game.panelA.setFlag(false);
            this.outer.outer.game.panelA.dismiss();
            if (this.outer.outer.game.messageView != null) {
                this.outer.outer.game.messageView.recycle();
            }
            this.outer.outer.game.setSelection(6);
        }
    }
}
