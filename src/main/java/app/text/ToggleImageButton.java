/*
 * Image button that darkens while pressed or disabled. On a click while enabled, it starts or ends
 * a scene on the game controller, depending on its primary flag, and then calls its ClickCallback.
 * Its enabled state is kept in its own field, separate from the View's enabled state.
 */
package app.text;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.game.GameController;

public final class ToggleImageButton extends ImageView implements View.OnClickListener, View.OnTouchListener
{
    /**
     * Half-transparent black overlay drawn over the image while pressed; clearPressedColor sets 0,
     * which shows no tint.
     */
    private int pressedColor = 0x88000000;
    private int disabledColor = 0x88000000;
    private ClickCallback listener = null;

    private boolean enabled = true;
    private boolean primary = false;
    
    public boolean pressed = false;
    public boolean colorLocked = false;

    public ToggleImageButton(Context context, int resId, boolean primary_)
    {
        super(context);

        setImageResource(resId);
        setOnClickListener(this);
        setOnTouchListener(this);
        
        primary = primary_;
    }
    
    public final void setListener(ClickCallback l){listener = l;}
    public final void clearDisabledColor(){disabledColor = 0;}
    public final void clearPressedColor(){pressedColor = 0;}

    @Override
	public final void onClick(View view)
    {
        if(enabled)
        {
            setColorFilter(null);
            pressed = false;
            if(listener != null)
            {
            	// The scene calls only happen when a callback is set.
            	if(primary){GameController.instance.startScene();}
            	else{GameController.instance.endScene();}
            	
            	listener.onClick(view);
            }
        }
    }

	@Override
	public final boolean onTouch(View view, MotionEvent event)
    {
        if(enabled)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    setColorFilter(pressedColor);
                    pressed = true;
                    break;

                case MotionEvent.ACTION_UP:
                    setColorFilter(null);
                    pressed = false;
                    break;
            }
        }

        // Returning false leaves the event unconsumed, so the click listener still fires.
        return false;
    }
	
	public final void setEnabledState(boolean enable)
	{
		if(enable)
		{
	        // colorLocked keeps the current tint while the enabled state changes.
	        if(!colorLocked)
	        {
	        	setColorFilter(null);
	        }
			enabled = true;
		}
		else
		{
	        if(!colorLocked)
	        {
	        	setColorFilter(disabledColor);
	        }
			enabled = false;
		}
	}
}
