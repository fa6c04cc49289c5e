/*
 * Holds one timing tracker's fields. updateTiming folds the current values in registers 79 and 80
 * into running extremes kept in Output.registers and, when SaveStore.scratchA is 0, into
 * SaveStore.historyData. It then sets phase to 1. dispatch forwards a non-zero value to
 * Output.sink.processCommands, as AudioMode.dispatch does.
 */
package app.input;

final class TimingState extends ControlTable {
    char phase;
    char lastPhase;
    char lowLimit;
    char highLimit;
    boolean active;
    char level;
    int timer;
    boolean locked;
    short counter;
    char offset;
    char pending;

    TimingState() {
        // phase and lastPhase start at 255, and updateTiming sets phase to 1. lowLimit, highLimit
        // and counter keep Java's default 0.
        this.phase = 255;
        this.lastPhase = 255;
        this.active = false;
        this.level = 0;
        this.timer = 0;
        this.locked = false;
        this.offset = 0;
        this.pending = 0;
    }

    final void updateTiming() {
        // raise the stored maxima from registers 79 and 80, mirroring them into the save store
        if (Output.registers[63] == 0) {
            Output.registers[63] = 1;
            if (Output.registers[65] < Output.registers[79]) {
                Output.registers[65] = Output.registers[79];
                // History is written only when scratchA is 0 and the new value is larger, so
                // historyData[65] never decreases here.
                if (game.SaveStore.scratchA == 0) {
                    if (game.SaveStore.historyData[65] < Output.registers[65]) {
                        game.SaveStore.historyData[65] = Output.registers[65];
                    }
                }
            }
            Output.registers[66] = Output.registers[79];
            if (Output.registers[64] < Output.registers[80]) {
                Output.registers[64] = Output.registers[80];
                if (game.SaveStore.scratchA == 0) {
                    if (game.SaveStore.historyData[64] < Output.registers[64]) {
                        game.SaveStore.historyData[64] = Output.registers[64];
                    }
                }
            }
        } else {
            if (Output.registers[65] < Output.registers[79]) {
                Output.registers[65] = Output.registers[79];
                if (game.SaveStore.scratchA == 0) {
                    if (game.SaveStore.historyData[65] < Output.registers[65]) {
                        game.SaveStore.historyData[65] = Output.registers[65];
                    }
                }
            }
            if (Output.registers[66] > Output.registers[79]) {
                Output.registers[66] = Output.registers[79];
            }
            if (Output.registers[64] < Output.registers[80]) {
                Output.registers[64] = Output.registers[80];
            }
            if (game.SaveStore.scratchA == 0) {
                if (game.SaveStore.historyData[64] < Output.registers[64]) {
                    game.SaveStore.historyData[64] = Output.registers[64];
                }
            }
        }
        this.phase = 1;
    }

    /**
     * A zero value is ignored.
     */
    static void dispatch(int value) {
        if (value != 0) {
            Output.sink.processCommands(value);
        }
    }
}
