/*
 * Runs one second after the settings-error OK: if unusedPanel exists, sets its flag false, closes
 * it, recycles the message view when present and switches to selection 6.
 */
package app.game;

final class SettingsErrorDelayTask implements Runnable {
    final SettingsErrorOkListener parent;
    SettingsErrorDelayTask(final SettingsErrorOkListener settingsErrorOkListener) {
        parent = settingsErrorOkListener;
    }

    public final void run() {
		if(parent.parent.screen.unusedPanel != null) {
			parent.parent.screen.unusedPanel.setFlag(false);
			parent.parent.screen.unusedPanel.dismiss();
			if(parent.parent.screen.messageView != null) parent.parent.screen.messageView.recycle();
			//終了処理
			parent.parent.screen.setSelection(6);
		}
	}
}
