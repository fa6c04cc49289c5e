/*
 * Click handler that closes the dialog, opens the network manager's store URL with a view intent,
 * and then finishes the activity.
 */
package app.game;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlListener implements DialogInterface.OnClickListener {
    final GameController screen;
    OpenUrlListener(final GameController gameController) {
        screen = gameController;
    }

    public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	    Uri uri = Uri.parse(screen.netManager.getStoreUrl());
	    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    screen.activity.startActivity(intent);
	    screen.activity.finish();
	}
}
