/*
 * Tap handler for the banner: it hides the panel at once, then runs the panel's hideTask one
 * second later on the game controller's handler.
 */
package app.banner;

import android.view.View;
import app.game.GameController;

final class BannerClickListener implements View.OnClickListener
{
	final PanelView panel;
	
	BannerClickListener(PanelView panelView){super(); panel = panelView;}

	@Override
	public final void onClick(View view)
	{
		panel.hide();
		GameController.instance.mHandler.postDelayed(panel.hideTask, 1000L);
	}
}
