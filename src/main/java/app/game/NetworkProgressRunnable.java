/*
 * Runnable that replaces the controller's shared progressDialog with a new spinner that cannot be
 * cancelled, and shows it.
 */
package app.game;

import android.app.ProgressDialog;

/** Shows a progress spinner while a network request is in flight. */
final class NetworkProgressRunnable implements Runnable {

    final GameController game;

    NetworkProgressRunnable(GameController game) {
        this.game = game;
    }

    @Override
    public final void run() {
        // The previous spinner is dismissed before the field is overwritten, so it does not stay
        // on screen without a reference to it.
        if (this.game.progressDialog != null) {
            this.game.progressDialog.dismiss();
        }

        this.game.progressDialog = new ProgressDialog(this.game.activity);
        this.game.progressDialog.setMessage("ネットワーク接続中");
        this.game.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The spinner cannot be cancelled, so it stays until DismissProgressRunnable or another
        // dismiss call removes it.
        this.game.progressDialog.setCancelable(false);
        this.game.progressDialog.show();
    }
}
