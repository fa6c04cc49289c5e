package app.scenes;

import static org.junit.Assert.assertEquals;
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
	 * The server stand-in runs an event, so the title has the SL net item: event play, started as
	 * the portal does for the event (debug setting on, so no portal round trip is needed).
	 */
	public static Device toTitle() throws Exception {
		Device device = Device.start(SlServer.USER, "event", "1", true);
		assertTrue(device.framesUntil(TitleMenuScreen.class, 100));
		// The SL start-up ends with its ongoing notification; the title is usable from then on.
		for (int i = 0; i < 100 && device.notifications().isEmpty(); i++) {
			device.frames(1);
		}
		assertTrue(device.press("OK"));
		return device;
	}

	public static Device toPlay() throws Exception {
		Device device = toTitle();
		device.tapCommand(1);
		assertTrue(device.framesUntil(ChannelHub.class, 150));
		return device;
	}

	@Test
	public void withTheNetItemOnlyTheEventButtonStartsPlay() throws Exception {
		device = toTitle();
		assertTrue(MainActivity.hasPendingInit);
		assertTrue(device.buttons().contains("cmd 1 at 32,340 256x48 title_menu01"));
		device.tapCommand(0);
		device.frames(5);
		assertEquals("TitleMenuScreen", device.scene());
		device.tapCommand(1);
		assertTrue(device.framesUntil(PlayScene.class, 20));
		device.frames(1);
		assertTrue(device.drawn().contains("nowloading at 0,0 320x480"));
		assertTrue(device.texts().contains("※注意※"));
		ProgressBar bar = (ProgressBar) device.activity.findViewById(R.id.progressBar1);
		assertEquals(3003, bar.getMax());
		assertEquals(1, MainActivity.eventMode);
		assertTrue(device.framesUntil(ChannelHub.class, 100));
		assertSame(ChannelHub.instance, SceneManager.currentScene);
		assertSame(ChannelHub.instance, ChannelHub.activeHub);
		assertEquals(2, SaveStore.gameMode);
	}
}
