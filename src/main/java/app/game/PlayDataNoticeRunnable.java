/*
 * Runnable that shows the play data notice with one confirm button, and passes the mode given at
 * construction on to PlayDataNoticeClick.
 */
package app.game;

import android.app.AlertDialog;

/**
 * Shows the notice that existing play data will be resumed.
 */
final class PlayDataNoticeRunnable implements Runnable {

    final GameController game;
    private final int mode;

    PlayDataNoticeRunnable(GameController game, int mode) {
        this.game = game;
        this.mode = mode;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.game.activity);
        // The notice cannot be cancelled, so the platform is started only through the confirm
        // button's PlayDataNoticeClick.
        builder.setCancelable(false);
        builder.setTitle("ご注意");
        builder.setMessage("プレイ中データがあるため再開します。新規プレイを始める場合は、一旦精算して下さい。");
        builder.setPositiveButton("確認", new PlayDataNoticeClick(this, this.mode));
        builder.show();
    }
}
