/*
 * Animated values of one channel; next chains to a linked channel's state. reset clears position,
 * counter, chain and both flags.
 */
package timeline;

public final class ChannelState {
	public int opacity;
	public short mode;
	public short counter;
	public ChannelState next;
	public boolean visible;
	public boolean ready;
	public float x;
	public float y;
	public int rotation;

	public final void reset() {
		this.counter = 0;
		this.x = 0.0f;
		this.y = 0.0f;
		this.next = null;
		this.visible = false;
		this.ready = false;
	}
}
