/*
 * Round-trips a CodecState through toArray and fromArray and checks that every field set on the
 * saved copy comes back the same.
 */
package app.input;

import static org.junit.Assert.*;

import org.junit.Test;

public class CodecStateTest {
	@Test
	public void machineStateSurvivesSaveAndRestore() {
		// Each field gets a value that differs from a fresh state, so a field dropped by the round
		// trip shows up as a failure.
		CodecState saved = new CodecState();
		saved.slotK = 512;
		saved.flagX = true;
		saved.blockState.tailC[2] = 3;
		saved.blockState.tailD = 2;
		saved.gridE[4][2] = 7;
		saved.levelU = 0x1c0;
		// 70000 does not fit in 16 bits, so the stream value must be stored wider than that.
		saved.header.stream = 70000;
		ParamSet p = saved.engine.config;
		p.scale = 8;
		p.primary.mirror = 4;
		p.waveTable[254] = 9;
		// A negative value checks that the sign survives the array form.
		p.coarse = -1;
		p.active = true;
		p.channel = 1;
		p.route = 2;
		p.priority = 21;
		p.enabled = true;
		p.terminator = 5;
		p.suffix = 1398;
		saved.engine.setting = 5;
		saved.engine.second = 6;

		CodecState restored = new CodecState();
		restored.fromArray(saved.toArray());

		assertEquals(512, restored.slotK);
		assertTrue(restored.flagX);
		assertEquals(3, restored.blockState.tailC[2]);
		assertEquals(2, restored.blockState.tailD);
		assertEquals(7, restored.gridE[4][2]);
		assertEquals(0x1c0, restored.levelU);
		assertEquals(70000, restored.header.stream);
		ParamSet r = restored.engine.config;
		assertEquals(8, r.scale);
		assertEquals(4, r.primary.mirror);
		assertEquals(9, r.waveTable[254]);
		assertEquals(-1, r.coarse);
		assertTrue(r.active);
		assertEquals(1, r.channel);
		assertEquals(2, r.route);
		assertEquals(21, r.priority);
		assertTrue(r.enabled);
		assertEquals(5, r.terminator);
		assertEquals(1398, r.suffix);
		assertEquals(5, restored.engine.setting);
		assertEquals(6, restored.engine.second);
	}
}
