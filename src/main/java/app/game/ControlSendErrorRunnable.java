/*
 * Runnable that pauses the game, then shows an alert whose message is the error's stack trace text
 * from GameController.stackTraceOf. The alert's OK listener, ControlSendErrorClick, dismisses it
 * and resumes the game.
 */
package app.game;

import android.app.AlertDialog;

/**
 * Pauses the game and shows an error dialog when sending a control code fails.
 */
final class ControlSendErrorRunnable implements Runnable {

    final GameController game;
    private final Throwable error;

    ControlSendErrorRunnable(GameController game, Throwable error) {
        this.game = game;
        this.error = error;
    }

    @Override
    public final void run() {
        // The pause comes before the alert, so the game stays halted while the alert is up until
        // OK calls onResume.
        this.game.onPause();

        AlertDialog.Builder builder = new AlertDialog.Builder(this.game.activity);
        builder.setTitle("制御コード送信エラー");
        CharSequence cs = GameController.stackTraceOf(this.error);
        builder.setMessage(cs);
        // Because the alert cannot be cancelled, it can only be closed through OK, which is the
        // path that calls onResume.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new ControlSendErrorClick(this));
        builder.show();
    }
}
