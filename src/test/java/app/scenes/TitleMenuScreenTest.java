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
import game.SceneManager;
import server.SlServer;

@RunWith(RobolectricTestRunner.class)
public class TitleMenuScreenTest {
	Device device;

	@After
	public void close() throws Exception {
		if (device != null) device.close();
	}

	@Test
	public void normalStartLoadsIntoThePlayScene() throws Exception {
		device = Device.start(SlServer.USER, "normal", null);
		assertTrue(device.framesUntil(TitleMenuScreen.class, 100));
		device.tapCommand(0);
		assertTrue(device.framesUntil(PlayScene.class, 20));
		device.frames(1);
		assertTrue(device.drawn().contains("nowloading at 0,0 320x480"));
		assertTrue(device.texts().contains("※注意※"));
		ProgressBar bar = (ProgressBar) device.activity.findViewById(R.id.progressBar1);
		assertEquals(3003, bar.getMax());
		assertEquals(0, MainActivity.eventMode);
		assertTrue(device.framesUntil(ChannelHub.class, 100));
		assertSame(ChannelHub.instance, SceneManager.currentScene);
		assertSame(ChannelHub.instance, ChannelHub.activeHub);
	}
}
