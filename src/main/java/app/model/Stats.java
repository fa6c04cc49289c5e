/*
 * Holds eleven serializable int counters, countA to countK, each starting at zero.
 */
package app.model;

import java.io.Serializable;

public final class Stats implements Serializable {
	public int countA;
	public int countB;
	public int countC;
	public int countD;
	public int countE;
	public int countF;
	public int countG;
	public int countH;
	public int countI;
	public int countJ;
	public int countK;
}
