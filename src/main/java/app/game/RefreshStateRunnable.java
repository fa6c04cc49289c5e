package app.game;

/** Applies the active and visible flags to the menu. */
final class RefreshStateRunnable implements Runnable {

    final GameController game;

    RefreshStateRunnable(GameController game) {
        this.game = game;
    }

    @Override
    public final void run() {
        // Both flags are read when this runs, not when it is posted.
        this.game.setMenuEnabled(this.game.active);
        this.game.setMenuVisible(this.game.visible);
    }
}
