package app.game;

import app.text.SpriteLayer;

/**
 * Displays a panel showing this round's setting value with a confirmation button.
 *
 * <p>The Back key on the panel is handled by {@link SettingsKeyListener}.</p>
 */
final class SettingsConfirmRunnable implements Runnable {

    final GameController game;

    SettingsConfirmRunnable(GameController game) {
        this.game = game;
    }

    @Override
    public final void run() {
        // The setting value is read before endRound can clear it, so the panel shows this
        // round's value.
        int settingValue = GameController.clampPhase(this.game.platform.getPhase());

        // Setting, directions and saved data are wiped only when retryCount is 0.
        if (this.game.retryCount == 0) {
            this.game.platform.endRound();
            this.game.directions.clear();
            FileStorage.deleteAllData(this.game.activity);
            this.game.clearSaveFiles();
        }

        GameController.clearSettings(this.game);

        // The panel is created once and reset on later calls, keeping a single instance.
        if (this.game.panelA == null) {
            this.game.panelA = new SpriteLayer(this.game.activity, 0);
        } else {
            this.game.panelA.reset();
        }

        this.game.panelA.setMessage("今回の設定は 「 " + settingValue + " 」 でした");
        this.game.panelA.setButton(3, new SettingsConfirmClick(this));
        this.game.panelA.setOnKeyListener(new SettingsKeyListener(this));
        this.game.panelA.placeButton(this.game.createLayoutParams(232, 68, 160, 150, true));
        this.game.panelA.showDialog();
    }
}
