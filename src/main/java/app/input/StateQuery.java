package app.input;

public class StateQuery implements SharedState {
    // Replaceable reference read by most queries; starts out as the shared state.
    public static CodecState state2 = state;

    public static char cellCharAt(int index) {
        return state2.engine.config.codes[index];
    }

    public static char getSharedFirstKind() {
        return state.engine.config.firstKind;
    }

    public static char getSharedThirdKind() {
        return state.engine.config.thirdKind;
    }

    public static char getSharedFirstMode() {
        return state.engine.config.firstMode;
    }

    public static boolean isSharedFirstModeOutsideOneToFour() {
        return getSharedFirstMode() != '\u0001' && getSharedFirstMode() != '\u0002' && getSharedFirstMode() != '\u0003' && getSharedFirstMode() != '\u0004';
    }

    public static char getSharedFrontFirst() {
        return state.engine.config.frontStyle.first;
    }

    public static boolean isSharedLevelNTwentyThree() {
        return state.levelN == '\u0017';
    }

    public static char getSharedFrontFourth() {
        return state.engine.config.frontStyle.fourth;
    }

    public static char getSharedVersion() {
        return state.engine.config.version;
    }

    public static boolean hasSharedFlagOne() {
        return (state.engine.config.flags & 1) != 0;
    }

    public static boolean hasSharedFlagThirtyTwo() {
        return (state.engine.config.flags & 0x20) != 0;
    }

    public static boolean isSharedFixed() {
        return state.engine.config.fixed != '\0';
    }

    public static boolean isSharedEdgeModeTwo() {
        return state.engine.config.edgeMode == '\u0002';
    }

    public static char getSharedLevelQ() {
        return state.levelQ;
    }

    public static boolean hasSharedCombinedFlags() {
        return (state.engine.config.flags & 1) != 0
                && (state.engine.config.flags & 0x20) != 0
                && (state.engine.config.flags & 0x40) != 0
                || state.engine.config.manual != '\0';
    }

    public static char getSharedLevel() {
        return state.engine.config.level;
    }

    public static char getSharedUnit() {
        return state.engine.config.unit;
    }

    public static char getSharedDelay() {
        return state.engine.config.delay;
    }

    public static char getSharedExtent() {
        return state.engine.config.extent;
    }

    public static boolean isSharedFirstModeEven() {
        return state.engine.config.firstMode == '\u0006'
                || state.engine.config.firstMode == '\b'
                || state.engine.config.firstMode == '\n'
                || state.engine.config.firstMode == '\f';
    }

    public static char getSlotK() {
        return state2.slotK;
    }

    public static char getFirstMode() {
        return state2.engine.config.firstMode;
    }

    public static char getSecondMode() {
        return state2.engine.config.secondMode;
    }

    public static char getThirdMode() {
        return state2.engine.config.thirdMode;
    }

    public static char getFirstKind() {
        return state2.engine.config.firstKind;
    }

    public static char getSecondKind() {
        return state2.engine.config.secondKind;
    }

    public static boolean isFirstModeOdd() {
        return state2.engine.config.firstMode == '\u0005'
                || state2.engine.config.firstMode == '\u0007'
                || state2.engine.config.firstMode == '\t'
                || state2.engine.config.firstMode == '\u000b';
    }

    public static boolean isThirdModeOdd() {
        return state2.engine.config.thirdMode == '\u0005'
                || state2.engine.config.thirdMode == '\u0007'
                || state2.engine.config.thirdMode == '\t'
                || state2.engine.config.thirdMode == '\u000b';
    }

    public static boolean isFirstModeEven() {
        return state2.engine.config.firstMode == '\u0006'
                || state2.engine.config.firstMode == '\b'
                || state2.engine.config.firstMode == '\n'
                || state2.engine.config.firstMode == '\f';
    }

    public static boolean isSecondModeEven() {
        return state2.engine.config.secondMode == '\u0006'
                || state2.engine.config.secondMode == '\b'
                || state2.engine.config.secondMode == '\n'
                || state2.engine.config.secondMode == '\f';
    }

    public static char getLayer() {
        return state2.engine.config.layer;
    }

    public static char getLevelH() {
        return state2.levelH;
    }

    public static boolean hasOverlay() {
        return state2.engine.config.overlay != '\0';
    }

    public static char getQuality() {
        return state2.engine.config.quality;
    }

    public static char getMinimum() {
        return state2.engine.config.minimum;
    }

    public static char getMaximum() {
        return state2.engine.config.maximum;
    }

    public static boolean isFirstAndThirdKindOne() {
        return state2.engine.config.firstKind == '\u0001' && state2.engine.config.thirdKind == '\u0001';
    }

    public static char getVersion() {
        return state2.engine.config.version;
    }

    public static boolean isLevelUHighWithoutCombinedFlags() {
        return (state2.levelU & 0xc0) != 0
                && ((state2.engine.config.flags & 1) == 0
                        || (state2.engine.config.flags & 0x20) == 0);
    }

    public static char getRotation() {
        return state2.engine.config.rotation;
    }

    public static char getTempo() {
        return state2.engine.config.tempo;
    }

    public static char getUnit() {
        return state2.engine.config.unit;
    }

    public static char getVolume() {
        return state2.engine.config.volume;
    }

    public static char getWeight() {
        return state2.engine.config.weight;
    }

    public static int getStartIndex() {
        return state2.engine.config.startIndex;
    }

    public static int getCount() {
        return state2.engine.config.count;
    }

    public static int getEndIndex() {
        return state2.engine.config.endIndex;
    }

    public static int getDelay() {
        return state2.engine.config.delay;
    }

    public static int getExtent() {
        return state2.engine.config.extent;
    }

    public static boolean isFixed() {
        return state2.engine.config.fixed != '\0';
    }

    public static boolean isFixedWithoutExclusions() {
        return state2.engine.config.fixed != '\0'
                && '\b' != state2.engine.config.firstKind
                && '\u0003' != state2.engine.config.grade;
    }

    public static char getLevel() {
        return state2.engine.config.level;
    }

    public static char getThirdKind() {
        return state2.engine.config.thirdKind;
    }

    public static char getPattern() {
        return state2.engine.config.pattern;
    }

    public static char getVariant() {
        return state2.engine.config.variant;
    }

    public static char getFrontFirst() {
        return state2.engine.config.frontStyle.first;
    }

    public static char getFrontSecond() {
        return state2.engine.config.frontStyle.second;
    }

    public static char getFrontThird() {
        return state2.engine.config.frontStyle.third;
    }

    public static char getFrontFourth() {
        return state2.engine.config.frontStyle.fourth;
    }

    public static char getBackFirst() {
        return state2.engine.config.backStyle.first;
    }

    public static char getBackSecond() {
        return state2.engine.config.backStyle.second;
    }

    public static char getBackThird() {
        return state2.engine.config.backStyle.third;
    }

    public static char getBackFourth() {
        return state2.engine.config.backStyle.fourth;
    }

    public static boolean hasFlagSixteen() {
        return (state2.engine.config.flags & 0x10) != 0;
    }

    public static boolean hasFlagOne() {
        return (state2.engine.config.flags & 1) != 0;
    }

    public static boolean hasFlagEight() {
        return (state2.engine.config.flags & 8) != 0;
    }

    public static boolean hasFlagThirtyTwo() {
        return (state2.engine.config.flags & 0x20) != 0;
    }

    public static boolean hasFlagSixtyFour() {
        return (state2.engine.config.flags & 0x40) != 0;
    }

    public static boolean hasFlagsFourAndEight() {
        return (state2.engine.config.flags & 4) != 0
                && (state2.engine.config.flags & 8) != 0;
    }

    public static boolean hasFlagsTwoThirtyTwoAndOneTwentyEight() {
        return (state2.engine.config.flags & 2) != 0
                && (state2.engine.config.flags & 0x20) != 0
                && (state2.engine.config.flags & 0x80) != 0;
    }

    public static boolean hasCombinedFlags() {
        return (state2.engine.config.flags & 1) != 0
                && (state2.engine.config.flags & 0x20) != 0
                && (state2.engine.config.flags & 0x40) != 0
                || state2.engine.config.manual != '\0';
    }

    public static char getFilter() {
        return state2.engine.config.filter;
    }

    public static char getGrouping() {
        return state2.engine.config.grouping;
    }

    public static boolean isHighlighted() {
        return state2.engine.config.highlighted;
    }

    public static boolean isLevelNTwentyThree() {
        return state2.levelN == '\u0017';
    }

    public static char getInputSlot() {
        return state2.engine.config.inputSlot;
    }

    public static char getKeySlot() {
        return state2.engine.config.keySlot;
    }

    public static boolean isPaused() {
        return state2.engine.config.paused != '\0';
    }

    public static char getLevelUChar() {
        return (char) state2.levelU;
    }

    public static boolean hasLevelUHighBits() {
        return (state2.levelU & 0xc0) != 0;
    }

    public static boolean hasLevelULowBits() {
        return (state2.levelU & 0x3e) != 0;
    }

    public static boolean isSharedThirdModeEven() {
        return state.engine.config.thirdMode == '\u0006'
                || state.engine.config.thirdMode == '\b'
                || state.engine.config.thirdMode == '\n'
                || state.engine.config.thirdMode == '\f';
    }

    static boolean isFirstModeElevenOrTwelve() {
        return getFirstMode() == '\u000b' || getFirstMode() == '\f';
    }

    static boolean isFirstKindOneThirdOneOrTwo() {
        return isFirstAndThirdKindOne() || state.engine.config.firstKind == '\u0001' && state.engine.config.thirdKind == '\u0002';
    }

    static char getSharedNotation() {
        return state.engine.config.notation;
    }
}
