/*
 * Feeds RankCalculator a 154-slot stats array and checks the rank image picked per category and
 * overall. 1150 over 1000 is a payout rate of 1.15. A zero divisor gives the lowest tier, and an
 * all-zero array ranks lowest overall.
 */
package app.input;

import static org.junit.Assert.*;

import org.junit.Test;

public class RankCalculatorTest {
	@Test
	public void recordsAreRankedByCategoryAndOverall() {
		int[] stats = new int[154];
		stats[48] = 1000;
		stats[49] = 1150;
		stats[67] = 8;
		RankCalculator ranks = new RankCalculator();
		ranks.computeRanks(stats);
		assertEquals("payout rate 1.15", RankCalculator.rankImages[3], ranks.rankIds[0]);
		assertEquals("8 of stat 67", RankCalculator.rankImages[4], ranks.rankIds[4]);
		assertEquals("no data in the divisor gives the lowest tier", RankCalculator.rankImages[0], ranks.rankIds[3]);
		assertEquals("overall rank from the sum of the tiers", RankCalculator.rankImages[2], ranks.rankIds[6]);

		for (int i = 0; i < stats.length; i++) {
			stats[i] = 0;
		}
		ranks.computeRanks(stats);
		assertEquals(RankCalculator.rankImages[0], ranks.rankIds[6]);
	}
}
