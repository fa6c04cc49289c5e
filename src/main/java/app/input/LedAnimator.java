/*
 * Keeps eight animation slots, each a FontTable of per-LED frame lists, and works out which frame
 * drives a given LED. selectAnimation looks up an id through AnimTable and stores it in the slot
 * chosen by the info's length field. For ids above 7 it loads that animation's frames from an
 * asset, and for every id it restarts the slot's per-LED positions. findFrame then scans every
 * slot for one LED, lets the lowest loaded id win, and copies that frame's values into one reused
 * Glyph. isAnimating reports whether an id is the one its slot currently holds.
 */
package app.input;

import android.util.Log;

public final class LedAnimator {
    /**
     * Indexed by the length field of an animation's FileInfo; pageCount holds the assigned id,
     * widths the per-LED frame position and glyphs the per-LED frame lists.
     */
    util.pool.FontTable[] animSlots = new util.pool.FontTable[8];
    int[] frameIndexes = new int[2];
    /**
     * The same Glyph is returned by every findFrame call and is overwritten by the next one, so
     * callers must copy any values they keep.
     */
    util.pool.Glyph frameOut;
    int slotIndex;
    /**
     * When false, selectAnimation skips the asset read for ids above 7 and resets the slot's
     * pageCount to 0, so the slot counts as unloaded.
     */
    boolean loadEnabled = true;
    int[] defaultIntervals = InputHandler.current;

    /**
     * Each slot starts with pageCount 0, so findFrame ignores it until an id above 7 is assigned.
     * The 65 per-LED lists are filled with zeroed Glyphs, so indexing a slot before any load does
     * not reach a null.
     */
    LedAnimator() {
        int[] frameCounts = {16, 2459, 264, 92, 412, 110, 2, 2};
        for (int i = 0; i < 8; i++) {
            this.animSlots[i] = new util.pool.FontTable();
            this.animSlots[i].descent = -1;
            this.animSlots[i].pageCount = 0;
            this.animSlots[i].lineHeight = 0;
            this.animSlots[i].baseSize = frameCounts[i];
            for (int j = 0; j < 65; j++) {
                this.animSlots[i].offsets[j] = 0;
                this.animSlots[i].widths[j] = 0;
                this.animSlots[i].glyphs[j] = new util.pool.Glyph[this.animSlots[i].baseSize];
                for (int k = 0; k < frameCounts[i]; k++) {
                    this.animSlots[i].glyphs[j][k] = new util.pool.Glyph(0, 0, 0, 0);
                }
            }
        }
        this.frameOut = new util.pool.Glyph(0, 0, 0, 0);
        this.frameIndexes[0] = 12;
        this.frameIndexes[1] = this.frameIndexes[0];
        this.slotIndex = 0;
    }

    final void applyInfo(util.pool.TimePair info) {
        if (info != null) {
            selectAnimation((int) info.primary);
        }
    }

    public final void selectAnimation(int id) {
        if (-1 != id) {
            util.pool.FileInfo info = util.pool.AnimTable.getInfo(id);
            int type = info.length;
            // Selecting the id a slot already holds skips the reload but still reaches the
            // position reset below, which restarts the animation.
            if (this.animSlots[type].pageCount != id) {
                this.animSlots[type].pageCount = id;
                // Only ids above 7 load frame data; smaller ids are stored without it, and
                // findFrame never reads slots holding them.
                if (id > 7 || this.animSlots[type].descent > 7) {
                    boolean isLoaded = false;
                    String str = info.label;
                    if (this.loadEnabled) {
                        AssetReader reader = new AssetReader(str);
                        isLoaded = true;
                        this.animSlots[type].ascent = reader.marker;
                        // Per-LED frame counts come first, then the frame data
                        long[] frameCounts = new long[this.animSlots[type].ascent];
                        // reader.marker sets how many per-LED lists follow, and each int read here
                        // later sizes one list, replacing the placeholder frames.
                        for (int i = 0; i < this.animSlots[type].ascent; i++) {
                            frameCounts[i] = reader.readInt();
                        }
                        for (int i2 = 0; i2 < this.animSlots[type].ascent; i2++) {
                            this.animSlots[type].glyphs[i2] = new util.pool.Glyph[(int) frameCounts[i2]];
                            for (int j = 0; j < frameCounts[i2]; j++) {
                                // Fields are read as one char then three bytes, in argument order;
                                // changing that order would shift every later frame in the stream.
                                this.animSlots[type].glyphs[i2][j] = new util.pool.Glyph(reader.readChar(), reader.readByte(), reader.readByte(), reader.readByte());
                            }
                        }
                        reader.close();
                    }
                    // Reached only when loading is disabled; pageCount 0 makes findFrame skip this
                    // slot.
                    if (!isLoaded) {
                        this.animSlots[type].pageCount = 0;
                    }
                }
            }
            // This runs for every id except -1, so each selection rewinds all 65 LED positions and
            // clears their flags.
            this.animSlots[type].lineHeight = 0;
            for (int j2 = 0; j2 < 65; j2++) {
                this.animSlots[type].offsets[j2] = 0;
                this.animSlots[type].widths[j2] = 0;
                this.animSlots[type].flags[j2] = false;
            }
        }
    }

    final boolean isAnimating(int id) {
        int type = util.pool.AnimTable.getInfo(id).length;
        // Types 8 and above have no slot and are compared against -1; type 9 is excluded outright
        // and always reports false.
        return (id == (type >= 8 ? -1 : this.animSlots[type].pageCount)) && util.pool.AnimTable.getInfo(id).length != 9;
    }

    final util.pool.Glyph findFrame(int LedId) {
        // Zeroing first means an LED that no slot drives comes back as an all-zero frame; duration
        // stays 0 because it is never copied below.
        this.frameOut.duration = (char) 0;
        this.frameOut.advance = 0;
        this.frameOut.bearing = 0;
        this.frameOut.kerning = 0;
        // maxId tracks the smallest qualifying id seen so far, and a slot writes its frame only
        // when its id is lower, so the lowest id wins whatever the slot order. Example: slots
        // holding 12 and 9 that both drive the LED yield the frame from 9.
        int maxId = -1;
        for (int i = 0; i < 8; i++) {
            if (this.animSlots[i].pageCount > 7) {
                util.pool.FileInfo info = util.pool.AnimTable.getInfo(this.animSlots[i].pageCount);
                // ledMasks, indexed by the info's modified field and the LED, decides whether this
                // animation drives that LED at all.
                if (util.pool.AnimTable.ledMasks[(int) info.modified][LedId] != 0 && (-1 == maxId || maxId > this.animSlots[i].pageCount)) {
                    // When the 2 bit of the info's offset is set and the LED's flag is raised, the
                    // slot is passed over without claiming maxId, so a higher id can still supply
                    // the frame.
                    if ((2 & info.offset) != 0 && this.animSlots[i].flags[LedId]) {
                        continue;
                    } else if (this.animSlots[i].glyphs[LedId] != null) {
                        try {
                            // The LED's current position in widths selects the frame; a position
                            // past the list's end throws and is caught below.
                            util.pool.Glyph g = this.animSlots[i].glyphs[LedId][this.animSlots[i].widths[LedId]];
                            if (g != null) {
                                this.frameOut.advance = g.advance;
                                this.frameOut.bearing = g.bearing;
                                this.frameOut.kerning = g.kerning;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            StringBuilder sb = new StringBuilder("gstLmpAnmInfo[");
                            Log.i("LampIO", sb.append(i).append("].dat[").append(LedId).append("][gstLmpAnmInfo[").append(i).append("].LedState[").append(LedId).append("]=").append(this.animSlots[i].widths[LedId]).append(", dat[LedId].length = ").append(this.animSlots[i].glyphs[LedId].length).toString());
                        }
                        maxId = this.animSlots[i].pageCount;
                    }
                }
            }
        }
        return this.frameOut;
    }
}
