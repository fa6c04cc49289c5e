package app.input;

public class KeyPressTracker extends StateQuery {

    private static char holdDelayA;
    /** 2500 ms hold limit */
    private static char longHoldMillis;
    private static char doubleTapMillis;
    /** 65535 — counter saturation cap */
    private static char counterMax;
    private static char flagAnimating;
    private static char flagSettled;
    private static char flagHeld;
    /** Initial/reset value for flagBits */
    private static char flagIdle;
    private static KeyState state3;
    private static short[] counterOrder;

    static {
        holdDelayA = '├';
        longHoldMillis = 2500; // ms
        doubleTapMillis = 7401;    // ms
        counterMax = 0xFFFF;  // prevents wrap-around
        flagAnimating = 1;
        flagSettled = 4;
        flagHeld = 8;
        flagIdle = 0x80;
        state3 = new KeyState();
        counterOrder = new short[9];
        counterOrder[0] = 2;
        counterOrder[1] = 3;
        counterOrder[2] = 4;
        counterOrder[3] = 5;
        counterOrder[4] = 6;
        counterOrder[5] = 7;
        counterOrder[7] = 1;
        counterOrder[8] = (short) 0xFFFFFFFF;
    }

    public static void reset() {
        state3.keyCode = 10;
        state3.previousKind = 10;
        state3.prevKeyCode = 10;
        state3.pressedKind = 16;
        state3.effectiveKind = 16;
        state3.lastPressedKind = 16;
        state3.holding = false;
        state3.heldMillis = 0;
        state3.holdStart = 0;
        state3.keyFlags.stateChanged = false;
        state3.keyFlags.kindChanged = false;
        state3.keyFlags.pressLatched = false;
        state3.pending = 0;
        clearCounters();
    }

    public static void update() {
        final CodecState cached = state2;
        final KeyFlags flags = state3.keyFlags;

        // --- Classify current key event into semantic kind ---
        state3.lastPressedKind = state3.pressedKind;
        state3.pressedKind
                          = (cached.slotK & 0x10) != 0 ? '\0'
                        : (cached.slotK & 0x100) != 0 ? '\u0001'
                        : (cached.slotK & 0x8000) != 0 ? '\u0002'
                        : (cached.slotK & 0x2000) != 0 ? '\u0007'
                        : (cached.slotK & 0x4000) != 0 ? (cached.slotK & 0) != 0 ? '\n' : '\u0004'
                        : (cached.slotK & 0) != 0 ? ((cached.slotM & 0x201) != 0 && state3.lastPressedKind == '\u0007' && state3.holding) ? '\u0007' : (cached.slotK & 0) != 0 ? '\t' : '\b'
                        : (cached.slotK & 0) != 0 ? ((cached.slotM & 0x201) != 0 && state3.lastPressedKind == '\u0004' && state3.holding) ? '\u0004' : '\u0005'
                        : (cached.slotL & 1) != 0 ? '\u0006'
                        : (cached.slotL & 0xc) != 0 ? '\r'
                        : '\u0003';

        // Effective kind is 0x0F while the kind stays the same
        state3.effectiveKind = (state3.pressedKind != state3.lastPressedKind) ? state3.pressedKind : '\u000f';

        // --- Classify state-change event ---
        state3.prevKeyCode = state3.keyCode;
        // Map input bits to key code
        state3.keyCode = (char) ((cached.slotM & 2) != 0 ? 1
                                : (cached.slotM & 4) != 0 ? 2
                                : (cached.slotM & 8) != 0 ? (cached.blockState.tailD == 1 ? 4
                                        : cached.blockState.tailD == 2 ? 5
                                        : 3)
                                : (cached.slotM & 0x20) != 0 ? 6
                                : (cached.slotM & 0x80) != 0 ? 7
                                : 0);

        // Effective key code is 9 while the key code stays the same
        state3.previousKind = (state3.keyCode != state3.prevKeyCode) ? state3.keyCode : '\t';

        // --- Update hold timers ---
        if (state3.effectiveKind == '\u0004'
         || state3.effectiveKind == '\u0007'
         || state3.effectiveKind == '\u000b') {
            state3.holding = true;
            state3.heldMillis = 0;
            state3.holdStart = System.currentTimeMillis();
        }

        switch (state3.pressedKind) {
            case '\u0004':
                accumulateHold();
                if (state3.heldMillis >= longHoldMillis) {
                    state3.holding = false;
                    state3.heldMillis = 0;
                    state3.holdStart = 0;
                }
                break;
            case '\u0007':
            case '\n':
                accumulateHold();
                if (state3.heldMillis >= (int) holdDelayA) {
                    state3.holding = false;
                    state3.heldMillis = 0;
                    state3.holdStart = 0;
                }
                break;
            case '\u000b':
                accumulateHold();
                if (state3.heldMillis >= doubleTapMillis) {
                    state3.holding = false;
                    state3.heldMillis = 0;
                    state3.holdStart = 0;
                }
                break;
            default:
                state3.holding = false;
                state3.heldMillis = 0;
                state3.holdStart = 0;
                break;
        }

        // --- Composite status flags ---
        state3.flagBits = flagIdle;
        if (state3.lastPressedKind == '\u0010') {
            state3.flagBits |= flagAnimating;
        }
        if (state3.flagBits == flagIdle) {
            if (state3.effectiveKind != '\u000f') {
                state3.flagBits |= flagSettled;
            }
            if (state3.previousKind != '\t') {
                state3.flagBits |= flagHeld;
            }
        }

        // --- Clear pending action ---
        state3.pending = 0;
        if (state3.previousKind == '\u0002') {
            clearCounters();
        }

        // --- Debounce state tracking ---
        if (flags.slotA != cached.slotA) {
            flags.stateChanged = true;
            flags.kindChanged = true;
            flags.pressLatched = true;
        }
        if (flags.slotA == cached.slotA) {
            flags.stateChanged = false;
        }
        if (state3.keyCode != state3.prevKeyCode) {
            flags.kindChanged = false;
        }
        if (state3.previousKind == '\u0002') {
            flags.pressLatched = false;
        }
        flags.slotA = cached.slotA;
    }

    // -- Hold timer helper ---

    private static void accumulateHold() {
        if (state3.holding) {
            long now = System.currentTimeMillis();
            state3.heldMillis += now - state3.holdStart;
            state3.holdStart = now;
        }
    }

    // -- Counter Management ---

    private static void clearCounters() {
        for (int i = 0; i < 8; i++) {
            state3.counters[i] = 0;
        }
    }

    /**
     * Advances the counters up to the current key code and clears the ones after it.
     */
    static void advanceCounters() {
        if (state3.keyCode < 8) {
            int ptr = 0;
            for (; counterOrder[ptr] != -1; ptr++) {
                if (state3.counters[counterOrder[ptr]] < counterMax) {
                    state3.counters[counterOrder[ptr]]++;
                }
                if (counterOrder[ptr] == state3.keyCode) {
                    ptr++;
                    break;
                }
            }
            while (counterOrder[ptr] != -1) {
                state3.counters[counterOrder[ptr]] = 0;
                ptr++;
            }
        } else {
            clearCounters();
        }
    }

    public static char getPressedKind() {
        return state3.pressedKind;
    }

    public static char getPreviousKind() {
        return state3.previousKind;
    }

    public static char getKeyCode() {
        return state3.keyCode;
    }

    static boolean isButtonPressed() {
        return state3.holding;
    }

    static boolean isStateChanged() {
        return state3.keyFlags.stateChanged;
    }

    static char getCounter(char keyCode) {
        return (keyCode >= 8) ? 0 : state3.counters[keyCode];
    }

}
