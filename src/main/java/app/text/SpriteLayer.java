/*
 * Game dialog with two layouts picked by style. Style 0 is a fixed panel with a background image
 * and a message, and it cannot be canceled. Style 1 is a panel that closes on a tap or a touch
 * outside. setButton or setAltButton makes a button, and placeButton or placeAltButton adds it.
 * showDialog shows the dialog once, pauses the controller and, for style 1, sets pauseLocked;
 * DismissHandler undoes this on close when resetOnDismiss is true.
 */
package app.text;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.res.DrawableRes;
import app.res.StyleRes;
import app.game.GameController;

public final class SpriteLayer extends Dialog
{
    private Context mContext = null;
    private RelativeLayout root = null;
    private ImageView backgroundImage = null;
    /**
     * Package-visible so that MessageTask can set its text.
     */
    CustomText messageText = null;
    private ToggleImageButton primaryButton = null;
    private ToggleImageButton secondaryButton = null;

    /**
     * Created in the constructor, so messages sent through it run on that thread's looper.
     */
    private Handler mHandler = null;

	/**
	 * When false, closing the dialog leaves the controller paused and, for style 1, leaves
	 * pauseLocked set.
	 */
	boolean resetOnDismiss = true;
    public boolean shown = false;
    
    /**
     * 0 or 1 selects the layout in init; any other value gives a root with no child views.
     */
    int style = 0;
    
    private DialogInterface.OnDismissListener dismissListener = new DismissHandler(this);

    public SpriteLayer(Context context, int style_)
    {
        super(context, StyleRes.dialogTheme); 
        
        mContext = context;
        mHandler = new Handler();
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background (color 0) lets only the drawn panel show.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(dismissListener);

        init(style_);
    }

    /**
     * Builds root and message views anew; when reset calls it, buttons added earlier are
     * not re-added.
     */
    private void init(int style_)
    {
    	root = new RelativeLayout(mContext);
        backgroundImage = new ImageView(mContext);

        messageText = new CustomText(mContext, 2, 0); 
        messageText.setTextColor(Color.WHITE);

        style = style_;
        switch(style)
        {
        case 0:
            backgroundImage.setBackgroundResource(DrawableRes.dialogBackground);
            root.setLayoutParams(GameController.instance.createLayoutParams(600, 240, 20, 300, true));
            root.addView(backgroundImage, GameController.instance.createLayoutParams(600, 240, 0, 0, true));
            root.addView(messageText, GameController.instance.createLayoutParams(500, 70, 50, 50, true));
            break;
        case 1:
            root.setBackgroundResource(DrawableRes.panelBackground);
            root.setOnClickListener(new DialogCloseListener(this));
            // Height divisor 4 gives the message a quarter of its view height, against half for
            // style 0.
            messageText.setHeightDivisor(4);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            root.addView(messageText, GameController.instance.createLayoutParams(480, 150, 35, 8, true));
            break;
        }
        
		setContentView(root);
    }

    public final void setButton(int buttonType, ClickCallback listener)
    {
        // Types 0 to 5 pick the button image; any other type creates nothing, and the previous
        // primaryButton is kept.
        switch(buttonType)
        {
        case 0:
            // Marked primary, so a click also calls startScene before the callback.
            primaryButton = new ToggleImageButton(mContext, DrawableRes.dialogButton0, true);
            break;
        case 1:
            primaryButton = new ToggleImageButton(mContext, DrawableRes.dialogButton1, true);
            break;
        case 2:
        	primaryButton = new ToggleImageButton(mContext, DrawableRes.dialogButton2, true);
        	break;
        case 3:
            primaryButton = new ToggleImageButton(mContext, DrawableRes.dialogButton3, true);
            break;
        case 4:
            primaryButton = new ToggleImageButton(mContext, DrawableRes.dialogButton4, true);
            break;
        case 5:
            primaryButton = new ToggleImageButton(mContext, DrawableRes.dialogButton5, true);
            break;
        }
        
        primaryButton.setListener(listener);
    }
    
    /**
     * Only adds the button made by setButton, so that call must come first.
     */
    public final void placeButton(RelativeLayout.LayoutParams params)
    {
    	root.addView(primaryButton, params);
    }
    
    public final void setAltButton(int buttonType, ClickCallback listener)
    {
        switch(buttonType)
        {
        case 0:
            // Not primary, so a click calls endScene before the callback.
            secondaryButton = new ToggleImageButton(mContext, DrawableRes.dialogButton0, false);
            break;
        case 1:
            secondaryButton = new ToggleImageButton(mContext, DrawableRes.dialogButton1, false);
            break;
        case 2:
        	secondaryButton = new ToggleImageButton(mContext, DrawableRes.dialogButton2, false);
        	break;
        case 3:
            secondaryButton = new ToggleImageButton(mContext, DrawableRes.dialogButton3, false);
            break;
        case 4:
            secondaryButton = new ToggleImageButton(mContext, DrawableRes.dialogButton4, false);
            break;
        case 5:
            secondaryButton = new ToggleImageButton(mContext, DrawableRes.dialogButton5, false);
            break;
        }
        
        secondaryButton.setListener(listener);
    }
    
    public final void placeAltButton(RelativeLayout.LayoutParams params)
    {
    	root.addView(secondaryButton, params);
    }
    
    public final void release()
    {
        if(root != null)
        {
            root.removeAllViews();
            // After release, reset does nothing because root is null.
            root = null;
        }
    }

    public final void showDialog()
    {
    	if(!shown)
    	{
    		// pauseLocked is set only for style 1, and DismissHandler clears it.
    		if(style == 1)
    		{
    			GameController.instance.pauseLocked = true;
    		}
	        show();
	        // The pause comes after show, and shown keeps a second call from pausing again until
	        // DismissHandler clears it.
	        GameController.instance.onPause();
	        shown = true;
    	}
    }

    public final void reset()
    {
    	if(root != null)
    	{
        	// The old views are detached before init builds a fresh root and sets it as content,
        	// so buttons must be set and placed again.
        	root.removeAllViews();
        	init(style);
    	}
    }
    
    public final void setMessage(String message){mHandler.post(new MessageTask(this, message));}
    
    public final void setFlag(boolean reset){resetOnDismiss = reset;}
}
