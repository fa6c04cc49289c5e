/*
 * Checks SaveStore's continue files. A save goes to a file chosen by MainActivity.eventMode and
 * SaveStore.saveSlot, and resolveSaveSlot probes for existing files. Both fields are static, so
 * reset() puts them back to 0 after each test.
 */
package game;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.tellenix.ue0195.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveStoreTest {
	final Context context = RuntimeEnvironment.getApplication();

	@After
	public void reset() {
		MainActivity.eventMode = 0;
		SaveStore.saveSlot = 0;
	}

	@Test
	public void continueFilesFollowThePlayModeAndSlot() {
		int[] data = { 7, -1, 123456 };
		MainActivity.eventMode = 1;
		// Saved under event mode 1. Loading under mode 0 finds nothing and returns 0; mode 1 reads
		// the values back, -1 and 123456 intact.
		assertEquals(1, SaveStore.saveContinue(data, context));
		MainActivity.eventMode = 0;
		int[] read = new int[3];
		assertEquals("normal play has no save yet", 0, SaveStore.loadContinue(read, context));
		MainActivity.eventMode = 1;
		assertEquals(1, SaveStore.loadContinue(read, context));
		assertEquals(123456, read[2]);
		assertEquals(-1, read[1]);
	}

	@Test
	public void anEventSaveWinsOverANormalOne() throws Exception {
		// -1 while no continue file exists.
		assertEquals(-1, SaveStore.resolveSaveSlot(context));
		SaveStore.saveSlot = 1;
		context.openFileOutput("continueNM_A.bin", 0).write(1);
		// With only the normal file, resolve gives 0. Once the event file also exists it gives 1,
		// and it sets saveSlot to 1 although it was 2.
		assertEquals(0, SaveStore.resolveSaveSlot(context));
		SaveStore.saveSlot = 2;
		context.openFileOutput("continueEP_A.bin", 0).write(1);
		assertEquals("slot 2 falls back to slot 1's files", 1, SaveStore.resolveSaveSlot(context));
		assertEquals(1, SaveStore.saveSlot);
	}

	@Test
	public void aProbeFindsWhatWasWrittenAfterAFruitlessOne() {
		// The first probe finds nothing. Files saved afterwards are still found by the next probe,
		// which gives 0, and the saved 5 loads back.
		assertEquals(-1, SaveStore.resolveSaveSlot(context));
		assertEquals(1, SaveStore.saveAllState(new int[1], new int[0], new int[0], new char[0][], new int[256], context));
		assertEquals(1, SaveStore.saveContinue(new int[] {5}, context));
		assertEquals(0, SaveStore.resolveSaveSlot(context));
		int[] read = new int[1];
		assertEquals(1, SaveStore.loadContinue(read, context));
		assertEquals(5, read[0]);
	}
}
