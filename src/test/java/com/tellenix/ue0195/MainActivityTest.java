/*
 * Tests the activity's life cycle on a Robolectric device launched for normal play: the
 * logo-to-title path and its textures, the back key on the title, input while fading, pause and
 * resume, and the option and history files read at start. writeInts builds those files in the
 * layout the loader reads.
 */
package com.tellenix.ue0195;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;

import app.scenes.LogoScene;
import app.scenes.TitleMenuScreen;
import app.scenes.TitleMenuScreenTest;
import device.Device;
import game.SaveStore;
import game.SceneManager;
import server.SlServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	Device device;

	@After
	public void close() throws Exception {
		if (device != null) device.close();
	}

	Device toTitle() throws Exception {
		device = Device.start(SlServer.USER, "normal", null);
		assertTrue(device.framesUntil(TitleMenuScreen.class, 100));
		device.frames(1);
		return device;
	}

	@Test
	public void startsThroughTheLogoToTheTitle() throws Exception {
		device = Device.start(SlServer.USER, "normal", null);
		assertTrue(SceneManager.currentScene instanceof LogoScene);
		// The logo scene shows the app's name text before the title is reached.
		assertTrue(device.texts().contains("ue0195"));
		toTitleFrom(device);
		assertTrue(device.drawn().contains("t_back at 0,0 320x480"));
		// The 320x480 background is uploaded padded to 512x512, the next powers of two. The sprite
		// cache maps the drawable to its GL texture.
		int texture = device.activity.renderer.spriteCache.getTextureId(R.drawable.t_back);
		assertArrayEquals("padded to powers of two", new int[] { 512, 512 }, device.gl.textureSize(texture));
		assertTrue(device.texts().contains("VER 1.0.7"));
	}

	static void toTitleFrom(Device device) throws Exception {
		assertTrue(device.framesUntil(TitleMenuScreen.class, 100));
		device.frames(1);
	}

	@Test
	public void titleBackKeyEndsTheApp() throws Exception {
		// The start-up news is answered first: while a dialog shows, the back key goes to it.
		assertTrue(toTitle().press("OK"));
		device.back();
		device.frames(1);
		// killed reports the activity ended one frame after back.
		assertTrue(device.killed());
	}

	@Test
	public void inputIsDroppedWhileFading() throws Exception {
		device = TitleMenuScreenTest.toTitle("5", false);
		device.tapCommand(0);
		device.frames(2);
		// A nonzero fade means the change begun by command 0 is still running. A tap during it
		// must leave nextState at -1 and the button's pressed count at 0.
		assertTrue(device.fade() != 0);
		game.Scene title = SceneManager.currentScene;
		device.tapCommand(0);
		assertEquals(-1, title.nextState);
		assertEquals(0, title.buttons.pressed[0]);
	}

	@Test
	public void pauseStopsFramesAndResumeRestartsThem() throws Exception {
		toTitle().pause();
		assertTrue(device.activity.paused);
		// beginFrame starts the drawn list afresh, so only frames after the pause count; three
		// paused frames draw nothing.
		device.gl.beginFrame();
		device.frames(3);
		assertTrue(device.drawn().isEmpty());
		device.resume();
		assertFalse(device.activity.paused);
		device.frames(2);
		assertTrue(device.drawn().contains("t_back at 0,0 320x480"));
	}

	static void writeInts(String name, int[] values) throws Exception {
		OutputStream out = RuntimeEnvironment.getApplication().openFileOutput(name, Context.MODE_PRIVATE);
		// Four blank header bytes, then each value little-endian: 1234 (0x4D2) becomes D2 04 00
		// 00.
		out.write(new byte[4]);
		for (int v : values) {
			out.write(new byte[] { (byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24) });
		}
		out.close();
	}

	@Test
	public void optionAndHistoryFilesAreReadAtStart() throws Exception {
		// Arrays sized by SAVE_OPTION_SLOTS and SAVE_HISTORY_SLOTS, the counts the loader reads.
		int[] option = new int[SaveStore.SAVE_OPTION_SLOTS];
		option[0] = 4;
		option[1] = 1;
		option[4] = 7;
		option[7] = 5;
		writeInts("option.bin", option);
		int[] history = new int[SaveStore.SAVE_HISTORY_SLOTS];
		history[64] = 1234;
		writeInts("history.bin", history);
		device = Device.start(SlServer.USER, "normal", null);
		assertEquals(4, SaveStore.optionData[0]);
		assertEquals(1, SaveStore.optionData[1]);
		// The 7 written to slot 4 is not kept at start; it reads 0, while slots 0, 1 and 7 and
		// history slot 64 come back as written.
		assertEquals(0, SaveStore.optionData[4]);
		assertEquals(5, SaveStore.optionData[7]);
		assertEquals(1234, SaveStore.historyData[64]);
	}
}
