package app.input;

import android.widget.RelativeLayout;

import com.tellenix.ue0195.MainActivity;

import app.assets.FrameTable;
import app.assets.ImageBank;
import app.game.GameController;
import app.model.Stats;
import app.scenes.MainMenuScene;
import app.scenes.SignalIds;
import app.sound.SoundManager;
import game.ButtonSet;
import game.SaveStore;
import game.Scene;
import timeline.Sequencer;

import java.util.Arrays;

/**
 * The play scene. PlayScene builds it (onCreate), starts it on the next GL frame (start) and hands
 * it over as SceneManager.pendingScene; the menu button opens MainMenuScene, which returns to this
 * same instance. It owns the LCD timeline (Sequencer, drawn from the IMG banks through the
 * renderer's overlay cache) and answers GameBridge for the SL layer.
 */
public class ChannelHub extends Scene {
	/** Last hub built by PlayScene; MainMenuScene returns to it. */
	public static ChannelHub instance;
	/** The hub between start() and release(); GameBridge forwards to it. */
	public static ChannelHub activeHub;

	static final int MENU_COMMAND = 0;
	static final int BACK_KEY = 100000;

	/** Menu button: invisible strip across the top right, {sprite, cmd, x, y, w, h, priority, kind}. */
	static final int[] layout = {
		-1, MENU_COMMAND, 240, 0, 80, 40, 0, 1,
	};

	public Sequencer sequencer;
	/** Items the SL layer decided for this game (GameBridge.submitResults). */
	public Stats[] decidedItems;
	/** SL history (10) and the two 4-entry stat rows handed to the SL layer. */
	int[] historyA = new int[10];
	int[] statsB = new int[4];
	int[] statsC = new int[4];
	int credits;
	int roundCount;
	/** Cleared by stopEngine while the SL layer shows a modal; the timeline does not advance. */
	boolean engineRunning = true;
	boolean started;
	/** Set while onResume attaches the SL layer, whose resume of the game comes back here. */
	boolean attaching;

	@Override
	public void onCreate() {
		super.onCreate();
		// The menu's layout: 1 normal play, 2 event play, 0 neither (switchEventMode gave -1).
		SaveStore.gameMode = MainActivity.eventMode + 1;
		buttons = new ButtonSet(layout);
		int w = MainActivity.width;
		int h = MainActivity.height;
		buttons.setScreenSize(320 * h / w, w, h);

		for (int i = 0; i < FrameTable.frameSizes.length; i++) {
			ImageBank.loadImage(MainActivity.current, i);
		}
		renderer.createOverlayCache();
		Sequencer.setSoundListener(renderer.overlayCache);
		sequencer = new Sequencer();
		// The machine's handlers send to the LCD and play through these.
		Output.port = Output.sink = Output.mixer = sequencer;
		Output.soundPlayer = new SoundManager();
		Output.soundPlayer.setContext(MainActivity.current);
		restore();
	}

	/**
	 * GL thread, first frame after onCreate.
	 */
	public void start() {
		activeHub = this;
		started = true;
		// The machine plays at the setting (1..6) the SL server assigned to this play session.
		if (MainActivity.eventMode != -1) {
			SaveStore.optionData[7] = MainActivity.snsManager.getSettingNum() - 1;
		}
	}

	/**
	 * Drops the timeline and the banks; the overlay textures go at the next frame.
	 */
	public void release() {
		if (activeHub == this) {
			activeHub = null;
		}
		started = false;
		sequencer = null;
		for (int i = 0; i < FrameTable.frameSizes.length; i++) {
			ImageBank.releaseImage(i);
		}
		if (renderer.overlayCache != null) {
			renderer.markOverlayDirty();
		}
	}

	@Override
	public void onDraw() {
		if (sequencer != null && sequencer.channels[0] != null) {
			sequencer.initRenderer(renderer);
		}
		buttons.draw(renderer);
	}

	@Override
	public Class getSceneClass() {
		if (started && engineRunning && sequencer != null && sequencer.channels[0] != null) {
			sequencer.update();
		}
		switch (previousState) {
		case MENU_COMMAND:
		case BACK_KEY:
			MainActivity.current.gameAgent.playSound(SignalIds.sceneMain);
			return MainMenuScene.class;
		}
		return null;
	}

	/**
	 * Entered from PlayScene, back from the menu, or the game resumed: the SL layer's views go over
	 * the game. The first time, attachLayout posts their setup into the overlay and resumes the
	 * game, and that resume reaches this method again; after that, every scene switch has emptied
	 * the overlay, so the layer's root goes back in.
	 */
	@Override
	public void onResume() {
		GameController sl = MainActivity.snsManager;
		if (sl == null || attaching) {
			return;
		}
		RelativeLayout root = sl.getRootLayout();
		if (root.getChildCount() == 0) {
			attaching = true;
			sl.attachLayout(MainActivity.current.scene);
			attaching = false;
		} else if (root.getParent() == null) {
			MainActivity.current.scene.addView(root);
		}
	}

	/**
	 * Leaving for the menu keeps the hub; only the pressed state is cleared.
	 */
	@Override
	public void onPause() {
		buttons.releaseAll();
	}

	// ---- timeline ----

	/**
	 * A sound event of the timeline (asd table): the sound player takes the code on its channel.
	 */
	public static void setActive(int code, boolean prepared) {
		if (Output.soundPlayer != null) {
			Output.soundPlayer.playSound((short) code, prepared);
		}
	}

	/**
	 * The sound code playing on a channel of the machine's sound player.
	 */
	public static short getChannel(short channel) {
		return Output.soundPlayer.getChannelSound(channel);
	}

	/**
	 * When the sound on the timer channel ends, in System.currentTimeMillis time.
	 */
	public static long getDeadline() {
		return Output.soundPlayer.getChannelEndTime();
	}

	// ---- GameBridge ----

	public void startEngine() {
		engineRunning = true;
	}

	public void stopEngine() {
		engineRunning = false;
	}

	/**
	 * The SL layer's refresh after an item was applied: the game goes on.
	 */
	public void beginRound() {
		engineRunning = true;
		// Control goes back to the SL layer, as when its item screen closes.
		MainActivity.snsManager.active = true;
		MainActivity.snsManager.onResume();
	}

	/**
	 * The SL layer resets the play data (server code 202, or after settlement) before it wipes
	 * its own files: the game's figures and continue files go too.
	 */
	public void endRound() {
		Arrays.fill(Output.gameData, 0);
		Arrays.fill(historyA, 0);
		Arrays.fill(statsB, 0);
		Arrays.fill(statsC, 0);
		credits = 0;
		roundCount = 0;
		SaveStore.deleteSaveFiles(MainActivity.current);
	}

	public void submitResults(Stats[] results) {
		decidedItems = results;
	}

	/**
	 * Writes the hub's counters to the continue file of the current play mode.
	 */
	public void saveState() {
		SaveStore.saveContinue(pack(), MainActivity.current);
	}

	void restore() {
		int[] data = new int[historyA.length + statsB.length + statsC.length + 2];
		if (SaveStore.loadContinue(data, MainActivity.current) == 1) {
			int p = 0;
			for (int i = 0; i < historyA.length; i++) historyA[i] = data[p++];
			for (int i = 0; i < statsB.length; i++) statsB[i] = data[p++];
			for (int i = 0; i < statsC.length; i++) statsC[i] = data[p++];
			credits = data[p++];
			roundCount = data[p++];
		}
	}

	int[] pack() {
		int[] data = new int[historyA.length + statsB.length + statsC.length + 2];
		int p = 0;
		for (int i = 0; i < historyA.length; i++) data[p++] = historyA[i];
		for (int i = 0; i < statsB.length; i++) data[p++] = statsB[i];
		for (int i = 0; i < statsC.length; i++) data[p++] = statsC[i];
		data[p++] = credits;
		data[p++] = roundCount;
		return data;
	}

	// Static getters: GameBridge calls them only while activeHub is set.

	/** Medals out minus medals in. */
	public static int getScore() {
		return Output.gameData[49] - Output.gameData[48];
	}

	public static int getBonus() {
		return Output.gameData[57];
	}

	/** The machine setting, 1..6. */
	public static int getLevel() {
		return SaveStore.optionData[7] + 1;
	}

	public static int getTotalBets() {
		return Output.gameData[48];
	}

	public static int getTotalWins() {
		return Output.gameData[49];
	}

	public static int getSpins() {
		return Output.gameData[23];
	}

	public static int getRoundCount() {
		return activeHub.roundCount;
	}

	public static int getCredits() {
		return activeHub.credits;
	}

	public static int[] getHistoryA() {
		return activeHub.historyA;
	}

	public static int[] getStatsB() {
		return activeHub.statsB;
	}

	public static int[] getStatsC() {
		return activeHub.statsC;
	}
}
