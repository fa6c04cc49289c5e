package timeline;

/**
 * Maps a sound-trigger value of the asd table to the ChannelHub index it switches on.
 */
public final class SpriteIds {
	/**
	 * Number of indexes ChannelHub keeps.
	 */
	public static final int COUNT = 256;

	/**
	 * The stored value is the index itself; anything outside 0..COUNT-1 gives -1, which
	 * ChannelHub.setActive ignores.
	 */
	public static int toIndex(short trigger) {
		if (trigger < 0 || trigger >= COUNT) {
			return -1;
		}
		return trigger;
	}
}
