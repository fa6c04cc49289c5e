/*
 * Checks, under Robolectric, that the resources fit how the code uses them. Drawable ids must
 * survive being rebuilt from their low 16 bits, and bitmap sizes must match the layout. Digit
 * drawables must lie consecutively from zero, and layouts must hold the view types the code casts
 * to. Raw sounds must be WAVE files that SoundPool loads.
 */
package app.res;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.text.CustomText;
import com.tellenix.ue0195.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceholderResourcesTest {
	final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void drawableLoadsUnderTheTextureIdAndAtItsLayoutSize() {
		// SpriteRenderer rebuilds the id as 0x7f020000 + (id & 0xffff).
		int id = 0x7f020000 + (R.drawable.title_menu01 & 0xffff);
		// The rebuild holds only while drawables sit in the 0x7f02 type block; if R places them
		// elsewhere, the rebuilt id points at another resource.
		assertEquals(R.drawable.title_menu01, id);
		BitmapFactory.Options o = new BitmapFactory.Options();
		// inScaled false stops density scaling, so the size read is the file's own 256 by 48
		// pixels.
		o.inScaled = false;
		android.graphics.Bitmap b = BitmapFactory.decodeResource(context.getResources(), id, o);
		assertEquals(256, b.getWidth());
		assertEquals(48, b.getHeight());
		// DigitPanel and MenuView add the digit to the id of zero.
		assertEquals(R.drawable.panel_digit_9, Drawables.digitZero + 9);
		assertEquals(R.drawable.gauge_digit_9, DrawableRes.gauge_digit_0 + 9);
		assertEquals(R.drawable.max_digit_9, DrawableRes.max_digit_0 + 9);
	}

	@Test
	public void layoutsHoldTheViewsTheCodeLooksUp() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View row = inflater.inflate(LayoutRes.item, null);
		assertTrue(row.findViewById(IdRes.icon2) instanceof ImageView);
		assertTrue(row.findViewById(IdRes.icon) instanceof ImageView);
		assertTrue(row.findViewById(IdRes.info) instanceof CustomText);
		assertTrue(row.findViewById(IdRes.info2) instanceof CustomText);
		assertTrue(inflater.inflate(LayoutRes.eventRow, null).findViewById(IdRes.eventRowText) instanceof CustomText);
		View note = inflater.inflate(LayoutRes.notificationLayout, null);
		assertTrue(note.findViewById(IdRes.icon) instanceof ImageView);
		assertTrue(note.findViewById(IdRes.title) instanceof TextView);
		assertTrue(note.findViewById(IdRes.text) instanceof TextView);
		// setProgress only takes effect on a determinate bar, so 1500 reads back only because
		// isIndeterminate is false. 3003 is the max TitleMenuScreenTest asserts on the loading
		// screen.
		ProgressBar bar = (ProgressBar) inflater.inflate(R.layout.progress_icon, null).findViewById(R.id.progressBar1);
		assertFalse(bar.isIndeterminate());
		bar.setMax(3003);
		bar.setProgress(1500);
		assertEquals(1500, bar.getProgress());
		assertNotNull(AnimationUtils.loadAnimation(context, AnimRes.panelClose));
		assertEquals(R.style.DialogTheme, StyleRes.dialogTheme);
	}

	@Test
	public void soundsAreWavesThatSoundPoolLoads() throws Exception {
		byte[] head = new byte[4];
		try (java.io.InputStream in = context.getResources().openRawResource(R.raw.at1002)) {
			assertEquals(4, in.read(head));
		}
		// A WAVE file begins with the four ASCII bytes of its RIFF chunk id, so the format is
		// checked without decoding audio.
		assertEquals("RIFF", new String(head, "US-ASCII"));
		SoundPool pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		// load returns a positive sound id on success. release frees the pool's streams before the
		// test ends.
		assertTrue(pool.load(context, R.raw.at0102, 1) > 0);
		pool.release();
	}
}
