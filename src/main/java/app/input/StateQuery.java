package app.input;

public class StateQuery implements SharedState {
    // Replaceable reference read by most queries; starts out as the shared state.
    public static CodecState state2 = state;

    public static char cellCharAt(int index) {
        return state2.engine.config.patternTable[index];
    }

    public static char getSharedFirstKind() {
        return state.engine.config.scale;
    }

    public static char getSharedThirdKind() {
        return state.engine.config.gain;
    }

    public static char getWiStatic() {
        return state.engine.config.count;
    }

    public static boolean isSharedFirstModeOutsideOneToFour() {
        return getWiStatic() != '\u0001' && getWiStatic() != '\u0002' && getWiStatic() != '\u0003' && getWiStatic() != '\u0004';
    }

    public static char getSharedFrontFirst() {
        return state.engine.config.primary.reel1;
    }

    public static boolean isSharedLevelNTwentyThree() {
        return state.levelN == '\u0017';
    }

    public static char getSharedFrontFourth() {
        return state.engine.config.primary.mirror;
    }

    public static char getSharedVersion() {
        return state.engine.config.stop;
    }

    public static boolean hasSharedFlagOne() {
        return (state.engine.config.sampleB & 1) != 0;
    }

    public static boolean hasSharedFlagThirtyTwo() {
        return (state.engine.config.sampleB & 0x20) != 0;
    }

    public static boolean isSharedFixed() {
        return state.engine.config.token != '\0';
    }

    public static boolean isSharedEdgeModeTwo() {
        return state.engine.config.sustain == '\u0002';
    }

    public static char getSharedLevelQ() {
        return state.levelQ;
    }

    public static boolean hasSharedCombinedFlags() {
        return (state.engine.config.sampleB & 1) != 0
                && (state.engine.config.sampleB & 0x20) != 0
                && (state.engine.config.sampleB & 0x40) != 0
                || state.engine.config.markerCode != '\0';
    }

    public static char getSharedLevel() {
        return state.engine.config.level;
    }

    public static char getSharedUnit() {
        return state.engine.config.origin;
    }

    public static char getSharedDelay() {
        return state.engine.config.delay;
    }

    public static char getSharedExtent() {
        return state.engine.config.extent;
    }

    public static boolean isSharedFirstModeEven() {
        return state.engine.config.count == '\u0006'
                || state.engine.config.count == '\b'
                || state.engine.config.count == '\n'
                || state.engine.config.count == '\f';
    }

    public static char getSlotK() {
        return state2.slotK;
    }

    public static char getFirstMode() {
        return state2.engine.config.count;
    }

    public static char getWkValue() {
        return state2.engine.config.total;
    }

    public static char getThirdMode() {
        return state2.engine.config.start;
    }

    public static char getFirstKind() {
        return state2.engine.config.scale;
    }

    public static char getSecondKind() {
        return state2.engine.config.shift;
    }

    public static boolean isFirstModeOdd() {
        return state2.engine.config.count == '\u0005'
                || state2.engine.config.count == '\u0007'
                || state2.engine.config.count == '\t'
                || state2.engine.config.count == '\u000b';
    }

    public static boolean isThirdModeOdd() {
        return state2.engine.config.start == '\u0005'
                || state2.engine.config.start == '\u0007'
                || state2.engine.config.start == '\t'
                || state2.engine.config.start == '\u000b';
    }

    public static boolean isFirstModeEven() {
        return state2.engine.config.count == '\u0006'
                || state2.engine.config.count == '\b'
                || state2.engine.config.count == '\n'
                || state2.engine.config.count == '\f';
    }

    public static boolean isSecondModeEven() {
        return state2.engine.config.total == '\u0006'
                || state2.engine.config.total == '\b'
                || state2.engine.config.total == '\n'
                || state2.engine.config.total == '\f';
    }

    public static char getLayer() {
        return state2.engine.config.lineOffset;
    }

    public static char getLevelH() {
        return state2.levelH;
    }

    public static boolean hasOverlay() {
        return state2.engine.config.sampleF != '\0';
    }

    public static char getQuality() {
        return state2.engine.config.sampleC;
    }

    public static char getMinimum() {
        return state2.engine.config.rate;
    }

    public static char getMaximum() {
        return state2.engine.config.depth;
    }

    public static boolean isFirstAndThirdKindOne() {
        return state2.engine.config.scale == '\u0001' && state2.engine.config.gain == '\u0001';
    }

    public static char getVersion() {
        return state2.engine.config.stop;
    }

    public static boolean isLevelUHighWithoutCombinedFlags() {
        return (state2.levelU & 0xc0) != 0
                && ((state2.engine.config.sampleB & 1) == 0
                        || (state2.engine.config.sampleB & 0x20) == 0);
    }

    public static char getRotation() {
        return state2.engine.config.stride;
    }

    public static char getTempo() {
        return state2.engine.config.period;
    }

    public static char getUnit() {
        return state2.engine.config.origin;
    }

    public static char getVolume() {
        return state2.engine.config.mask;
    }

    public static char getWeight() {
        return state2.engine.config.weight;
    }

    public static int getStartIndex() {
        return state2.engine.config.spacing;
    }

    public static int getCount() {
        return state2.engine.config.count;
    }

    public static int getEndIndex() {
        return state2.engine.config.margin;
    }

    public static int getDelay() {
        return state2.engine.config.delay;
    }

    public static int getExtent() {
        return state2.engine.config.extent;
    }

    public static boolean isFixed() {
        return state2.engine.config.token != '\0';
    }

    public static boolean isFixedWithoutExclusions() {
        return state2.engine.config.token != '\0'
                && '\b' != state2.engine.config.scale
                && '\u0003' != state2.engine.config.tremolo;
    }

    public static char getLevel() {
        return state2.engine.config.level;
    }

    public static char getThirdKind() {
        return state2.engine.config.gain;
    }

    public static char getPattern() {
        return state2.engine.config.sampleE;
    }

    public static char getVariant() {
        return state2.engine.config.seed;
    }

    public static char getFrontFirst() {
        return state2.engine.config.primary.reel1;
    }

    public static char getFrontSecond() {
        return state2.engine.config.primary.reel2;
    }

    public static char getFrontThird() {
        return state2.engine.config.primary.reel3;
    }

    public static char getFrontFourth() {
        return state2.engine.config.primary.mirror;
    }

    public static char getBackFirst() {
        return state2.engine.config.secondary.reel1;
    }

    public static char getBackSecond() {
        return state2.engine.config.secondary.reel2;
    }

    public static char getBackThird() {
        return state2.engine.config.secondary.reel3;
    }

    public static char getBackFourth() {
        return state2.engine.config.secondary.mirror;
    }

    public static boolean hasFlagSixteen() {
        return (state2.engine.config.sampleB & 0x10) != 0;
    }

    public static boolean hasFlagOne() {
        return (state2.engine.config.sampleB & 1) != 0;
    }

    public static boolean hasFlagEight() {
        return (state2.engine.config.sampleB & 8) != 0;
    }

    public static boolean hasFlagThirtyTwo() {
        return (state2.engine.config.sampleB & 0x20) != 0;
    }

    public static boolean hasFlagSixtyFour() {
        return (state2.engine.config.sampleB & 0x40) != 0;
    }

    public static boolean hasFlagsFourAndEight() {
        return (state2.engine.config.sampleB & 4) != 0
                && (state2.engine.config.sampleB & 8) != 0;
    }

    public static boolean hasFlagsTwoThirtyTwoAndOneTwentyEight() {
        return (state2.engine.config.sampleB & 2) != 0
                && (state2.engine.config.sampleB & 0x20) != 0
                && (state2.engine.config.sampleB & 0x80) != 0;
    }

    public static boolean hasCombinedFlags() {
        return (state2.engine.config.sampleB & 1) != 0
                && (state2.engine.config.sampleB & 0x20) != 0
                && (state2.engine.config.sampleB & 0x40) != 0
                || state2.engine.config.markerCode != '\0';
    }

    public static char getFilter() {
        return state2.engine.config.limit;
    }

    public static char getGrouping() {
        return state2.engine.config.bias;
    }

    public static boolean isHighlighted() {
        return state2.engine.config.active;
    }

    public static boolean isLevelNTwentyThree() {
        return state2.levelN == '\u0017';
    }

    public static char getInputSlot() {
        return state2.engine.config.span;
    }

    public static char getKeySlot() {
        return state2.engine.config.step;
    }

    public static boolean isPaused() {
        return state2.engine.config.sampleD != '\0';
    }

    public static char getLevelUChar() {
        return (char) state2.levelU;
    }

    public static boolean isSpecialMode() {
        return (state2.levelU & 0xc0) != 0;
    }

    public static boolean hasLevelULowBits() {
        return (state2.levelU & 0x3e) != 0;
    }

    public static boolean isSharedThirdModeEven() {
        return state.engine.config.start == '\u0006'
                || state.engine.config.start == '\b'
                || state.engine.config.start == '\n'
                || state.engine.config.start == '\f';
    }

    static boolean isFirstModeElevenOrTwelve() {
        return getFirstMode() == '\u000b' || getFirstMode() == '\f';
    }

    static boolean isFirstKindOneThirdOneOrTwo() {
        return isFirstAndThirdKindOne() || state.engine.config.scale == '\u0001' && state.engine.config.gain == '\u0002';
    }

    static char getSharedNotation() {
        return state.engine.config.sampleG;
    }

    // Play mode of the lamps and counters: 1, 2 or 3 (tremolo).
    public static boolean isFirstMode() {
        return state2.engine.config.tremolo == '\u0001';
    }

    public static boolean isSecondMode() {
        return state2.engine.config.tremolo == '\u0002';
    }

    public static boolean isThirdMode() {
        return state2.engine.config.tremolo == '\u0003';
    }

    // Stage group of the lamps, sounds and counters: 1, 3, 5, 7, 9 or 10 (locked).
    public static char getSubMode() {
        return state2.engine.config.locked;
    }

    // Push-order miss of the navigation (channel).
    public static char getActiveSlot() {
        return state2.engine.config.channel;
    }

    public static char getOptionFlags() {
        return state2.engine.config.parameter;
    }

    public static char getProgressFlags() {
        return state2.engine.config.queue;
    }

    // Stock count (prefix).
    public static int getXcValue() {
        return state2.engine.config.prefix;
    }

    public static char getLengthA() {
        return state2.engine.config.priority;
    }

    public static char getLengthB() {
        return state2.engine.config.arpeggio;
    }

    public static boolean isToneEnabled() {
        return state2.engine.config.trigger != '\0';
    }

    public static char getToneSlot() {
        return state2.engine.config.pan;
    }

    public static int getToneCount() {
        return state2.engine.config.tone;
    }

    public static char busyState() {
        return state2.engine.config.busy;
    }

    // Game counter added to by LotController.addCount (length).
    public static int amountValue() {
        return state2.engine.config.length;
    }

    // ART level; 101 is not shown (bankHint).
    public static int levelValue() {
        return state2.engine.config.bankHint;
    }

    // Play-scene state: inputs and requests of the play loop (ChannelHub).
    public static boolean sessionActive;
    public static boolean featureEnabled;
    public static boolean autoEnabled;
    public static boolean primaryEnabled;
    public static int pendingEvent;
    public static boolean autoRequested;
    public static boolean displayRequested;

    public static boolean isSessionActive() {
        return sessionActive;
    }

    public static boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public static boolean isAutoEnabled() {
        return autoEnabled;
    }

    public static boolean isPrimaryEnabled() {
        return primaryEnabled;
    }

    public static int pendingEvent() {
        return pendingEvent;
    }

    public static void triggerAuto() {
        autoRequested = true;
    }

    public static void refreshDisplay() {
        displayRequested = true;
    }
}
