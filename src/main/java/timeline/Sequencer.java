/*
 * Loads four packed binary tables from raw resources into static arrays and builds per-sequence
 * offset indexes. Static readers decode keyframe, event and sound entries from those arrays. It
 * drives a fixed bank of 200 channels: command entries start or schedule sequences on channels,
 * optionally linking one channel to another. Each update advances every channel and then captures
 * its draw values, and initRenderer draws them. maxLevel is raised from SpeedTable by
 * processCommands and counts down once per update.
 */
package timeline;

import app.graphics.SpriteRenderer;
import app.graphics.TextureCache;
import com.tellenix.ue0195.R;
import game.ByteUtil;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * タイムライン・シーケンサー。チャンネルへのシーケンス再生・リンク・タイミング制御を担う。
 */
public final class Sequencer {
	/**
	 * Raw bodies of the keyframe, event and sound resources. Each holds one record per sequence,
	 * located through the matching offsets array.
	 */
	public static byte[] keyframeData;
	public static byte[] eventData;
	public static byte[] soundData;
	/**
	 * Start of each sequence's record within its body. A record is one byte, an entry count as a
	 * short at +1, eight more bytes, then entries from +11: 21 bytes per keyframe, 5 per event, 4
	 * per sound and 10 per command.
	 */
	public static int[] keyframeOffsets;
	public static int[] eventOffsets;
	public static int[] soundOffsets;
	public static int[] commandOffsets;
	/**
	 * Raised by processCommands to the command's SpeedTable value and lowered by one per update,
	 * stopping at -1.
	 */
	public static short maxLevel;
	/**
	 * Receives acquire, retain and release calls for the sound ids of sequences as they start and
	 * stop.
	 */
	public static TextureCache soundListener;
	public static SpriteRenderer renderer;
	static byte[] commandData;
	static boolean DEBUG;
	/**
	 * Global draw origin added to every channel's offsets. setOffset changes only offsetY and
	 * resets offsetX to 45.
	 */
	public static int offsetX;
	public static int offsetY;
	/**
	 * Sequence count from the keyframe resource header. The event and sound tables are indexed
	 * with the same count.
	 */
	public int sequenceCount;
	int commandCount;
	public final int channelCount;
	public Channel[] channels;
	DataHeader header;
	ByteCursor cursor;

	public static short keyframeCount(final int n) {
		final int n2 = Sequencer.keyframeOffsets[n] + 1;
		return ByteUtil.readShort(Sequencer.keyframeData, n2);
	}

	public static short eventCount(final int n) {
		final int n2 = Sequencer.eventOffsets[n] + 1;
		return ByteUtil.readShort(Sequencer.eventData, n2);
	}

	public static short soundCount(final int n) {
		final int n2 = Sequencer.soundOffsets[n] + 1;
		return ByteUtil.readShort(Sequencer.soundData, n2);
	}

	/**
	 * setOffset(0) restores the static defaults, 45 and 75.
	 */
	public static void setOffset(final int n) {
		Sequencer.offsetX = 45;
		Sequencer.offsetY = n + 75;
	}

	/**
	 * For each keyframe of sequence n, calls retain on its sound id when acquire returns false. A
	 * negative n, such as -1 for no sequence, does nothing.
	 */
	public static void acquireSounds(final int n) {
		if (n >= 0) {
			for (int keyframeCount = keyframeCount(n), i = 0; i < keyframeCount; ++i) {
				final short soundId = getSoundId(n, i);
				if (!soundListener.acquire(soundId)) {
					soundListener.retain(soundId);
				}
			}
		}
	}

	public static void releaseSounds(final int n) {
		if (n >= 0) {
			for (int keyframeCount = keyframeCount(n), i = 0; i < keyframeCount; ++i) {
				soundListener.release(getSoundId(n, i));
			}
		}
	}

	/**
	 * Fills keyframe with entry n2 of sequence n. Channel uses it for the two ends of a segment.
	 */
	public static void readKeyframe(final int n, final int n2, final Keyframe keyframe) {
		keyframe.x = getKeyframeX(n, n2);
		keyframe.y = getKeyframeY(n, n2);
		keyframe.rotation = getKeyframeZ(n, n2);
		keyframe.opacity = getKeyframeOpacity(n, n2);
		keyframe.mode = getKeyframeMode(n, n2);
		keyframe.time = getKeyframeTime(n, n2);
		keyframe.soundId = getSoundId(n, n2);
	}

	public static void setSoundListener(final TextureCache soundListener) {
		Sequencer.soundListener = soundListener;
	}

	/**
	 * Loads the four tables in order and then builds 200 channels. Any exception is printed and
	 * swallowed, so later steps are skipped and the channel slots stay null.
	 */
	public Sequencer() {
		this.channelCount = 200;
		this.channels = new Channel[200];
		this.header = new DataHeader(this);
		this.cursor = new ByteCursor(this);
		try {
			System.gc();
			this.loadKeyframes();
			this.loadEvents();
			this.loadSoundTable();
			this.loadCommands();
			this.createChannels();
		}
		catch (Exception ex) {
			System.out.println("ディレクター初期化エラー");
		}
	}

	// ── リソースロード ─────────────────────────────────────────────────

	private void loadKeyframes() {
		// The header is a byte, a short record count at 1 and an int size at 3. Here the size
		// includes the 7 header bytes, so the body is dataSize - 7 bytes. This is the only loader
		// that sets sequenceCount.
		int n = 0;
		final byte[] array = new byte[7];
		final InputStream openRawResource = SpriteRenderer.mContext.getResources().openRawResource(R.raw.aid);
		try {
			openRawResource.read(array, 0, 7);
			this.header.formatVersion = array[0];
			this.header.recordCount = ByteUtil.readShort(array, 1);
			this.header.dataSize = ByteUtil.readIntAt(array, 3);
			this.sequenceCount = this.header.recordCount;
			Sequencer.keyframeData = new byte[this.header.dataSize - 7];
			new DataInputStream(openRawResource).readFully(Sequencer.keyframeData, 0, this.header.dataSize - 7);
			openRawResource.close();
		}
		catch (Exception ex) {
			System.out.println("ロードエラー");
			return;
		}
		System.gc();
		Sequencer.keyframeOffsets = new int[this.header.recordCount];
		// Example: a record at 0 with 3 keyframes spans 1 + 2 + 8 + 63 = 74 bytes, so the next
		// record starts at 74.
		for (int i = 0; i < this.header.recordCount; ++i) {
			Sequencer.keyframeOffsets[i] = n;
			++n;
			this.cursor.count = ByteUtil.readShort(Sequencer.keyframeData, n);
			n = n + 2 + 8 + this.cursor.count * 21;
		}
	}

	private void loadEvents() {
		// Takes the body length from the header's int at 3 without subtracting 7. It reuses
		// recordCount from the keyframe header, so it must run after loadKeyframes.
		int n = 0;
		final byte[] array = new byte[7];
		final InputStream openRawResource = SpriteRenderer.mContext.getResources().openRawResource(R.raw.ald);
		try {
			openRawResource.read(array, 0, 7);
			final int intAt = ByteUtil.readIntAt(array, 3);
			Sequencer.eventData = new byte[intAt];
			new DataInputStream(openRawResource).readFully(Sequencer.eventData, 0, intAt);
			openRawResource.close();
		}
		catch (Exception ex) {
			System.out.println("ロードエラー");
		}
		System.gc();
		Sequencer.eventOffsets = new int[this.header.recordCount];
		for (int i = 0; i < this.header.recordCount; ++i) {
			Sequencer.eventOffsets[i] = n;
			++n;
			this.cursor.count = ByteUtil.readShort(Sequencer.eventData, n);
			n = n + 2 + 8 + this.cursor.count * 5;
		}
	}

	private void loadSoundTable() {
		// Same layout as the event loader but with 4-byte entries, and it likewise depends on
		// loadKeyframes for recordCount.
		int n = 0;
		final byte[] array = new byte[7];
		final InputStream openRawResource = SpriteRenderer.mContext.getResources().openRawResource(R.raw.asd);
		try {
			openRawResource.read(array, 0, 7);
			final int intAt = ByteUtil.readIntAt(array, 3);
			Sequencer.soundData = new byte[intAt];
			new DataInputStream(openRawResource).readFully(Sequencer.soundData, 0, intAt);
			openRawResource.close();
		}
		catch (Exception ex) {
			System.out.println("ロードエラー");
			return;
		}
		System.gc();
		Sequencer.soundOffsets = new int[this.header.recordCount];
		for (int i = 0; i < this.header.recordCount; ++i) {
			Sequencer.soundOffsets[i] = n;
			++n;
			this.cursor.count = ByteUtil.readShort(Sequencer.soundData, n);
			n = n + 2 + 8 + this.cursor.count * 4;
		}
	}

	private void loadCommands() {
		// Overwrites header.recordCount and dataSize with the command file's values, so it has to
		// run after the three loaders that read recordCount.
		int n = 0;
		final byte[] array = new byte[7];
		final InputStream openRawResource = SpriteRenderer.mContext.getResources().openRawResource(R.raw.cdir);
		try {
			openRawResource.read(array, 0, 7);
			this.header.recordCount = ByteUtil.readShort(array, 1);
			this.header.dataSize = ByteUtil.readIntAt(array, 3);
			Sequencer.commandData = new byte[this.header.dataSize];
			new DataInputStream(openRawResource).readFully(Sequencer.commandData, 0, this.header.dataSize);
			openRawResource.close();
		}
		catch (Exception ex) {
			System.out.println("ロードエラー");
			return;
		}
		System.gc();
		Sequencer.commandOffsets = new int[this.header.recordCount];
		for (int i = 0; i < this.header.recordCount; ++i) {
			Sequencer.commandOffsets[i] = n;
			++n;
			this.cursor.count = ByteUtil.readShort(Sequencer.commandData, n);
			n = n + 2 + 8 + this.cursor.count * 10;
		}
		this.commandCount = this.header.recordCount;
	}

	// ── オフセット・レコード読み出し ─────────────────────────────────────

	private static int keyframeOffset(final int n, final int n2) {
		// Entry n2 of sequence n starts 11 bytes into the record; for example, entry 2 is at
		// offset + 11 + 42 = offset + 53. Within an entry: sound id short at 0, then x, y,
		// rotation and opacity ints at 2, 6, 10 and 14, mode byte at 18 and time short at 19.
		return Sequencer.keyframeOffsets[n] + 11 + n2 * 21;
	}

	public static short getKeyframeTime(final int n, final int n2) {
		final int n3 = keyframeOffset(n, n2);
		return ByteUtil.readShort(Sequencer.keyframeData, n3 + 19);
	}

	public static short getSoundId(final int n, final int n2) {
		final int n3 = keyframeOffset(n, n2);
		return ByteUtil.readShort(Sequencer.keyframeData, n3 + 0);
	}

	private static int eventOffset(final int n, final int n2) {
		// Event entry layout: time short at 0, jump target short at 2, repeat byte at 4.
		return Sequencer.eventOffsets[n] + 11 + n2 * 5;
	}

	public static byte getEventByte(final int n, final int n2) {
		final byte[] eventData = Sequencer.eventData;
		return eventData[eventOffset(n, n2) + 4];
	}

	public static short getEventTime(final int n, final int n2) {
		final int n3 = eventOffset(n, n2) + 0;
		return ByteUtil.readShort(Sequencer.eventData, n3);
	}

	public static short getEventTarget(final int n, final int n2) {
		final int n3 = eventOffset(n, n2) + 2;
		return ByteUtil.readShort(Sequencer.eventData, n3);
	}

	private static int commandOffset(final int n, final int n2) {
		// Command entry layout: sequence int at 0, channel short at 4, linked channel short at 6,
		// delay short at 8.
		return Sequencer.commandOffsets[n] + 11 + n2 * 10;
	}

	private static int soundRecordOffset(final int n, final int n2) {
		// Sound entry layout: tick short at 0, ChannelHub channel short at 2.
		return Sequencer.soundOffsets[n] + 11 + n2 * 4;
	}

	public static short getSoundTick(final int n, final int n2) {
		final int n3 = soundRecordOffset(n, n2) + 0;
		return ByteUtil.readShort(Sequencer.soundData, n3);
	}

	public static short getSoundChannel(final int n, final int n2) {
		final int n3 = soundRecordOffset(n, n2) + 2;
		return ByteUtil.readShort(Sequencer.soundData, n3);
	}

	public static int getKeyframeX(final int n, final int n2) {
		final int n3 = keyframeOffset(n, n2);
		return ByteUtil.readIntAt(Sequencer.keyframeData, n3 + 2);
	}

	public static int getKeyframeY(final int n, final int n2) {
		final int n3 = keyframeOffset(n, n2);
		return ByteUtil.readIntAt(Sequencer.keyframeData, n3 + 6);
	}

	public static int getKeyframeZ(final int n, final int n2) {
		final int n3 = keyframeOffset(n, n2);
		return ByteUtil.readIntAt(Sequencer.keyframeData, n3 + 10);
	}

	public static int getKeyframeOpacity(final int n, final int n2) {
		final int n3 = keyframeOffset(n, n2);
		return ByteUtil.readIntAt(Sequencer.keyframeData, n3 + 14);
	}

	public static short getKeyframeMode(final int n, final int n2) {
		final int n3 = keyframeOffset(n, n2);
		// Masked to 0..255, so mode is read as unsigned.
		return (short) (Sequencer.keyframeData[n3 + 18] & 0xFF);
	}

	// ── コマンド処理・チャンネル制御 ──────────────────────────────────────

	public final void processCommands(final int n) {
		// Ignores indices at or past commandCount. An index outside SpeedTable throws, which is
		// swallowed, leaving maxLevel unchanged; the commands still run.
		if (n < this.commandCount) {
			final int n2 = Sequencer.commandOffsets[n] + 1;
			final short n3 = ByteUtil.readShort(Sequencer.commandData, n2);
			try {
				if (SpeedTable.speeds[n] > Sequencer.maxLevel) {
					Sequencer.maxLevel = SpeedTable.speeds[n];
				}
			}
			catch (Exception ex) {
				// command index beyond the speed table
			}
			for (int i = 0; i < n3; ++i) {
				final int intAt = ByteUtil.readIntAt(Sequencer.commandData, commandOffset(n, i) + 0);
				final short n4 = ByteUtil.readShort(Sequencer.commandData, commandOffset(n, i) + 8);
				final short n5 = ByteUtil.readShort(Sequencer.commandData, commandOffset(n, i) + 4);
				final short n6 = ByteUtil.readShort(Sequencer.commandData, commandOffset(n, i) + 6);
				// Delay 0 with a non-negative sequence plays at once, linked when the linked
				// channel is not -1. A non-zero delay queues the start on that channel with an
				// optional chain target. Delay 0 with a negative sequence does nothing.
				if (n4 == 0) {
					if (intAt >= 0) {
						if (n6 == -1) {
							this.playChannel(n5, intAt);
						}
						else {
							this.linkChannel(n5, intAt, n6);
						}
					}
				}
				else if (n6 == -1) {
					this.channels[n5].scheduleSequence(intAt, n4, null);
				}
				else {
					this.channels[n5].scheduleSequence(intAt, n4, this.channels[n6]);
				}
			}
		}
	}

	public final boolean consumeChannelEnd(final int n) {
		return this.channels[n].consumeEndFlag();
	}

	public final boolean isChannelIdle(final int n) {
		return this.channels[n].isIdle();
	}

	public final void cancelChannel(final int n) {
		this.channels[n].cancel();
	}

	public final void setChannelRunning(final int n, final boolean b) {
		this.channels[n].setRunning(b);
	}

	/**
	 * Stores the renderer and draws all 200 channels with it in index order, so higher indices
	 * draw later.
	 */
	public final void initRenderer(final SpriteRenderer renderer) {
		Sequencer.renderer = renderer;
		for (int i = 0; i < 200; ++i) {
			this.channels[i].draw();
		}
	}

	public final void setChannelActive(final int n, final boolean b) {
		this.channels[n].setActive(b);
	}

	// ── 初期化・制御 ─────────────────────────────────────────────────────

	public final void createChannels() {
		// Each channel gets its index as priority and is initialized before being stored.
		for (int i = 0; i < 200; ++i) {
			final Channel channel = new Channel();
			channel.initialize(i);
			this.channels[i] = channel;
		}
	}

	public final void update() {
		// Example: a maxLevel of 5 reaches -1 after six updates and stays there.
		--Sequencer.maxLevel;
		if (Sequencer.maxLevel < 0) {
			Sequencer.maxLevel = -1;
		}
		// All channels update before any captures, so a chained channel reads the linked states as
		// of this frame.
		for (int i = 0; i < 200; ++i) {
			this.channels[i].update();
		}
		for (int j = 0; j < 200; ++j) {
			this.channels[j].captureState();
		}
	}

	/**
	 * Starts sequence n2 on channel n, linked to channel n3. play clears the link, so setLinked
	 * must come after it.
	 */
	public final void linkChannel(final int n, final int n2, final int n3) {
		final Channel channel = this.channels[n];
		final Channel channel2 = this.channels[n3];
		channel.play(n2);
		channel.setLinked(channel2);
	}

	@Override
	public final void finalize() {
	}

	/**
	 * Starts sequence n2 on channel n at once, dropping that channel's queued starts.
	 */
	public final void playChannel(final int n, final int n2) {
		final Channel channel = this.channels[n];
		channel.play(n2);
	}

	// ── 定数初期化 ────────────────────────────────────────────────────────

	static {
		// Draw origin defaults, the same values setOffset(0) sets.
		Sequencer.DEBUG = true;
		Sequencer.offsetX = 45;
		Sequencer.offsetY = 75;
	}
}
