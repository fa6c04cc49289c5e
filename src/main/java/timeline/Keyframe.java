/*
 * One decoded keyframe entry, filled by Sequencer.readKeyframe.
 */
package timeline;

public final class Keyframe {
	public int opacity;
	public short mode;
	public short time;
	public short soundId;
	public float x;
	public float y;
	public int rotation;
}
