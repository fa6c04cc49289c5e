/*
 * Plays event games through SlRig, which bundles the device, the server object the tests query
 * (lastRequest, received) and an await helper that polls for answers arriving asynchronously. Each
 * test builds its own rig from toEventPlay, and close() releases it even when an assertion fails.
 */
package app.input;

import static org.junit.Assert.*;

import com.tellenix.ue0195.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.SlRig;
import app.scenes.MainMenuScene;
import app.scenes.TitleMenuScreen;
import app.scenes.TitleMenuScreenTest;
import device.Device;
import server.SlServer;

/**
 * The play scene and the SL layer: round results, decided items, save and continue, in the
 * program on the device (the game-count panel: SlGameTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SlJoinsTest {
	SlRig rig;

	@After
	public void close() {
		if (rig != null) rig.close();
	}

	@Test
	public void aRoundReachesTheEventMissionsAndTheSettlementUploadsThem() throws Exception {
		rig = new SlRig(TitleMenuScreenTest.toEventPlay());
		ChannelHubTest.playGame(rig.device);
		assertTrue("the layer is active again", rig.gc.active);
		rig.gc.requestBonus();
		// The upload is asynchronous, so await polls until lastRequest(2000) returns one. It is
		// then read again for the field checks.
		assertTrue(rig.await(() -> rig.server.lastRequest(2000) != null));
		JSONObject sent = rig.server.lastRequest(2000);
		assertEquals("one game, 10 points", 10, sent.getJSONObject("event").getInt("usr_event_point"));
		assertEquals("the event's id, from 6001", 1, sent.getJSONObject("event").getInt("usr_event_id"));
		assertEquals(1, sent.getJSONObject("session").getInt("usr_ply_rot"));
		assertEquals(1, sent.getJSONObject("session").getJSONArray("usr_ply_direction").getInt(0));
	}

	@Test
	public void anEmptyResultArrayChangesNothing() throws Exception {
		rig = new SlRig(TitleMenuScreenTest.toEventPlay());
		// A zero-length array through forwardArray must leave the layer active. The game after it
		// is still counted as round 1.
		MainActivity.forwardArray(new int[0]);
		rig.device.frames(2);
		assertTrue(rig.gc.active);
		ChannelHubTest.playGame(rig.device);
		assertEquals(1, ChannelHub.instance.roundCount);
	}

	@Test
	public void theTimedItemFromTheItemScreenGivesStocksAndShowsInItsSlot() throws Exception {
		rig = new SlRig(TitleMenuScreenTest.toEventPlay());
		Device device = rig.device;
		device.tap(12, 40);
		device.frames(10);
		device.tap(113, 32);
		// The item list fills asynchronously, so the test waits until getSubScreen exists and has
		// entries before choosing a tab.
		assertTrue(rig.await(() -> rig.gc.getSubScreen() != null && rig.gc.getSubScreen().getCount() > 0));
		// the third tab (genres 10 to 12): its header, then the timed item
		device.tap(46, 289);
		device.frames(10);
		device.tap(190, 300);
		device.frames(10);
		assertTrue(device.press("reserve_button"));
		// Choosing is confirmed with reserve_button. await then waits until decidedItems is set
		// and the server has received 2002.
		assertTrue(rig.await(() -> ChannelHub.instance.decidedItems != null && rig.server.received().contains(2002)));
		ParamSet machine = SharedState.state.engine.config;
		// The decided timed item sets gameData[19] = 1 and prefix 10, as PresentationTest.useItem
		// does by hand. busy 3, skipSpoutWait and the TIMED_ITEM slot state are its further
		// effects.
		assertEquals(1, Output.gameData[19]);
		assertEquals(10, machine.prefix);
		assertEquals(3, machine.busy);
		assertTrue(LotController.skipSpoutWait);
		assertEquals(ChannelHub.TIMED_ITEM, rig.gc.getSlotStates()[3]);
	}

	/**
	 * A saved event game goes on after a new start. The logo waits for the start chain, so the
	 * resume notice answered late still gives the event title.
	 */
	@Test
	public void aSavedGameGoesOnAfterANewStart() throws Exception {
		rig = new SlRig(TitleMenuScreenTest.toEventPlay());
		ChannelHubTest.playGame(rig.device);
		ChannelHubTest.playGame(rig.device);
		// Credits after two games, kept to compare with the resumed game.
		int credits = ChannelHub.instance.credits;
		rig.device.back();
		assertTrue(rig.device.framesUntil(MainMenuScene.class, 20));

		// relaunch starts the app again for the same user and event 1, so the whole start chain
		// runs anew.
		Device device = rig.device.relaunch(SlServer.USER, "event", "1");
		rig = new SlRig(device);
		assertTrue(rig.await(() -> device.texts().contains("ご注意")));
		// After 100 frames the logo is still the scene: it waits until the start chain's notice is
		// answered.
		device.frames(100);
		assertEquals("LogoScene", device.scene());
		assertTrue(device.press("確認"));
		assertTrue(rig.await(() -> device.press("OK")));
		assertTrue(device.framesUntil(TitleMenuScreen.class, 50));
		device.tapCommand(1);
		assertTrue(device.framesUntil(ChannelHub.class, 150));
		// lastIndex 0, the same credits and a round count of 2 show the saved game was loaded
		// rather than a new one started. The next game brings gameData[23] to 3.
		assertEquals(0, MainActivity.lastIndex);
		assertEquals(credits, ChannelHub.instance.credits);
		assertEquals(2, ChannelHub.instance.roundCount);
		assertTrue(device.texts().contains("GAME 2"));
		ChannelHubTest.playGame(device);
		assertEquals(3, Output.gameData[23]);
	}
}
