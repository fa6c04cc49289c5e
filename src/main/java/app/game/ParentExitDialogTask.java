/*
 * Reached through the settings key listener's outer game: if panelA exists, sets its flag false,
 * closes it, recycles the message view when present and switches to selection 6.
 */
package app.game;

final class ParentExitDialogTask implements Runnable {
    final SettingsKeyListener parent;
    ParentExitDialogTask(final SettingsKeyListener settingsKeyListener) {
        parent = settingsKeyListener;
    }

    public final void run() {
    	if(parent.outer.game.panelA != null) {
    		parent.outer.game.panelA.setFlag(false);
	   	   	parent.outer.game.panelA.dismiss();
	   	   	if(parent.outer.game.messageView != null) parent.outer.game.messageView.recycle();
	   	   	parent.outer.game.setSelection(6);
    	}
    }
}
