/*
 * Runs the play scene on a Robolectric device from normal play and checks what the player sees and
 * hears: LCD frames, a sound on its channel and its end, lamp sprites and their colour, and the
 * timed item's expiry. Each test writes the sub board's ParamSet (SharedState.state.engine.config)
 * or Output.gameData directly. It then advances frames so the hub picks the values up on a later
 * pass.
 */
package app.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.View;

import com.tellenix.ue0195.MainActivity;
import com.tellenix.ue0195.R;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.scenes.TitleMenuScreenTest;
import app.sound.NetworkClient;
import device.Device;
import game.SaveStore;

/**
 * The play scene's presentation follows the machine: the LCD, the sound, the lamps and the time
 * check of the timed item. The lottery data that would choose an ART or a direction are missing,
 * so those tests set the sub board's choice (ParamSet) as the arrangement.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentationTest {
	Device device;

	@After
	public void close() throws Exception {
		// A test that failed before toNormalPlay returned leaves device null, so there is nothing
		// to close.
		if (device != null) device.close();
	}

	@Test
	public void theLastArtGameEndsAtItsPayoutAndTheLcdShowsIt() throws Exception {
		device = TitleMenuScreenTest.toNormalPlay();
		device.frames(2);
		// an ART (state 3) with one game to go
		ParamSet art = SharedState.state.engine.config;
		art.tremolo = 3;
		art.bankHint = 1;
		art.decay = 1;
		// One frame lets the hub take up the new state before the LCD is checked: the counter
		// frame 1037 is drawn and the payout frame 1080 not yet.
		device.frames(1);
		assertTrue("the ART's counter", ChannelHubTest.drawsFrame(device, 1037));
		assertFalse(ChannelHubTest.drawsFrame(device, 1080));
		// One full game spends the last ART game. Afterwards StateQuery no longer reports the
		// third mode, and frame 1080 is drawn.
		ChannelHubTest.playGame(device);
		assertFalse(StateQuery.isThirdMode());
		assertTrue("the payout ended it", ChannelHubTest.drawsFrame(device, 1080));
	}

	@Test
	public void aSpinSoundPlaysOnItsChannelAndEndsOnTime() throws Exception {
		device = TitleMenuScreenTest.toNormalPlay();
		device.tapCommand(ChannelHub.MAXBET_COMMAND);
		device.frames(1);
		device.tapCommand(ChannelHub.LEVER_COMMAND);
		// The loop stops early once KeyPressTracker reports key code 2 after the lever. It gives
		// up after ten frames without failing.
		for (int i = 0; i < 10 && KeyPressTracker.getKeyCode() != 2; i++) {
			device.frames(1);
		}
		// this game's direction: a stage change (4, 1) with stocks to come (progress bit 2), and
		// figures on the LCD (bit 16 off)
		ParamSet direction = SharedState.state.engine.config;
		direction.scale = 4;
		direction.gain = 1;
		direction.queue |= 2;
		direction.sampleB &= ~16;
		device.frames(1);
		assertEquals(213, ChannelHub.getChannel((short) 3));
		// soundPool is read from Output.soundPlayer by reflection, so Robolectric's SoundPool
		// shadow can say whether raw resource at0213 was played.
		Field pool = NetworkClient.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		assertTrue(shadowOf((SoundPool) pool.get(Output.soundPlayer)).wasResourcePlayed(R.raw.at0213));
		// 2.1 s long, 50 ms a frame
		device.frames(38);
		// After 38 more frames (1.9 s) the sound is still inside its 2.1 s and holds channel 3.
		// Six more frames (2.2 s) take it past its end, and the channel then reads -1.
		assertEquals(213, ChannelHub.getChannel((short) 3));
		device.frames(6);
		assertEquals(-1, ChannelHub.getChannel((short) 3));
	}

	@Test
	public void aMissedStopOrderLightsTheLampsInTheirAnimationsColour() throws Exception {
		device = TitleMenuScreenTest.toNormalPlay();
		device.frames(2);
		assertFalse("dark", device.drawn().toString().contains("lamp_pac"));
		// the right reel first
		ChannelHubTest.playGame(device, 2, 1, 0);
		assertEquals("the miss's animation on line 1", 73, InputHandler.current[1]);
		assertEquals(127, InputHandler.getOutput().findFrame(0).advance);
		assertTrue(device.drawn().contains("lamp_pac01 at 30,0 26x34"));
		// The first frame advances by 127; doubled, that is 254. As a fraction of 255 in 16.16
		// fixed point, the first lamp's first accumulator holds (254 << 16) / 255 = 65278.
		assertEquals("doubled, in 16.16", (254 << 16) / 255, ChannelHub.instance.lamps.sprites[0].accumulators[0].colorBuffer.get(0));
	}

	/** A timed item (item 1) used at one time, ending at another, its message box asked for. */
	static void useItem(long used, long ends) {
		// its stocks, not yet spent
		SharedState.state.engine.config.prefix = 10;
		// The int casts keep the low 32 bits of the epoch-second values the tests pass from
		// System.currentTimeMillis() / 1000.
		Output.gameData[19] = 1;
		Output.gameData[50] = (int) used;
		Output.gameData[46] = (int) ends;
		Output.gameData[51] = 1;
	}

	static boolean messageBoxShown() {
		// Only VISIBLE counts as shown; INVISIBLE and GONE both read as not shown.
		return MainActivity.snsManager.messageBox.getLayout().getVisibility() == View.VISIBLE;
	}

	@Test
	public void aTimedItemEndsAtItsLimitAndItsMessageBoxGoes() throws Exception {
		device = TitleMenuScreenTest.toNormalPlay();
		// Seconds, the same unit useItem stores.
		long now = System.currentTimeMillis() / 1000;
		useItem(now, now + 2);
		device.frames(2);
		assertEquals(1, Output.gameData[19]);
		assertTrue(messageBoxShown());
		// 2 + 40 frames at 50 ms are 2.1 s, past the limit set 2 s after now. The item slot is
		// then cleared and the box hidden.
		device.frames(40);
		assertEquals(0, Output.gameData[19]);
		assertFalse(messageBoxShown());
		// optionData[13] stays 0 on a normal expiry; it is set only in the clock-set-back case
		// below.
		assertEquals(0, SaveStore.optionData[13]);
	}

	@Test
	public void aClockSetBackEndsTheItemForGood() throws Exception {
		device = TitleMenuScreenTest.toNormalPlay();
		long now = System.currentTimeMillis() / 1000;
		// used an hour after what the clock says now
		useItem(now + 3600, now + 7200);
		// A use time later than the clock ends the item within one frame and sets optionData[13]
		// to 1.
		device.frames(1);
		assertEquals(0, Output.gameData[19]);
		assertEquals("remembered", 1, SaveStore.optionData[13]);
		// This use has consistent times, yet it still ends at once, because the remembered flag
		// stays set.
		useItem(now, now + 3600);
		device.frames(1);
		assertEquals(0, Output.gameData[19]);
	}
}
