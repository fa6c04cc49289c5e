/*
 * Plays one sequence at a time from Sequencer's static tables. Each update counts down queued
 * starts, applies the keyframe segment covering the current tick, fires ChannelHub activations
 * from sound entries, follows loop events and advances the tick. Delayed starts are held in a list
 * of PendingEvents behind a head node. A channel may be linked to another: its state then chains
 * to the linked one's, and it stops once that channel goes idle. initialize must run before any
 * other call, since it creates pending. Sequencer calls update on every channel before
 * captureState, then draw.
 */
package timeline;

import app.input.ChannelHub;

public final class Channel {
	/**
	 * Scratch keyframes shared by all channels. readKeyframe fills them during interpolation, and
	 * their contents are only meaningful inside one update call.
	 */
	static Keyframe startKey;
	static Keyframe endKey;
	/**
	 * Shared scratch stack that captureState uses to hold a state chain. It grows to the chain
	 * length when needed and is emptied after each use.
	 */
	static ChannelState[] stateStack;
	/**
	 * Last tick of the current sequence. It is the later of the final keyframe's time and the
	 * final event's time, and update stops the sequence once tick passes it.
	 */
	public int maxTick;
	/**
	 * When false, update neither counts down pending delays nor advances tick.
	 */
	public boolean running;
	public boolean paused;
	/**
	 * Set when an event whose time equals maxTick is reached. consumeEndFlag clears it.
	 */
	public boolean atEnd;
	public boolean detached;
	/**
	 * Head node of the delayed-start queue. Real entries hang from pending.next.
	 */
	public PendingEvent pending;
	int counter;
	/**
	 * Channel whose state this one chains to. When it becomes idle, update stops this channel.
	 */
	public Channel linked;
	/**
	 * Sound id of the keyframe segment covering the current tick, or -1 when no segment covers it.
	 * draw passes it as the first argument to drawSpriteAlpha and skips negative values.
	 */
	int soundId;
	/**
	 * Draw values copied by captureState: offsets summed along the state chain, volume taken from
	 * rotation and pan taken from opacity.
	 */
	int offsetX;
	int offsetY;
	int volume;
	int pan;
	short flags;
	public int tick;
	/**
	 * Remaining repeats per event, reloaded from the event bytes on each start. A value of -1
	 * jumps every time, and 0 lets playback fall through.
	 */
	public byte[] repeatCounts;
	public ChannelState state;
	public int priority;
	public int sequenceIndex;

	Channel() {
		this.repeatCounts = new byte[24];
		this.state = new ChannelState();
		this.sequenceIndex = -1;
	}

	/**
	 * Called for keyframe n of the segment being applied. A sound id of -1 marks the channel
	 * detached; if the state was ready, it is reset and left visible but not ready.
	 */
	private void detachIfInvalid(int n) {
		if (Sequencer.getSoundId(this.sequenceIndex, n) == -1) {
			this.detached = true;
			if (this.state.ready) {
				this.state.reset();
				this.state.ready = false;
				this.state.visible = true;
			}
		}
	}

	/**
	 * Switches to sequence n. It acquires the new sounds, releases the old ones and resets the
	 * state to visible and ready with no chain. It also clears the link, tick and flags, loads the
	 * repeat counts and computes maxTick. Queued entries are left untouched.
	 */
	private void startSequence(int n) {
		Sequencer.acquireSounds(n);
		Sequencer.releaseSounds(this.sequenceIndex);
		if (!this.detached) {
			this.sequenceIndex = -1;
			this.state.reset();
			this.state.visible = false;
			this.state.ready = false;
		}
		this.state.reset();
		this.state.visible = true;
		this.state.ready = true;
		this.linked = null;
		this.sequenceIndex = n;
		this.tick = 0;
		this.maxTick = 0;
		this.atEnd = false;
		this.detached = false;
		this.paused = false;
		// The array is reused when it is big enough; only the first eventCount slots are
		// meaningful.
		if (this.repeatCounts.length < Sequencer.eventCount(this.sequenceIndex)) {
			this.repeatCounts = new byte[Sequencer.eventCount(this.sequenceIndex)];
		}
		for (int i = 0; i < Sequencer.eventCount(this.sequenceIndex); ++i) {
			this.repeatCounts[i] = Sequencer.getEventByte(this.sequenceIndex, i);
		}
		// Example: a last keyframe at 40 with a last event at 55 gives maxTick 55; with the event
		// at 30 instead, maxTick stays 40.
		this.maxTick = Sequencer.getKeyframeTime(this.sequenceIndex, Sequencer.keyframeCount(this.sequenceIndex) - 1);
		if (Sequencer.getKeyframeTime(this.sequenceIndex,
				Sequencer.keyframeCount(this.sequenceIndex) - 1) < Sequencer.getEventTime(
				this.sequenceIndex, Sequencer.eventCount(this.sequenceIndex) - 1)) {
			this.maxTick = Sequencer.getEventTime(this.sequenceIndex,
					Sequencer.eventCount(this.sequenceIndex) - 1);
		}
		this.running = true;
	}

	/**
	 * Reloads the counts of events lying strictly between the jump target n2 and the jumping
	 * event's time n, so inner loops restart their counts on each pass. Example: a jump from 50 to
	 * 10 reloads the events at 11 through 49, but not those at 10 or 50.
	 */
	private void resetCountersInRange(final short n, final short n2) {
		for (int i = 0; i < Sequencer.eventCount(this.sequenceIndex); ++i) {
			final short eventTime = Sequencer.getEventTime(this.sequenceIndex, i);
			if (n > eventTime && n2 < eventTime) {
				this.repeatCounts[i] = Sequencer.getEventByte(this.sequenceIndex, i);
			}
		}
	}

	/**
	 * Releases each queued sequence's sounds and unlinks every node after the head, keeping the
	 * head itself.
	 */
	private void clearPending() {
		for (PendingEvent following, event = this.pending.next; event != null; event = following) {
			Sequencer.releaseSounds(event.sequenceIndex);
			following = event.next;
			event.next = null;
		}
		this.pending.next = null;
	}

	/**
	 * Releases the current sequence, drops all queued starts and marks the channel idle. The state
	 * is left as it is, but draw checks sequenceIndex.
	 */
	private void stopSequence() {
		Sequencer.releaseSounds(this.sequenceIndex);
		if (this.pending.next != null) {
			this.clearPending();
		}
		this.sequenceIndex = -1;
		this.counter = 0;
	}

	final void play(final int n) {
		if (this.pending.next != null) {
			this.clearPending();
		}
		this.startSequence(n);
	}

	/**
	 * Appends a start of sequence n, due after n2 updates, to the end of the queue, so entries
	 * keep their scheduling order. chainTarget becomes the link when the entry fires. Setting
	 * running lets the countdown proceed.
	 */
	final void scheduleSequence(final int n, final int n2, final Channel chainTarget) {
		PendingEvent next;
		for (next = this.pending; next.next != null; next = next.next) {}
		next.next = new PendingEvent(this);
		final PendingEvent next2 = next.next;
		next2.delay = n2;
		next2.sequenceIndex = n;
		next2.chainTarget = chainTarget;
		next2.next = null;
		this.running = true;
	}

	final void setLinked(final Channel linked) {
		this.linked = linked;
	}

	/**
	 * Copies the state into the draw fields only while it is visible; otherwise the previous
	 * values stay. x and y are truncated to int per node before summing.
	 */
	public final void captureState() {
		final ChannelState state = this.state;
		if (state.visible) {
			this.offsetX = 0;
			this.offsetY = 0;
			this.volume = 0;
			this.pan = 0;
			if (state != null) {
				this.offsetX += (int) state.x;
				this.offsetY += (int) state.y;
				this.volume = state.rotation;
				this.pan = state.opacity;
				this.flags = state.mode;
			}
			// For a chain A to B to C, offsetX becomes (int) A.x + (int) B.x + (int) C.x.
			if (state.next != null) {
				ChannelState next = state.next;
				int i = 0;
				while (next != null) {
					++i;
					next = next.next;
				}
				if (Channel.stateStack.length < i) {
					Channel.stateStack = new ChannelState[i];
				}
				ChannelState next2 = state.next;
				int j = i;
				while (next2 != null) {
					Channel.stateStack[--j] = next2;
					next2 = next2.next;
				}
				for (int k = 0; k < i; ++k) {
					this.offsetX += (int) Channel.stateStack[k].x;
					this.offsetY += (int) Channel.stateStack[k].y;
				}
				// Clears every slot, not only the used ones, so the shared array holds no states
				// between calls.
				for (int l = 0; l < Channel.stateStack.length; ++l) {
					Channel.stateStack[l] = null;
				}
			}
		}
	}

	/**
	 * Returns true while a sequence is within maxTick. Once tick has passed maxTick, it stops the
	 * sequence and returns false.
	 */
	public final boolean update() {
		boolean b = false;
		if (this.pending.next != null && this.running) {
			PendingEvent event;
			PendingEvent previous;
			for (event = this.pending.next, previous = this.pending; event != null;) {
				// A delay of 3 fires on the third update in which the channel is running. If
				// several entries fire in one frame, the last one's sequence and link are the ones
				// that remain.
				--event.delay;
				if (event.delay == 0) {
					this.startSequence(event.sequenceIndex);
					this.linked = event.chainTarget;
					// Removes the fired node but keeps previous in place so the following node is
					// still checked this frame.
					previous.next = event.next;
					final PendingEvent fired = event;
					event = fired.next;
					fired.next = null;
				}
				else {
					previous = event;
					event = event.next;
				}
			}
		}
		if (this.sequenceIndex != -1) {
			if (this.tick <= this.maxTick) {
				this.soundId = -1;
				// Keyframes are read in pairs, i and i+1, as segments. Every segment covering tick
				// is applied in turn, so a later one overwrites an earlier one.
				for (int i = 0; i < Sequencer.keyframeCount(this.sequenceIndex); i += 2) {
					final short keyframeTime = Sequencer.getKeyframeTime(this.sequenceIndex, i);
					final short keyframeTime2 = Sequencer.getKeyframeTime(this.sequenceIndex, i + 1);
					if (this.tick < keyframeTime || this.tick > keyframeTime2) {
						continue;
					}
					// A segment whose two times are equal can only cover tick when tick equals
					// that time. This branch takes the keyframe as it is, so the interpolation
					// below never divides by zero.
					if (this.tick == keyframeTime && keyframeTime == keyframeTime2) {
						this.detachIfInvalid(i);
						this.soundId = Sequencer.getSoundId(this.sequenceIndex, i);
						this.state.x = Sequencer.getKeyframeX(this.sequenceIndex, i);
						this.state.y = Sequencer.getKeyframeY(this.sequenceIndex, i);
						this.state.rotation = Sequencer.getKeyframeZ(this.sequenceIndex, i);
						this.state.opacity = Sequencer.getKeyframeOpacity(this.sequenceIndex, i);
						this.state.mode = Sequencer.getKeyframeMode(this.sequenceIndex, i);
					}
					else {
						this.detachIfInvalid(i);
						this.soundId = Sequencer.getSoundId(this.sequenceIndex, i);
						Sequencer.readKeyframe(this.sequenceIndex, i, Channel.startKey);
						Sequencer.readKeyframe(this.sequenceIndex, i + 1, Channel.endKey);
						final Keyframe endKey = Channel.endKey;
						final Keyframe startKey = Channel.startKey;
						// Linear interpolation example: start x 0 at time 10, end x 100 at time 20
						// and tick 15 give 0 + 100 * 5 / 10 = 50. rotation, opacity and mode use
						// integer division and truncate.
						this.state.x = startKey.x + (endKey.x - startKey.x) * (this.tick - startKey.time)
								/ (endKey.time - startKey.time);
						this.state.y = startKey.y + (endKey.y - startKey.y) * (this.tick - startKey.time)
								/ (endKey.time - startKey.time);
						this.state.rotation = startKey.rotation
								+ (endKey.rotation - startKey.rotation) * (this.tick - startKey.time)
								/ (endKey.time - startKey.time);
						this.state.opacity = startKey.opacity
								+ (endKey.opacity - startKey.opacity) * (this.tick - startKey.time)
								/ (endKey.time - startKey.time);
						final ChannelState state = this.state;
						final short n = startKey.mode;
						state.mode = (short) (n + (endKey.mode - n) * (this.tick - startKey.time)
								/ (endKey.time - startKey.time));
					}
				}
				// Each sound entry whose tick matches activates the ChannelHub entry for its
				// channel; negative channels are ignored.
				for (int j = 0; j < Sequencer.soundCount(this.sequenceIndex); ++j) {
					if (this.tick == Sequencer.getSoundTick(this.sequenceIndex, j)) {
						final short soundChannel = Sequencer.getSoundChannel(this.sequenceIndex, j);
						if (soundChannel >= 0) {
							ChannelHub.setActive(SpriteIds.toIndex(soundChannel), true);
						}
					}
				}
				// Later events are compared against the tick as it stands after any jump made
				// earlier in this frame.
				for (int k = 0; k < Sequencer.eventCount(this.sequenceIndex); ++k) {
					if (this.tick == Sequencer.getEventTime(this.sequenceIndex, k)) {
						if (this.tick == this.maxTick) {
							this.atEnd = true;
						}
						// A positive count is spent once per pass, so a count of 2 jumps back
						// twice and then lets the event pass.
						if (this.repeatCounts[k] > 0) {
							final byte[] repeatCounts = this.repeatCounts;
							final int n2 = k;
							--repeatCounts[n2];
							this.tick = Sequencer.getEventTarget(this.sequenceIndex, k);
							this.resetCountersInRange(Sequencer.getEventTime(this.sequenceIndex, k),
									(short) this.tick);
							b = true;
						}
						else {
							if (this.repeatCounts[k] != -1) {
								continue;
							}
							this.tick = Sequencer.getEventTarget(this.sequenceIndex, k);
							this.resetCountersInRange(Sequencer.getEventTime(this.sequenceIndex, k),
									(short) this.tick);
							b = true;
						}
					}
				}
				// An idle linked channel ends this one. Otherwise this state chains to the linked
				// channel's state and takes its visibility, and captureState then sums along the
				// chain.
				if (this.linked != null) {
					if (this.linked.isIdle()) {
						this.linked = null;
						this.state.next = null;
						this.stopSequence();
					}
					else {
						this.state.next = this.linked.state;
						this.state.visible = this.linked.state.visible;
					}
				}
				// There is no increment after a jump, so the target tick is played on the next
				// frame rather than skipped.
				if (this.running && !b) {
					++this.tick;
				}
				return true;
			}
			this.stopSequence();
		}
		return b;
	}

	/**
	 * Draws at the global origin plus the captured offsets, and only for a playing, visible
	 * channel with a non-negative sound id.
	 */
	final void draw() {
		if (this.sequenceIndex != -1 && this.state.visible && this.soundId >= 0) {
			Sequencer.renderer.drawSpriteAlpha(this.soundId, Sequencer.offsetX + this.offsetX,
					Sequencer.offsetY + this.offsetY, this.volume, this.pan, this.flags);
		}
	}

	/**
	 * Read-and-clear: it reports each end reached once.
	 */
	final boolean consumeEndFlag() {
		boolean atEnd = false;
		if (this.atEnd) {
			this.atEnd = false;
			atEnd = true;
		}
		return atEnd;
	}

	final boolean isIdle() {
		return this.sequenceIndex == -1 && this.pending.next == null;
	}

	/**
	 * Stopping also clears the queue, so both branches leave the channel idle.
	 */
	final void cancel() {
		if (this.sequenceIndex != -1) {
			this.stopSequence();
		}
		else if (this.pending.next != null) {
			this.clearPending();
		}
	}

	final void setRunning(final boolean running) {
		this.running = running;
	}

	/**
	 * Has no effect when no sequence is playing; the next start sets both flags true again.
	 */
	final void setActive(final boolean visible) {
		if (this.sequenceIndex != -1) {
			this.state.visible = visible;
			this.state.ready = visible;
		}
	}

	@Override
	public final void finalize() {
		this.stopSequence();
		this.pending = null;
	}

	/**
	 * Must run before update, play or scheduleSequence, which all read pending. When called from
	 * Sequencer.createChannels, priority is the channel's slot index.
	 */
	public final void initialize(final int priority) {
		this.atEnd = false;
		this.detached = false;
		this.counter = 0;
		this.priority = priority;
		this.pending = new PendingEvent(this);
		this.pending.delay = 0;
		this.pending.chainTarget = null;
		this.pending.next = null;
	}

	static {
		// Initial stack capacity is 10; captureState grows it for longer chains.
		Channel.startKey = new Keyframe();
		Channel.endKey = new Keyframe();
		Channel.stateStack = new ChannelState[10];
	}
}
