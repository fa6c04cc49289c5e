/*
 * Drives the item screen through the test rig in normal play. It covers opening the screen,
 * switching genre tabs and checking which rows are usable. It also reserves an item and waits
 * until the decided items arrive and the server records the item as owned.
 */
package app.banner;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.SlRig;
import app.input.ChannelHub;
import app.model.ItemData;
import app.scenes.TitleMenuScreenTest;

/**
 * The item screen (SubScreenView) over the server's item list, in the program's normal play: 3001
 * lists, reserve sends 3002 and 3003, and the decided items reach the play scene.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemScreenTest {
	private SlRig rig;

	@After
	public void tearDown() {
		if (rig != null) {
			rig.close();
		}
	}

	private SubScreenView openScreen() throws Exception {
		// requestHelp opens the item screen; the wait ends once its list has loaded at least one
		// item from the server.
		rig = new SlRig(TitleMenuScreenTest.toNormalPlay());
		rig.gc.requestHelp();
		assertTrue(rig.await(() -> rig.gc.getSubScreen() != null && rig.gc.getSubScreen().getCount() > 0));
		return rig.gc.getSubScreen();
	}

	/**
	 * Looks only at the container's direct children; returns null if no ListView is there.
	 */
	private static android.widget.ListView list(SubScreenView sub) {
		for (int i = 0; i < sub.container.getChildCount(); i++) {
			if (sub.container.getChildAt(i) instanceof android.widget.ListView) {
				return (android.widget.ListView) sub.container.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void tabsListItemsByGenreAndGreyUnusableRows() throws Exception {
		SubScreenView sub = openScreen();
		assertEquals(1, sub.getCount());
		assertEquals("設定判別券", ((ItemData) sub.getItem(0)).name);
		sub.slotButton2.performClick();
		assertEquals(2, sub.getCount());
		assertEquals("アップ券", ((ItemData) sub.getItem(1)).name);
		sub.slotButton3.performClick();
		assertEquals(2, sub.getCount());
		// The row is rendered through the adapter before its enabled flag is read.
		sub.getView(1, null, list(sub));
		assertFalse(((ItemData) sub.getItem(1)).enabled);
	}

	@Test
	public void reserveAndUseGiveDecidedItems() throws Exception {
		SubScreenView sub = openScreen();
		// Tapping row 0 puts that item into the first selection slot.
		list(sub).performItemClick(null, 0, 0);
		assertNotNull(sub.selectedSlots[0]);
		sub.reserveButton.performClick();
		// The game then resumes, and the resume asks the server's time (2002).
		assertTrue(rig.await(() -> ChannelHub.activeHub.decidedItems != null && rig.server.received().contains(2002)));
		// Exact request order: the start-up requests, then the list, the two reserve steps and the
		// resume's time request.
		assertEquals(java.util.Arrays.asList(1000, 6000, 6002, 3001, 3002, 3003, 2002), rig.server.received());
		assertEquals(101, ChannelHub.activeHub.decidedItems[0].countB);
		assertEquals(1, rig.server.owned(101));
	}
}
