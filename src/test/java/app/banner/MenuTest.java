/*
 * Exercises the in-play menu through the rig: the toggle's three pages, the five item buttons of
 * page one, the gauge digits and the event panel reached from the card, and the play-start banner.
 */
package app.banner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.game.SlRig;
import app.res.DrawableRes;
import app.scenes.TitleMenuScreenTest;
import game.SaveStore;

/**
 * The item menu (MenuView), the event panel (OverlayView) and the banners (PanelView) over the
 * server's event, in the program's play (the play scene attaches them).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private SlRig rig;
	private MenuView menu;

	@After
	public void tearDown() {
		if (rig != null) {
			rig.close();
		}
	}

	/** The program's event play on the device. */
	private void eventPlay() throws Exception {
		// Each helper stores the rig in the field so tearDown closes it.
		rig = new SlRig(TitleMenuScreenTest.toEventPlay());
		menu = rig.menu();
	}

	/** The program's normal play on the device. */
	private void normalPlay() throws Exception {
		rig = new SlRig(TitleMenuScreenTest.toNormalPlay());
		menu = rig.menu();
	}

	@Test
	public void togglePagesThroughItemButtonsAndCard() throws Exception {
		eventPlay();
		// Pages cycle 0, 1, 2 and back to 0, one step per press.
		menu.toggleButton.performClick();
		assertEquals(1, menu.page);
		menu.toggleButton.performClick();
		assertEquals(2, menu.page);
		menu.toggleButton.performClick();
		assertEquals(0, menu.page);
	}

	/** Page 1's five buttons: save, refresh, the portal's my page, item screen, settle prompt. */
	@Test
	public void itemButtonsOnPageOne() throws Exception {
		normalPlay();
		menu.toggleButton.performClick();
		menu.itemButton0.performClick();
		// Button 0 writes continue data, and reading it back through loadContinue returns 1.
		assertEquals(1, SaveStore.loadContinue(new int[20], rig.activity));
		menu.itemButton2.performClick();
		// Button 2 pauses the activity at once; a second of idle time resumes it.
		assertTrue(rig.device.activity.paused);
		rig.idleFor(1000);
		assertFalse(rig.device.activity.paused);
		menu.itemButton3.performClick();
		rig.idleFor(1000);
		assertEquals("my_page", rig.portalIntent().getStringExtra("cnrcd"));
		// Opening my page leaves the app running.
		assertFalse(rig.device.killed());
		menu.itemButton4.performClick();
		rig.idle();
		assertEquals("精算しますか？", SlRig.text(ShadowDialog.getLatestDialog()));
		// The prompt's second button is pressed, and play goes on, since the item button still
		// opens the item screen next.
		SlRig.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.text.ToggleImageButton.class).get(1).performClick();
		rig.idle();
		menu.itemButton1.performClick();
		assertTrue(rig.await(() -> rig.gc.getSubScreen() != null && rig.gc.getSubScreen().getCount() > 0));
	}

	/** The card shows the event panel: the event's message and the missions achieved. */
	@Test
	public void cardShowsEventPanelAndGauge() throws Exception {
		eventPlay();
		// The same command and purchase values as in SlGameTest's mission test, which complete one
		// mission.
		rig.gc.onCommandResult(new int[] {1, 2});
		rig.gc.onPurchaseResult(new int[] {5});
		rig.idle();
		Set<Integer> images = new HashSet<Integer>();
		for (ImageView v : SlRig.views(menu.getRootLayout(), ImageView.class)) {
			if (v.getBackground() != null) {
				images.add(shadowOf(v.getBackground()).getCreatedFromResId());
			}
		}
		// Digit images are found by resource id, relying on the digit drawables having consecutive
		// ids; both gauges show 1.
		assertTrue(images.contains(DrawableRes.gauge_digit_0 + 1));
		assertTrue(images.contains(DrawableRes.max_digit_0 + 1));
		// Two presses reach page 2, where the card button is.
		menu.toggleButton.performClick();
		menu.toggleButton.performClick();
		menu.cardButton.performClick();
		assertTrue(rig.await(() -> SlRig.text(rig.gc.getRootLayout()).contains("ボーナスを引いてミッション達成")));
		ListView events = SlRig.views(rig.gc.getRootLayout(), ListView.class).get(0);
		// One achieved mission gives one row in the event list.
		assertEquals(1, events.getAdapter().getCount());
	}

	/** Entering normal play, the banner tells that play starts. */
	@Test
	public void bannerTellsPlayStart() throws Exception {
		rig = new SlRig(TitleMenuScreenTest.toTitle("5", false));
		rig.device.tapCommand(0);
		boolean told = false;
		// Steps one frame at a time, up to 200 frames, until the banner shows the play-start text.
		for (int i = 0; i < 200 && !told; i++) {
			rig.device.frames(1);
			told = SlRig.text(rig.banner().getContainer()).contains("通常プレイ開始");
		}
		assertTrue(told);
	}
}
