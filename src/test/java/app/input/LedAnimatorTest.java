/*
 * Checks that LedAnimator gives an LED's lamp colour through a Glyph's advance, bearing and
 * kerning fields: dark with no animation, 127 in each field once animation 12 runs, and per LED
 * through each slot's widths.
 */
package app.input;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import game.SceneManager;
import util.pool.Glyph;

@RunWith(RobolectricTestRunner.class)
public class LedAnimatorTest {
	@Test
	public void anLedAssetGivesTheLampColour() {
		// The scene manager's activity is set before the animator is built.
		SceneManager.activity = Robolectric.buildActivity(Activity.class).get();
		LedAnimator lamps = new LedAnimator();
		assertEquals("no animation: the lamp is dark", 0, lamps.findFrame(10).advance);

		lamps.selectAnimation(12);
		assertTrue(lamps.isAnimating(12));
		Glyph colour = lamps.findFrame(10);
		assertEquals(127, colour.advance);
		assertEquals(127, colour.bearing);
		assertEquals(127, colour.kerning);
		assertEquals(30, lamps.animSlots[1].glyphs[10][0].duration);

		lamps.animSlots[1].widths[10] = 1;
		// A width of 1 changes LED 10 alone; LED 9 still shows 127.
		assertEquals("each LED shows its own frame", 0, lamps.findFrame(10).advance);
		assertEquals(127, lamps.findFrame(9).advance);
	}
}
