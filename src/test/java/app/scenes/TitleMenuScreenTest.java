/*
 * Starts the app on a Robolectric device as if launched for an event, and gives other tests their
 * entry points: toTitle, toNormalPlay and toEventPlay. The event id decides which title button
 * works. With the net item, only command 1 (event play) starts a game; without it, only command 0
 * (normal play) does.
 */
package app.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;

import com.tellenix.ue0195.MainActivity;
import com.tellenix.ue0195.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.input.ChannelHub;
import device.Device;
import game.SaveStore;
import game.SceneManager;
import server.SlServer;

@RunWith(RobolectricTestRunner.class)
public class TitleMenuScreenTest {
	Device device;

	@After
	public void close() throws Exception {
		if (device != null) device.close();
	}

	/**
	 * Launched by the portal for an event. The server stand-in runs event 1: for event 5 the
	 * title has no SL net item (normal play); for event 1 it has (event play; the debug setting
	 * spares the portal round trip).
	 */
	public static Device toTitle(String eventId, boolean debug) throws Exception {
		Device device = Device.start(SlServer.USER, "event", eventId, debug);
		assertTrue(device.framesUntil(TitleMenuScreen.class, 100));
		// The SL start-up ends with its ongoing notification and the news dialog.
		boolean news = false;
		// The condition both checks and presses. The loop stops at the first frame with a
		// notification posted and an OK button that press reports found, and gives up after 100
		// frames. news keeps the last result, so the assert fails if the dialog never came.
		for (int i = 0; i < 100 && !(news = !device.notifications().isEmpty() && device.press("OK")); i++) {
			device.frames(1);
		}
		assertTrue(news);
		return device;
	}

	public static Device toNormalPlay() throws Exception {
		Device device = toTitle("5", false);
		device.tapCommand(0);
		// 150 frames leave room for the loading scene before ChannelHub becomes the scene.
		assertTrue(device.framesUntil(ChannelHub.class, 150));
		return device;
	}

	/** Event play, launched for the running event with the debug setting (no portal round trip). */
	public static Device toEventPlay() throws Exception {
		Device device = toTitle("1", true);
		device.tapCommand(1);
		assertTrue(device.framesUntil(ChannelHub.class, 150));
		return device;
	}

	@Test
	public void withoutTheNetItemTheNormalButtonLoadsNormalPlay() throws Exception {
		device = toTitle("5", false);
		assertFalse(MainActivity.hasPendingInit);
		// Command 1 does nothing here; five frames later the title is still the scene.
		device.tapCommand(1);
		device.frames(5);
		assertEquals("TitleMenuScreen", device.scene());
		device.tapCommand(0);
		assertTrue(device.framesUntil(PlayScene.class, 20));
		device.frames(1);
		// PlayScene shows the loading picture, the notice text and a progress bar with max 3003
		// before handing over to ChannelHub.
		assertTrue(device.drawn().contains("nowloading at 0,0 320x480"));
		assertTrue(device.texts().contains("※注意※"));
		ProgressBar bar = (ProgressBar) device.activity.findViewById(R.id.progressBar1);
		assertEquals(3003, bar.getMax());
		assertEquals(0, MainActivity.eventMode);
		assertEquals("ue0195 / 通常プレイ中です", device.notifications().get(0));
		assertTrue(device.framesUntil(ChannelHub.class, 100));
		assertSame(ChannelHub.instance, SceneManager.currentScene);
		// currentScene and activeHub both point at the one hub instance.
		assertSame(ChannelHub.instance, ChannelHub.activeHub);
		// gameMode is 1 for normal play and 2 for event play; eventMode is 0 and 1 respectively.
		assertEquals(1, SaveStore.gameMode);
	}

	@Test
	public void withTheNetItemOnlyTheEventButtonStartsEventPlay() throws Exception {
		device = toTitle("1", true);
		assertTrue(MainActivity.hasPendingInit);
		// Listed as command, position, size and sprite: command 1 sits at 32,340, is 256x48, and
		// uses title_menu01.
		assertTrue(device.buttons().contains("cmd 1 at 32,340 256x48 title_menu01"));
		device.tapCommand(0);
		device.frames(5);
		assertEquals("TitleMenuScreen", device.scene());
		device.tapCommand(1);
		assertTrue(device.framesUntil(ChannelHub.class, 150));
		assertEquals(1, MainActivity.eventMode);
		assertEquals("ue0195 / イベントプレイ中です", device.notifications().get(0));
		assertEquals(2, SaveStore.gameMode);
	}
}
