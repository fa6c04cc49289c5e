/*
 * Feeds synthetic MotionEvents to a ButtonSet built from LAYOUT, eight ints per button, and checks
 * the command returned. handleTouch returns -1 except on an up that ends a press which began on an
 * active button and stayed on it.
 */
package game;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButtonSetTest {
	// {sprite, cmd, left, top, width, height, priority, kind}
	static final int[] LAYOUT = {
		-1, 1, 0, 0, 100, 100, 0, 1,
		-1, 2, 50, 50, 100, 100, 1, 1,
		-1, 3, 200, 0, 50, 50, 0, 2,
	};

	static int touch(ButtonSet b, int action, int x, int y) {
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		return b.handleTouch(e);
	}

	@Test
	public void aCommandFiresOnReleaseOfThePressedButtonOnly() {
		ButtonSet b = new ButtonSet(LAYOUT);
		b.setScreenSize(480, 320, 480);
		// An up with no press before it returns -1, as does the down itself; only the following up
		// returns command 1.
		assertEquals(-1, touch(b, MotionEvent.ACTION_UP, 10, 10));
		assertEquals(-1, touch(b, MotionEvent.ACTION_DOWN, 10, 10));
		assertEquals(1, touch(b, MotionEvent.ACTION_UP, 10, 10));
		touch(b, MotionEvent.ACTION_DOWN, 10, 10);
		touch(b, MotionEvent.ACTION_MOVE, 300, 300);
		assertEquals("moving off drops the press", -1, touch(b, MotionEvent.ACTION_UP, 10, 10));
		touch(b, MotionEvent.ACTION_DOWN, 60, 60);
		// 60,60 lies in both button 1 (0 to 100) and button 2 (50 to 150); button 2's priority 1
		// beats priority 0.
		assertEquals("the higher priority wins the overlap", 2, touch(b, MotionEvent.ACTION_UP, 60, 60));
		touch(b, MotionEvent.ACTION_DOWN, 210, 10);
		assertEquals("kind 2 is drawn but inert", -1, touch(b, MotionEvent.ACTION_UP, 210, 10));
	}

	@Test
	public void touchesScaleFromTheScreenToThe320WideLayout() {
		ButtonSet b = new ButtonSet(LAYOUT);
		b.setScreenSize(480, 640, 960);
		// After scaling to the 320-wide layout, 420,20 falls on no active button. 180,20 falls
		// inside button 1's 0 to 100 square.
		touch(b, MotionEvent.ACTION_DOWN, 420, 20);
		assertEquals(-1, touch(b, MotionEvent.ACTION_UP, 420, 20));
		touch(b, MotionEvent.ACTION_DOWN, 180, 20);
		assertEquals(1, touch(b, MotionEvent.ACTION_UP, 180, 20));
	}
}
