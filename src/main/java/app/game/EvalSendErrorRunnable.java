/*
 * Runnable that pauses the game and shows an alert with the error's stack trace text. Its OK
 * listener, EvalSendErrorClick, dismisses the alert, sets the controller's active flag to true,
 * and then resumes the game.
 */
package app.game;

import android.app.AlertDialog;

/**
 * Pauses the game and shows an error dialog when sending evaluation items fails.
 */
final class EvalSendErrorRunnable implements Runnable {

    final GameController game;
    private final Throwable error;

    EvalSendErrorRunnable(GameController game, Throwable error) {
        this.game = game;
        this.error = error;
    }

    @Override
    public final void run() {
        // The game stays paused for as long as the alert is shown, until its OK button is pressed.
        this.game.onPause();

        AlertDialog.Builder builder = new AlertDialog.Builder(this.game.activity);
        builder.setTitle("評価項目送信エラー");
        CharSequence cs = GameController.stackTraceOf(this.error);
        builder.setMessage(cs);
        // The alert cannot be cancelled, so active is set back to true and the game resumed only
        // when OK is pressed.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new EvalSendErrorClick(this));
        builder.show();
    }
}
