/*
 * Holds a fixed set of 16-bit and int fields, plus nested parts, and converts all of them to and
 * from one flat int array. toArray writes the fields in a fixed order into the static values
 * buffer. It then has the engine's config write its own section through serialize and appends the
 * two engine fields. fromArray reads the same order back and sets the config fields directly. No
 * lengths or markers are stored, so each position is implied only by the order. Both methods must
 * therefore walk the fields in identical order and count.
 */
package app.input;

public final class CodecState {
    /**
     * Static, so every instance shares one buffer. Any write at index 1024 or above throws
     * ArrayIndexOutOfBoundsException, so the whole layout must fit in 1024 entries.
     */
    public static int[] values = new int[1024];

    public char slotK;
    public char slotL;
    public char slotM;
    public char slotN;
    public char slotO;
    public char slotP;
    public char slotQ;
    public char slotR;
    public char slotS;
    public char slotT;
    public char slotU;
    public char slotV;
    public char slotW;
    public boolean flagX;
    public char slotY;
    public char slotZ;
    public char slotA;
    public ChannelBlock blockState;
    public char[][] gridC;
    public char[][] gridD;
    public char[][] gridE;
    public char levelF;
    public char levelG;
    public char levelH;
    public char levelI;
    public char levelJ;
    public char levelK;
    public char levelL;
    public char levelM;
    public char levelN;
    public char levelO;
    public char levelP;
    public char levelQ;
    public char levelR;
    public char levelS;
    public char levelT;
    public int levelU;
    public char levelV;
    public Header2 header;
    public StateHolder engine;

    /**
     * The grid sizes set here fix their entry counts in the layout: gridC and gridD give 9 entries
     * each and gridE gives 15. Resizing any grid moves every later index.
     */
    public CodecState() {
        blockState = new ChannelBlock();
        gridC = new char[3][3];
        gridD = new char[3][3];
        gridE = new char[5][3];
        header = new Header2();
        engine = new StateHolder();
    }

    // Packs the state into the shared static buffer, which is returned and reused by every call.
    public final int[] toArray() {
        // A fixed prefix of 17 entries, indices 0 to 16; each char widens to an int from 0 to
        // 65535.
        values[0] = slotK;
        values[1] = slotL;
        values[2] = slotM;
        values[3] = slotN;
        values[4] = slotO;
        values[5] = slotP;
        values[6] = slotQ;
        values[7] = slotR;
        values[8] = slotS;
        values[9] = slotT;
        values[10] = slotU;
        values[11] = slotV;
        values[12] = slotW;
        // Stored as 1 or 0; fromArray reads any positive value back as true.
        values[13] = flagX ? 1 : 0;
        values[14] = slotY;
        values[15] = slotZ;
        values[16] = slotA;
        // The block takes 19 entries, indices 17 to 35. These are 3 segments of 4 channels (17 to
        // 28), then tailA at 29, tailB at 30, tailC at 31 to 33, tailD at 34 and tailE at 35.
        ChannelBlock block = blockState;
        int[] out = values;
        int pos = 0 + 17;

        for(int i = 0; i < block.segments.length; ++i) {
            out[pos++] = block.segments[i].red;
            out[pos++] = block.segments[i].green;
            out[pos++] = block.segments[i].blue;
            out[pos++] = block.segments[i].alpha;
        }

        out[pos++] = block.tailA;
        out[pos++] = block.tailB;

        for(int i = 0; i < block.tailC.length; ++i) {
            out[pos++] = block.tailC[i];
        }

        out[pos++] = block.tailD;
        out[pos++] = block.tailE;
        pos += 17 - 17;

        // Grids are written row by row using each row's actual length. With the constructor's
        // sizes, gridC fills 36 to 44, gridD fills 45 to 53 and gridE fills 54 to 68.
        for(int row = 0; row < this.gridC.length; ++row) {
            for(int col = 0; col < this.gridC[row].length; ++col) {
                values[pos++] = this.gridC[row][col];
            }
        }

        for(int row = 0; row < this.gridD.length; ++row) {
            for(int col = 0; col < this.gridD[row].length; ++col) {
                values[pos++] = this.gridD[row][col];
            }
        }

        for(int row = 0; row < this.gridE.length; ++row) {
            for(int col = 0; col < this.gridE[row].length; ++col) {
                values[pos++] = this.gridE[row][col];
            }
        }

        // Sixteen level entries fill indices 69 to 84. levelR has no entry in this sequence or in
        // fromArray's, so its value is not carried.
        values[pos++] = levelF;
        values[pos++] = levelG;
        values[pos++] = levelH;
        values[pos++] = levelI;
        values[pos++] = levelJ;
        values[pos++] = levelK;
        values[pos++] = levelL;
        values[pos++] = levelM;
        values[pos++] = levelN;
        values[pos++] = levelO;
        values[pos++] = levelP;
        values[pos++] = levelQ;
        values[pos++] = levelS;
        values[pos++] = levelT;
        // levelU is an int, so it is stored without narrowing to 16 bits.
        values[pos++] = levelU;
        values[pos++] = levelV;
        // The nine header fields take indices 85 to 93, in Header2's declaration order, so the
        // engine section begins at 94.
        Header2 hdr = header;
        values[pos++] = hdr.version;
        values[pos++] = hdr.profile;
        values[pos++] = hdr.stream;
        values[pos++] = hdr.level;
        values[pos++] = hdr.flags;
        values[pos++] = hdr.layout;
        values[pos++] = hdr.codec;
        values[pos++] = hdr.attrs;
        values[pos++] = hdr.extra;
        pos += pos - pos;
        StateHolder holder = engine;
        // serialize writes the config starting at pos, and its return value is taken as the number
        // of entries it wrote. setting and second follow directly after. pos + 1 must stay below
        // 1024, which allows at most 928 config entries (94 + 928 + 1 = 1023).
        pos = pos + holder.config.serialize(values, pos);
        values[pos] = holder.setting;
        values[pos + 1] = holder.second;
        // Returns the shared buffer itself; entries past second keep whatever earlier calls left
        // there.
        return values;
    }

    // Restores the state from an array in the layout written by toArray.
    public final void fromArray(int[] src) {
        // src must hold at least 709 entries: 94 fixed ones, 613 read for the config and the two
        // engine fields. A shorter array throws ArrayIndexOutOfBoundsException partway through,
        // after earlier fields are already overwritten. Each (char) cast keeps the low 16 bits, so
        // -1 becomes 65535.
        slotK = (char)src[0];
        slotL = (char)src[1];
        slotM = (char)src[2];
        slotN = (char)src[3];
        slotO = (char)src[4];
        slotP = (char)src[5];
        slotQ = (char)src[6];
        slotR = (char)src[7];
        slotS = (char)src[8];
        slotT = (char)src[9];
        slotU = (char)src[10];
        slotV = (char)src[11];
        slotW = (char)src[12];
        // Any positive entry sets the flag; zero and negative entries clear it.
        flagX = src[13] > 0;
        slotY = (char)src[14];
        slotZ = (char)src[15];
        slotA = (char)src[16];
        ChannelBlock block = blockState;
        int pos = 0 + 17;

        for(int i = 0; i < block.segments.length; ++i) {
            block.segments[i].red = (char)src[pos++];
            block.segments[i].green = (char)src[pos++];
            block.segments[i].blue = (char)src[pos++];
            block.segments[i].alpha = (char)src[pos++];
        }

        block.tailA = (char)src[pos++];
        block.tailB = (char)src[pos++];

        for(int i = 0; i < block.tailC.length; ++i) {
            block.tailC[i] = (char)src[pos++];
        }

        block.tailD = (char)src[pos++];
        block.tailE = (char)src[pos++];
        pos += 17 - 17;

        // Reads the grids in the same row-major order toArray writes them, using the current row
        // lengths, so the grid shapes must match on both sides.
        for(int row = 0; row < this.gridC.length; ++row) {
            for(int col = 0; col < this.gridC[row].length; ++col) {
                this.gridC[row][col] = (char)src[pos++];
            }
        }

        for(int row = 0; row < this.gridD.length; ++row) {
            for(int col = 0; col < this.gridD[row].length; ++col) {
                this.gridD[row][col] = (char)src[pos++];
            }
        }

        for(int row = 0; row < this.gridE.length; ++row) {
            for(int col = 0; col < this.gridE[row].length; ++col) {
                this.gridE[row][col] = (char)src[pos++];
            }
        }

        // The same 16-entry level sequence as toArray, read from indices 69 to 84.
        levelF = (char)src[pos++];
        levelG = (char)src[pos++];
        levelH = (char)src[pos++];
        levelI = (char)src[pos++];
        levelJ = (char)src[pos++];
        levelK = (char)src[pos++];
        levelL = (char)src[pos++];
        levelM = (char)src[pos++];
        levelN = (char)src[pos++];
        levelO = (char)src[pos++];
        levelP = (char)src[pos++];
        levelQ = (char)src[pos++];
        levelS = (char)src[pos++];
        levelT = (char)src[pos++];
        // levelU here, and hdr.stream below, are ints, so they take the entry unchanged.
        levelU = src[pos++];
        levelV = (char)src[pos++];
        Header2 hdr = header;
        hdr.version = (char)src[pos++];
        hdr.profile = (char)src[pos++];
        hdr.stream = src[pos++];
        hdr.level = (char)src[pos++];
        hdr.flags = (char)src[pos++];
        hdr.layout = (char)src[pos++];
        hdr.codec = (char)src[pos++];
        hdr.attrs = (char)src[pos++];
        hdr.extra = (char)src[pos++];
        pos += pos - pos;
        StateHolder holder = engine;
        // The engine fields are read in place from index 94 onward. Their order and count must
        // match what serialize writes, or holder.setting and holder.second land on the wrong
        // entries.
        ParamSet params = holder.config;
        // width, height and weight are each read from two entries in turn, and the second read
        // overwrites the first. Only the values at indices 97, 98 and 99 are kept.
        params.width = (char)src[pos++];
        params.height = (char)src[pos++];
        params.weight = (char)src[pos++];
        params.width = (char)src[pos++];
        params.height = (char)src[pos++];
        params.weight = (char)src[pos++];
        params.scale = (char)src[pos++];
        params.shift = (char)src[pos++];
        params.gain = (char)src[pos++];
        params.order = (char)src[pos++];
        params.count = (char)src[pos++];
        params.total = (char)src[pos++];
        params.start = (char)src[pos++];
        params.stop = (char)src[pos++];
        params.origin = (char)src[pos++];
        params.extent = (char)src[pos++];
        params.anchor = (char)src[pos++];
        params.markerCode = (char)src[pos++];
        params.token = (char)src[pos++];
        params.mask = (char)src[pos++];
        params.primary.reel1 = (char)src[pos++];
        params.primary.reel2 = (char)src[pos++];
        params.primary.reel3 = (char)src[pos++];
        params.primary.mirror = (char)src[pos++];
        params.secondary.reel1 = (char)src[pos++];
        params.secondary.reel2 = (char)src[pos++];
        params.secondary.reel3 = (char)src[pos++];
        params.secondary.mirror = (char)src[pos++];
        params.flags = (char)src[pos++];
        params.seed = (char)src[pos++];
        params.period = (char)src[pos++];
        params.spacing = (char)src[pos++];
        params.margin = (char)src[pos++];
        params.stride = (char)src[pos++];
        params.sampleA = (char)src[pos++];
        params.sampleB = (char)src[pos++];
        params.sampleC = (char)src[pos++];
        params.sampleD = (char)src[pos++];
        params.sampleE = (char)src[pos++];
        params.sampleF = (char)src[pos++];
        params.sampleG = (char)src[pos++];
        // Boolean config fields such as looping, active and enabled become true only for positive
        // entries.
        params.looping = src[pos++] > 0;
        params.phase = (char)src[pos++];
        params.cycle = (char)src[pos++];
        params.rate = (char)src[pos++];
        params.depth = (char)src[pos++];
        params.lineOffset = (char)src[pos++];
        params.step = (char)src[pos++];
        params.span = (char)src[pos++];
        params.bias = (char)src[pos++];
        params.limit = (char)src[pos++];
        params.ratio = (char)src[pos++];
        params.delay = (char)src[pos++];
        params.sustain = (char)src[pos++];
        params.attack = (char)src[pos++];
        params.release = (char)src[pos++];
        params.decay = (char)src[pos++];
        params.level = (char)src[pos++];
        params.trigger = (char)src[pos++];
        params.pan = (char)src[pos++];
        params.tone = (char)src[pos++];
        params.note = (char)src[pos++];
        // length is an int and takes the entry unnarrowed.
        params.length = src[pos++];
        params.envelope = (char)src[pos++];
        params.sweep = (char)src[pos++];
        params.vibrato = (char)src[pos++];
        params.tremolo = (char)src[pos++];
        params.portamento = (char)src[pos++];
        params.arpeggio = (char)src[pos++];
        // The (byte) cast keeps the low 8 bits, so an entry of 200 becomes -56.
        params.coarse = (byte)src[pos++];
        params.fine = (byte)src[pos++];
        params.bankHint = (char)src[pos++];

        // Reads a fixed 255 entries rather than waveTable.length, so waveTable must have at least
        // 255 slots.
        for(int i = 0; i < 255; ++i) {
            params.waveTable[i] = (char)src[pos++];
        }

        params.bankTail = (char)src[pos++];
        params.control = (char)src[pos++];
        params.command = (char)src[pos++];
        params.argument = (char)src[pos++];
        params.parameter = (char)src[pos++];

        for(int i = 0; i < 2; ++i) {
            params.pairBuffer[i] = (char)src[pos++];
        }

        params.reserve = (char)src[pos++];
        params.buffer = (char)src[pos++];
        params.cache = (char)src[pos++];
        params.queue = (char)src[pos++];
        params.active = src[pos++] > 0;
        params.ready = (char)src[pos++];
        params.busy = (char)src[pos++];
        params.prefix = (char)src[pos++];

        // Also a fixed 255 entries, so patternTable must have at least 255 slots.
        for(int i = 0; i < 255; ++i) {
            params.patternTable[i] = (char)src[pos++];
        }

        // headerBytes and footerBytes each take exactly 5 entries.
        for(int i = 0; i < 5; ++i) {
            params.headerBytes[i] = (char)src[pos++];
        }

        for(int i = 0; i < 5; ++i) {
            params.footerBytes[i] = (char)src[pos++];
        }

        params.channel = (char)src[pos++];
        params.route = (char)src[pos++];
        params.priority = (char)src[pos++];
        params.enabled = src[pos++] > 0;
        params.terminator = (char)src[pos++];
        params.suffix = (char)src[pos++];
        pos += pos - pos;
        // After the 613 config entries, setting comes from index 707 and second from 708. These
        // line up with toArray only when serialize returned 613.
        holder.setting = (char)src[pos++];
        holder.second = (char)src[pos++];
    }
}
