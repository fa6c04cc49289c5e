/*
 * Checks how LotController's lottery walks a weight table. draw() sets up a game and reads the
 * chosen value from config.busy. tearDown empties row 3 again because the table is static and
 * outlives each test.
 */
package app.input;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class LotControllerTest {
	private final char[][][] stockTable = LotController.settingStockModeTable[LotController.stockCountIndex[0]];

	@After
	public void tearDown() {
		stockTable[3] = new char[0][];
	}

	@Test
	public void lotteryWalksTheWeights() {
		KeyStream.warmUp(100);
		int roll = LotRandom.next();
		assertTrue(roll >= 0 && roll < 32768);

		// With weight roll+1 the roll falls into the first row. draw() repeats warmUp(100), so
		// applySettingChange sees this same roll.
		stockTable[3] = new char[][] {{(char) (roll + 1), 1}, {1, 2}, {32767, 3}};
		assertEquals(1, draw());
		stockTable[3] = new char[][] {{(char) roll, 1}, {1, 2}, {32767, 3}};
		assertEquals("a roll equal to the weights before a row falls into that row", 2, draw());
		stockTable[3] = new char[0][];
		assertEquals("an empty table draws 0", 0, draw());
	}

	private static int draw() {
		KeyStream.warmUp(100);
		SharedState.state.levelG = 1;
		SharedState.state.engine.setting = 3;
		SharedState.state.engine.config.prefix = 0;
		LotController.applySettingChange();
		return SharedState.state.engine.config.busy;
	}
}
