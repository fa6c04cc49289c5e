package app.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tellenix.ue0195.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.GameController;
import app.scenes.MainMenuScene;
import app.scenes.TitleMenuScreenTest;
import device.Device;
import game.SceneManager;

@RunWith(RobolectricTestRunner.class)
public class ChannelHubTest {
	Device device;

	@After
	public void close() throws Exception {
		if (device != null) device.close();
	}

	public static boolean drawsFrame(Device device, int frame) {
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

	/** The SL layer's image button showing this drawable, or null. */
	static ImageView slButton(View view, int drawable) {
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
			&& shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) {
			return (ImageView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ImageView found = slButton(((ViewGroup) view).getChildAt(i), drawable);
				if (found != null) return found;
			}
		}
		return null;
	}

	static void tapView(Device device, View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		device.tap((at[0] + view.getWidth() / 2) * 320 / MainActivity.width, (at[1] + view.getHeight() / 2) * 320 / MainActivity.width);
	}

	@Test
	public void theSlMenuComesOverThePlaySceneAndBackFromTheGameMenu() throws Exception {
		device = TitleMenuScreenTest.toNormalPlay();
		ChannelHub game = ChannelHub.instance;
		device.frames(2);
		GameController sl = GameController.instance;
		ImageView toggle = slButton(device.activity.scene, sl.clock.toggleImage);
		assertTrue(toggle != null && toggle.isShown());
		assertTrue(device.texts().contains("ボーナスでミッション達成！イベント開催中"));
		ImageView item = slButton(device.activity.scene, sl.clock.itemImage1);
		assertFalse(item.isShown());
		tapView(device, toggle);
		device.frames(2);
		assertTrue(item.isShown());

		device.back();
		assertTrue(device.framesUntil(MainMenuScene.class, 20));
		assertEquals(null, slButton(device.activity.scene, sl.clock.toggleImage));
		device.tapCommand(0);
		assertTrue(device.framesUntil(ChannelHub.class, 20));
		assertTrue(game == SceneManager.currentScene);
		assertTrue(toggle.isShown() && toggle.getParent() != null);
		assertTrue(slButton(device.activity.scene, sl.clock.toggleImage) == toggle);
	}
}
