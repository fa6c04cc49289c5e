package app.input;

final class AudioMode extends ModeBase {
    static char channel;
    static int sampleCount;
    static int sampleIndex;
    static char volume;
    static char pan;
    static char envelope;
    static char waveform;
    static char modeCode;
    static char gate;
    static boolean enabled;
    static char step;
    static boolean muted;
    static boolean looping;
    static boolean paused;
    static boolean keyed;
    static boolean dirty;
    static boolean ready;
    static boolean stereo;
    static boolean filtered;
    static int bufferSize;

    static void dispatch(int value) {
        if (value != 0) {
            Output.sink.send(value);
        }
    }

    /**
     * True when any one of three conditions holds: Status is not at its default, its flag is not
     * set, or its slot is not 0.
     */
    static boolean needsRefresh() {
        return !Status.isDefault() || !Status.hasFlag() || Status.getSlot() != 0;
    }

    /**
     * Maps modeCode 0 to 0, 1 to 1, 2 to 2, and any other value to 3.
     */
    static int modeIndex() {
        int idx = 1;
        if (modeCode == 0) {
            idx = 0;
        } else if (modeCode != 1) {
            idx = modeCode == 2 ? 2 : 3;
        }
        return idx;
    }

    /**
     * Clears codes 127 to 136 and 166 to 190 in the two loops, since each loop's upper bound is
     * exclusive. Some codes listed below, such as 170 to 174 and 190, fall inside the second range
     * and are cleared twice.
     */
    static void unmapCodes() {
        int c;
        for (c = 127; c < 137; c++) {
            Output.sink.clear(c);
        }
        for (c = 166; c < 191; c++) {
            Output.sink.clear(c);
        }
        Output.sink.clear(30);
        Output.sink.clear(31);
        Output.sink.clear(65);
        Output.sink.clear(22);
        Output.sink.clear(170);
        Output.sink.clear(171);
        Output.sink.clear(172);
        Output.sink.clear(173);
        Output.sink.clear(174);
        Output.sink.clear(190);
        Output.sink.clear(191);
        Output.sink.clear(159);
        Output.sink.clear(160);
        Output.sink.clear(161);
        Output.sink.clear(162);
        Output.sink.clear(100);
        Output.sink.clear(117);
        Output.sink.clear(118);
        Output.sink.clear(119);
        Output.sink.clear(120);
        Output.sink.clear(121);
    }
}
