/*
 * Holds the static state the input handlers share and drives them. step runs each handler's
 * per-frame work in a fixed order, and flush calls the dialer's flushDirty. The init and reset
 * loops walk ControlTable handler codes 4 to 14, and the clear loop walks 2 to 15. begin and end
 * reset or clear one code. post and submit send LCD commands through port, which must be assigned
 * before either is called.
 */
package app.input;

import app.sound.SoundManager;
import timeline.Sequencer;

/**
 * The static hub of the machine: the statistics (gameData, also read as registers), the LCD
 * sequencer the handlers send to (port, sink and mixer are the one Sequencer of the play scene),
 * the sound player, and handler code 1 of ControlTable, which runs all the other handlers.
 */
public final class Output {
    /**
     * Fixed at 154 entries; any index outside 0..153 throws.
     */
    public static int[] gameData = new int[154];
    // The same array as gameData: TimingState keeps its maxima here and RecordScreen reads them.
    public static int[] registers = gameData;
    /**
     * None of port, sink or mixer has an initializer, so each is null until other code assigns it.
     */
    public static Sequencer port;
    public static Sequencer sink;
    public static Sequencer mixer;
    public static SoundManager soundPlayer;
    public static int originY;
    /**
     * Copies the ControlTable.table reference once, when this class is initialized; a later
     * reassignment there is not seen here.
     */
    public static Palette table = ControlTable.table;
    public static final Output instance = new Output();
    public char soundState;

    /**
     * The handler instances are created when Output is first initialized, and step and flush
     * always use these same objects.
     */
    static KeyClassifier keyClassifier = new KeyClassifier();
    static ActionState actionState = new ActionState();
    static GreekInputHandler greekInput = new GreekInputHandler();
    static AudioMode audioMode = new AudioMode();
    static SpecialHandler specialHandler = new SpecialHandler();
    static TimingState timingState = new TimingState();
    static ClearSequencer clearSequencer = new ClearSequencer();
    static ResetSequencer resetSequencer = new ResetSequencer();
    static DialerController dialer = new DialerController();

    /** Sends an LCD command, as the handlers' sendCode does. */
    static void post(int code) {
        port.processCommands(code);
    }

    static void initAll() {
        // The char counter covers codes 4 through 14 inclusive, the same range as resetAll.
        for (char code = 4; code <= 14; code++) {
            ControlTable.initByCode(code);
        }
    }

    static void resetAll() {
        for (char code = 4; code <= 14; code++) {
            ControlTable.resetByCode(code);
        }
    }

    static void clearAll() {
        // The clear range 2..15 is wider than the init and reset range, so codes 2, 3 and 15 are
        // cleared but never initialized or reset here.
        for (char code = 2; code <= 15; code++) {
            ControlTable.clearByCode(code);
        }
    }

    /** A pending update of handler code target starts: the handler is reset. */
    static void begin(int target) {
        ControlTable.resetByCode((char) target);
    }

    /** A pending update of handler code target ends: the handler is cleared. */
    static void end(int target) {
        ControlTable.clearByCode((char) target);
    }

    /** One frame of handler code 1: every handler does its per-frame work. */
    static void step() {
        // The calls run in this order every frame: the key is classified before processKey and the
        // timers tick, and timing is updated last.
        keyClassifier.classifyKey();
        greekInput.processKey();
        greekInput.tickTimers();
        dialer.update2();
        timingState.updateTiming();
    }

    static void flush() {
        dialer.flushDirty();
    }

    /** Starts each (channel, sequence) pair on the LCD. */
    static void submit(int[] pairs) {
        // Reads the array two entries at a time; a trailing odd entry is ignored. For length 5, i
        // takes 0 and 2, giving pairs (0,1) and (2,3), and index 4 is skipped. An empty array does
        // nothing.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            port.playChannel(pairs[i], pairs[i + 1]);
        }
    }
}
