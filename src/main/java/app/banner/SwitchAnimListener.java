/*
 * Drives page switching on a MenuView. busy is set when any watched animation starts and cleared
 * when it ends. The incoming page is made visible as pageSlideIn starts, and the outgoing page is
 * hidden once pageSlideOut ends.
 */
package app.banner;

import android.view.View;
import android.view.animation.Animation;

final class SwitchAnimListener implements Animation.AnimationListener
{
	final MenuView menuView;
	
	SwitchAnimListener(MenuView view){super(); menuView = view;}
	
	@Override
	public final void onAnimationEnd(Animation animation)
	{
    	if(animation == menuView.pageSlideOut)
    	{
	   		// Page 0 hides pageTwo and page 2 hides pageOne; page 1 hides nothing here.
	   		if(menuView.page == 0)
	   		{
	    		menuView.pageTwo.setVisibility(View.GONE);
	   		}
    		if(menuView.page == 2)
    		{
    			menuView.pageOne.setVisibility(View.GONE);
	   		}
    	}
		menuView.busy = false;
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation){}
	
	@Override
	public final void onAnimationStart(Animation animation)
	{
		menuView.busy = true;
    	if(animation == menuView.pageSlideIn)
    	{
    		if(menuView.page == 1)
    		{
    			menuView.pageOne.setVisibility(View.VISIBLE);
    		}
    		if(menuView.page == 2)
    		{
    			menuView.pageTwo.setVisibility(View.VISIBLE);
    		}
    	}
	}
}
