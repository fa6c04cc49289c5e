/*
 * Robolectric tests of DialerController's per-tick update, run against a fresh CodecState placed
 * in StateQuery.state2. Port, sink and mixer share one Sequencer, so a test can read channel state
 * after each update2.
 */
package app.input;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.graphics.SpriteRenderer;
import app.graphics.TextureCache;
import timeline.Sequencer;

@RunWith(RobolectricTestRunner.class)
public class DialerControllerTest {
	private CodecState machine;
	private DialerController dialer;

	@Before
	public void setUp() {
		machine = new CodecState();
		// Swaps in a private state; tearDown puts the shared one back so other tests are not
		// affected.
		StateQuery.state2 = machine;
		KeyPressTracker.reset();
		SpriteRenderer.mContext = RuntimeEnvironment.getApplication();
		Sequencer.setSoundListener(new TextureCache(5000));
		Output.port = Output.sink = Output.mixer = new Sequencer();
		dialer = Output.dialer;
		dialer.initState();
	}

	@After
	public void tearDown() {
		StateQuery.state2 = SharedState.state;
	}

	@Test
	public void amountCountsOneUnitPerTickTowardsTheTarget() {
		machine.engine.config.tremolo = 1;
		machine.engine.config.length = 3;
		dialer.update2();
		dialer.update2();
		// With a target of 3, two ticks give 2; the next tick reaches 3, and the one after that
		// stays there.
		assertEquals(2, dialer.amount);
		dialer.update2();
		dialer.update2();
		assertEquals(3, dialer.amount);

		machine.engine.config.length = 1;
		dialer.update2();
		// The target drops to 1, so one tick moves the amount from 3 to 2.
		assertEquals("it counts down as well", 2, dialer.amount);
	}

	@Test
	public void theCounterDropsItsTensDigitBelowTen() {
		machine.engine.config.tremolo = 1;
		machine.engine.config.prefix = 12;
		dialer.update2();
		assertFalse(Output.port.isChannelIdle(117));
		machine.engine.config.prefix = 7;
		dialer.update2();
		assertTrue("the tens digit is gone", Output.port.isChannelIdle(117));
		assertFalse(Output.port.isChannelIdle(118));
	}

	@Test
	public void outsideThePlayModesTheAmountJumpsAndIsClamped() {
		// With tremolo 0 the amount jumps straight to its target instead of counting, and 250000
		// is cut down to 99999.
		machine.engine.config.tremolo = 0;
		machine.engine.config.length = 250000;
		dialer.update2();
		assertEquals(99999, dialer.amount);
	}
}
