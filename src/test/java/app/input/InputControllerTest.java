/*
 * Drives InputController through a fresh CodecState that setUp installs as StateQuery.state2, with
 * KeyPressTracker and the controller reset first. tearDown points state2 back at
 * SharedState.state, so other tests see the shared machine again.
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
public class InputControllerTest {
	private CodecState machine;

	@Before
	public void setUp() {
		machine = new CodecState();
		StateQuery.state2 = machine;
		KeyPressTracker.reset();
		InputController.resetController();
	}

	@After
	public void tearDown() {
		StateQuery.state2 = SharedState.state;
	}

	/**
	 * Keys are updated before the mode, in the order one frame runs them.
	 */
	private static void frame() {
		KeyPressTracker.update();
		InputController.updateMode();
	}

	@Test
	public void aPhaseChangeStartsItsHandler() {
		KeyClassifier keys = Output.keyClassifier;
		machine.slotK = 0x4000;
		frame();
		assertEquals("kind 4 starts the key classifier (code 4)", 3, keys.inputKind);

		// Clearing inputKind makes a second start show up in the next assertion.
		keys.inputKind = 0;
		frame();
		assertEquals("the handler is not started again while the phase holds", 0, keys.inputKind);

		// One frame in another phase (slotL set, slotK clear) is needed so that returning to slotK
		// 0x4000 counts as a change of phase.
		machine.slotK = 0;
		machine.slotL = 1;
		frame();
		machine.slotL = 0;
		machine.slotK = 0x4000;
		frame();
		assertEquals("coming back to kind 4 starts it again", 3, keys.inputKind);
	}

	@Test
	public void theNavigationHandlerTakesEveryShapeOfMode8() {
		// Before any mode-8 frame runs, this gives SpriteRenderer the Robolectric application
		// context and routes Output port, sink and mixer to one Sequencer.
		SpriteRenderer.mContext = RuntimeEnvironment.getApplication();
		Sequencer.setSoundListener(new TextureCache(5000));
		Output.port = Output.sink = Output.mixer = new Sequencer();
		ParamSet config = machine.engine.config;
		config.scale = 8;
		config.gain = 1;
		frame();
		// Each following frame changes gain, trigger, level and priority, so the three frames
		// reach three different shapes of mode 8.
		config.gain = 7;
		config.trigger = 1;
		frame();
		config.level = 5;
		config.priority = 3;
		frame();
		assertEquals("shapes without a row draw nothing", 0, (int) Output.greekInput.slotA);
		assertEquals(0, (int) Output.greekInput.toneCode);
	}
}
