/*
 * Node in a channel's queue of delayed sequence starts, holding a countdown and a chain target.
 */
package timeline;

public final class PendingEvent {
	int delay;
	Channel chainTarget;
	PendingEvent next;
	int sequenceIndex;
	final Channel owner;

	public PendingEvent(final Channel owner) {
		this.owner = owner;
	}
}
