/*
 * Wraps inserted text by measuring it with the view's current paint and width on each call,
 * returning a copy with newlines added.
 */
package app.text;

import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.widget.TextView;

/** Inserts line breaks into entered text wherever it would exceed the text view's content width. */
public final class WrapTextInputFilter implements InputFilter {
	private final TextView textView;
	
	public WrapTextInputFilter(final TextView textView) {
		this.textView = textView;
	}
	
	@Override public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
		final TextPaint paint = textView.getPaint();
		final int paddingLeft = textView.getCompoundPaddingLeft();
		final int paddingRight = textView.getCompoundPaddingRight();
		final int viewWidth = textView.getWidth();
		
		// Usable line width is the view width minus compound padding, which includes space taken
		// by compound drawables.
		final int width = viewWidth - paddingLeft - paddingRight;
		
		SpannableStringBuilder filteredText = new SpannableStringBuilder();
		int lastSplitPos = start;
		for (int i=start;i<end;i++) {
			// Measures only the inserted source from the current segment start through i, not text
			// already in dest.
			float desiredWidth = Layout.getDesiredWidth(source, lastSplitPos, i + 1, paint);
			if (desiredWidth > width) {
				filteredText.append(source.subSequence(lastSplitPos, i));
				filteredText.append("\n");
				// Character i opens the next segment, so it is measured again on the new line.
				lastSplitPos = i;
			} else if (source.charAt(i) == '\n') {
				filteredText.append(source.subSequence(lastSplitPos, i));
				// The existing newline begins the next segment, restarting the width measurement
				// there.
				lastSplitPos = i;
			}
		}
		if (lastSplitPos < end) {
			filteredText.append(source.subSequence(lastSplitPos, end));
		}
		
		return filteredText;
	}
}
