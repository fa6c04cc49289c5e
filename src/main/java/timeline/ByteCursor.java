/*
 * Holds the entry count each Sequencer loader reads while indexing records.
 */
package timeline;

public final class ByteCursor {
	short count;
	final Sequencer owner;

	public ByteCursor(final Sequencer owner) {
		this.owner = owner;
	}
}
