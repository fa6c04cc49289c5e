package timeline;

/**
 * Maps a value of the sound table (asd) to the sound code ChannelHub hands to the sound player.
 */
public final class SpriteIds {
	/**
	 * The table stores the code itself; a negative value means no sound and gives -1, which
	 * ChannelHub.setActive ignores.
	 */
	public static int toIndex(short value) {
		if (value < 0) {
			return -1;
		}
		return value;
	}
}
