/*
 * Sets the SpriteLayer's message text on the thread of the handler it is posted to, then asks for
 * a software layer on API 11 and up.
 */
package app.text;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

final class MessageTask implements Runnable
{
	final SpriteLayer dialog;
	private final String text;

	MessageTask(SpriteLayer layer, String s){super(); dialog = layer; text = s;}

	@SuppressLint("NewApi")
	@Override
	public final void run()
	{
		dialog.messageText.setText(text);
	    if(Build.VERSION.SDK_INT >= 11)
	    {
	    	dialog.messageText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	    }
	}
}
