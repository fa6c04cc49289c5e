/*
 * Scratch copy of a resource's seven-byte header, reused by each Sequencer loader.
 */
package timeline;

public final class DataHeader {
	byte formatVersion;
	short recordCount;
	int dataSize;
	final Sequencer owner;

	public DataHeader(final Sequencer owner) {
		this.owner = owner;
	}
}
