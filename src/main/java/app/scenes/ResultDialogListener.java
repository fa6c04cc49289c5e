/*
 * Lets the result dialog's OK button set the owning screen's finished2, so its next getSceneClass
 * call moves to the title menu.
 */
package app.scenes;

import android.content.DialogInterface;

final class ResultDialogListener implements DialogInterface.OnClickListener {
	final ConfigResultScreen owner;

	ResultDialogListener(ConfigResultScreen o) {
		owner=o;
	}

	@Override
	public final void onClick(DialogInterface dialog,int which) {
		owner.finished2=true;

	}
}
