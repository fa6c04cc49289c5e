package app.game;

import android.app.AlertDialog;

/**
 * Shows a dialog indicating no event is available and that normal play will start.
 */
final class NoEventDialogRunnable implements Runnable {

    final GameController game;

    NoEventDialogRunnable(GameController game) {
        this.game = game;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.game.activity);
        builder.setTitle("参加できるイベントはありません。");
        builder.setMessage("通常プレイで起動します。");
        // Not cancelable, so normal play starts only through the OK button.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new NoEventDialogClick(this));
        builder.show();
    }
}
