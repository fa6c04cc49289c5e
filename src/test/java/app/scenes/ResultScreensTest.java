/*
 * Tests the record screen and the setting result screen, both reached from the main menu, and
 * checks that play resumes after the result screen sends the player to the title. Figures are
 * written into Output.gameData before a screen opens, so that screen shows them.
 */
package app.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tellenix.ue0195.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.input.ChannelHub;
import app.input.ChannelHubTest;
import app.input.Output;
import device.Device;
import game.SaveStore;

@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {
	Device device;

	@After
	public void close() throws Exception {
		if (device != null) device.close();
	}

	@Test
	public void recordScreenShowsTheFiguresAndRanks() throws Exception {
		device = MainMenuSceneTest.toMenu();
		Output.gameData[23] = 1200;
		Output.gameData[57] = 7;
		Output.gameData[48] = 3000;
		Output.gameData[49] = 3300;
		device.tapCommand(10);
		assertTrue(device.framesUntil(RecordScreen.class, 20));
		device.frames(1);
		List<String> texts = device.texts();
		// 300 is 3300 - 3000, and 110.0 is 3300 / 3000 as a percentage. 1200, 7, 3000 and 3300 are
		// shown as written.
		assertTrue(texts.containsAll(Arrays.asList("1200", "7", "3000", "3300", "300", "110.0")));
		List<String> drawn = device.drawn();
		assertTrue(drawn.contains("p_back2 at 0,0 320x480"));
		// Seven rank sprites, matching the rankIds indices 0 to 6 that RankCalculatorTest reads.
		int ranks = 0;
		for (String d : drawn) {
			if (d.startsWith("rcdrank_")) ranks++;
		}
		assertEquals(7, ranks);
		device.back();
		assertTrue(device.framesUntil(MainMenuScene.class, 20));
	}

	@Test
	public void resultScreenAnnouncesTheSettingThenGoesToTheTitle() throws Exception {
		// The play scene took the server's setting, which the player does not know.
		device = MainMenuSceneTest.toMenu();
		device.tapCommand(20);
		assertTrue(device.framesUntil(ConfigResultScreen.class, 20));
		device.tapCommand(0);
		device.frames(3);
		// The setting shown is the one the server object chose, so the expected text is built from
		// device.server.setting().
		assertTrue(device.texts().contains("今回の設定は" + device.server.setting() + "でした"));
		assertTrue(device.scene().equals("ConfigResultScreen"));
		assertTrue(device.press("OK"));
		assertTrue(device.framesUntil(TitleMenuScreen.class, 20));
	}

	@Test
	public void resultScreenWithoutAnnouncementGoesStraightToTheTitle() throws Exception {
		device = MainMenuSceneTest.toMenu();
		// With optionData[6] at 0 the screen skips its announcement: back goes straight to the
		// title, and the announcement text never appears.
		SaveStore.optionData[6] = 0;
		device.tapCommand(20);
		assertTrue(device.framesUntil(ConfigResultScreen.class, 20));
		device.back();
		assertTrue(device.framesUntil(TitleMenuScreen.class, 20));
		assertFalse(device.texts().contains("設定発表"));
	}

	@Test
	public void playAfterTheResultScreenGoesOnWithTheSameGame() throws Exception {
		device = TitleMenuScreenTest.toNormalPlay();
		ChannelHubTest.playGame(device);
		ChannelHubTest.playGame(device);
		// Credits after two games, to compare with the resumed game.
		int credits = ChannelHub.getCredits();
		device.tapCommand(0);
		assertTrue(device.framesUntil(MainMenuScene.class, 20));
		device.tapCommand(20);
		assertTrue(device.framesUntil(ConfigResultScreen.class, 20));
		device.tapCommand(0);
		device.frames(3);
		assertTrue(device.press("OK"));
		assertTrue(device.framesUntil(TitleMenuScreen.class, 20));
		// Command 0 on the title starts normal play. lastIndex 0, the same credit figure and GAME
		// 2 show that the earlier game goes on.
		device.tapCommand(0);
		assertTrue(device.framesUntil(ChannelHub.class, 150));
		device.frames(2);
		assertEquals(0, MainActivity.lastIndex);
		assertTrue(device.texts().containsAll(Arrays.asList("CREDIT " + credits, "GAME 2")));
		assertEquals(2, ChannelHub.getRoundCount());
	}
}
