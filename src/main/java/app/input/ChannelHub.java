/*
 * Each frame getSceneClass starts the hub if it has not started, runs play while the engine runs,
 * advances the timeline, and returns MainMenuScene on the menu command or the back key. play runs
 * the tapped control's main-board routine through Decoder, drain copies the packets the routine
 * left in the ring into a queue, and receive feeds the sub board one packet a frame, updating
 * SharedState and the figures in Output.gameData. Round results go to the SL layer through
 * MainActivity; pack and restore, and saveMachine and loadMachine, carry the hub's counters and
 * the machine across a continued game.
 */
package app.input;

import android.widget.RelativeLayout;

import com.tellenix.ue0195.MainActivity;
import com.tellenix.ue0195.R;

import app.assets.FrameTable;
import app.assets.ImageBank;
import app.game.FileStorage;
import app.game.GameController;
import app.graphics.TextOverlay;
import app.model.Item;
import app.model.Stats;
import app.scenes.MainMenuScene;
import app.scenes.SignalIds;
import app.sound.SoundManager;
import game.ButtonSet;
import game.ByteUtil;
import game.SaveStore;
import game.Scene;
import timeline.Sequencer;

import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * The play scene. PlayScene builds it (onCreate), starts it on the next GL frame (start) and hands
 * it over as SceneManager.pendingScene; the menu button opens MainMenuScene, which returns to this
 * same instance. It owns the LCD timeline (Sequencer, drawn from the IMG banks through the
 * renderer's overlay cache), plays the machine (the main board Decoder and the sub board that
 * follows its command packets) and answers GameBridge for the SL layer.
 */
public class ChannelHub extends Scene {
	/** Last hub built by PlayScene; MainMenuScene returns to it. */
	public static ChannelHub instance;
	/** The hub between start() and release(); GameBridge forwards to it. */
	public static ChannelHub activeHub;

	/**
	 * Command codes are the second column of layout; play treats a negative command as no tap.
	 */
	static final int MENU_COMMAND = 0;
	static final int BET_COMMAND = 1;
	static final int MAXBET_COMMAND = 2;
	static final int LEVER_COMMAND = 3;
	/** The stop buttons of the left, centre and right reel: commands 4, 5 and 6. */
	static final int STOP_COMMAND = 4;
	static final int AUTO_COMMAND = 7;
	/**
	 * Outside the layout's command range, so only getSceneClass's switch reacts to it.
	 */
	static final int BACK_KEY = 100000;

	/**
	 * Menu button: invisible strip across the top right; the machine's controls under the reels.
	 * {sprite, cmd, x, y, w, h, priority, kind}; kind 2 shows a control that cannot be used now.
	 */
	static final int[] layout = {
		-1, MENU_COMMAND, 240, 0, 80, 40, 0, 1,
		R.drawable.btn_bet, BET_COMMAND, 8, 400, 56, 36, 0, 1,
		R.drawable.btn_maxbet, MAXBET_COMMAND, 70, 400, 80, 36, 0, 1,
		R.drawable.btn_lever, LEVER_COMMAND, 240, 400, 72, 36, 0, 2,
		R.drawable.btn_stop, STOP_COMMAND, 56, 352, 64, 36, 0, 2,
		R.drawable.btn_stop, STOP_COMMAND + 1, 128, 352, 64, 36, 0, 2,
		R.drawable.btn_stop, STOP_COMMAND + 2, 200, 352, 64, 36, 0, 2,
		R.drawable.btn_auto_off, AUTO_COMMAND, 166, 400, 64, 36, 0, 1,
	};
	/** Left edge of the reel windows; each is 72 wide, 64 high, at REELS_Y. */
	static final int[] REEL_X = {52, 124, 196};
	static final int REELS_Y = 262;
	/** Positions on a reel of the main board. */
	static final int REEL_SIZE = 21;
	/** The main board's packet ring: 9 slots of 8 bytes (command, L, H, E, D, C, flags, sum). */
	static final int RING = 0x140f;
	/**
	 * 0x48 is 72, nine slots of 8 bytes; ringRead steps 0, 8, ..., 64 and then wraps to 0.
	 */
	static final int RING_SIZE = 0x48;
	/** Frames between two steps of auto-play. */
	static final int AUTO_PACE = 8;

	/**
	 * Null after release; onDraw and getSceneClass check for it before use.
	 */
	public Sequencer sequencer;
	/** Items the SL layer decided for this game (GameBridge.submitResults). */
	public Stats[] decidedItems;
	/** SL history (10) and the two 4-entry stat rows handed to the SL layer. */
	int[] historyA = new int[10];
	int[] statsB = new int[4];
	int[] statsC = new int[4];
	/**
	 * Bet subtracts from it and payout adds to it; pack saves it and restore brings it back.
	 */
	int credits;
	/**
	 * Games whose lever the sub board saw, plus game-count items; checked against ROUND_LIMIT.
	 */
	int roundCount;
	/** Cleared by stopEngine while the SL layer shows a modal; the timeline does not advance. */
	boolean engineRunning = true;
	/**
	 * Stays false while start waits for the setting, so getSceneClass retries start each frame and
	 * play does not run.
	 */
	boolean started;
	/** Set while onResume attaches the SL layer, whose resume of the game comes back here. */
	boolean attaching;

	// The machine. The main board runs a routine per control; its packets are read out of the
	// ring after each routine and handed to the sub board one per frame.
	final ArrayDeque<int[]> packets = new ArrayDeque<int[]>();
	/**
	 * Byte offset of the next ring slot to read, a multiple of 8 below RING_SIZE; set to 0 at
	 * power-on.
	 */
	int ringRead;
	/**
	 * The first play call powers on; onPause saves only once this is set.
	 */
	boolean poweredOn;
	/** Coins bet on this game (the main board's count, 0..3); the last payout. */
	int bet;
	/**
	 * Cleared by the next bet, so the PAY label drops the last win.
	 */
	int payout;
	/**
	 * Set by lever and cleared by payout; while set, bet and a second lever do nothing.
	 */
	boolean spinning;
	final int[] reels = new int[3];
	final boolean[] stopped = new boolean[3];
	/** The coming game was bet by a replay: no medals go in. */
	boolean replay;
	/** The last lever bet a replay's coins; the sub board reads it at that bet's first coin. */
	boolean replayBet;
	/** What the sub board has seen of this game: coins bet with medals, stops. */
	int coinsSeen;
	int stopsSeen;
	/** Auto-play took over (DialerController asked for it while the switch is on). */
	boolean autoPlaying;
	/**
	 * Frames left before auto-play's next step; counts down only on frames with no tap.
	 */
	int autoWait;
	/**
	 * Created at the first onResume; showControls skips it while null.
	 */
	TextOverlay labels;

	// The SL layer's joins.
	/** At this many games the SL layer's game-count panel offers only settlement. */
	static final int ROUND_LIMIT = 20000;
	/** One evaluation count a GameBridge.getThresholds entry. */
	static final int EVALUATIONS = 36;
	/** The SL item types the code tells: the timed item (TimeTamperCheck's item 1), game counts. */
	static final int TIMED_ITEM = 1357006;
	static final int GAMES_ITEM = 1357003;
	/** Bonus rises, upper-state rises and ART starts (gameData 57, 58, 59) when the round began. */
	final int[] roundFigures = new int[3];
	/**
	 * Makes checkRoundLimit notify only once per hub.
	 */
	boolean limitShown;
	/** The play session was settled or its data reset (endRound): nothing more is saved. */
	boolean settled;
	/** A continued game: the sub board and the counter display as saved, taken back at power-on. */
	int[] savedMachine;
	/**
	 * Kept until restoreDisplay, which runs only after power-on has taken savedMachine.
	 */
	int[] savedAmount;
	/**
	 * Entry order matches the strings in showControls: three reel positions, then credit, bet, pay
	 * and game.
	 */
	final int[][] labelPositions = {
		{REEL_X[0] + 50, REELS_Y + 32}, {REEL_X[1] + 50, REELS_Y + 32}, {REEL_X[2] + 50, REELS_Y + 32},
		{100, 338}, {160, 338}, {230, 338}, {312, 338},
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// The menu's layout: 1 normal play, 2 event play, 0 neither (switchEventMode gave -1).
		SaveStore.gameMode = MainActivity.eventMode + 1;
		buttons = new ButtonSet(layout);
		// A new play starts with the AUTO switch off, as its button shows.
		StateQuery.autoEnabled = false;
		int w = MainActivity.width;
		int h = MainActivity.height;
		// The first argument is the logical height of a 320-wide layout at the screen's aspect;
		// example: 480 by 800 gives 320*800/480 = 533.
		buttons.setScreenSize(320 * h / w, w, h);

		// Every bank is loaded here and released only in release, so any frame can be decoded
		// while the hub lives.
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
		preparePresentation();
		// The player's medals: a new play starts with the store's stock, a continued one with its own.
		credits = SaveStore.optionData[10];
		// loadMachine puts the saved figures back and arms the power-on resume; restore then
		// replaces the store's stock of credits with the continued game's counters.
		if (loadMachine()) {
			restore();
		}
	}

	/**
	 * GL thread, first frame after onCreate.
	 */
	public void start() {
		// Set before the setting check, so GameBridge reaches this hub even while start is still
		// waiting.
		activeHub = this;
		// The machine plays at the setting (1..6) the SL server assigned to this play session. The
		// setting choice (optionData[6]) is then 6, a setting the player does not know, so the
		// result screen announces it. Until the play start's request has brought it, the hub waits
		// (getSceneClass asks again each frame) rather than the frame in getSettingNum, so an error
		// of that request can be answered.
		if (MainActivity.eventMode != -1) {
			if (MainActivity.snsManager.netManager.getDisplayFlag() == 0) {
				return;
			}
			// The server's setting 1..6 is stored 0-based; getLevel adds the 1 back.
			SaveStore.optionData[7] = MainActivity.snsManager.getSettingNum() - 1;
			SaveStore.optionData[6] = 6;
		}
		started = true;
	}

	/**
	 * Drops the timeline and the banks; the overlay textures go at the next frame.
	 */
	public void release() {
		if (activeHub == this) {
			activeHub = null;
		}
		started = false;
		// A null sequencer makes onDraw and getSceneClass skip the timeline.
		sequencer = null;
		Output.soundPlayer.releaseMusic();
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
		lamps.refresh();
		// Reel windows are drawn after the lamps and before the buttons, so the buttons end up on
		// top.
		for (int x : REEL_X) {
			renderer.drawSpriteAt(R.drawable.reel_window, x, REELS_Y);
		}
		buttons.draw(renderer);
	}

	@Override
	public Class getSceneClass() {
		// start may return with started still false; then this frame skips play and the timeline.
		if (!started) {
			start();
		}
		if (started && engineRunning) {
			play(previousState);
		}
		if (started && engineRunning && sequencer != null && sequencer.channels[0] != null) {
			sequencer.update();
		}
		// The menu check runs even before start succeeds, so the player can leave while the hub
		// waits.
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
		Output.soundPlayer.restoreRemaining();
		Output.soundPlayer.resumeMusic();
		// The first resume builds the labels; later ones add them back only when a scene switch
		// has removed them.
		if (labels == null) {
			labels = new TextOverlay(MainActivity.current, MainActivity.current.scene, labelPositions, new String[0], 14);
		} else if (labels.getParent() == null && !attaching) {
			MainActivity.current.scene.addView(labels);
		}
		GameController sl = MainActivity.snsManager;
		// A resume coming from inside attachLayout stops here, so the layer is not attached twice.
		if (sl == null || attaching) {
			return;
		}
		RelativeLayout root = sl.getRootLayout();
		// An empty root means the layer has not been set up yet; a root with children only needs
		// adding back.
		if (root.getChildCount() == 0) {
			attaching = true;
			sl.attachLayout(MainActivity.current.scene);
			attaching = false;
		} else if (root.getParent() == null) {
			MainActivity.current.scene.addView(root);
		}
	}

	/**
	 * Leaving for the menu keeps the hub; the pressed state is cleared.
	 */
	@Override
	public void onPause() {
		buttons.releaseAll();
		// the music rests, and the time left on its channels is kept
		Output.soundPlayer.pauseMusic();
		Output.soundPlayer.saveRemaining();
		// leaving the game (for the menu, an SL screen or another app) saves it
		if (poweredOn && !settled) {
			saveState();
		}
	}

	// ---- the machine ----

	/**
	 * One frame of play: the control tapped this frame runs its main-board routine, the reels
	 * turn, the payout follows once the sub board has seen the third stop, the sub board takes
	 * one packet and runs its handlers.
	 */
	void play(int command) {
		// Power-on is lazy: the first frame of play powers both boards.
		if (!poweredOn) {
			powerOn();
		}
		Decoder.resetStream();
		followItems();
		// Auto-play acts only on frames with no tap, every AUTO_PACE frames; a tap leaves the
		// countdown where it is.
		if (autoPlaying && command < 0 && --autoWait <= 0) {
			autoWait = AUTO_PACE;
			command = autoCommand();
		}
		switch (command) {
		case BET_COMMAND:
			bet(1);
			break;
		case MAXBET_COMMAND:
			bet(3);
			break;
		case LEVER_COMMAND:
			lever();
			break;
		case STOP_COMMAND:
		case STOP_COMMAND + 1:
		case STOP_COMMAND + 2:
			stop(command - STOP_COMMAND);
			break;
		case AUTO_COMMAND:
			// Flipping the switch always stops auto-play; it restarts only when autoRequested
			// arrives while the switch is on.
			StateQuery.autoEnabled = !StateQuery.autoEnabled;
			autoPlaying = false;
			// Button 7 is the AUTO entry, the eighth in layout.
			buttons.setSpriteId(7, StateQuery.autoEnabled ? R.drawable.btn_auto_on : R.drawable.btn_auto_off);
			break;
		}
		// Free reels move one position a frame: position 20 wraps to 0.
		for (int r = 0; r < 3; r++) {
			if (spinning && !stopped[r]) {
				reels[r] = (reels[r] + 1) % REEL_SIZE;
			}
		}
		// Payout waits for an empty queue, so the sub board has taken the third stop before the
		// payout packets arrive.
		if (spinning && stopped[0] && stopped[1] && stopped[2] && packets.isEmpty()) {
			payout();
		}
		if (!packets.isEmpty()) {
			// One packet a frame, so a routine that wrote several spreads them over the following
			// frames.
			receive(packets.poll());
		}
		StateQuery.sessionActive = true;
		StateQuery.featureEnabled = true;
		StateQuery.primaryEnabled = true;
		KeyPressTracker.update();
		KeyPressTracker.advanceCounters();
		InputController.updateMode();
		restoreDisplay();
		InputController.flushPending();
		// An auto request starts auto-play only while the switch is on; otherwise it ends it.
		if (StateQuery.autoRequested) {
			StateQuery.autoRequested = false;
			autoPlaying = StateQuery.autoEnabled;
			autoWait = AUTO_PACE;
		}
		StateQuery.displayRequested = false;
		// The ART's net medals: TimingState keeps their maximum (64) and records it.
		Output.registers[80] = StateQuery.amountValue();
		showControls();
		present();
	}

	/**
	 * Power-on: the main board's RAM is cleared and it announces itself (0x0d); the sub board
	 * resets when that packet comes. The machine setting goes into both boards.
	 */
	void powerOn() {
		poweredOn = true;
		// Packets left from before are dropped, so the power-on announcement comes first.
		packets.clear();
		Decoder.seedTable(ByteUtil.randomBits(8));
		ringRead = 0;
		Z80Core.writeMemory(0x1400, SaveStore.optionData[7]);
		Decoder.start();
		// drain queues the power-on packet, so the sub board takes it in this same frame.
		drain();
	}

	/** Coins in from the player's medals, up to 3. A replay game is bet already. */
	void bet(int coins) {
		// Example: bet 2, credits 5, MAXBET asks for 3: min(min(3, 1), 5) puts in 1 coin; with 0
		// credits nothing goes in.
		int in = Math.min(Math.min(coins, 3 - bet), credits);
		if (spinning || replay || in <= 0) {
			return;
		}
		bet += in;
		credits -= in;
		Output.gameData[48] += in;
		// A new bet clears the last payout shown under PAY.
		payout = 0;
	}

	/**
	 * The lever: the main board takes the bet (one packet a coin; a replay bets its coins again
	 * by itself), draws the flag and starts the reels.
	 */
	void lever() {
		if (spinning || bet == 0) {
			return;
		}
		// replayBet is latched before replay is cleared, so the first coin packet can still mark a
		// replay game.
		replayBet = replay;
		replay = false;
		Decoder.selectChannel(bet);
		// Draining after each routine keeps the queue in the order the routines wrote their
		// packets.
		drain();
		Decoder.configure(ByteUtil.randomBits(16), ByteUtil.randomBits(16));
		drain();
		spinning = true;
		Arrays.fill(stopped, false);
		// gameData[23] counts games started; the GAME label and getSpins read it.
		Output.gameData[23]++;
	}

	/** A stop button: the main board slides the reel to its stop (at most 4 positions on). */
	void stop(int reel) {
		if (!spinning || stopped[reel]) {
			return;
		}
		// The reel's current position goes to the main board, which leaves the stop position in
		// its RAM.
		Decoder.readValue(reel, reels[reel]);
		drain();
		// Example: reel 2 reads its stop from 0x14bc + 18 = 0x14ce.
		reels[reel] = Z80Core.peekByte(0x14bc + 9 * reel);
		stopped[reel] = true;
	}

	/**
	 * All reels stopped and seen by the sub board: the main board pays, ends the game and moves
	 * its state (a replay sets the next game's coins).
	 */
	void payout() {
		int paid = Decoder.readOrFail();
		drain();
		// A result of 0xffff pays 0 medals.
		payout = paid == 0xffff ? 0 : paid;
		Decoder.flush();
		drain();
		Decoder.readMode();
		drain();
		spinning = false;
		credits += payout;
		// gameData[49] totals medals out; getScore subtracts gameData[48], the medals in.
		Output.gameData[49] += payout;
		// a replay leaves the coins to bet again
		bet = Z80Core.peekByte(0x1483);
		replay = bet != 0;
	}

	/** Takes the packets the main board wrote into its ring; each slot is freed for the next. */
	void drain() {
		int at;
		// A zero command byte marks a free slot and ends the scan; each slot read is zeroed so the
		// main board can reuse it.
		while (Z80Core.peekByte(at = RING + ringRead) != 0) {
			// Only the first six bytes, command to C, are kept; flags and sum are not read.
			int[] packet = new int[6];
			for (int i = 0; i < 6; i++) {
				packet[i] = Z80Core.peekByte(at + i);
			}
			Z80Core.writeMemory(at, 0);
			packets.add(packet);
			ringRead = (ringRead + 8) % RING_SIZE;
		}
	}

	/**
	 * The sub board takes one packet: it turns the main board's event into the status words
	 * KeyPressTracker decodes (slotM: 2 bet, 4 lever, 8 spinning and stops, 0x20 all stopped,
	 * 0x80 payout, else game over) and runs the lottery's part for it.
	 */
	void receive(int[] packet) {
		CodecState machine = SharedState.state;
		switch (packet[0]) {
		case 0x0d:
			// power-on
			if (resumeMachine()) {
				break;
			}
			StateReset.resetAll();
			machine.engine.setting = (char) SaveStore.optionData[7];
			KeyPressTracker.reset();
			InputController.resetController();
			machine.levelG = 1;
			LotController.applySettingChange();
			break;
		case 3:
			// a coin (C = its number): the first one begins the game; bit 4 marks a replay game
			if (packet[5] == 1) {
				machine.slotK &= ~512;
				// Bit 4 of slotK follows replayBet; bit 512 is cleared at each game start.
				machine.slotK = (char) (replayBet ? machine.slotK | 4 : machine.slotK & ~4);
				machine.slotP++;
				LotController.updateStageState();
				machine.slotQ = machine.slotP;
				machine.slotM = 2;
			}
			// While bit 4 is set, coins count as 0, so a replay game puts 0 into levelF.
			coinsSeen = (machine.slotK & 4) != 0 ? 0 : packet[5];
			break;
		case 4:
			// the lever: L = flag, C = the main board's state (0..4); the bet goes to levelF
			StateReset.resetFrame();
			machine.levelF = (char) coinsSeen;
			machine.levelN = (char) packet[1];
			machine.levelJ = (char) packet[5];
			LotController.updateGameFrame();
			LotController.applyBonusFlags();
			stopsSeen = 0;
			machine.slotM = 4;
			roundStarted();
			break;
		case 5:
			// the reels start
			machine.slotM = 8;
			break;
		case 6:
			// a stop: H = the reel's bit
			stopsSeen++;
			// Example: reel bits 1, 2 and 4 become reels 1, 2 and 3.
			char reel = (char) (packet[2] == 4 ? 3 : packet[2]);
			machine.blockState.tailD = (char) stopsSeen;
			machine.blockState.tailB = reel;
			// tailC keeps the stop order; stopsSeen 1..3 indexes it from 0.
			machine.blockState.tailC[stopsSeen - 1] = reel;
			LotController.evaluateRules();
			machine.slotM = (char) (stopsSeen < 3 ? 8 : 0x20);
			break;
		case 7:
			// the payout: E = medals; D = the state the main board moves to (0xff: stays), C = its
			// state. Rising into the replay time (3) or its upper state (4) counts as a bonus.
			if (packet[4] != 0xff && packet[4] >= 3 && packet[5] < 3) {
				Output.gameData[57]++;
			}
			if (packet[4] == 4 && packet[5] != 4) {
				Output.gameData[58]++;
			}
			// The play mode is read before updateFrame, so a change into mode 3 made by it can be
			// seen afterwards.
			int mode = machine.engine.config.tremolo;
			LotController.updateFrame();
			LotController.addCount(packet[3]);
			machine.slotT = (char) packet[3];
			machine.slotM = 0x80;
			// the sub board's ART began (play mode 3)
			if (mode != 3 && machine.engine.config.tremolo == 3) {
				Output.gameData[59]++;
			}
			break;
		case 8:
			// the game is over
			LotController.markPending();
			machine.slotM = 1;
			roundOver();
			break;
		}
	}

	// ---- round results for the SL layer ----

	/**
	 * The sub board saw the lever: a round (a game) of the play session runs. The SL layer goes
	 * inactive until its result (last entry 1: its menu rests, and stays so over a resume).
	 */
	void roundStarted() {
		roundCount++;
		// Snapshot of the three figures, so roundOver can tell which of them rose during this
		// game.
		for (int i = 0; i < roundFigures.length; i++) {
			roundFigures[i] = Output.gameData[57 + i];
		}
		MainActivity.forwardArray(new int[] {0, 0, 0, 1});
	}

	/**
	 * The round is over: the options it met (control codes 1 a bonus, 2 the upper state, 3 an ART
	 * start; last entry 2, so the evaluation counts that follow are taken), the direction the sub
	 * board drew for it, and the counts of GameBridge.getThresholds that the machine keeps. The SL
	 * layer scores its missions on them (event play), saves and is active again.
	 */
	void roundOver() {
		int[] met = new int[roundFigures.length + 1];
		for (int i = 0; i < roundFigures.length; i++) {
			// Example: gameData[57] was 4 at the lever and is 5 now, so met[0] = 1.
			met[i] = Output.gameData[57 + i] > roundFigures[i] ? 1 : 0;
		}
		met[roundFigures.length] = 2;
		MainActivity.forwardArray(met);
		int direction = SharedState.state.engine.config.dirGroup;
		// Direction 0 sends no event.
		if (direction != 0) {
			MainActivity.notifyEvent(direction);
		}
		// Entries not set here stay 0.
		int[] counts = new int[EVALUATIONS];
		counts[0] = roundCount;
		counts[1] = getScore();
		counts[12] = Output.gameData[64];
		counts[13] = Output.gameData[67];
		counts[33] = credits;
		MainActivity.dispatchCounts(counts);
		checkRoundLimit();
	}

	/** The play session reached its 20,000 games: the SL layer's panel offers settlement. */
	void checkRoundLimit() {
		// With no snsManager the notice is not marked shown, so a later call can still post it.
		if (roundCount >= ROUND_LIMIT && !limitShown && MainActivity.snsManager != null) {
			limitShown = true;
			MainActivity.snsManager.postNotify();
		}
	}

	/** Auto-play's next control: stop the reels left to right, else bet, else pull the lever. */
	int autoCommand() {
		// With the switch off, auto-play ends and this frame gets no command.
		if (!StateQuery.autoEnabled) {
			autoPlaying = false;
			return -1;
		}
		if (spinning) {
			for (int r = 0; r < 3; r++) {
				if (!stopped[r]) {
					return STOP_COMMAND + r;
				}
			}
			// All reels stopped but the game still spinning: wait for the payout.
			return -1;
		}
		// Bets the maximum while it can, then pulls the lever; with no credits and no bet, lever
		// does nothing and auto-play idles.
		return canBet() ? MAXBET_COMMAND : LEVER_COMMAND;
	}

	/** Coins can go in: the reels rest, the bet is not full, no replay bets by itself, medals are left. */
	boolean canBet() {
		return !spinning && bet < 3 && !replay && credits > 0;
	}

	/** Controls that cannot be used now are shown greyed; the figures follow the machine. */
	void showControls() {
		boolean idle = !spinning;
		boolean canBet = canBet();
		setKind(1, canBet);
		setKind(2, canBet);
		// The lever is usable with the reels at rest and at least one coin bet, a replay's
		// included.
		setKind(3, idle && bet > 0);
		for (int r = 0; r < 3; r++) {
			setKind(4 + r, spinning && !stopped[r]);
		}
		if (labels != null) {
			// Rebuilt every frame from the current figures; reels show positions 0..20.
			labels.setLabels(labelPositions, new String[] {
				String.valueOf(reels[0]), String.valueOf(reels[1]), String.valueOf(reels[2]),
				"CREDIT " + credits, "BET " + bet, "PAY " + payout, "GAME " + Output.gameData[23],
			}, 14);
			labels.invalidate();
		}
	}

	void setKind(int button, boolean usable) {
		int kind = usable ? 1 : 2;
		// Only a change reaches the button set, so an unchanged kind is not set again each frame.
		if (buttons.kind[button] != kind) {
			buttons.setKind(button, kind);
		}
	}

	// ---- presentation: the sound, the lamps and the item time check follow the machine ----

	/** The lamps around the reels, lit by the LED animator that InputHandler drives. */
	LampPanel lamps;

	/**
	 * The sound player's pool takes the sounds of its groups (all of them fit its 255 slots; the
	 * media player's codes, channels 0 and 5, are in none); the lamp panel reads the LED animator.
	 */
	void preparePresentation() {
		for (int[][] group : SoundManager.soundGroups) {
			// Null groups are skipped.
			if (group != null) {
				Output.soundPlayer.loadSounds(SoundManager.firstColumn(group));
			}
		}
		lamps = new LampPanel();
		lamps.setColorSource(InputHandler.getOutput());
	}

	/**
	 * Each frame of play, after the handlers: the sound player takes its codes from the machine
	 * state, times them and starts or stops them on its channels; the lamps' animations follow the
	 * machine and the codes playing; the time-limited item is checked against the clock.
	 */
	void present() {
		// The sound player runs before InputHandler, so the lamps see this frame's codes.
		Output.soundPlayer.update();
		Output.soundPlayer.updateChannels();
		InputHandler.update();
		app.integrity.TimeTamperCheck.checkItemTimeLimit();
	}

	// ---- timeline ----

	/**
	 * A sound event of the timeline (asd table): the sound player takes the code on its channel.
	 */
	public static void setActive(int code, boolean prepared) {
		// Without a sound player the event is ignored.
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
		// settled stops onPause from saving the cleared figures back.
		settled = true;
	}

	public void submitResults(Stats[] results) {
		decidedItems = results;
		useItems(results);
	}

	// ---- decided items ----

	/**
	 * The items the SL layer decided, one a tab of its item screen (0 genre 16, 1 genres 13 and
	 * 14, 2 genres 10 to 12, 3 genre 15), act as their types (countA) say. The game-count items
	 * (1100 to 1103: 250, 500, 1000, 2000 games; 1357003: its paramE, countJ) add their games to the
	 * session's count, which the item screen keeps within 20,000. The timed item (1357006, its
	 * paramE minutes) is TimeTamperCheck's item 1: ten stocks in stock mode 3, spouted without the
	 * spout wait, until they are spent or its time is up. Other items act for the play session. An
	 * item acting shows its type in its menu slot (statsC: 0 genre 16, 1 genre 13, 2 genre 14, 3
	 * genres 10 to 12; genre 15 has none), where the SL layer shows it.
	 */
	void useItems(Stats[] items) {
		for (int tab = 0; tab < items.length; tab++) {
			Stats item = items[tab];
			if (item == null) {
				continue;
			}
			if (item.countA == GAMES_ITEM || (item.countA >= 1100 && item.countA <= 1103)) {
				// Example: item 1102 adds 250 << 2 = 1000 games; a GAMES_ITEM adds its countJ.
				roundCount += item.countA == GAMES_ITEM ? item.countJ : 250 << (item.countA - 1100);
				checkRoundLimit();
				continue;
			}
			if (item.countA == TIMED_ITEM) {
				LotController.setModeFlags(1);
				// Times are whole seconds; a countJ of 30 ends 1800 seconds after now.
				long now = System.currentTimeMillis() / 1000L;
				long end = now + item.countJ * 60L;
				Output.gameData[19] = 1;
				// Each time is split into its low 31 bits and the bits above, so both parts fit
				// non-negative ints.
				Output.gameData[46] = (int) (end & 0x7fffffff);
				Output.gameData[45] = (int) (end >> 31);
				Output.gameData[50] = (int) (now & 0x7fffffff);
				Output.gameData[47] = (int) (now >> 31);
				// gameData[54] keeps config.prefix as it is now; followItems reports the drop from
				// it in gameData[69].
				Output.gameData[54] = SharedState.state.engine.config.prefix;
				Output.gameData[69] = 0;
				Output.gameData[51] = 1;
			}
			// Tab 1 holds genre 13 or 14; the saved useitem2 decides between slot 2 and slot 1.
			if (tab == 1) {
				// genres 13 and 14 share a tab; the item screen wrote a genre 14 item as useitem2
				Item used = (Item) FileStorage.loadObject(MainActivity.current, "useitem2");
				statsC[used != null && used.id == item.countA ? 2 : 1] = item.countA;
			} else if (tab < 3) {
				// Tab 0 goes to slot 0 and tab 2 to slot 3; tab 3 and beyond set no slot.
				statsC[tab == 0 ? 0 : 3] = item.countA;
			}
		}
		// Run at once, so the spout wait and the slots follow the new items in this frame.
		followItems();
	}

	/**
	 * Each frame: the timed item's stocks spout without waiting while it acts, and its count of
	 * spent stocks follows; once TimeTamperCheck has ended it, its slot empties.
	 */
	void followItems() {
		boolean timed = Output.gameData[19] != 0;
		LotController.skipSpoutWait = timed;
		if (timed) {
			// Example: 10 stocks at use and 7 now give 3 spent; a rise gives 0, never a negative
			// count.
			Output.gameData[69] = Math.max(0, Output.gameData[54] - SharedState.state.engine.config.prefix);
		}
		for (int i = 0; i < statsC.length; i++) {
			// Only the timed item's slot empties; other items stay shown.
			if (statsC[i] == TIMED_ITEM && !timed) {
				statsC[i] = 0;
			}
		}
	}

	/**
	 * Writes the hub's counters to the continue file of the current play mode.
	 */
	public void saveState() {
		SaveStore.saveContinue(pack(), MainActivity.current);
		saveMachine();
	}

	// ---- save and continue: the sub board, the counter display and the figures ----

	/**
	 * The machine into the play mode's continue file (continueNM / continueEP, which PlayScene
	 * looks for): the sub board (CodecState.toArray), the amount the counter display shows
	 * (DialerController.saveAmount) and the figures (gameData). The main board's RAM is not saved:
	 * a continued game powers it on again.
	 */
	void saveMachine() {
		int[] amount = new int[2];
		Output.dialer.saveAmount(amount);
		// Empty arrays fill the parts the store does not need here; gameData is copied to exactly
		// 256 entries, padded with zeros or cut.
		SaveStore.saveAllState(SharedState.state.toArray(), amount, new int[0], new char[0][],
				Arrays.copyOf(Output.gameData, 256), MainActivity.current);
	}

	/**
	 * Entering play found a save (PlayScene: lastIndex 0, SaveStore.saveSlot the one it found):
	 * the figures come back now, the sub board and the display at power-on. False for a new play.
	 */
	boolean loadMachine() {
		int[] machine = new int[CodecState.values.length];
		int[] amount = new int[2];
		int[] figures = new int[256];
		String name = MainActivity.eventMode == 1 ? "continueEP" : "continueNM";
		// Example: event play in slot 2 reads continueEP_B.bin; normal play in a slot other than 1
		// or 2 reads continueNM.bin.
		name += SaveStore.saveSlot == 1 ? "_A.bin" : SaveStore.saveSlot == 2 ? "_B.bin" : ".bin";
		// With lastIndex -1 no file is read, and any load result but 1 also counts as no save.
		if (MainActivity.lastIndex == -1 || SaveStore.loadAllState(machine, amount, new int[0], new char[0][],
				figures, MainActivity.current, name) != 1) {
			return false;
		}
		System.arraycopy(figures, 0, Output.gameData, 0, Output.gameData.length);
		// The sub board and the display wait for the power-on packet and restoreDisplay.
		savedMachine = machine;
		savedAmount = amount;
		return true;
	}

	/**
	 * The sub board of a continued game takes its saved state back at power-on instead of
	 * resetting; it plays on at the assigned setting.
	 */
	boolean resumeMachine() {
		if (savedMachine == null) {
			return false;
		}
		SharedState.state.fromArray(savedMachine);
		// Cleared so a later power-on resets normally, and so restoreDisplay knows the board is
		// back.
		savedMachine = null;
		// The saved setting gives way to the one assigned now.
		SharedState.state.engine.setting = (char) SaveStore.optionData[7];
		KeyPressTracker.reset();
		InputController.resetController();
		return true;
	}

	/**
	 * The power-on frame of a continued game set the handlers up afresh; the counter display then
	 * takes back the amount it showed.
	 */
	void restoreDisplay() {
		// Waits until resumeMachine has taken savedMachine, so the amount goes back only after the
		// handlers have been reset.
		if (savedAmount != null && savedMachine == null) {
			Output.dialer.restoreAmount(savedAmount);
			savedAmount = null;
		}
	}

	void restore() {
		// Same layout as pack: 10 history entries, 4 of statsB, 4 of statsC, credits and
		// roundCount, 20 ints in all.
		int[] data = new int[historyA.length + statsB.length + statsC.length + 2];
		// A failed load leaves the counters as they were.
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
		// The order must match restore, which reads the values back by position.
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

	/** Medals won: out minus in, 0 while the player is behind (the SL layer's digits show no sign). */
	public static int getScore() {
		// Example: 300 in and 250 out gives 0; 300 in and 400 out gives 100.
		return Math.max(0, Output.gameData[49] - Output.gameData[48]);
	}

	public static int getBonus() {
		return Output.gameData[57];
	}

	/** The machine setting, 1..6. */
	public static int getLevel() {
		// optionData[7] of 0..5 gives 1..6.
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
		// These read activeHub, so they throw NullPointerException while no hub is active.
		return activeHub.roundCount;
	}

	public static int getCredits() {
		return activeHub.credits;
	}

	public static int[] getHistoryA() {
		// Returns the hub's own array, so a caller's changes reach the hub and the next pack.
		return activeHub.historyA;
	}

	public static int[] getStatsB() {
		return activeHub.statsB;
	}

	public static int[] getStatsC() {
		return activeHub.statsC;
	}
}
