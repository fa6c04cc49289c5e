/*
 * Shows a sliding message banner built from the entry the network manager's messenger inbox
 * returns. display fills the icon and text and starts a bouncing slide-in. When the slide-in ends,
 * onAnimationEnd starts a fade-out that waits two seconds, and the end of the fade-out calls hide.
 * The showing flag is set when the slide-in starts and cleared by hide; it decides whether display
 * loads a new entry or only reschedules hideTask.
 */
package app.banner;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.res.AnimRes;
import app.res.DrawableRes;
import app.event.ActionTarget;
import app.game.GameController;
import app.text.CustomText;

public final class PanelView implements Animation.AnimationListener
{
    private Activity activity = null;
    private RelativeLayout container = null;
    private ImageView icon = null;
    private CustomText message = null;
    /**
     * True from the start of the slide-in until hide runs; while it is true, display does not
     * fetch a new entry.
     */
    private boolean showing = false;
    private Animation slideInAnimation = null;
    private Animation fadeOutAnimation = null;
    
    /**
     * Runs dispatchActions on the game controller; display posts it after four seconds and a tap
     * posts it after one second.
     */
    public Runnable hideTask = new RetryTask(this);

    public PanelView(Activity activity)
    {
        super();
        
        this.activity = activity;
        container = new RelativeLayout(this.activity);
        container.setVisibility(View.GONE);
        container.setLayoutParams(GameController.instance.createLayoutParams(592, 140, 24, 157, true));
        container.setOnClickListener(new BannerClickListener(this));
        
        icon = new ImageView(this.activity);
        icon.setBackgroundResource(DrawableRes.panelBackground);

        message = new CustomText(this.activity, 4, 0);
        
        container.addView(icon, GameController.instance.createLayoutParams(592, 140, 24, 0, true));
        container.addView(message, GameController.instance.createLayoutParams(480, 120, 70, 8, true));
        
        // Drops in over 800 ms from 200 pixels above its place; fillAfter holds the end position
        // instead of snapping back.
        slideInAnimation = new TranslateAnimation(0.0f, 0.0f, -200.0f, 0.0f);
        slideInAnimation.setDuration(800L);
        slideInAnimation.setFillAfter(true);
        slideInAnimation.setAnimationListener(this);
        slideInAnimation.setInterpolator(new BounceInterpolator());
        
        fadeOutAnimation = AnimationUtils.loadAnimation(this.activity, AnimRes.bannerExit);
        // The fade-out waits two seconds after it is started, so after the 800 ms slide-in the
        // banner stays still from 0.8 s to 2.8 s before it fades.
        fadeOutAnimation.setStartOffset(2000L);
        fadeOutAnimation.setAnimationListener(this);
    }
    
    public final void release()
    {
        if(container != null)
        {
        	container.removeAllViews();
            container = null;
        }
    }
    
    public final RelativeLayout getContainer(){return container;}

    public final void hide()
    {
        // The guard makes hide do nothing once release has nulled the container.
        if(container != null)
        {
        	container.clearAnimation();
        	container.setVisibility(View.GONE);
        	message.setText("");
        	showing = false;
    	}
	}
    
    public final void display()
    {
        if(showing)
        {
        	GameController.instance.mHandler.postDelayed(hideTask, 4000L);
        }
        else
        {
        	ActionTarget action = GameController.instance.netManager.getMessengerInbox();
        	if(action != null)
        	{
        		// Types 1 and 2 pick the background; any other type keeps whichever background was
        		// set last.
        		switch(action.getType())
        		{
        		case 1:
        			icon.setBackgroundResource(DrawableRes.altPanelBackground);
        			break;
        		case 2:
        			icon.setBackgroundResource(DrawableRes.panelBackground);
        			break;
        		}
        		
            	// The entry's URL becomes the message text, and padText then adds leading tabs to
            	// it.
            	message.setText(action.getUrl());
            	message.padText();
            	container.startAnimation(slideInAnimation);
            	GameController.instance.mHandler.postDelayed(hideTask, 4000L);
        	}
        }
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
        // Both checks compare identity, so only the two animations built in the constructor move
        // the banner forward.
        if(animation == slideInAnimation)
        {
        	container.startAnimation(fadeOutAnimation);
        }
        
        if(animation == fadeOutAnimation)
        {
        	hide();
        }
	}

	@Override
	public final void onAnimationRepeat(Animation animation){}

	@Override
	public final void onAnimationStart(Animation animation)
	{
        if(animation == slideInAnimation)
        {
        	showing = true;
        	container.setVisibility(View.VISIBLE);
        }
	}
}
