package device;

import com.tellenix.ue0195.MainActivity;

import java.util.Arrays;

import app.assets.FrameTable;
import app.assets.ImageBank;
import app.config.ServerConfig;
import app.game.GameController;
import app.input.ChannelHub;
import app.input.Output;
import app.scenes.ConfigResultScreen;
import app.scenes.PlayScene;
import game.SaveStore;
import game.SceneManager;

/**
 * Part of the device stand-in: a device starts the app in a fresh process, while Robolectric keeps
 * the app's classes (and so their statics) between runs in one JVM. This puts the statics the
 * program's start relies on back to their initial values.
 */
final class Statics {
	private Statics() {
	}

	static void reset() {
		MainActivity.current = null;
		MainActivity.snsManager = null;
		MainActivity.pendingLifecycle = 0;
		MainActivity.suppressResume = false;
		MainActivity.eventMode = 0;
		MainActivity.hasPendingInit = false;
		MainActivity.enabledFlag = false;
		MainActivity.lastIndex = 0;
		SceneManager.currentScene = null;
		SceneManager.pendingScene = null;
		SceneManager.sceneClass = null;
		SceneManager.activity = null;
		Arrays.fill(SaveStore.optionData, 0);
		SaveStore.optionData[0] = 2;
		SaveStore.optionData[10] = 10000;
		SaveStore.clearHistory();
		SaveStore.saveSlot = 0;
		SaveStore.gameMode = 0;
		SaveStore.scratchA = 0;
		Arrays.fill(Output.gameData, 0);
		ChannelHub.instance = null;
		ChannelHub.activeHub = null;
		ConfigResultScreen.pendingSave = false;
		PlayScene.loadFinished = false;
		PlayScene.loadTask = null;
		// The SL layer keeps its controller and the HOST setting it read.
		GameController.instance = null;
		ServerConfig.properties = null;
		for (int i = 0; i < FrameTable.frameSizes.length; i++) {
			ImageBank.releaseImage(i);
		}
	}
}
