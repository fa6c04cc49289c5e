/*
 * Keeps option and history values in static arrays and saves or loads int arrays in app-private
 * files, each as a 4-byte header followed by little-endian ints. File names come from
 * MainActivity.eventMode and saveSlot, so both must be set before a save or load to reach the
 * intended file. Savers and loaders that build names the same way pair up. resolveSaveSlot probes
 * which continue file exists and leaves saveSlot at the slot it last tried. The save and load
 * methods return 1 on success and 0 on failure.
 */
package game;

import android.content.Context;
import android.util.Log;

import com.tellenix.ue0195.MainActivity;

import java.io.FileOutputStream;
import java.io.InputStream;

public final class SaveStore {
	public static final int SAVE_HISTORY_SLOTS = 154;
	public static final int SAVE_OPTION_SLOTS = 20;
	public static int scratchA;
	public static int gameMode;
	public static final int[] optionData = new int[SAVE_OPTION_SLOTS];
	public static final int[] historyData = new int[SAVE_HISTORY_SLOTS];
	/**
	 * Writers use the A files for 0 and the B files for any other value; the existence checks map
	 * 1 to A, 2 to B and anything else to the unsuffixed names.
	 */
	public static int saveSlot = 0;

	static {
		int i;
		for (i = 0; i < SAVE_HISTORY_SLOTS; i++) {
			historyData[i] = 0;
		}
		for (i = 0; i < SAVE_OPTION_SLOTS; i++) {
			optionData[i] = 0;
		}
		// These defaults stand until loadOptionAndReset reads option.bin over them.
		optionData[0] = 2;
		optionData[10] = 10000;
	}

	public static int saveHistory(Context context, int[] array) {
		return saveIntArray(array, "history.bin", context);
	}

	public static int saveContinue(int[] data, Context context) {
		String fileName;
		if (MainActivity.eventMode == 1) {
			// Slot 0 picks the A file and any other slot the B file; loadContinue builds the same
			// names.
			if (saveSlot == 0) {
				fileName = "event_continue2_a.bin";
			} else {
				fileName = "event_continue2_b.bin";
			}
		} else if (saveSlot == 0) {
			fileName = "continue2_a.bin";
		} else {
			fileName = "continue2_b.bin";
		}
		return saveIntArray(data, fileName, context);
	}

	private static int saveIntArray(int[] data, String fileName, Context context) {
		int header = 0;
		try {
			// The header is written as allocated, and loadIntArray reads these 4 bytes and ignores
			// them.
			byte[] versionBytes = new byte[4];
			byte[] dataBytes = new byte[data.length * 4];
			int i = 0;
			// Each int is split low byte first, the layout ByteUtil.readIntAt reads back; for
			// example, 513 becomes 1, 2, 0, 0.
			for (int j = 0; j < dataBytes.length / 4; j++) {
				dataBytes[i++] = (byte) (data[j] & 0xff);
				dataBytes[i++] = (byte) (data[j] >> 8 & 0xff);
				dataBytes[i++] = (byte) (data[j] >> 16 & 0xff);
				dataBytes[i++] = (byte) (data[j] >> 24 & 0xff);
			}
			// Mode 0 is Context.MODE_PRIVATE, which replaces any existing file.
			FileOutputStream outStream = context.openFileOutput(fileName, 0);
			outStream.write(versionBytes);
			outStream.write(dataBytes);
			outStream.flush();
			// sync forces the bytes to storage before 1 is returned.
			outStream.getFD().sync();
			outStream.close();
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return header;
	}

	public static int saveAllState(int[] stateVars, int[] lineCounts, int[] lineOffsets, char[][] lines, int[] vars20, Context context) {
		// The record holds stateVars, lineCounts, lineOffsets, then every char of lines, then 256
		// ints of vars20. Only 80 slots are reserved for lines, so lines must total at most 80
		// chars and vars20 must hold at least 256 entries, or copying throws before anything is
		// written. Example: lengths 10, 4 and 4 give 354 ints, a file of 1420 bytes.
		int totalLen = stateVars.length + lineCounts.length + lineOffsets.length + 80 + 256;
		int[] data = new int[totalLen];
		int idx = 0;
		for (int i = 0; i < stateVars.length; i++) {
			data[idx++] = stateVars[i];
		}
		for (int i = 0; i < lineCounts.length; i++) {
			data[idx++] = lineCounts[i];
		}
		for (int i = 0; i < lineOffsets.length; i++) {
			data[idx++] = lineOffsets[i];
		}
		for (int i = 0; i < lines.length; i++) {
			for (int j = 0; j < lines[i].length; j++) {
				data[idx++] = lines[i][j];
			}
		}
		for (int i = 0; i < 256; i++) {
			data[idx++] = vars20[i];
		}
		String fileName;
		if (MainActivity.eventMode == 1) {
			if (saveSlot == 0) {
				fileName = "continueEP_A.bin";
			} else {
				fileName = "continueEP_B.bin";
			}
		} else if (saveSlot == 0) {
			fileName = "continueNM_A.bin";
		} else {
			fileName = "continueNM_B.bin";
		}
		return saveIntArray(data, fileName, context);
	}

	public static int loadAllState(int[] stateVars, int[] lineCounts, int[] lineOffsets, char[][] lines, int[] vars20, Context context, String fileName) {
		int totalLen = stateVars.length + lineCounts.length + lineOffsets.length + 80 + 256;
		int[] data = new int[totalLen];
		// Offsets come only from the array lengths, so pass arrays of the same lengths used when
		// saving.
		int result = loadIntArray(data, fileName, context);
		// On failure the target arrays keep their values.
		if (result == 1) {
			int idx = 0;
			for (int i = 0; i < stateVars.length; i++) {
				stateVars[i] = data[idx++];
			}
			for (int i = 0; i < lineCounts.length; i++) {
				lineCounts[i] = data[idx++];
			}
			for (int i = 0; i < lineOffsets.length; i++) {
				lineOffsets[i] = data[idx++];
			}
			for (int i = 0; i < lines.length; i++) {
				for (int j = 0; j < lines[i].length; j++) {
					lines[i][j] = (char) data[idx++];
				}
			}
			for (int i = 0; i < vars20.length; i++) {
				vars20[i] = data[idx++];
			}
		}
		return result;
	}

	public static int saveOption(Context context) {
		return saveIntArray(optionData, "option.bin", context);
	}

	public static int loadContinue(int[] data, Context context) {
		String fileName;
		if (MainActivity.eventMode == 1) {
			if (saveSlot == 0) {
				fileName = "event_continue2_a.bin";
			} else {
				fileName = "event_continue2_b.bin";
			}
		} else if (saveSlot == 0) {
			fileName = "continue2_a.bin";
		} else {
			fileName = "continue2_b.bin";
		}
		return loadIntArray(data, fileName, context);
	}

	private static int loadIntArray(int[] out, String fileName, Context context) {
		int header = 0;
		try {
			byte[] versionBytes = new byte[4];
			byte[] dataBytes = new byte[out.length * 4];
			// A missing file throws here, before out is changed.
			InputStream inStream = context.openFileInput(fileName);
			inStream.read(versionBytes);
			inStream.read(dataBytes);
			int i = 0;
			for (int j = 0; j < out.length; j++) {
				out[j] = ByteUtil.readIntAt(dataBytes, i);
				i += 4;
			}
			inStream.close();
		} catch (Exception e) {
			Log.i("load", "failed");
			return header;
		}
		Log.i("load", "success");
		return 1;
	}

	public static int loadOptionAndReset(Context context) {
		int result = loadIntArray(optionData, "option.bin", context);
		// Entries 4 and 8 are cleared even when loading fails.
		optionData[4] = 0;
		optionData[8] = 0;
		return result;
	}

	private static boolean hasSaveFile(Context context, String fileName) {
		try {
			InputStream in = context.openFileInput(fileName);
			int available = in.available();
			in.close();
			// An empty file counts as no save.
			if (available != 0) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	public static void clearHistory() {
		for (int i = 0; i < SAVE_HISTORY_SLOTS; i++) {
			historyData[i] = 0;
		}
	}

	public static int loadHistory(Context context) {
		return loadIntArray(historyData, "history.bin", context);
	}

	private static boolean hasNormalContinue(Context context) {
		// Slot 1 probes the A file, slot 2 the B file, and any other value, 0 included, the
		// unsuffixed name.
		String fileName = "continueNM.bin";
		if (saveSlot == 1) {
			fileName = "continueNM_A.bin";
		} else if (saveSlot == 2) {
			fileName = "continueNM_B.bin";
		}
		return hasSaveFile(context, fileName);
	}

	private static boolean hasEventContinue(Context context) {
		String fileName = "continueEP.bin";
		if (saveSlot == 1) {
			fileName = "continueEP_A.bin";
		} else if (saveSlot == 2) {
			fileName = "continueEP_B.bin";
		}
		return hasSaveFile(context, fileName);
	}

	/**
	 * Returns 1 if an event save exists, otherwise 0 if a normal save exists, otherwise -1. An
	 * event save wins over a normal one. It probes the current slot first, then switches between
	 * slots 1 and 2 (any other slot to 2, the B files the writers use for every slot but 0), then
	 * tries slot 3, which uses the unsuffixed names. saveSlot stays at whichever value was last
	 * tried.
	 */
	public static int resolveSaveSlot(Context context) {
		int slot = -1;
		if (hasNormalContinue(context)) {
			slot = 0;
		}
		if (hasEventContinue(context)) {
			slot = 1;
		}
		if (slot == -1) {
			if (saveSlot != 2) {
				saveSlot = 2;
			} else if (saveSlot == 2) {
				saveSlot = 1;
			}
			if (hasNormalContinue(context)) {
				slot = 0;
			}
			if (hasEventContinue(context)) {
				slot = 1;
			}
		}
		if (slot == -1) {
			saveSlot = 3;
			if (hasNormalContinue(context)) {
				slot = 0;
			}
			if (hasEventContinue(context)) {
				slot = 1;
			}
		}
		return slot;
	}

	public static void deleteSaveFiles(Context context) {
		// Context.deleteFile returns false for a missing file rather than throwing, so each name
		// is tried in turn. If the first pair throws, the rest are skipped.
		try {
			context.deleteFile("continueEP.bin");
			context.deleteFile("continueNM.bin");
		} catch (Exception e) {
			return;
		}
		try {
			context.deleteFile("continueNM_A.bin");
		} catch (Exception e) {
		}
		try {
			context.deleteFile("continueEP_A.bin");
		} catch (Exception e) {
		}
		try {
			context.deleteFile("continueNM_B.bin");
		} catch (Exception e) {
		}
		try {
			context.deleteFile("continueEP_B.bin");
		} catch (Exception e) {
		}
	}
}
