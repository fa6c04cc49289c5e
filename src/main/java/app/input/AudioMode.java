/*
 * Holds the audio mode's state in static fields and provides helpers that read or act on it.
 * dispatch forwards a non-zero value to Output.sink.processCommands. needsRefresh checks Status.
 * modeIndex turns modeCode into a table index. unmapCodes cancels a fixed set of channel codes on
 * Output.sink.
 */
package app.input;

final class AudioMode extends ControlTable {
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
    // State of the handler that ControlTable.resetByCode sets when code 7 starts.
    static char savedKind, savedCode, choice, selection, altChoice, altSelection, counter, level, savedLevel;
    static int startValue;
    static boolean active, held, released, changed, confirmed, cancelled, finished;

    /**
     * A zero value is dropped, so processCommands only ever receives non-zero values.
     */
    static void dispatch(int value) {
        if (value != 0) {
            Output.sink.processCommands(value);
        }
    }

    static boolean needsRefresh() {
        // Returns false only when Status is default, its flag is set and its slot is 0; any one of
        // those failing asks for a refresh.
        return !Status.isDefault() || !Status.hasFlag() || Status.getSlot() != 0;
    }

    static int modeIndex() {
        // Maps modeCode 0, 1 and 2 to themselves and every other value to 3, so modeCode 7 gives 3
        // and the result stays in 0..3.
        int idx = 1;
        if (modeCode == 0) {
            idx = 0;
        } else if (modeCode != 1) {
            idx = modeCode == 2 ? 2 : 3;
        }
        return idx;
    }

    static void unmapCodes() {
        int c;
        // Cancels channels 127 through 136 (ten codes), then 166 through 190 (twenty-five), then
        // the listed single codes.
        for (c = 127; c < 137; c++) {
            Output.sink.cancelChannel(c);
        }
        for (c = 166; c < 191; c++) {
            Output.sink.cancelChannel(c);
        }
        Output.sink.cancelChannel(30);
        Output.sink.cancelChannel(31);
        Output.sink.cancelChannel(65);
        Output.sink.cancelChannel(22);
        Output.sink.cancelChannel(170);
        Output.sink.cancelChannel(171);
        Output.sink.cancelChannel(172);
        Output.sink.cancelChannel(173);
        Output.sink.cancelChannel(174);
        Output.sink.cancelChannel(190);
        Output.sink.cancelChannel(191);
        Output.sink.cancelChannel(159);
        Output.sink.cancelChannel(160);
        Output.sink.cancelChannel(161);
        Output.sink.cancelChannel(162);
        Output.sink.cancelChannel(100);
        Output.sink.cancelChannel(117);
        Output.sink.cancelChannel(118);
        Output.sink.cancelChannel(119);
        Output.sink.cancelChannel(120);
        Output.sink.cancelChannel(121);
    }
}
