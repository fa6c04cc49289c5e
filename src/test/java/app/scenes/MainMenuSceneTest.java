package app.scenes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.InputStream;

import app.input.ChannelHub;
import device.Device;
import game.SaveStore;
import game.SceneManager;

@RunWith(RobolectricTestRunner.class)
public class MainMenuSceneTest {
	Device device;

	@After
	public void close() throws Exception {
		if (device != null) device.close();
	}

	/** Title, start, play scene, then its menu button. */
	static Device toMenu() throws Exception {
		Device device = TitleMenuScreenTest.toPlay();
		device.tapCommand(0);
		assertTrue(device.framesUntil(MainMenuScene.class, 20));
		return device;
	}

	/**
	 * Help (12) and settlement (20) work on the normal-play menu; the server stand-in always runs an
	 * event, so the hub's mode is set to normal play before the menu opens.
	 */
	static Device toNormalPlayMenu() throws Exception {
		Device device = TitleMenuScreenTest.toPlay();
		SaveStore.gameMode = 1;
		device.tapCommand(0);
		assertTrue(device.framesUntil(MainMenuScene.class, 20));
		return device;
	}

	static int[] readOptionFile() throws Exception {
		InputStream in = RuntimeEnvironment.getApplication().openFileInput("option.bin");
		byte[] b = new byte[4 + 4 * 3];
		new DataInputStream(in).readFully(b);
		in.close();
		int[] v = new int[3];
		for (int i = 0; i < 3; i++) {
			v[i] = (b[4 + 4 * i] & 0xff) | (b[5 + 4 * i] & 0xff) << 8;
		}
		return v;
	}

	@Test
	public void stageAndTogglesAreKeptAndBackReturnsToTheSameGame() throws Exception {
		device = toMenu();
		ChannelHub game = ChannelHub.instance;
		device.tapCommand(5);
		device.frames(1);
		device.tapCommand(6);
		device.frames(1);
		device.tapCommand(7);
		device.frames(2);
		assertTrue(device.drawn().contains("c_cs05 at 167,93 121x30"));
		assertTrue(device.drawn().toString().contains("c_cs_on at 167,"));
		device.tapCommand(2);
		device.frames(1);
		device.tapCommand(0);
		assertTrue(device.framesUntil(ChannelHub.class, 20));
		assertSame(game, SceneManager.currentScene);
		assertArrayEquals(new int[] { 1, 1, 1 }, readOptionFile());
		assertEquals(1, SaveStore.optionData[0]);
	}

	@Test
	public void eachLinkOpensItsScreenAndComesBack() throws Exception {
		device = toNormalPlayMenu();
		int[] commands = { 10, 11, 12, 13 };
		Class<?>[] screens = { RecordScreen.class, ShopScreen.class, HelpScreen.class, ItemViewHolder.class };
		for (int i = 0; i < commands.length; i++) {
			device.tapCommand(commands[i]);
			assertTrue(screens[i].getSimpleName(), device.framesUntil(screens[i], 20));
			device.frames(1);
			assertTrue(device.drawn().contains("modoru at 14,38 65x32"));
			device.tapCommand(0);
			assertTrue(device.framesUntil(MainMenuScene.class, 20));
		}
		device.back();
		assertTrue(device.framesUntil(ChannelHub.class, 20));
	}
}
