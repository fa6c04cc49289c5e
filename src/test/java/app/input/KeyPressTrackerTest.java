/*
 * Checks how KeyPressTracker turns the CodecState status words into a pressed kind, a key code and
 * a previous kind, and how its counters run and restart as the game cycle moves on.
 */
package app.input;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class KeyPressTrackerTest {
	private CodecState machine;

	@Before
	public void setUp() {
		machine = new CodecState();
		StateQuery.state2 = machine;
		KeyPressTracker.reset();
	}

	@After
	public void tearDown() {
		StateQuery.state2 = SharedState.state;
	}

	@Test
	public void statusWordsBecomeKindAndPhase() {
		machine.slotK = 0x100;
		machine.slotM = 8;
		machine.blockState.tailD = 1;
		KeyPressTracker.update();
		assertEquals(1, KeyPressTracker.getPressedKind());
		assertEquals(4, KeyPressTracker.getKeyCode());
		// The first update after reset shows the new phase as the previous kind.
		assertEquals(4, KeyPressTracker.getPreviousKind());

		machine.blockState.tailD = 2;
		KeyPressTracker.update();
		// Only tailD changed, from 1 to 2, and the key code moves from 4 to 5.
		assertEquals(5, KeyPressTracker.getKeyCode());

		KeyPressTracker.update();
		// Here the update reads the same state again, so the previous kind becomes 9.
		assertEquals("an unchanged phase reads as 9", 9, KeyPressTracker.getPreviousKind());

		machine.slotK = 0;
		machine.slotL = 1;
		machine.slotM = 0x20;
		KeyPressTracker.update();
		assertEquals(6, KeyPressTracker.getPressedKind());
		assertEquals(6, KeyPressTracker.getKeyCode());
	}

	@Test
	public void countersRunAlongTheGameCycle() {
		machine.slotM = 8;
		machine.blockState.tailD = 1;
		KeyPressTracker.update();
		KeyPressTracker.advanceCounters();
		KeyPressTracker.advanceCounters();
		assertEquals(2, KeyPressTracker.getCounter((char) 2));
		assertEquals(2, KeyPressTracker.getCounter((char) 4));
		// Two advances have run counters 2 and 4 up to 2, while counter 5 has stayed at 0.
		assertEquals(0, KeyPressTracker.getCounter((char) 5));

		machine.slotM = 4;
		KeyPressTracker.update();
		KeyPressTracker.advanceCounters();
		assertEquals("entering phase 2 starts the counters again", 1, KeyPressTracker.getCounter((char) 2));
		assertEquals(0, KeyPressTracker.getCounter((char) 4));
		// A phase change resets the counters, so one advance leaves counter 2 at 1 and the others
		// at 0.
		assertEquals(0, KeyPressTracker.getCounter((char) 8));
	}
}
