/*
 * Runs when a SpriteLayer closes. It clears the dialog's shown flag and, unless resetOnDismiss was
 * turned off, puts the game back in play: style 1 ends the scene and lifts pauseLocked, and other
 * styles set active. It then resumes the controller.
 */
package app.text;

import android.content.DialogInterface;
import app.game.GameController;

final class DismissHandler implements DialogInterface.OnDismissListener
{
	final SpriteLayer dialog;
	
	DismissHandler(SpriteLayer layer){super(); dialog = layer;}

	@Override
	public final void onDismiss(DialogInterface dialogInterface)
	{
        dialog.shown = false;
        if(dialog.resetOnDismiss)
        {
        	if(dialog.style != 1)
        	{
                GameController.instance.active = true;
        	}
        	else
        	{
        		GameController.instance.endScene();
        		GameController.instance.pauseLocked = false;
        	}
            GameController.instance.onResume();
        }
	}
}
