/*
 * Reads little-endian integers from byte arrays and draws bounded random numbers from one shared
 * Random.
 */
package game;

import java.util.Random;

public final class ByteUtil {
	public static final Random random = new Random();

	public static int readInt(byte[] data) {
		// The masks stop sign extension of negative bytes; for example, bytes {1, 2, 0, 0} give
		// 513.
		return (data[3] << 24 & -16777216) + (data[2] << 16 & 16711680) + (data[1] << 8 & '\uff00') + (data[0] & 255);
	}

	public static short readShort(byte[] data, int offset) {
		return (short)((short)(data[offset + 1] << 8 & '\uff00') + (data[offset + 0] & 255));
	}

	public static int randomBelow(int i) {
		// The top 31 bits are never negative, so the result lies in 0..i-1; an i of 0 throws.
		return randomBits(31) % i;
	}

	public static int randomBits(int i) {
		return random.nextInt() >>> 32 - i;
	}

	public static int readIntAt(byte[] data, int offset) {
		return (data[offset + 3] << 24 & -16777216) + (data[offset + 2] << 16 & 16711680) + (data[offset + 1] << 8 & '\uff00') + (data[offset + 0] & 255);
	}
}
