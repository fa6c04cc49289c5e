/*
 * Robolectric tests of the play scene that bring a Device to normal or event play through
 * TitleMenuScreenTest and then drive it by tapping commands and stepping frames. After each step
 * they check ChannelHub's bet, credit and reel state, the shared CodecState, Output.gameData,
 * bytes read with Z80Core, and what the device drew or shows as text. playGame, drawsFrame,
 * slButton and tapView are static so that other tests can reuse them. The last test checks that
 * the SL layer's buttons sit over the play scene and come back unchanged after a trip through the
 * game menu.
 */
package app.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tellenix.ue0195.MainActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.GameController;
import app.scenes.MainMenuScene;
import app.scenes.RecordScreen;
import app.scenes.TitleMenuScreenTest;
import device.Device;
import game.ByteUtil;
import game.SaveStore;
import game.SceneManager;

@RunWith(RobolectricTestRunner.class)
public class ChannelHubTest {
	/**
	 * Each test assigns this field, and close() shuts it down after every test, including failed
	 * ones.
	 */
	Device device;

	@After
	public void close() throws Exception {
		if (device != null) device.close();
	}

	public static boolean drawsFrame(Device device, int frame) {
		for (String d : device.drawn()) {
			// The trailing " at " keeps frame 5 from matching a record of frame 50 or 51.
			if (d.startsWith("frame " + frame + " at ")) return true;
		}
		return false;
	}

	@Test
	public void anLcdCommandShowsItsAtlasFrameUntilTheSequenceEnds() throws Exception {
		device = TitleMenuScreenTest.toNormalPlay();
		Output.post(5);
		device.frames(3);
		assertTrue(device.drawn().toString(), drawsFrame(device, 5));
		// The texture size is read while the frame is still drawn; the first dimension must be 32.
		int texture = device.activity.renderer.overlayCache.getTextureId(5);
		assertEquals(32, device.gl.textureSize(texture)[0]);
		// Thirty more frames take it past the end of the sequence. After that the frame is gone
		// and its cache entry reads as texture 0.
		device.frames(30);
		assertFalse(drawsFrame(device, 5));
		assertEquals(0, device.activity.renderer.overlayCache.getTextureId(5));
	}

	/**
	 * MAXBET (unless a bet is in: a replay's, or the test's own), the lever and the three stops in
	 * the order given (left to right when none is); runs until the game is over.
	 */
	public static void playGame(Device device, int... stops) throws Exception {
		ChannelHub hub = ChannelHub.instance;
		// A bet already in place, from a replay or set up by the caller, is kept; MAXBET is tapped
		// only when nothing is bet.
		if (hub.bet == 0) {
			device.tapCommand(ChannelHub.MAXBET_COMMAND);
			device.frames(1);
		}
		device.tapCommand(ChannelHub.LEVER_COMMAND);
		device.frames(3);
		// Stops given by the caller are used in that order; with none, the reels stop left to
		// right as 0, 1, 2.
		for (int reel : stops.length > 0 ? stops : new int[] {0, 1, 2}) {
			device.tapCommand(ChannelHub.STOP_COMMAND + reel);
			device.frames(2);
		}
		// Runs up to 30 extra frames, ending early once the reels have stopped and no packets are
		// queued. If both are not done by then, the assertion below fails.
		for (int i = 0; i < 30 && (hub.spinning || !hub.packets.isEmpty()); i++) {
			device.frames(1);
		}
		assertFalse(hub.spinning);
	}

	@Test
	public void aBetTheLeverAndThreeStopsPlayOneGame() throws Exception {
		device = TitleMenuScreenTest.toNormalPlay();
		ChannelHub hub = ChannelHub.instance;
		device.frames(2);
		int medals = hub.credits;
		device.tapCommand(ChannelHub.BET_COMMAND);
		device.frames(1);
		assertEquals(1, hub.bet);
		CodecState machine = SharedState.state;
		device.tapCommand(ChannelHub.LEVER_COMMAND);
		device.frames(2);
		assertTrue(hub.spinning);
		// The key code is read right after the lever, when the sub board has taken both the bet
		// and the lever.
		assertEquals("the sub board saw the bet, then the lever", 2, KeyPressTracker.getKeyCode());
		for (int reel = 0; reel < 3; reel++) {
			device.tapCommand(ChannelHub.STOP_COMMAND + reel);
			device.frames(2);
			assertTrue(hub.stopped[reel]);
		}
		device.frames(6);
		assertFalse(hub.spinning);
		assertEquals("the game is over", 1, machine.slotM);
		assertEquals(3, machine.blockState.tailD);
		// One medal was bet, so credits are the starting medals less 1, plus whatever the game
		// paid.
		assertEquals(medals - 1 + hub.payout, hub.credits);
		assertEquals(1, Output.gameData[23]);
		assertEquals(1, Output.gameData[48]);
		assertEquals(hub.payout, Output.gameData[49]);
		// each reel shows where it stopped
		List<String> texts = device.texts();
		for (int reel = 0; reel < 3; reel++) {
			// One byte per reel, 9 bytes apart, must equal the stop ChannelHub reports for that
			// reel.
			assertEquals(Z80Core.peekByte(0x14bc + 9 * reel), hub.reels[reel]);
			assertTrue(texts.contains(String.valueOf(hub.reels[reel])));
		}
		assertTrue(texts.contains("CREDIT " + hub.credits));
		assertTrue(texts.contains("GAME 1"));

		device.tapCommand(ChannelHub.MENU_COMMAND);
		assertTrue(device.framesUntil(MainMenuScene.class, 20));
		// Command 10 on the main menu opens the RecordScreen, whose texts are checked after one
		// more frame.
		device.tapCommand(10);
		assertTrue(device.framesUntil(RecordScreen.class, 20));
		device.frames(1);
		assertTrue(device.texts().containsAll(Arrays.asList("1", String.valueOf(hub.payout - 1))));
	}

	@Test
	public void maxBetTakesThreeCoinsOnceAndTheLeverWantsABet() throws Exception {
		device = TitleMenuScreenTest.toNormalPlay();
		ChannelHub hub = ChannelHub.instance;
		device.frames(2);
		int medals = hub.credits;
		// the lever rests greyed until a bet
		device.tap(276, 418);
		device.frames(3);
		assertFalse("no bet, no game", hub.spinning);
		assertTrue(hub.packets.isEmpty());
		assertEquals(0, Output.gameData[23]);

		device.tapCommand(ChannelHub.MAXBET_COMMAND);
		device.frames(1);
		assertEquals(3, hub.bet);
		assertTrue(device.buttons().toString(), device.buttons().contains("cmd 3 at 240,400 72x36 btn_lever"));
		// A further bet of one on a full bet of three must change neither the bet nor the credits.
		hub.bet(1);
		assertEquals("a full bet takes no more", 3, hub.bet);
		assertEquals(medals - 3, hub.credits);
		assertEquals(3, Output.gameData[48]);
		playGame(device);
		assertEquals(1, Output.gameData[23]);
	}

	@Test
	public void autoPlayWithFewerMedalsThanAMaxBetStillPullsTheLever() throws Exception {
		device = TitleMenuScreenTest.toNormalPlay();
		ChannelHub hub = ChannelHub.instance;
		device.frames(2);
		// Two credits is less than the three coins of a maximum bet, so auto play must bet what is
		// left instead of stopping.
		hub.credits = 2;
		device.tapCommand(ChannelHub.AUTO_COMMAND);
		device.frames(1);
		// as DialerController asks after a game's second stop
		StateQuery.triggerAuto();
		// Allows twelve auto-play steps at the hub's own pace for the game to finish.
		device.frames(12 * ChannelHub.AUTO_PACE);
		assertTrue("a game of two medals was played", Output.gameData[23] > 0);
	}

	@Test
	public void aReplayBetsTheSameCoinsAgainWithoutMedals() throws Exception {
		device = TitleMenuScreenTest.toNormalPlay();
		ChannelHub hub = ChannelHub.instance;
		// A fixed seed makes the outcomes repeat, so the loop below reaches a replay within the
		// same number of games on every run.
		ByteUtil.random.setSeed(1);
		for (int game = 0; game < 40 && !hub.replay; game++) {
			playGame(device);
		}
		// If forty games pass without a replay, the test fails here.
		assertTrue(hub.replay);
		int medals = hub.credits;
		int in = Output.gameData[48];
		assertEquals(3, hub.bet);
		assertFalse("the bet buttons rest", device.buttons().toString().contains("btn_maxbet"));
		playGame(device);
		// A replay game reuses the bet, so this count stays the same and the credits grow by the
		// payout alone.
		assertEquals(in, Output.gameData[48]);
		assertEquals(medals + hub.payout, hub.credits);
		assertEquals("the sub board marks a replay game", 4, SharedState.state.slotK & 4);
	}

	@Test
	public void theMachinePlaysAtTheAssignedSetting() throws Exception {
		device = TitleMenuScreenTest.toEventPlay();
		device.frames(3);
		// The test expects the server's setting less one, and it must reach the save options, the
		// engine and the emulated memory.
		int setting = device.server.setting() - 1;
		assertEquals(setting, SaveStore.optionData[7]);
		assertEquals(6, SaveStore.optionData[6]);
		assertEquals(setting, SharedState.state.engine.setting);
		assertEquals(setting, Z80Core.peekByte(0x1400));
	}

	/** The SL layer's image button showing this drawable, or null. */
	static ImageView slButton(View view, int drawable) {
		// The button is found by the resource id its drawable was created from, so it is found by
		// image and not by id or tag.
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
			&& shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) {
			return (ImageView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ImageView found = slButton(((ViewGroup) view).getChildAt(i), drawable);
				// The search is depth first, and the first match wins; null means no ImageView
				// under view shows that drawable.
				if (found != null) return found;
			}
		}
		return null;
	}

	static void tapView(Device device, View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Window pixels are scaled to the device's 320-wide tap space. For example, with a width
		// of 640, a centre at 200,300 becomes a tap at 100,150. Both axes use the width, which
		// keeps the same scale.
		device.tap((at[0] + view.getWidth() / 2) * 320 / MainActivity.width, (at[1] + view.getHeight() / 2) * 320 / MainActivity.width);
	}

	@Test
	public void theSlMenuComesOverThePlaySceneAndBackFromTheGameMenu() throws Exception {
		device = TitleMenuScreenTest.toNormalPlay();
		ChannelHub game = ChannelHub.instance;
		device.frames(2);
		GameController sl = GameController.instance;
		ImageView toggle = slButton(device.activity.scene, sl.clock.toggleImage);
		assertTrue(toggle != null && toggle.isShown());
		assertTrue(device.texts().contains("ボーナスでミッション達成！イベント開催中"));
		ImageView item = slButton(device.activity.scene, sl.clock.itemImage1);
		// The item button exists but is hidden until the toggle is tapped.
		assertFalse(item.isShown());
		tapView(device, toggle);
		device.frames(2);
		assertTrue(item.isShown());

		device.back();
		assertTrue(device.framesUntil(MainMenuScene.class, 20));
		// On the main menu the toggle is no longer in the scene's tree.
		assertEquals(null, slButton(device.activity.scene, sl.clock.toggleImage));
		device.tapCommand(0);
		assertTrue(device.framesUntil(ChannelHub.class, 20));
		assertTrue(game == SceneManager.currentScene);
		assertTrue(toggle.isShown() && toggle.getParent() != null);
		// Returning reattaches the same view objects; the SL buttons are not rebuilt.
		assertTrue(slButton(device.activity.scene, sl.clock.toggleImage) == toggle);
	}
}
