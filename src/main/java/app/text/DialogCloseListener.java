/*
 * Dismisses its SpriteLayer on a tap; style 1 of SpriteLayer sets it on the root view.
 */
package app.text;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener
{
	final SpriteLayer dialog;
	
	DialogCloseListener(SpriteLayer layer){super(); dialog = layer;}
	
	@Override
	public final void onClick(View view){dialog.dismiss();}
}
