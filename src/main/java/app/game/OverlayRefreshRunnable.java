package app.game;

/** Refreshes the stage view and applies the lock when the direction is locked. */
final class OverlayRefreshRunnable implements Runnable {

    final GameController game;

    OverlayRefreshRunnable(GameController game) {
        this.game = game;
    }

    @Override
    public final void run() {
        if (this.game.stage != null) {
            this.game.stage.updateDigits();
            // The lock is applied after refresh so the refresh does not override it.
            if (this.game.directionLocked) {
                this.game.stage.updateResult();
            }
        }
    }
}
