/*
 * Puts the shared input state back to its default values. resetAll clears the slot and level
 * fields, resets blockState and calls StateHelper.sync. It then clears the engine counters and the
 * header through resetWindow, and finally writes the engine's ParamSet in two passes. resetFrame
 * is lighter: it clears only the per-frame fields, carrying phase into cycle and channel into
 * route first. resetWindow and resetCounters clear the header in two layers, and resetCounters can
 * be called alone to keep version, profile and stream.
 */
package app.input;

public final class StateReset extends KeyPressTracker {
    public static void resetAll() {
        // slotK, slotM and slotQ get non-zero defaults; every other slot and level written here
        // becomes 0 or false.
        state.slotK = 512;
        state.slotL = 0;
        state.slotM = 1;
        state.slotN = 0;
        state.slotT = 0;
        state.slotU = 0;
        state.slotV = 0;
        state.slotW = 0;
        state.flagX = false;
        state.slotY = 0;
        state.slotZ = 0;
        state.slotP = 0;
        state.slotQ = 65535;
        state.slotR = 0;
        state.blockState.reset();
        state.levelL = 0;
        state.levelM = 0;
        state.levelN = 0;
        state.levelO = 0;
        state.levelF = 0;
        state.levelP = 0;
        state.levelQ = 0;
        state.levelR = 0;
        state.levelS = 0;
        state.levelT = 0;
        state.levelU = 0;
        state.levelV = 0;
        // StateHelper.sync receives state only after the slots and levels L through V have been
        // zeroed and blockState has been reset.
        StateHelper.sync(state);
        state.engine.setting = 0;
        state.engine.second = 0;
        // resetWindow also calls resetCounters, so every header field written in this class is
        // zeroed.
        resetWindow();
        // first pass over the parameter set
        ParamSet sA = state.engine.config;
        // sA and prim both read state.engine.config, so the two passes write the same object and
        // each field set in both ends with the second pass's value, which is identical here.
        sA.width = 0;
        sA.height = 0;
        sA.weight = 1;
        sA.scale = 1;
        sA.shift = 1;
        sA.gain = 1;
        sA.order = 1;
        sA.count = 1;
        sA.total = 1;
        sA.start = 0;
        sA.stop = 0;
        sA.origin = 0;
        sA.extent = 0;
        sA.anchor = 0;
        sA.markerCode = 0;
        sA.mask = 0;
        sA.token = 0;
        // The primary and secondary groups get the same 3, 2, 4 triple with mirror 0, unlike
        // resetFrame, which sets the primary triple to 0.
        sA.primary.reel1 = 3;
        sA.primary.reel2 = 2;
        sA.primary.reel3 = 4;
        sA.primary.mirror = 0;
        sA.secondary.reel1 = 3;
        sA.secondary.reel2 = 2;
        sA.secondary.reel3 = 4;
        sA.secondary.mirror = 0;
        sA.flags = 1;
        sA.seed = 1;
        sA.period = 0;
        sA.spacing = 0;
        sA.margin = 0;
        sA.sampleA = 83;
        sA.stride = 0;
        sA.sampleB = 0;
        sA.sampleC = 1;
        sA.sampleD = 0;
        sA.sampleE = 1;
        sA.sampleF = 0;
        sA.sampleG = 0;
        sA.looping = false;
        sA.phase = 0;
        sA.cycle = 0;
        sA.rate = 0;
        sA.depth = 0;
        sA.lineOffset = 0;
        sA.step = 0;
        sA.span = 0;
        sA.bias = 0;
        sA.limit = 0;
        sA.ratio = 0;
        sA.delay = 0;
        sA.sustain = 0;
        sA.attack = 0;
        sA.release = 0;
        sA.decay = 0;
        sA.level = 0;
        sA.trigger = 0;
        sA.pan = 0;
        sA.tone = 0;
        sA.note = 0;
        sA.length = 0;
        sA.envelope = 0;
        sA.sweep = 0;
        sA.vibrato = 0;
        sA.tremolo = 0;
        sA.portamento = 0;
        sA.arpeggio = 0;
        // coarse and fine default to -1, not 0.
        sA.coarse = -1;
        sA.fine = -1;
        sA.bankHint = 0;
        // Each array loop runs to the array's own length, so any table size is cleared and an
        // empty array is skipped.
        for (int i = 0; i < sA.waveTable.length; i++) {
            sA.waveTable[i] = 0;
        }
        sA.command = 0;
        sA.argument = 0;
        sA.parameter = 0;
        for (int i = 0; i < sA.pairBuffer.length; i++) {
            sA.pairBuffer[i] = 0;
        }
        sA.reserve = 0;
        sA.buffer = 0;
        sA.cache = 0;
        sA.queue = 0;
        sA.active = false;
        sA.ready = 0;
        for (int i = 0; i < sA.patternTable.length; i++) {
            sA.patternTable[i] = 0;
        }
        for (int i = 0; i < sA.headerBytes.length; i++) {
            sA.headerBytes[i] = 0;
        }
        sA.suffix = 1398;
        sA.channel = 0;
        sA.route = 0;
        sA.enabled = false;
        sA.priority = 0;
        sA.terminator = 0;
        // slotA is the only state field set between the passes; the second pass touches only the
        // ParamSet.
        state.slotA = 0;
        // second, fuller pass that also clears the remaining fields
        ParamSet prim = state.engine.config;
        prim.width = 0;
        prim.height = 0;
        prim.weight = 1;
        prim.scale = 1;
        prim.shift = 1;
        prim.gain = 1;
        prim.order = 1;
        prim.count = 1;
        prim.total = 1;
        prim.start = 0;
        prim.stop = 0;
        prim.origin = 0;
        prim.extent = 0;
        prim.anchor = 0;
        prim.markerCode = 0;
        prim.mask = 0;
        prim.token = 0;
        prim.primary.reel1 = 3;
        prim.primary.reel2 = 2;
        prim.primary.reel3 = 4;
        prim.primary.mirror = 0;
        prim.secondary.reel1 = 3;
        prim.secondary.reel2 = 2;
        prim.secondary.reel3 = 4;
        prim.secondary.mirror = 0;
        prim.flags = 1;
        prim.seed = 1;
        prim.period = 0;
        prim.spacing = 0;
        prim.margin = 0;
        prim.sampleA = 83;
        prim.stride = 0;
        prim.sampleB = 0;
        prim.sampleC = 1;
        prim.sampleD = 0;
        prim.sampleE = 1;
        prim.sampleF = 0;
        prim.sampleG = 0;
        prim.looping = false;
        prim.phase = 0;
        prim.cycle = 0;
        prim.rate = 0;
        prim.depth = 0;
        prim.lineOffset = 0;
        prim.step = 0;
        prim.span = 0;
        prim.bias = 0;
        prim.limit = 0;
        prim.ratio = 0;
        prim.delay = 0;
        prim.sustain = 0;
        prim.attack = 0;
        prim.release = 0;
        prim.decay = 0;
        prim.level = 0;
        prim.trigger = 0;
        prim.pan = 0;
        prim.tone = 0;
        prim.note = 0;
        prim.length = 0;
        prim.envelope = 0;
        prim.sweep = 0;
        prim.vibrato = 0;
        prim.tremolo = 0;
        prim.portamento = 0;
        prim.arpeggio = 0;
        prim.coarse = -1;
        prim.fine = -1;
        prim.bankHint = 0;
        for (int i = 0; i < prim.waveTable.length; i++) {
            prim.waveTable[i] = 0;
        }
        // bankTail, control, busy, prefix and footerBytes are written only in this second pass.
        prim.bankTail = 1;
        prim.control = 1;
        prim.command = 0;
        prim.argument = 0;
        for (int i = 0; i < prim.pairBuffer.length; i++) {
            prim.pairBuffer[i] = 0;
        }
        prim.reserve = 0;
        prim.buffer = 0;
        prim.cache = 0;
        prim.parameter = 0;
        prim.queue = 0;
        prim.active = false;
        prim.ready = 0;
        prim.busy = 1;
        prim.prefix = 0;
        for (int i = 0; i < prim.patternTable.length; i++) {
            prim.patternTable[i] = 0;
        }
        for (int i = 0; i < prim.headerBytes.length; i++) {
            prim.headerBytes[i] = 0;
        }
        for (int i = 0; i < prim.footerBytes.length; i++) {
            prim.footerBytes[i] = 0;
        }
        prim.suffix = 1398;
        prim.channel = 0;
        prim.route = 0;
        prim.enabled = false;
        prim.priority = 0;
        prim.terminator = 0;
    }

    /**
     * The header, slotK through slotV and the secondary reels are left as they are. Here sync runs
     * before the level fields are zeroed, so it receives the levels from before this reset.
     */
    public static void resetFrame() {
        state.blockState.reset();
        StateHelper.sync(state);
        state.levelL = 0;
        // levelI is cleared only here, and levelM through levelO are only cleared by resetAll.
        state.levelI = 0;
        state.levelF = 0;
        state.levelP = 0;
        state.levelQ = 0;
        state.levelR = 0;
        state.levelS = 0;
        state.levelT = 0;
        state.slotW = 0;
        state.levelU = 0;
        state.levelV = 0;
        ParamSet pA = state.engine.config;
        pA.height = 0;
        pA.primary.reel1 = 0;
        pA.primary.reel2 = 0;
        pA.primary.reel3 = 0;
        pA.primary.mirror = 0;
        pA.sampleB = 0;
        pA.markerCode = 0;
        pA.limit = 0;
        pA.sampleE = 1;
        // keep the previous phase and channel before clearing them
        pA.cycle = pA.phase;
        pA.phase = 0;
        pA.depth = 0;
        pA.step = 0;
        pA.delay = 0;
        // Clears bits 3 and 4 (values 8 and 16) and keeps the others. For example, queue 31
        // becomes 7.
        pA.queue &= ~8;
        pA.queue &= ~16;
        pA.active = false;
        pA.ready = 0;
        pA.route = pA.channel;
        pA.channel = 0;
    }

    public static void resetWindow() {
        state.header.version = 0;
        state.header.profile = 0;
        state.header.stream = 0;
        resetCounters();
    }

    /**
     * Leaves version, profile and stream alone, so callers can clear just these six counters
     * without resetting the window.
     */
    public static void resetCounters() {
        state.header.level = 0;
        state.header.flags = 0;
        state.header.layout = 0;
        state.header.codec = 0;
        state.header.attrs = 0;
        state.header.extra = 0;
    }
}
