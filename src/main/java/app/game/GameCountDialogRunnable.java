package app.game;

import app.text.SpriteLayer;

/**
 * Shows the panel for reaching the set game count.
 *
 * <p>Below 20000 games it offers two buttons, otherwise only one.</p>
 */
final class GameCountDialogRunnable implements Runnable {

    final GameController game;

    GameCountDialogRunnable(GameController game) {
        this.game = game;
    }

    @Override
    public final void run() {
        // panelB is created on first use and reused afterwards, and reset is called on it before
        // the new message and buttons are set.
        if (this.game.panelB == null) {
            this.game.panelB = new SpriteLayer(this.game.activity, 0);
        } else {
            this.game.panelB.reset();
        }

        // Example: a value of 19999 gets the two-button panel, and a value of 20000 or more gets
        // the single-button panel.
        if (this.game.getValueA() < 20000) {
            this.game.panelB.setMessage("規定ゲーム数に到達しました");
            this.game.panelB.setButton(5, new GameCountContinueClick(this));
            this.game.panelB.setAltButton(4, new GameCountRestartClick(this));
            // The two placements use the same arguments except the third one, 40 for the first
            // button and 290 for the alternate button.
            this.game.panelB.placeButton(this.game.createLayoutParams(232, 68, 40, 150, true));
            this.game.panelB.placeAltButton(this.game.createLayoutParams(232, 68, 290, 150, true));
        } else {
            this.game.panelB.setMessage("規定ゲーム数の限界2万ゲームに到達しました");
            this.game.panelB.setButton(5, new GameCountLimitClick(this));
            // The single button uses 160 in place of the 40 and 290 used for the pair of buttons.
            this.game.panelB.placeButton(this.game.createLayoutParams(232, 68, 160, 150, true));
        }

        this.game.panelB.showDialog();
    }
}
