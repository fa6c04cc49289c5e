/*
 * Passes a sound-table value through unchanged, only widened from short to int.
 */
package timeline;

/**
 * Maps a value of the sound table (asd) to the sound code ChannelHub hands to the sound player.
 */
public final class SpriteIds {
	/**
	 * The table stores the code itself; Channel skips negative values (no sound) before this.
	 */
	public static int toIndex(short value) {
		return value;
	}
}
