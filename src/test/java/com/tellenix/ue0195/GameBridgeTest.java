/*
 * Calls GameBridge, the entry points the SL layer uses, against a running normal-play hub and
 * checks that each call reaches it. Covered are holding and restarting the LCD, handing over
 * decided items, score and bet figures, the phase, saving and ending a round, and the fallbacks
 * when no hub is active.
 */
package com.tellenix.ue0195;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.input.ChannelHub;
import app.input.ChannelHubTest;
import app.input.Output;
import app.model.Stats;
import app.scenes.TitleMenuScreenTest;
import device.Device;
import game.SaveStore;

@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
	Device device;

	@After
	public void close() throws Exception {
		if (device != null) device.close();
	}

	@Test
	public void slCallsReachThePlayScene() throws Exception {
		device = TitleMenuScreenTest.toNormalPlay();
		GameBridge bridge = new GameBridge(device.activity);
		ChannelHub hub = ChannelHub.activeHub;

		// A server dialog holds the game: the LCD stands still until the SL layer starts it again.
		hub.sequencer.processCommands(7);
		device.frames(3);
		bridge.showLoading();
		device.frames(30);
		// While held, frame 7 stays on the LCD for 30 frames; after start(), 30 frames move it on.
		assertTrue(ChannelHubTest.drawsFrame(device, 7));
		bridge.start();
		device.frames(30);
		assertFalse(ChannelHubTest.drawsFrame(device, 7));

		Stats[] items = { new Stats(), null, null, null };
		bridge.submitResults(items);
		// The array is handed over as the same object, not copied.
		assertSame(items, hub.decidedItems);

		Output.gameData[48] = 3000;
		Output.gameData[49] = 3300;
		// getScore is 3300 - 3000 = 300, and getTotalBets is the 3000 in gameData[48].
		assertEquals(300, bridge.getScore());
		assertEquals(3000, bridge.getTotalBets());
		SaveStore.optionData[7] = 3;
		// optionData[7] at 3 reads back as phase 4.
		assertEquals(4, bridge.getPhase());

		bridge.saveState();
		// saveState writes the continue file that loadContinue then finds, returning 1. endRound
		// brings the score back to 0.
		assertEquals(1, SaveStore.loadContinue(new int[20], device.activity));
		bridge.endRound();
		assertEquals(0, bridge.getScore());

		// With no active hub, getColors falls back to MainActivity.bufferA and getTotalBets to 0.
		// The hub is put back afterwards.
		ChannelHub.activeHub = null;
		assertSame(MainActivity.bufferA, bridge.getColors());
		assertEquals(0, bridge.getTotalBets());
		ChannelHub.activeHub = hub;
	}
}
