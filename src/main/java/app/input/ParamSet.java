/*
 * Holds one parameter set as public char, byte, int and boolean fields plus fixed-size char
 * tables, and flattens it into an int array with serialize. The constructor allocates both
 * ColorQuads and every table at the sizes the serialize loops index. serialize writes 613 slots in
 * a fixed order that differs from declaration order, and img logs the slot index where a write
 * failed.
 */
package app.input;

import android.util.Log;

public final class ParamSet {
    public int length;
    public ColorQuad primary;
    public ColorQuad secondary;
    public char[] waveTable;
    public char width, height;
    public char weight;
    public char scale;
    public char shift;
    public char gain;
    public char sampleA, sampleB, sampleC, sampleD;
    public char sampleE, sampleF, sampleG;
    public char order;
    public char count;
    public char total;
    public char[] pairBuffer;
    public char rate;
    public char depth;
    public char period;
    public char origin;
    public char pan;
    public char level;
    public char trigger;
    public char bankHint;
    public char bankTail;
    public char control;
    public char channel;
    public char route;
    public char reserve;
    public char buffer;
    public char cache;
    public char queue;
    public char ready;
    public char busy;
    public char priority;
    public char terminator;
    public char tone;
    public char note;
    public char stride;
    public char sweep;
    public char vibrato;
    public char tremolo;
    public char portamento;
    public char arpeggio;
    public char[] patternTable;
    public char[] headerBytes;
    public char[] footerBytes;
    public char lineOffset;
    public char step;
    public char span;
    public char phase;
    public char cycle;
    public char start;
    public char stop;
    public char bias;
    public char limit;
    public char ratio;
    public char delay;
    public char sustain;
    public char attack;
    public char release;
    public char decay;
    public char extent;
    public char anchor;
    public char markerCode;
    public char token;
    public char mask;
    public char flags;
    public char seed;
    public char spacing;
    public char margin;
    public char prefix;
    public char suffix;
    public byte coarse;
    public byte fine;
    public char envelope;
    public char argument;
    public char parameter;
    public char command;
    public boolean looping;
    public boolean enabled;
    public boolean active;
    // Lottery state of LotController that serialize does not write.
    public char locked, lotNo, dirGroup, zugaIndex, quota, ratioTail, stockFlag, lastSpacing;

    /**
     * Only the arrays and ColorQuads are allocated; every scalar field starts at zero or false.
     */
    public ParamSet() {
        this.primary = new ColorQuad();
        this.secondary = new ColorQuad();
        // 255 entries, matching the serialize loop; a shorter array makes serialize stop at the
        // first missing entry.
        this.waveTable = new char[255];
        this.pairBuffer = new char[2];
        this.patternTable = new char[255];
        // Five each, copied by two five-step loops near the end of serialize.
        this.headerBytes = new char[5];
        this.footerBytes = new char[5];
    }

    // Writes every field into out starting at i and returns the number of slots used;
    // on failure the count stops just past the slot that could not be written.
    public final int serialize(int[] out, int i) {
        // i2 is the next slot to fill; i stays fixed so the return value is the count written.
        int i2 = i;
        try {
            // width, height and weight are written twice, filling slots i to i+2 and again i+3 to
            // i+5.
            out[i2++] = this.width;
            out[i2++] = this.height;
            out[i2++] = this.weight;
            out[i2++] = this.width;
            out[i2++] = this.height;
            out[i2++] = this.weight;
            out[i2++] = this.scale;
            out[i2++] = this.shift;
            out[i2++] = this.gain;
            out[i2++] = this.order;
            out[i2++] = this.count;
            out[i2++] = this.total;
            out[i2++] = this.start;
            out[i2++] = this.stop;
            out[i2++] = this.origin;
            out[i2++] = this.extent;
            out[i2++] = this.anchor;
            out[i2++] = this.markerCode;
            out[i2++] = this.token;
            out[i2++] = this.mask;
            // Four fields of primary, then four of secondary, at slots i+20 to i+27.
            out[i2++] = this.primary.reel1;
            out[i2++] = this.primary.reel2;
            out[i2++] = this.primary.reel3;
            out[i2++] = this.primary.mirror;
            out[i2++] = this.secondary.reel1;
            out[i2++] = this.secondary.reel2;
            out[i2++] = this.secondary.reel3;
            out[i2++] = this.secondary.mirror;
            out[i2++] = this.flags;
            out[i2++] = this.seed;
            out[i2++] = this.period;
            out[i2++] = this.spacing;
            out[i2++] = this.margin;
            out[i2++] = this.stride;
            out[i2++] = this.sampleA;
            out[i2++] = this.sampleB;
            out[i2++] = this.sampleC;
            out[i2++] = this.sampleD;
            out[i2++] = this.sampleE;
            out[i2++] = this.sampleF;
            out[i2++] = this.sampleG;
            // Booleans go out as 1 or 0; chars widen to 0 to 65535.
            out[i2++] = this.looping ? 1 : 0;
            out[i2++] = this.phase;
            out[i2++] = this.cycle;
            out[i2++] = this.rate;
            out[i2++] = this.depth;
            out[i2++] = this.lineOffset;
            out[i2++] = this.step;
            out[i2++] = this.span;
            out[i2++] = this.bias;
            out[i2++] = this.limit;
            out[i2++] = this.ratio;
            out[i2++] = this.delay;
            out[i2++] = this.sustain;
            out[i2++] = this.attack;
            out[i2++] = this.release;
            out[i2++] = this.decay;
            out[i2++] = this.level;
            out[i2++] = this.trigger;
            out[i2++] = this.pan;
            out[i2++] = this.tone;
            out[i2++] = this.note;
            // length is the only int field and is copied unchanged, negative values included.
            out[i2++] = this.length;
            out[i2++] = this.envelope;
            out[i2++] = this.sweep;
            out[i2++] = this.vibrato;
            out[i2++] = this.tremolo;
            out[i2++] = this.portamento;
            out[i2++] = this.arpeggio;
            // coarse and fine are bytes and sign-extend, so a byte of -1 stores -1, not 255.
            out[i2++] = this.coarse;
            out[i2++] = this.fine;
            out[i2++] = this.bankHint;
            // waveTable fills slots i+72 to i+326, right after bankHint at i+71.
            for (int k = 0; k < 255; k++) {
                out[i2++] = this.waveTable[k];
            }
            out[i2++] = this.bankTail;
            out[i2++] = this.control;
            out[i2++] = this.command;
            out[i2++] = this.argument;
            out[i2++] = this.parameter;
            // pairBuffer lands at i+332 and i+333, after bankTail through parameter at i+327 to
            // i+331.
            for (int k = 0; k < 2; k++) {
                out[i2++] = this.pairBuffer[k];
            }
            out[i2++] = this.reserve;
            out[i2++] = this.buffer;
            out[i2++] = this.cache;
            out[i2++] = this.queue;
            out[i2++] = this.active ? 1 : 0;
            out[i2++] = this.ready;
            out[i2++] = this.busy;
            out[i2++] = this.prefix;
            // patternTable takes i+342 to i+596; headerBytes then footerBytes follow at i+597 to
            // i+606.
            for (int k = 0; k < 255; k++) {
                out[i2++] = this.patternTable[k];
            }
            for (int k = 0; k < 5; k++) {
                out[i2++] = this.headerBytes[k];
            }
            for (int k = 0; k < 5; k++) {
                out[i2++] = this.footerBytes[k];
            }
            out[i2++] = this.channel;
            out[i2++] = this.route;
            out[i2++] = this.priority;
            out[i2++] = this.enabled ? 1 : 0;
            out[i2++] = this.terminator;
            // suffix is the last slot, i+612, so a full write returns 613 and out needs at least
            // i+613 entries.
            out[i2++] = this.suffix;
        } catch (Exception e) {
            img(i2);
        }
        return i2 - i;
    }

    /**
     * Logs the stopping index as decimal text under the fixed tag at info level.
     */
    private static void img(int i) {
        Log.i("chuudan", (i + ""));
    }
}
