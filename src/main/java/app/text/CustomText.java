/*
 * TextView that shrinks its text in onLayout until it fits a share of its own height, and
 * optionally its width, without going below 10 pixels. The height share is the view height divided
 * by heightDivisor. A positive widthDivisor also requires the measured text width, divided by it,
 * to fit the full view width. setText is overridden to keep the last text and buffer type;
 * onLayout re-applies them after resizing, and getText returns them.
 */
package app.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class CustomText extends TextView
{
    private Paint measurePaint = new Paint();
    // Assigned by setText, which the superclass constructor calls before field initializers run.
    private CharSequence text;
    private BufferType bufferType;
    /**
     * Divides the view height to give the height the text must fit in; only positive values are
     * stored, so it stays at least 1.
     */
    private int heightDivisor = 1;
    /**
     * Zero turns off the width check; only positive values replace it.
     */
    private int widthDivisor = 0;
    
    public CustomText(Context context, int hd, int wd)
    {
        super(context);

        if(hd > 0){heightDivisor = hd;}
        if(wd > 0){widthDivisor = wd;}
        
        setTextSize(50.0f);
        setTextColor(Color.WHITE);
        setFilters(new InputFilter[] { new WrapTextInputFilter(this) });
        
        if(Build.VERSION.SDK_INT >= 11)
        {
        	// A software layer is requested only where setLayerType exists, which is API level 11
        	// and up.
        	setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
    
    /**
     * This constructor takes XML attributes and leaves heightDivisor at 1 and widthDivisor at 0,
     * so only the full height limits the text.
     */
    public CustomText(Context context, AttributeSet attrs)
	{
		super(context, attrs);

	    setTextSize(50.0f);
		setTextColor(Color.WHITE);
		setFilters(new InputFilter[] { new WrapTextInputFilter(this) });
        
        if(Build.VERSION.SDK_INT >= 11)
        {
        	setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
	}

    public final void setHeightDivisor(int hd){if(hd > 0){heightDivisor = hd;}}
    
    @Override
    public CharSequence getText(){return text;}
    
    @Override
    public int length(){return text.length();}
    
    /**
     * Adds one tab for every two characters the text falls short of 17. A 5-character text gets
     * (16 - 4) / 2 = 6 tabs, while 17 or more characters give zero or negative padding and no
     * tabs.
     */
    public final void padText()
    {
    	int textLength = getText().toString().length();
    	int padding = 16 - (textLength - 1);
    	String paddedText = getText().toString();
    	for(int i = 0; i < (padding / 2); ++i)
    	{
    		paddedText = "\t" + paddedText;
    	}
    	setText(paddedText);
    }
    
	@Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // shrink the text until it fits the available height (and width), but not below 10px
        final int availableHeight = (getHeight() / heightDivisor);
        // The height is 0 before the first measure, so sizing is skipped then, but the text is
        // still re-applied below.
        if(availableHeight != 0)
        {
            float textSize = getTextSize();
            
            measurePaint.setTextSize(textSize);
            Paint.FontMetrics metrics = measurePaint.getFontMetrics();
            float top_ = Math.abs(metrics.top);
            float bottom_ = Math.abs(metrics.descent);
            float textHeight = top_ + bottom_;
            
            if(widthDivisor != 0)
            {
            	final int availableWidth = getWidth();
            	// Example: with a divisor of 2, a string 600 px wide counts as 300 px against the
            	// view width.
            	float textLength = (measurePaint.measureText(getText().toString()) / widthDivisor);

                while(availableHeight < textHeight || availableWidth < textLength)
                {
                	if(textSize <= 10.0f)
                	{
                		textSize = 10.0f;
                		break;
                	}
                 	textSize--;
                 	measurePaint.setTextSize(textSize);
                 	metrics = measurePaint.getFontMetrics();
                 	top_ = Math.abs(metrics.top);
                 	bottom_ = Math.abs(metrics.descent);
                 	textHeight = top_ + bottom_;
                 	textLength = (measurePaint.measureText(getText().toString()) / widthDivisor);
                }
            }
            else
            {
                while(availableHeight < textHeight)
                {
                	if(textSize <= 10.0f)
                	{
                		textSize = 10.0f;
                		break;
                	}
                 	textSize--;
                 	measurePaint.setTextSize(textSize);
                 	metrics = measurePaint.getFontMetrics();
                 	top_ = Math.abs(metrics.top);
                 	bottom_ = Math.abs(metrics.descent);
                 	textHeight = top_ + bottom_;
                }
            }
            
            // The size found is in pixels, so the pixel unit is given here; the constructors' 50
            // uses the default scaled-pixel unit.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        
        setText(text, bufferType);
    }

    @Override
    public void setText(CharSequence text, BufferType type)
    {
        this.text = text;
        bufferType = type;
        
        super.setText(this.text, this.bufferType);
    }
}
