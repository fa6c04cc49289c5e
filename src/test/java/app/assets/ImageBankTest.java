/*
 * Loads every image bank and checks that each frame number below 2110 maps to an in-bounds slice
 * of its bank's data. It then decodes one frame as a bitmap.
 */
package app.assets;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageBankTest {
	@After
	public void release() {
		// Releases every bank after each test, so loaded images do not carry over in ImageBank's
		// static state.
		for (int i = 0; i < FrameTable.frameSizes.length; i++) {
			ImageBank.releaseImage(i);
		}
	}

	@Test
	public void everyFrameResolvesToAnImageInItsBank() {
		Context context = RuntimeEnvironment.getApplication();
		for (int bank = 0; bank < FrameTable.frameSizes.length; bank++) {
			ImageBank.loadImage(context, bank);
			assertNotNull("IMG" + bank + ".BIN", ImageBank.imageData[bank]);
		}
		// Single-element arrays act as out-parameters that findFrame fills with the slice's offset
		// and length.
		int[] offset = new int[1];
		int[] length = new int[1];
		for (int frame = 0; frame < 2110; frame++) {
			byte[] data = ImageBank.findFrame(frame, offset, length);
			assertTrue(offset[0] >= 0 && length[0] > 0 && offset[0] + length[0] <= data.length);
		}
		// The first frame of the digit tables in bank 6 decodes as an image.
		byte[] data = ImageBank.findFrame(265, offset, length);
		Bitmap b = BitmapFactory.decodeByteArray(data, offset[0], length[0]);
		assertNotNull(b);
		assertEquals(32, b.getWidth());
	}
}
