/*
 * OK handler of the settings-error dialog: it schedules SettingsErrorDelayTask on the controller's
 * handler 1000 ms later instead of closing the dialog at once.
 */
package app.game;

import android.view.View;

import app.text.ClickCallback;

final class SettingsErrorOkListener implements ClickCallback {
    final SettingsErrorDialogTask parent;
    SettingsErrorOkListener(final SettingsErrorDialogTask settingsErrorDialogTask) {
        parent = settingsErrorDialogTask;
    }

    @Override
    public final void onClick(View v) {
       	//OKﾎﾞﾀﾝｸﾘｯｸ時ﾀｲﾏｰ
    	parent.screen.mHandler.postDelayed(new SettingsErrorDelayTask(this), 1000);
	}
}
