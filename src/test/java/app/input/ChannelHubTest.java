package app.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.scenes.TitleMenuScreenTest;
import device.Device;

@RunWith(RobolectricTestRunner.class)
public class ChannelHubTest {
	Device device;

	@After
	public void close() throws Exception {
		if (device != null) device.close();
	}

	static boolean drawsFrame(Device device, int frame) {
		for (String d : device.drawn()) {
			if (d.startsWith("frame " + frame + " at ")) return true;
		}
		return false;
	}

	@Test
	public void anLcdCommandShowsItsAtlasFrameUntilTheSequenceEnds() throws Exception {
		device = TitleMenuScreenTest.toNormalPlay();
		Output.post(5);
		device.frames(3);
		assertTrue(device.drawn().toString(), drawsFrame(device, 5));
		int texture = device.activity.renderer.overlayCache.getTextureId(5);
		assertEquals(32, device.gl.textureSize(texture)[0]);
		device.frames(30);
		assertFalse(drawsFrame(device, 5));
		assertEquals(0, device.activity.renderer.overlayCache.getTextureId(5));
	}
}
