/*
 * Runnable that dismisses the controller's shared progressDialog; the null check makes it do
 * nothing if no spinner has been created yet.
 */
package app.game;

/** Dismisses the network progress spinner. */
final class DismissProgressRunnable implements Runnable {

    final GameController game;

    DismissProgressRunnable(GameController game) {
        this.game = game;
    }

    @Override
    public final void run() {
        if (this.game.progressDialog != null) {
            this.game.progressDialog.dismiss();
        }
    }
}
