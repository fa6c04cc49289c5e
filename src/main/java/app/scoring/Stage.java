/*
 * Plain record of a stage: name, type, and requirement and reward arrays.
 */
package app.scoring;

public final class Stage {
	public String name;
	public int type;
	public int [] requirements;
	public int [] rewards;	
}
