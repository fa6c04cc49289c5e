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
import portal.Portal;

/**
 * The item menu (MenuView), the event panel (OverlayView) and the banners (PanelView) over the
 * server's event: in the program's event play (the play scene attaches them), or, where the test
 * records what the layer asks of the game, through GameController as MainActivity creates it.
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

	private void play(SlRig r) {
		rig = r;
		rig.play();
		menu = rig.menu();
	}

	/** The program's event play on the device. */
	private void eventPlay() throws Exception {
		rig = new SlRig(TitleMenuScreenTest.toEventPlay());
		menu = rig.menu();
	}

	/** The game hands control back, as after each menu action. */
	private void resumed() {
		rig.gc.active = true;
		rig.gc.onResume();
		rig.idle();
	}

	@Test
	public void togglePagesThroughItemButtonsAndCard() throws Exception {
		eventPlay();
		menu.toggleButton.performClick();
		assertEquals(1, menu.page);
		menu.toggleButton.performClick();
		assertEquals(2, menu.page);
		menu.toggleButton.performClick();
		assertEquals(0, menu.page);
	}

	/** Page 1's five buttons: save toggle, refresh, the portal's my page, item screen, settle prompt. */
	@Test
	public void itemButtonsOnPageOne() throws Exception {
		play(SlRig.event());
		menu.toggleButton.performClick();
		menu.itemButton0.performClick();
		assertTrue(rig.calls.contains("saveState"));
		menu.itemButton2.performClick();
		rig.idleFor(1000);
		assertTrue(rig.calls.contains("beginRound"));
		resumed();
		menu.itemButton3.performClick();
		rig.idleFor(1000);
		assertEquals("my_page", Portal.nextIntent(rig.app).getStringExtra("cnrcd"));
		assertFalse(rig.calls.contains("exitGame"));
		resumed();
		menu.itemButton1.performClick();
		assertTrue(rig.await(() -> rig.gc.getSubScreen() != null && rig.gc.getSubScreen().getCount() > 0));
		resumed();
		menu.itemButton4.performClick();
		rig.idle();
		assertEquals("精算しますか？", SlRig.text(ShadowDialog.getLatestDialog()));
	}

	/** The card shows the event panel: the event's message and the missions achieved. */
	@Test
	public void cardShowsEventPanelAndGauge() throws Exception {
		eventPlay();
		rig.gc.onCommandResult(new int[] {1, 2});
		rig.gc.onPurchaseResult(new int[] {5});
		rig.idle();
		Set<Integer> images = new HashSet<Integer>();
		for (ImageView v : SlRig.views(menu.getRootLayout(), ImageView.class)) {
			if (v.getBackground() != null) {
				images.add(shadowOf(v.getBackground()).getCreatedFromResId());
			}
		}
		assertTrue(images.contains(DrawableRes.gauge_digit_0 + 1));
		assertTrue(images.contains(DrawableRes.max_digit_0 + 1));
		menu.toggleButton.performClick();
		menu.toggleButton.performClick();
		menu.cardButton.performClick();
		assertTrue(rig.await(() -> SlRig.text(rig.gc.getRootLayout()).contains("ボーナスを引いてミッション達成")));
		ListView events = SlRig.views(rig.gc.getRootLayout(), ListView.class).get(0);
		assertEquals(1, events.getAdapter().getCount());
	}

	@Test
	public void bannerTellsPlayStart() throws Exception {
		play(SlRig.event());
		assertTrue(rig.await(() -> SlRig.text(rig.banner().getContainer()).contains("イベントプレイ開始")));
	}
}
