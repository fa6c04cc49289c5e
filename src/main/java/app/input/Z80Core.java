/*
 * Interprets Z80 machine code held in the shared memory array, one instruction per executeOpcode
 * call. executeOpcode reloads R, fetches the byte at pc, and either handles it directly or hands
 * it to executeCB, executeIX, executeEd or executeIY for the CB, DD, ED and FD prefixes. Each
 * handler updates registers, flags, memory and pc itself. The register pairs live as 16-bit words
 * in mainRegs and altRegs, with byte getters and setters that split and mask them, and a group of
 * flag helpers builds the F byte from the old operands and a parity table. Calls, returns, pushes
 * and pops use the separate word-sized stack array indexed by sp, IN and OUT use two 24-entry port
 * tables, and memory is assigned outside this class, so it must be set before the first
 * instruction runs.
 */
package app.input;

/**
 * All state is static, so there is exactly one register file, stack and port table per loaded
 * class, and callers drive it through static calls. executeOpcode returns true only when the byte
 * at pc is 0x76, so a caller can step in a loop until then. Several helpers here, such as
 * repeatLdi, rotateLeftDigit, rotateRightA, decrementBAndTest, clearMemory and the immediate AND,
 * XOR and compare methods, are not called from executeOpcode itself and exist for other code in
 * the package.
 */
public class Z80Core
{
    /**
     * Byte-addressed memory shared with the rest of the package. It is never assigned in this
     * class, so every access throws NullPointerException until other code sets it. writeMemory
     * stores value & 0xff, while writeWord, storeAtDE and LD (BC),A store a signed byte cast that
     * can leave negative ints for bytes 0x80..0xff. This is why peekByte and readWord mask with
     * 0xff on the way out.
     */
    static int[] memory;

    // I/O ports read by IN
    public static final char[] indexTableRead = new char[24];
    // I/O ports written by OUT
    private static final char[] indexTableWrite = new char[24];
    // call stack, indexed by sp
    public static final char[] stack = new char[72];
    // parity lookup: 0x04 (P/V) for bytes with an even number of set bits
    private static final byte[] flagTable = new byte[256];
    public static char[] scratch = new char[16];

    /**
     * Main register set. slotC holds AF with F in the high byte and A in the low byte, slotD holds
     * BC, slotE holds DE, slotF holds HL, slotG holds IX and slotH holds IY, each as one 16-bit
     * char. The byte accessors such as getB and setL split and rebuild these words, so a change to
     * one half always preserves the other.
     */
    private static KeySlots mainRegs = new KeySlots();
    /**
     * Shadow set. exchangeAF swaps slotC with it, and exchangeRegisterSets swaps slotD, slotE and
     * slotF. slotG and slotH are zeroed at class load and never swapped, since altRegs is private
     * and no method here touches those two slots afterwards.
     */
    private static KeySlots altRegs = new KeySlots();
    /**
     * Address of the current instruction. Each handler either adds the instruction length (1 to 4
     * bytes) or replaces pc for jumps, calls and returns. Because pc is a char, every addition
     * wraps at 0x10000.
     */
    public static char pc;
    /**
     * Index into stack, not a memory address. It starts at 0x47 (71, the last slot). Each push
     * decrements it by one and each pop increments it by one, because every slot holds a whole
     * 16-bit word. It must lie within 0..71 whenever a push, pop, return or EX (SP) touches stack,
     * or the access throws ArrayIndexOutOfBoundsException.
     */
    public static char sp;
    /**
     * R register. refreshR reloads it with a 0..127 value at the start of every executeOpcode
     * call, so it does not count instructions. LD R,A and LD A,R are the only instructions that
     * touch it.
     */
    private static char refreshReg;
    /**
     * Three-slot temporary that exchangeRegisterSets uses to hold the main BC, DE and HL words
     * while they are overwritten by the shadow ones.
     */
    private static char[] exchangeBuffer;

    /**
     * Runs once on class load. It clears both register sets, sets pc and sp, fills the parity
     * table, clears the stack and scratch, seeds R and allocates the exchange buffer. memory is
     * not touched here and stays null until other code assigns it.
     */
    static
    {
        altRegs.slotC = 0x0000;
        mainRegs.slotC = 0x0000;
        altRegs.slotD = 0x0000;
        mainRegs.slotD = 0x0000;
        altRegs.slotE = 0x0000;
        mainRegs.slotE = 0x0000;
        altRegs.slotF = 0x0000;
        mainRegs.slotF = 0x0000;
        altRegs.slotG = 0x0000;
        mainRegs.slotG = 0x0000;
        altRegs.slotH = 0x0000;
        mainRegs.slotH = 0x0000;

        pc = 0x0000;
        // 0x47 is 71, the highest index of the 72-entry stack. From this start the first push
        // lands in slot 70, and a RET with nothing pushed reads slot 71, which is 0.
        sp = 0x0047;

        // Starts from a zero-filled array, so only the 128 byte values with an even number of set
        // bits are listed, and every other index keeps 0. For example, index 0 has no set bits and
        // 3 (binary 11) has two, so both get 0x04, while 1 and 2 have one set bit each and stay 0.
        byte[] flagTableTmp = new byte[256];
        flagTableTmp[0] = 0x04;
        flagTableTmp[3] = 0x04;
        flagTableTmp[5] = 0x04;
        flagTableTmp[6] = 0x04;
        flagTableTmp[9] = 0x04;
        flagTableTmp[10] = 0x04;
        flagTableTmp[12] = 0x04;
        flagTableTmp[15] = 0x04;
        flagTableTmp[17] = 0x04;
        flagTableTmp[18] = 0x04;
        flagTableTmp[20] = 0x04;
        flagTableTmp[23] = 0x04;
        flagTableTmp[24] = 0x04;
        flagTableTmp[27] = 0x04;
        flagTableTmp[29] = 0x04;
        flagTableTmp[30] = 0x04;
        flagTableTmp[33] = 0x04;
        flagTableTmp[34] = 0x04;
        flagTableTmp[36] = 0x04;
        flagTableTmp[39] = 0x04;
        flagTableTmp[40] = 0x04;
        flagTableTmp[43] = 0x04;
        flagTableTmp[45] = 0x04;
        flagTableTmp[46] = 0x04;
        flagTableTmp[48] = 0x04;
        flagTableTmp[51] = 0x04;
        flagTableTmp[53] = 0x04;
        flagTableTmp[54] = 0x04;
        flagTableTmp[57] = 0x04;
        flagTableTmp[58] = 0x04;
        flagTableTmp[60] = 0x04;
        flagTableTmp[63] = 0x04;
        flagTableTmp[65] = 0x04;
        flagTableTmp[66] = 0x04;
        flagTableTmp[68] = 0x04;
        flagTableTmp[71] = 0x04;
        flagTableTmp[72] = 0x04;
        flagTableTmp[75] = 0x04;
        flagTableTmp[77] = 0x04;
        flagTableTmp[78] = 0x04;
        flagTableTmp[80] = 0x04;
        flagTableTmp[83] = 0x04;
        flagTableTmp[85] = 0x04;
        flagTableTmp[86] = 0x04;
        flagTableTmp[89] = 0x04;
        flagTableTmp[90] = 0x04;
        flagTableTmp[92] = 0x04;
        flagTableTmp[95] = 0x04;
        flagTableTmp[96] = 0x04;
        flagTableTmp[99] = 0x04;
        flagTableTmp[101] = 0x04;
        flagTableTmp[102] = 0x04;
        flagTableTmp[105] = 0x04;
        flagTableTmp[106] = 0x04;
        flagTableTmp[108] = 0x04;
        flagTableTmp[111] = 0x04;
        flagTableTmp[113] = 0x04;
        flagTableTmp[114] = 0x04;
        flagTableTmp[116] = 0x04;
        flagTableTmp[119] = 0x04;
        flagTableTmp[120] = 0x04;
        flagTableTmp[123] = 0x04;
        flagTableTmp[125] = 0x04;
        flagTableTmp[126] = 0x04;
        flagTableTmp[129] = 0x04;
        flagTableTmp[130] = 0x04;
        flagTableTmp[132] = 0x04;
        flagTableTmp[135] = 0x04;
        flagTableTmp[136] = 0x04;
        flagTableTmp[139] = 0x04;
        flagTableTmp[141] = 0x04;
        flagTableTmp[142] = 0x04;
        flagTableTmp[144] = 0x04;
        flagTableTmp[147] = 0x04;
        flagTableTmp[149] = 0x04;
        flagTableTmp[150] = 0x04;
        flagTableTmp[153] = 0x04;
        flagTableTmp[154] = 0x04;
        flagTableTmp[156] = 0x04;
        flagTableTmp[159] = 0x04;
        flagTableTmp[160] = 0x04;
        flagTableTmp[163] = 0x04;
        flagTableTmp[165] = 0x04;
        flagTableTmp[166] = 0x04;
        flagTableTmp[169] = 0x04;
        flagTableTmp[170] = 0x04;
        flagTableTmp[172] = 0x04;
        flagTableTmp[175] = 0x04;
        flagTableTmp[177] = 0x04;
        flagTableTmp[178] = 0x04;
        flagTableTmp[180] = 0x04;
        flagTableTmp[183] = 0x04;
        flagTableTmp[184] = 0x04;
        flagTableTmp[187] = 0x04;
        flagTableTmp[189] = 0x04;
        flagTableTmp[190] = 0x04;
        flagTableTmp[192] = 0x04;
        flagTableTmp[195] = 0x04;
        flagTableTmp[197] = 0x04;
        flagTableTmp[198] = 0x04;
        flagTableTmp[201] = 0x04;
        flagTableTmp[202] = 0x04;
        flagTableTmp[204] = 0x04;
        flagTableTmp[207] = 0x04;
        flagTableTmp[209] = 0x04;
        flagTableTmp[210] = 0x04;
        flagTableTmp[212] = 0x04;
        flagTableTmp[215] = 0x04;
        flagTableTmp[216] = 0x04;
        flagTableTmp[219] = 0x04;
        flagTableTmp[221] = 0x04;
        flagTableTmp[222] = 0x04;
        flagTableTmp[225] = 0x04;
        flagTableTmp[226] = 0x04;
        flagTableTmp[228] = 0x04;
        flagTableTmp[231] = 0x04;
        flagTableTmp[232] = 0x04;
        flagTableTmp[235] = 0x04;
        flagTableTmp[237] = 0x04;
        flagTableTmp[238] = 0x04;
        flagTableTmp[240] = 0x04;
        flagTableTmp[243] = 0x04;
        flagTableTmp[245] = 0x04;
        flagTableTmp[246] = 0x04;
        flagTableTmp[249] = 0x04;
        flagTableTmp[250] = 0x04;
        flagTableTmp[252] = 0x04;
        flagTableTmp[255] = 0x04;

        // Copies the finished table into the final field element by element. flagTable is read by
        // logicFlags, logicAndFlags, xorFlags and daaAdjust, and each of them masks its index to
        // 0..255 first.
        for (int i = 0; i < 256; i++)
            flagTable[i] = flagTableTmp[i];

        // Clears all 72 stack slots, so a return or pop that reads a slot never pushed to gets 0.
        for (int i = 0; i < 72; i++)
            stack[i] = 0x00;

        // R starts from the low seven bits of KeyStream.nextByte(), the same way refreshR reloads
        // it.
        refreshReg = (char) (KeyStream.nextByte() & 127);

        for (int i = 0; i < 16; i++)
            scratch[i] = 0x0000;

        exchangeBuffer = new char[3];
    }

    /**
     * Narrows value to a char and delegates, so writeMemory still masks it to a byte and applies
     * the same ignored ranges. For example, pokeByte(0x100, 0x1ab) stores 0xab at 0x100.
     */
    static final void pokeByte(int address, int value)
    {
        writeMemory(address, (char) value);
    }

    /**
     * Stores only the low byte of value, and only below 0x709 or within 0x1400..0x1578. For
     * example, 0x0100 and 0x1500 are written, while 0x0800 and 0x1600 are dropped without any
     * error. A negative address passes both tests and reaches the array, where it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final void writeMemory(int address, int value)
    {
        // writes into 0x709..0x13ff and from 0x1579 on are ignored
        if ((address < 0x709) || (address >= 0x1400))
            if (address < 0x1579)
                memory[address] = (value & 0xff);
    }

    /**
     * Builds S, Z and parity from an 8-bit result and ORs in the caller's bits, which the CB
     * rotates and shifts use to pass the new carry and orFlags uses to keep the old one. For
     * example, result 0x03 with carry 1 gives parity 0x04 plus 1, which is 0x05, and result 0
     * gives Z 0x40 plus parity 0x04. result must already be 0..255, because the zero test looks at
     * the whole char.
     */
    static final char logicFlags(char result, char flags)
    {
        char zero = result == 0 ? (char) 1 : (char) 0;
        char signBit = (result & 0x80) != 0 ? (char) 1 : (char) 0;
        // flagTable supplies P/V as even parity, and result & 255 keeps the lookup index in range.
        // H and N stay clear unless the caller's flags contain them.
        return (char) ((zero << 6) | (signBit << 7) | flagTable[result & 255] | flags);
    }

    /**
     * Flags for CPI, CPD, CPIR and CPDR. It compares A with the byte fetched from HL without
     * storing a difference. P/V comes from counter, which is the already decremented BC. N is
     * always set, and only the old carry survives from flags.
     */
    private static char cpFlags(char a, char value, char counter, char flags)
    {
        // diff is left unmasked, because its sign and its low byte carry the S, Z and borrow
        // information used below.
        int diff = a - value;
        // P/V 0x04 is set when counter is nonzero. H 0x10 marks a borrow out of the low nibble, S
        // comes from bit 7 of diff, and Z survives the & 0x40 only when (diff & 0xff) - 1 is -1,
        // that is, when the low byte is 0. N 0x02 and the old carry follow. Example: a 0x41, value
        // 0x41 and counter 3 give 0x04 | 0x40 | 0x02 = 0x46, plus the old carry.
        return (char) ((counter != 0 ? 1 : 0) << 2
                | ((a & 0xf) - (value & 0xf) & 0x10 | (diff & 0x80 | (diff & 0xff) - 1 >> 8 & 0x40)) | 2 | flags & 1);
    }

    // 16-bit ADC/SBC flags; operation 0 adds, 1 subtracts
    private static char arithFlags(char a, char b, char carry, int operation)
    {
        // The result is computed in int, so a carry or borrow out of bit 15 stays visible in bit
        // 16 and above. An operation other than 0 or 1 yields a raw value of 0.
        int rawValue;
        switch (operation)
        {
            case 0:
                rawValue = a + b + carry;
                break;
            case 1:
                rawValue = a - b - carry;
                break;
            default:
                rawValue = 0;
                break;
        }
        // S is bit 15 moved down to 0x80. Z uses the same -1 shift trick on the low 16 bits. H is
        // the carry into bit 12, read from a ^ b ^ rawValue, and C is bit 16, which is 1 for a
        // negative subtraction result because the sign bits fill it. Example: 0xffff + 0x0001
        // gives rawValue 0x10000, so Z 0x40, H 0x10 and C 1 are all set.
        return (char) (((rawValue >> 15) + 1 >> 1 != 0 ? 1 : 0) << 2
                | ((0x8000 & rawValue) >> 8 | (0xffff & rawValue) - 1 >> 16 & 0x40 | (a ^ b ^ rawValue) >> 8 & 0x10)
                | rawValue >> 16 & 1);
    }

    /**
     * Flags for 8-bit INC and DEC, where operand is +1 or -1 and the old carry is kept, so callers
     * must pass the value before it changes. P/V marks signed overflow: 0x7f + 1 gives 127 + 1 =
     * 128, 128 >> 7 = 1 and (1 + 1) >> 1 = 1, so it is set, while 0x05 + 1 gives 0. H comes from
     * the low nibble, so INC 0x0f and DEC 0x10 both set 0x10.
     */
    static final char addImmFlags(char flags, char base, int operand)
    {
        // base can be a sign-extended char from the (IX+d) and (IY+d) paths, such as 0xff85. The
        // (byte) cast and the masks below reduce it to the right byte, so the flags match those
        // for 0x85.
        int result = base + operand;
        // Z uses (result & 0xff) - 1 >> 8, which is -1 and keeps 0x40 only when the low byte is 0.
        // That is why INC 0xff, whose result is 0x100, sets Z.
        return (char) ((((byte) base + operand >> 7) + 1 >> 1 != 0 ? 1 : 0) << 2
                | ((base & 0xf) + operand & 0x10 | (result & 0x80 | (result & 0xff) - 1 >> 8 & 0x40)) | flags & 1);
    }

    /**
     * Flags for BIT n. It keeps only the old carry and always sets H. When the tested bit is clear
     * it sets Z and P/V together (0x54 = 0x40 | 0x10 | 0x04). S is set only for a set bit 7. For
     * example, BIT 7 of 0x80 gives 0x90 plus the carry, and BIT 0 of 0x80 gives 0x54 plus the
     * carry.
     */
    static final char bitTestFlags(char value, int bit, char flags)
    {
        char result;
        // 1 << bit binds before &, so this tests exactly the requested bit of value, and flags &
        // ~0xfe in both branches leaves just bit 0, the carry.
        if ((1 << bit & value) > 0)
            result = (char) ((bit != 7 ? 0 : 1) << 7 | (flags & ~0xfe | 0x10));
        else
            result = (char) (flags & ~0xfe | 0x54);
        return result;
    }

    /**
     * Stores value little-endian, with the low byte at address and the high byte at address + 1,
     * so 0x1234 puts 0x34 then 0x12. Both bytes go in as signed byte casts, so a byte of 0x80 or
     * more reads back as a negative int unless masked, as readWord does.
     */
    static final void writeWord(int address, char value)
    {
        if ((address < 0x709) || (address >= 0x1400))
            if (address < 0x1579)
            {
                memory[address] = (byte) (value & 255);
                memory[address + 1] = (byte) ((value & 65280) >> 8);
            }
    }

    /**
     * Flags for RRD and RLD: S, Z and parity of the new A, with the old carry kept and H and N
     * cleared.
     */
    private static char orFlags(char flags, char result)
    {
        return logicFlags(result, (char) (flags & 1));
    }

    /**
     * Flags for 8-bit ADD and ADC. a and b must be 0..255, which is why callers mask memory and
     * immediate operands with 0xff, and carry must be 0 or 1. P/V is signed overflow from the
     * (byte) casts, and C is bit 8 of the unsigned sum. Example: 0x3a + 0xc6 gives 0x100, so Z, H
     * (0xa + 0x6 = 0x10) and C are set while P/V is not (58 - 58 = 0), giving 0x51.
     */
    static final char addFlags(char a, char b, int carry)
    {
        int result = a + b + carry;
        // ((x >> 7) + 1) >> 1 is nonzero only when the signed sum x leaves -128..127. For example,
        // 127 + 1 = 128 gives 1, and -128 + -1 = -129 gives -1, while 100 + -50 = 50 and -5 both
        // give 0.
        return (char) ((((byte) a + (byte) b + carry >> 7) + 1 >> 1 != 0 ? 1 : 0) << 2
                | ((a & 0xf) + (b & 0xf) + carry & 0x10 | (result & 0x80 | (result & 0xff) - 1 >> 8 & 0x40))
                | result >> 8 & 1);
    }

    /**
     * Unsigned read. The 0x00ff mask turns a stored signed byte such as -1 back into 0xff.
     */
    static final char peekByte(int address)
    {
        return (char) (((char) memory[address]) & 0x00ff);
    }

    /**
     * Signed read used for displacements and immediates, so bytes 0x80..0xff become -128..-1.
     * Callers that need an unsigned byte either mask with 0xff or rely on the byte setters and
     * writeMemory to mask.
     */
    public static final byte readSignedByte(int address)
    {
        return (byte) memory[address];
    }

    /**
     * Little-endian 16-bit read with each byte masked before combining. For example, 0x34 at
     * address and 0x12 after it give 0x1234. address + 1 must also lie inside memory.
     */
    static final char readWord(int address)
    {
        return (char) (((char) memory[address] & 0x00ff) + (((char) memory[address + 1] & 0x00ff) << 8));
    }

    /**
     * Replaces the whole AF word: the high byte becomes F and the low byte A, and the int is
     * truncated to 16 bits.
     */
    private static void setAF(int value)
    {
        mainRegs.slotC = (char) value;
    }

    /**
     * Truncates to 16 bits, so callers can pass sums or differences such as BC - 1 without
     * masking. For example, 0x10000 becomes 0 and -1 becomes 0xffff.
     */
    static final void setBC(int value)
    {
        mainRegs.slotD = (char) value;
    }

    static final void setDE(int value)
    {
        mainRegs.slotE = (char) value;
    }

    /**
     * Same truncation as setBC. addToHl and the ADC and SBC HL handlers pass raw int results here,
     * so a sum of 0x1abcd stores 0xabcd.
     */
    static final void setHL(int value)
    {
        mainRegs.slotF = (char) value;
    }

    /**
     * INC IX passes slotG + 1 as an int, and the char cast here wraps 0x10000 to 0.
     */
    private static void setIX(int value)
    {
        mainRegs.slotG = (char) value;
    }

    private static void setIY(int value)
    {
        mainRegs.slotH = (char) value;
    }

    /**
     * Used by LD (DE),A, LDI, LDD and their repeating forms. The destination is DE as it is before
     * the caller moves it.
     */
    static final void storeAtDE(int value)
    {
        memory[mainRegs.slotE] = (byte) value;
    }

    /**
     * Goes through writeMemory, so the byte is masked and the ignored address ranges apply to
     * every (HL) store, including INC (HL), the CB rotates and RES and SET.
     */
    static final void storeAtHL(int value)
    {
        writeMemory(mainRegs.slotF, value);
    }

    /**
     * F lives in the high byte of slotC. The low byte, A, is kept, and the low 8 bits of value are
     * shifted up. For example, with A 0x12, setFlags(0x1c5) leaves slotC as 0xc512.
     */
    static final void setFlags(int value)
    {
        mainRegs.slotC &= 0x00ff;
        mainRegs.slotC |= ((char) value & 0xff) << 8;
    }

    /**
     * Keeps F in the high byte and replaces A with value & 0xff, so negative or oversized ints
     * wrap: setA(-16) stores 0xf0 and setA(0x1ff) stores 0xff. Most arithmetic handlers rely on
     * this mask instead of masking the result themselves.
     */
    static final void setA(int value)
    {
        mainRegs.slotC &= 0xff00;
        mainRegs.slotC |= ((char) value) & 0xff;
    }

    /**
     * B is the high byte of slotD. Like the other byte setters, this keeps the partner byte and
     * masks the new value to 8 bits, so setB(getB() - 1) with B at 0 gives 0xff.
     */
    static final void setB(int value)
    {
        mainRegs.slotD &= 0x00ff;
        mainRegs.slotD |= ((char) value & 0xff) << 8;
    }

    /**
     * C is the low byte of slotD. IN r,(C), OUT (C),r and the block I/O instructions use it as the
     * port index.
     */
    static final void setC(int value)
    {
        mainRegs.slotD &= 0xff00;
        mainRegs.slotD |= ((char) value) & 0xff;
    }

    /**
     * D and E are the high and low bytes of slotE.
     */
    static final void setD(int value)
    {
        mainRegs.slotE &= 0x00ff;
        mainRegs.slotE |= ((char) value & 0xff) << 8;
    }

    static final void setE(int value)
    {
        mainRegs.slotE &= 0xff00;
        mainRegs.slotE |= ((char) value) & 0xff;
    }

    /**
     * H and L are the high and low bytes of slotF, the word that every (HL) operand addresses.
     */
    static final void setH(int value)
    {
        mainRegs.slotF &= 0x00ff;
        mainRegs.slotF |= ((char) value & 0xff) << 8;
    }

    static final void setL(int value)
    {
        mainRegs.slotF &= 0xff00;
        mainRegs.slotF |= ((char) value) & 0xff;
    }

    /**
     * Maps the 3-bit condition code of JR, JP, CALL and RET to a flag test. Even codes require the
     * bit clear and odd codes require it set, in pairs on Z (0x40), C (0x01), P/V (0x04) and S
     * (0x80). Codes outside 0..7 give false. jumpRelative is only ever called with 0..3.
     */
    static final boolean testCondition(int condition)
    {
        boolean result = true;
        // F is read once, so each test works on the flags as they were before the instruction.
        char flags = getFlags();
        switch (condition)
        {
            case 0: // NZ
                if ((flags & 64) != 0)
                {
                    result = false;
                }
                break;
            case 1: // Z
                // Masked flag values are never negative, so <= 0 here means the bit is clear.
                if ((flags & 64) <= 0)
                {
                    result = false;
                }
                break;
            case 2: // NC
                if ((flags & 1) != 0)
                {
                    result = false;
                }
                break;
            case 3: // C
                if ((flags & 1) <= 0)
                {
                    result = false;
                }
                break;
            case 4: // PO
                if ((flags & 4) != 0)
                {
                    result = false;
                }
                break;
            case 5: // PE
                if ((flags & 4) <= 0)
                {
                    result = false;
                }
                break;
            case 6: // P
                if ((flags & 128) != 0)
                {
                    result = false;
                }
                break;
            case 7: // M
                if ((flags & 128) <= 0)
                {
                    result = false;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Two-byte JR form. The target is counted from the byte after the instruction. Example: at pc
     * 0x0100, displacement 0xfe (-2) jumps to 0x0100 itself and displacement 0x05 jumps to 0x0107.
     * The char cast wraps targets below 0 or above 0xffff.
     */
    private static void jumpRelative(int condition)
    {
        byte data = Z80Core.readSignedByte(pc + 1);
        // The displacement is read before the test, whether or not the jump is taken.
        if (testCondition(condition))
        {
            pc = (char) (data + (pc + 2));
        }
        else
        {
            pc += 2;
        }
    }

    /**
     * Three-byte JP cc,nn. On success pc takes the word at pc + 1, low byte first. Otherwise pc
     * skips the opcode and both address bytes.
     */
    private static void jumpConditional(int condition)
    {
        if (testCondition(condition))
        {
            pc = Z80Core.readWord(pc + 1);
        }
        else
        {
            pc += 3;
        }
    }

    /**
     * One-byte RET cc. On success pc is popped from the top stack slot and sp moves up one slot.
     * Otherwise only pc advances.
     */
    private static void returnConditional(int condition)
    {
        if (testCondition(condition))
        {
            pc = stack[sp];
            sp++;
        }
        else
        {
            pc += 1;
        }
    }

    /**
     * level 0..5 selects BC, DE, HL, AF, IX or IY. The top slot is read before sp moves. sp is
     * incremented even for an unknown level, which discards the value.
     */
    static final void popRegister(int level)
    {
        int address = sp;
        char value = stack[address];

        switch (level)
        {
            case 0x0: // BC
                setBC(value);
                break;
            case 0x1: // DE
                setDE(value);
                break;
            case 0x2: // HL
                setHL(value);
                break;
            case 0x3: // AF
                setAF(value);
                break;
            case 0x4: // IX
                setIX(value);
                break;
            case 0x5: // IY
                setIY(value);
                break;
        }

        // address is an int, so the char cast is needed to store it back into sp.
        address++;
        sp = (char) address;
    }

    /**
     * Same numbering as popRegister, and an unknown level pushes 0. sp is decremented first and
     * the value stored at the new top, so from the initial sp of 71 the first push fills slot 70.
     */
    static final void pushRegister(int level)
    {
        char value = 0x0000;
        switch (level)
        {
            case 0x0: // BC
                value = (char) mainRegs.slotD;
                break;
            case 0x1: // DE
                value = (char) mainRegs.slotE;
                break;
            case 0x2: // HL
                value = (char) mainRegs.slotF;
                break;
            case 0x3: // AF
                value = (char) mainRegs.slotC;
                break;
            case 0x4: // IX
                value = (char) mainRegs.slotG;
                break;
            case 0x5: // IY
                value = (char) mainRegs.slotH;
                break;
        }

        // With sp at 0 the char cast wraps to 0xffff, which lies outside the 72 slots and throws
        // ArrayIndexOutOfBoundsException on the store.
        char address = (char) (sp - 1);
        stack[address] = value;
        sp = address;
    }

    /**
     * RST n pushes pc + 1, the address after this one-byte instruction, and jumps to magicValue *
     * 8. For example, restart(7) for RST 38 jumps to 0x38 (56).
     */
    private static void restart(int magicValue)
    {
        sp--;
        stack[sp] = (char) (pc + 1);
        pc = (char) (magicValue * 8);
    }

    /**
     * Unsigned opcode-stream read, the same as peekByte.
     */
    static final char fetchByte(int address)
    {
        return peekByte(address);
    }

    /**
     * Zeroes memory from address up to 0x1578, the same upper end writeMemory accepts. It writes
     * memory directly, so 0x709..0x13ff is cleared too. An address at or above 0x1579 clears
     * nothing.
     */
    static final void clearMemory(int address)
    {
        while (address < 0x1579)
        {
            memory[address++] = 0;
        }
    }

    // flags of the block I/O instructions: Z from the counter, N set, carry kept
    private static char blockIoFlags(char flags, char counter)
    {
        // Example: if B was just decremented to 0, the result is 0x40 | 0x02 plus the old carry,
        // and any other B gives 0x02 plus the carry. S, H and P/V end up clear.
        return (char) ((counter == 0 ? 1 : 0) << 6 | 2 | flags & 1);
    }

    /**
     * Flags for SUB, SBC, CP and NEG. diff is computed on the low bytes, so sign-extended chars
     * such as 0xff85 from the (IX+d) paths give the same flags as 0x85. C is a borrow: a negative
     * diff has all high bits set, so diff >> 8 & 1 is 1. Example: 0x10 - 0x20 gives diff -16, so S
     * and C are set and Z, H and P/V are clear, giving 0x81.
     */
    static final char subFlags(char a, char b, int carry)
    {
        int diff = (a & 255) - (b & 255) - (carry & 255);
        // P/V uses the same ((x >> 7) + 1) >> 1 overflow test as addFlags, applied to the signed
        // difference. For example, 0x80 - 0x01 is -128 - 1 = -129, which sets it.
        return (char) ((((byte) a - (byte) b - (byte) carry >> 7) + 1 >> 1 != 0 ? 1 : 0) << 2
                | ((a & 15) - (b & 15) - carry & 16 | (diff & 0x80 | (diff & 255) - 1 >> 8 & 0x40))
                | diff >> 8 & 1);
    }

    /**
     * Three-byte CALL cc,nn. The target is read before anything moves. Then the return address pc
     * + 3 goes into the slot below the old top, and pc jumps. When the condition fails only pc + 3
     * is applied.
     */
    private static void callConditional(int condition)
    {
        if (testCondition(condition))
        {
            char addr = Z80Core.readWord(pc + 1);
            // sp moves down before the store, the same order pushRegister uses, so a later RET
            // finds this address at stack[sp].
            sp--;
            stack[sp] = (char) (pc + 3);
            pc = addr;
        }
        else
        {
            pc += 3;
        }
    }

    /**
     * Flags for the accumulator rotates. It keeps S, Z and P/V (196 = 0xc4), clears H, N and the
     * old carry, and ORs in carryBits, which must be 0 or 1.
     */
    private static char rotateFlags(char f, char carryBits)
    {
        return (char) ((char) (f & 196) | carryBits);
    }

    /**
     * 16-bit add for ADD IX,rr and ADD IY,rr, where a is the source and b the index register. H is
     * the carry into bit 12, taken from sum ^ a ^ b. S, Z and P/V survive, N is cleared and C is
     * replaced. Example: 0x0fff + 0x0001 gives 0x1000 with H set and C clear, and 0x1000 is
     * returned.
     */
    private static char addAndSetFlags(char a, char b)
    {
        int sum = b + a;
        char halfCarry = (char) (((sum ^ (char) a ^ b) >> 8) & 0x10);
        // sum >> 16 is 0 or 1, since both inputs are at most 0xffff.
        char carryOut = (char) ((sum >> 16) << 0);
        char preservedFlags = (char) (getFlags() & 0xc4);
        setFlags(halfCarry | preservedFlags | carryOut);
        return (char) sum;
    }

    /**
     * CP: the same flags as SUB with no borrow, and A is left unchanged.
     */
    static final void compareA(char value)
    {
        char a = getA();
        char flags = subFlags(a, value, (char) 0);
        setFlags(flags);
    }

    /**
     * Replaces R with a new 7-bit value from KeyStream.nextByte() rather than counting up.
     * executeOpcode calls this before every instruction, so a value written by LD R,A is replaced
     * at the next step.
     */
    public static final void refreshR()
    {
        refreshReg = (char) (KeyStream.nextByte() & 127);
    }

    static final char getHL()
    {
        return mainRegs.slotF;
    }

    /**
     * ORs value into A, then takes S, Z and parity from the new A, with H, N and C cleared.
     */
    static final void orA(char value)
    {
        setA(getA() | value);
        setFlags(xorFlags(getA()));
    }

    /**
     * Runs one FD-prefixed instruction chosen by the byte at pc + 1. For the (IY+d) forms the
     * signed displacement sits at pc + 2 and any immediate at pc + 3. Each handled case adds its
     * full length of 2, 3 or 4 bytes, and an unknown second byte changes nothing, leaving pc on
     * the prefix.
     */
    private static void executeIY()
    {
        // The byte is read signed and masked back to 0..255 so that it matches the case labels.
        char opcode = (char) (Z80Core.readSignedByte(pc + 1) & 0xff);
        switch (opcode)
        {
            // addAndSetFlags takes the source first and IY second, and returns the 16-bit sum
            // truncated to a char.
            case 0x09: //FD 09   ADD IY, BC
                setIY(addAndSetFlags((char) mainRegs.slotD, (char) mainRegs.slotH));
                pc += 2;
                break;
            case 0x19: //FD 19   ADD IY, DE
                setIY(addAndSetFlags((char) mainRegs.slotE, (char) mainRegs.slotH));
                pc += 2;
                break;
            // nn is the little-endian word at pc + 2 and pc + 3, which makes the instruction four
            // bytes long.
            case 0x21: //FD 21   LD IY, nn
                setIY(Z80Core.readWord(pc + 2));
                pc += 4;
                break;
            // LD (nn),IY stores through writeWord, low byte first.
            case 0x22: //FD 22   LD (nn), IY
                writeWord(Z80Core.readWord(pc + 2), (char) mainRegs.slotH);
                pc += 4;
                break;
            // INC IY and DEC IY leave the flags alone, and the char cast wraps 0xffff + 1 to 0.
            case 0x23: //FD 23   INC IY
                setIY((char) (mainRegs.slotH + 1));
                pc += 2;
                break;
            case 0x29: //FD 29   ADD IY, IY
                setIY(addAndSetFlags((char) mainRegs.slotH, (char) mainRegs.slotH));
                pc += 2;
                break;
            // Double indirection: the operand word gives an address, and IY takes the word stored
            // there.
            case 0x2a: //FD 2a   LD IY, (nn)
                setIY(Z80Core.readWord(Z80Core.readWord(pc + 2)));
                pc += 4;
                break;
            case 0x2b: //FD 2b   DEC IY
                setIY((char) (mainRegs.slotH - 1));
                pc += 2;
                break;
            // Reads the byte at IY + d sign-extended, computes the flags from it, then writes
            // value + 1 back. writeMemory keeps only the low byte, so 0xff becomes 0x00 with Z
            // set. The char cast wraps IY + d into 0..0xffff, so IY 0x0000 with d of -1 addresses
            // 0xffff.
            case 0x34: //FD 34   INC (IY+d)
            {
                char value = (char) Z80Core.readSignedByte((char) (mainRegs.slotH + Z80Core.readSignedByte(pc + 2)));
                setFlags(addImmFlags(getFlags(), value, 1));
                writeMemory((char) (mainRegs.slotH + Z80Core.readSignedByte(pc + 2)), (char) (value + 1));
                pc += 3;
                break;
            }
            case 0x35: //FD 35   DEC (IY+d)
            {
                char value = (char) Z80Core.readSignedByte((char) (mainRegs.slotH + Z80Core.readSignedByte(pc + 2)));
                setFlags(addImmFlags(getFlags(), value, -1));
                writeMemory((char) (mainRegs.slotH + Z80Core.readSignedByte(pc + 2)), (char) (value - 1));
                pc += 3;
                break;
            }
            // The immediate comes after the displacement, at pc + 3, so the instruction is four
            // bytes long.
            case 0x36: //FD 36   LD (IY+d), n
            {
                char value = (char) Z80Core.readSignedByte(pc + 3);
                writeMemory((char) (mainRegs.slotH + Z80Core.readSignedByte(pc + 2)), (char) (value & 0xff));
                pc += 4;
                break;
            }
            case 0x39: //FD 39   ADD IY, SP
                pc += 2;
                break;
            // The loads pass the sign-extended read straight to the byte setter, which masks it
            // back, so a stored 0x85 arrives in the register as 0x85.
            case 0x46: //FD 46   LD B, (IY+d)
                setB(Z80Core.readSignedByte(mainRegs.slotH + Z80Core.readSignedByte(pc + 2)));
                pc += 3;
                break;
            case 0x4e: //FD 4e   LD C, (IY+d)
                setC(Z80Core.readSignedByte(mainRegs.slotH + Z80Core.readSignedByte(pc + 2)));
                pc += 3;
                break;
            case 0x56: //FD 56   LD D, (IY+d)
                setD(Z80Core.readSignedByte(mainRegs.slotH + Z80Core.readSignedByte(pc + 2)));
                pc += 3;
                break;
            case 0x5e: //FD 5e   LD E, (IY+d)
                setE(Z80Core.readSignedByte(mainRegs.slotH + Z80Core.readSignedByte(pc + 2)));
                pc += 3;
                break;
            case 0x66: //FD 66   LD H, (IY+d)
                setH(Z80Core.readSignedByte(mainRegs.slotH + Z80Core.readSignedByte(pc + 2)));
                pc += 3;
                break;
            case 0x6e: //FD 6e   LD L, (IY+d)
                setL(Z80Core.readSignedByte(mainRegs.slotH + Z80Core.readSignedByte(pc + 2)));
                pc += 3;
                break;
            // Register stores to IY + d go through writeMemory, so the ignored address ranges
            // apply to them too.
            case 0x70: //FD 70   LD (IY+d), B
                writeMemory(mainRegs.slotH + Z80Core.readSignedByte(pc + 2), getB());
                pc += 3;
                break;
            case 0x71: //FD 71   LD (IY+d), C
                writeMemory(mainRegs.slotH + Z80Core.readSignedByte(pc + 2), getC());
                pc += 3;
                break;
            case 0x72: //FD 72   LD (IY+d), D
                writeMemory(mainRegs.slotH + Z80Core.readSignedByte(pc + 2), getD());
                pc += 3;
                break;
            case 0x73: //FD 73   LD (IY+d), E
                writeMemory(mainRegs.slotH + Z80Core.readSignedByte(pc + 2), getE());
                pc += 3;
                break;
            case 0x74: //FD 74   LD (IY+d), H
                writeMemory(mainRegs.slotH + Z80Core.readSignedByte(pc + 2), getH());
                pc += 3;
                break;
            case 0x75: //FD 75   LD (IY+d), L
                writeMemory(mainRegs.slotH + Z80Core.readSignedByte(pc + 2), getL());
                pc += 3;
                break;
            case 0x77: //FD 77   LD (IY+d), A
                writeMemory(mainRegs.slotH + Z80Core.readSignedByte(pc + 2), getA());
                pc += 3;
                break;
            case 0x7e: //FD 7e   LD A, (IY+d)
                setA(Z80Core.readSignedByte(mainRegs.slotH + Z80Core.readSignedByte(pc + 2)));
                pc += 3;
                break;
            case 0x86: //FD 86   ADD A, (IY+d)
            {
                // The same sign-extended read as INC (IY+d). ADD masks it with 255 before addFlags,
                // while SUB and SBC mask it with 255 when updating A.
                char addrVal = (char) Z80Core.readSignedByte((char) (mainRegs.slotH + Z80Core.readSignedByte(pc + 2)));
                setFlags(addFlags(getA(), (char) (addrVal & 0xff), 0));
                setA(addrVal + getA());
                pc += 3;
                break;
            }
            // The carry is captured before setFlags overwrites it, so A receives the old carry.
            // For example, A 0x10, byte 0x20 and carry 1 give A 0x31.
            case 0x8e: //FD 8e   ADC A, (IY+d)
            {
                char addrVal = (char) Z80Core.readSignedByte((char) (mainRegs.slotH + Z80Core.readSignedByte(pc + 2)));
                char carry = (char) (getFlags() & 0x01);
                setFlags(addFlags(getA(), (char) (addrVal & 0xff), carry));
                setA(addrVal + getA() + carry);
                pc += 3;
                break;
            }
            // The flags come from the old A, and setA then stores A minus the masked byte. For
            // example, A 0x05 and byte 0x07 give A 0xfe with S, H and C set.
            case 0x96: //FD 96   SUB (IY+d)
            {
                char addrVal = (char) Z80Core.readSignedByte((char) (mainRegs.slotH + Z80Core.readSignedByte(pc + 2)));
                setFlags(subFlags(getA(), addrVal, (char) 0));
                setA(getA() - (addrVal & 255));
                pc += 3;
                break;
            }
            // The old carry is saved first. For example, A 0x05, byte 0x04 and carry 1 give A 0x00
            // with Z set.
            case 0x9e: //FD 9e   SBC A, (IY+d)
            {
                char addrVal = (char) Z80Core.readSignedByte((char) (mainRegs.slotH + Z80Core.readSignedByte(pc + 2)));
                char carry = (char) (getFlags() & 0x01);
                setFlags(subFlags(getA(), addrVal, carry));
                setA(getA() - ((addrVal & 255) + carry));
                pc += 3;
                break;
            }
            // AND, XOR and OR update A first and then derive the flags from the new A through
            // logicAndFlags, which also sets H.
            case 0xa6: //FD a6   AND (IY+d)
            {
                char addrVal = (char) Z80Core.readSignedByte((char) (mainRegs.slotH + Z80Core.readSignedByte(pc + 2)));
                setA((addrVal & 255) & getA());
                setFlags(logicAndFlags(getA()));
                pc += 3;
                break;
            }
            case 0xae: //FD ae   XOR (IY+d)
            {
                char addrVal = (char) Z80Core.readSignedByte((char) (mainRegs.slotH + Z80Core.readSignedByte(pc + 2)));
                setA((addrVal & 255) ^ getA());
                setFlags(logicAndFlags(getA()));
                pc += 3;
                break;
            }
            case 0xb6: //FD b6   OR (IY+d)
            {
                char addrVal = (char) Z80Core.readSignedByte((char) (mainRegs.slotH + Z80Core.readSignedByte(pc + 2)));
                setA((addrVal & 255) | getA());
                setFlags(logicAndFlags(getA()));
                pc += 3;
                break;
            }
            // CP leaves A alone, and subFlags masks the sign-extended byte itself.
            case 0xbe: //FD be   CP (IY+d)
            {
                char addrVal = (char) Z80Core.readSignedByte((char) (mainRegs.slotH + Z80Core.readSignedByte(pc + 2)));
                setFlags(subFlags(getA(), addrVal, (char) 0));
                pc += 3;
                break;
            }
            // Only pc advances, past the whole 4-byte FD CB d op form.
            case 0xcb: //FD cb   bit operations on (IY+d) are skipped
                pc += 4;
                break;
            // Pops the top stack slot into IY and moves sp up one slot.
            case 0xe1: //FD e1   POP IY
                popRegister(5);
                pc += 2;
                break;
            // Swaps IY with the word in the top stack slot without moving sp.
            case 0xe3: //FD e3   EX (SP), IY
            {
                char value = stack[sp];
                stack[sp] = mainRegs.slotH;
                setIY(value);
                pc += 2;
                break;
            }
            case 0xe5: //FD e5   PUSH IY
                pushRegister(5);
                pc += 2;
                break;
            // pc becomes IY directly, and no length is added.
            case 0xe9: //FD e9   JP (IY)
                pc = mainRegs.slotH;
                break;
            // sp is a stack index, so IY must be within 0..71 before the next push, pop or return.
            case 0xf9: //FD f9   LD SP, IY
                sp = mainRegs.slotH;
                pc += 2;
                break;
        }
    }

    /**
     * Same layout as executeIY, working on IX in slotG. In addition it decodes the four-byte DD CB
     * d op form for RES and SET on (IX+d).
     */
    private static void executeIX()
    {
        char opcode = (char) (Z80Core.readSignedByte(pc + 1) & 0xff);
        switch (opcode)
        {
            case 0x09: //DD 09   ADD IX, BC
                setIX(addAndSetFlags((char) mainRegs.slotD, (char) mainRegs.slotG));
                pc += 2;
                break;
            case 0x19: //DD 19   ADD IX, DE
                setIX(addAndSetFlags((char) mainRegs.slotE, (char) mainRegs.slotG));
                pc += 2;
                break;
            case 0x21: //DD 21   LD IX, nn
                // Four bytes: the prefix, 0x21, then the low and high bytes of nn.
                setIX(Z80Core.readWord(pc + 2));
                pc += 4;
                break;
            case 0x22: //DD 22   LD (nn), IX
                writeWord(Z80Core.readWord(pc + 2), mainRegs.slotG);
                pc += 4;
                break;
            case 0x23: //DD 23   INC IX
                setIX((mainRegs.slotG + 1));
                pc += 2;
                break;
            case 0x29: //DD 29   ADD IX, IX
                // Both operands are IX, so this doubles it. For example, 0x8000 gives 0 with C set
                // and H clear.
                setIX(addAndSetFlags(mainRegs.slotG, mainRegs.slotG));
                pc += 2;
                break;
            case 0x2a: //DD 2a   LD IX, (nn)
                setIX(Z80Core.readWord(Z80Core.readWord(pc + 2)));
                pc += 4;
                break;
            case 0x2b: //DD 2b   DEC IX
                setIX((mainRegs.slotG - 1));
                pc += 2;
                break;
            case 0x34: //DD 34   INC (IX+d)
            {
                // As for IY, the displacement is read twice, once for the read address and once
                // for the write address, and both give the same wrapped address.
                char value = (char) Z80Core.readSignedByte((char) (mainRegs.slotG + Z80Core.readSignedByte(pc + 2)));
                setFlags(addImmFlags(getFlags(), value, 1));
                writeMemory((char) (mainRegs.slotG + Z80Core.readSignedByte(pc + 2)), (char) (value + 1));
                pc += 3;
                break;
            }
            case 0x35: //DD 35   DEC (IX+d)
            {
                char value = (char) Z80Core.readSignedByte((char) (mainRegs.slotG + Z80Core.readSignedByte(pc + 2)));
                setFlags(addImmFlags(getFlags(), value, -1));
                writeMemory((char) (mainRegs.slotG + Z80Core.readSignedByte(pc + 2)), (char) (value - 1));
                pc += 3;
                break;
            }
            case 0x36: //DD 36   LD (IX+d), n
            {
                char value = (char) Z80Core.readSignedByte(pc + 3);
                writeMemory((char) (mainRegs.slotG + Z80Core.readSignedByte(pc + 2)), (char) (value & 0xff));
                pc += 4;
                break;
            }
            case 0x39: //DD 39   ADD IX, SP
                pc += 2;
                break;
            case 0x46: //DD 46   LD B, (IX+d)
                setB(Z80Core.readSignedByte(mainRegs.slotG + Z80Core.readSignedByte(pc + 2)));
                pc += 3;
                break;
            case 0x4e: //DD 4e   LD C, (IX+d)
                setC(Z80Core.readSignedByte(mainRegs.slotG + Z80Core.readSignedByte(pc + 2)));
                pc += 3;
                break;
            case 0x56: //DD 56   LD D, (IX+d)
                setD(Z80Core.readSignedByte(mainRegs.slotG + Z80Core.readSignedByte(pc + 2)));
                pc += 3;
                break;
            case 0x5e: //DD 5e   LD E, (IX+d)
                setE(Z80Core.readSignedByte(mainRegs.slotG + Z80Core.readSignedByte(pc + 2)));
                pc += 3;
                break;
            case 0x66: //DD 66   LD H, (IX+d)
                setH(Z80Core.readSignedByte(mainRegs.slotG + Z80Core.readSignedByte(pc + 2)));
                pc += 3;
                break;
            case 0x6e: //DD 6e   LD L, (IX+d)
                setL(Z80Core.readSignedByte(mainRegs.slotG + Z80Core.readSignedByte(pc + 2)));
                pc += 3;
                break;
            case 0x70: //DD 70   LD (IX+d), B
                writeMemory(mainRegs.slotG + Z80Core.readSignedByte(pc + 2), getB());
                pc += 3;
                break;
            case 0x71: //DD 71   LD (IX+d), C
                writeMemory(mainRegs.slotG + Z80Core.readSignedByte(pc + 2), getC());
                pc += 3;
                break;
            case 0x72: //DD 72   LD (IX+d), D
                writeMemory(mainRegs.slotG + Z80Core.readSignedByte(pc + 2), getD());
                pc += 3;
                break;
            case 0x73: //DD 73   LD (IX+d), E
                writeMemory(mainRegs.slotG + Z80Core.readSignedByte(pc + 2), getE());
                pc += 3;
                break;
            case 0x74: //DD 74   LD (IX+d), H
                writeMemory(mainRegs.slotG + Z80Core.readSignedByte(pc + 2), getH());
                pc += 3;
                break;
            case 0x75: //DD 75   LD (IX+d), L
                writeMemory(mainRegs.slotG + Z80Core.readSignedByte(pc + 2), getL());
                pc += 3;
                break;
            case 0x77: //DD 77   LD (IX+d), A
                writeMemory(mainRegs.slotG + Z80Core.readSignedByte(pc + 2), getA());
                pc += 3;
                break;
            case 0x7e: //DD 7e   LD A, (IX+d)
                setA(Z80Core.readSignedByte(mainRegs.slotG + Z80Core.readSignedByte(pc + 2)));
                pc += 3;
                break;
            // The byte is masked for the flags and setA masks the sum. For example, A 0x80 with a
            // stored 0x80 gives A 0x00 with Z, P/V and C set (0x45).
            case 0x86: //DD 86   ADD A, (IX+d)
            {
                char addrVal = (char) Z80Core.readSignedByte((char) (mainRegs.slotG + Z80Core.readSignedByte(pc + 2)));
                setFlags(addFlags(getA(), (char) (addrVal & 0xff), 0));
                setA(addrVal + getA());
                pc += 3;
                break;
            }
            case 0x8e: //DD 8e   ADC A, (IX+d)
            {
                char addrVal = (char) Z80Core.readSignedByte((char) (mainRegs.slotG + Z80Core.readSignedByte(pc + 2)));
                char carry = (char) (getFlags() & 0x01);
                setFlags(addFlags(getA(), (char) (addrVal & 0xff), carry));
                setA(addrVal + getA() + carry);
                pc += 3;
                break;
            }
            case 0x96: //DD 96   SUB (IX+d)
            {
                char addrVal = (char) Z80Core.readSignedByte((char) (mainRegs.slotG + Z80Core.readSignedByte(pc + 2)));
                setFlags(subFlags(getA(), addrVal, (char) 0));
                setA(getA() - (addrVal & 255));
                pc += 3;
                break;
            }
            case 0x9e: //DD 9e   SBC A, (IX+d)
            {
                char addrVal = (char) Z80Core.readSignedByte((char) (mainRegs.slotG + Z80Core.readSignedByte(pc + 2)));
                char carry = (char) (getFlags() & 0x01);
                setFlags(subFlags(getA(), addrVal, carry));
                setA(getA() - ((addrVal & 255) + carry));
                pc += 3;
                break;
            }
            case 0xa6: //DD a6   AND (IX+d)
            {
                char addrVal = (char) Z80Core.readSignedByte((char) (mainRegs.slotG + Z80Core.readSignedByte(pc + 2)));
                setA((addrVal & 255) & getA());
                setFlags(logicAndFlags(getA()));
                pc += 3;
                break;
            }
            case 0xae: //DD ae   XOR (IX+d)
            {
                char addrVal = (char) Z80Core.readSignedByte((char) (mainRegs.slotG + Z80Core.readSignedByte(pc + 2)));
                setA((addrVal & 255) ^ getA());
                setFlags(logicAndFlags(getA()));
                pc += 3;
                break;
            }
            case 0xb6: //DD b6   OR (IX+d)
            {
                char addrVal = (char) Z80Core.readSignedByte((char) (mainRegs.slotG + Z80Core.readSignedByte(pc + 2)));
                setA((addrVal & 255) | getA());
                setFlags(logicAndFlags(getA()));
                pc += 3;
                break;
            }
            case 0xbe: //DD be   CP (IX+d)
            {
                char addrVal = (char) Z80Core.readSignedByte((char) (mainRegs.slotG + Z80Core.readSignedByte(pc + 2)));
                setFlags(subFlags(getA(), addrVal, (char) 0));
                pc += 3;
                break;
            }
            // The displacement sits at pc + 2 and the operation byte at pc + 3. Only RES (0x86 + 8
            // * bit) and SET (0xc6 + 8 * bit) on bits 0..7 are handled. Any other operation byte
            // leaves memory alone, but pc still skips all four bytes.
            case 0xcb: //DD cb d op   RES/SET b, (IX+d)
            {
                // IX + d is wrapped to 16 bits once and reused for both the read and the write.
                char addrHOLDER = (char) (mainRegs.slotG + Z80Core.readSignedByte(pc + 2));
                char operand = (char) (Z80Core.readSignedByte(pc + 3) & 0xff);
                switch (operand)
                {
                    // Example: operation 0x9e is 0x86 + 8 * 3, so bit 3 is cleared. The
                    // sign-extended read is masked to a byte by writeMemory, so 0x8f becomes 0x87.
                    // The flags are never changed here.
                    case 0x86:
                        writeMemory(addrHOLDER, (char) (Z80Core.readSignedByte(addrHOLDER) & (~(1))));
                        break;
                    case 0x8e:
                        writeMemory(addrHOLDER, (char) (Z80Core.readSignedByte(addrHOLDER) & (~(2))));
                        break;
                    case 0x96:
                        writeMemory(addrHOLDER, (char) (Z80Core.readSignedByte(addrHOLDER) & (~(4))));
                        break;
                    case 0x9e:
                        writeMemory(addrHOLDER, (char) (Z80Core.readSignedByte(addrHOLDER) & (~(8))));
                        break;
                    case 0xa6:
                        writeMemory(addrHOLDER, (char) (Z80Core.readSignedByte(addrHOLDER) & (~(16))));
                        break;
                    case 0xae:
                        writeMemory(addrHOLDER, (char) (Z80Core.readSignedByte(addrHOLDER) & (~(32))));
                        break;
                    case 0xb6:
                        writeMemory(addrHOLDER, (char) (Z80Core.readSignedByte(addrHOLDER) & (~(64))));
                        break;
                    case 0xbe:
                        writeMemory(addrHOLDER, (char) (Z80Core.readSignedByte(addrHOLDER) & (~(128))));
                        break;
                    // The SET cases OR in 1 << bit. For example, 0xd6 is 0xc6 + 8 * 2 and ORs in
                    // 4.
                    case 0xc6:
                        writeMemory(addrHOLDER, (char) ((Z80Core.readSignedByte(addrHOLDER)) | 1));
                        break;
                    case 0xce:
                        writeMemory(addrHOLDER, (char) ((Z80Core.readSignedByte(addrHOLDER)) | 2));
                        break;
                    case 0xd6:
                        writeMemory(addrHOLDER, (char) ((Z80Core.readSignedByte(addrHOLDER)) | 4));
                        break;
                    case 0xde:
                        writeMemory(addrHOLDER, (char) ((Z80Core.readSignedByte(addrHOLDER)) | 8));
                        break;
                    case 0xe6:
                        writeMemory(addrHOLDER, (char) ((Z80Core.readSignedByte(addrHOLDER)) | 16));
                        break;
                    case 0xee:
                        writeMemory(addrHOLDER, (char) ((Z80Core.readSignedByte(addrHOLDER)) | 32));
                        break;
                    case 0xf6:
                        writeMemory(addrHOLDER, (char) ((Z80Core.readSignedByte(addrHOLDER)) | 64));
                        break;
                    case 0xfe:
                        writeMemory(addrHOLDER, (char) ((Z80Core.readSignedByte(addrHOLDER)) | 128));
                        break;
                }
                pc += 4;
                break;
            }
            // Pops the top stack slot into IX and moves sp up one slot.
            case 0xe1: //DD e1   POP IX
                popRegister(4);
                pc += 2;
                break;
            // Swaps IX with the word in the top stack slot, and sp stays where it is.
            case 0xe3: //DD e3   EX (SP), IX
            {
                char value = stack[sp];
                stack[sp] = mainRegs.slotG;
                setIX(value);
                pc += 2;
                break;
            }
            case 0xe5: //DD e5   PUSH IX
                pushRegister(4);
                pc += 2;
                break;
            // pc takes IX itself, and no length is added.
            case 0xe9: //DD e9   JP (IX)
                pc = mainRegs.slotG;
                break;
            // IX becomes the stack index, so it must be within 0..71 for later stack use.
            case 0xf9: //DD f9   LD SP, IX
                sp = mainRegs.slotG;
                pc += 2;
                break;
        }
    }

    /**
     * Runs one ED-prefixed instruction chosen by the byte at pc + 1. The port instructions index
     * indexTableRead and indexTableWrite with C, so C must be 0..23. A second byte with no case
     * leaves every register and pc unchanged.
     */
    private static void executeEd()
    {
        // The byte is masked to 0..255 so that bytes read as negative still match the hexadecimal
        // case labels.
        char opcode = (char) (readSignedByte(pc + 1) & 0xff);
        switch (opcode)
        {
            // IN r,(C) copies the port value into r through the byte setter, which masks it to 8
            // bits, and leaves the flags alone.
            case 0x40: //ed40   IN B, (C)
                setB(indexTableRead[getC()]);
                pc += 2;
                break;
            // OUT (C),r stores the register's low byte in the write table at index C. Nothing else
            // changes.
            case 0x41: //ed41   OUT (C), B
                indexTableWrite[getC()] = (char) (getB() & 0xff);
                pc += 2;
                break;
            case 0x42: //ed42   SBC HL, BC
            {
                // The carry is read before setFlags replaces it, so the old carry is the one
                // subtracted, and the flags are computed from HL before setHL changes it. For
                // example, HL 0x1000, BC 0x0001 and carry 1 give HL 0x0ffe, with H set because bit
                // 12 borrows.
                char bigCarry = (char) (getFlags() & 1);
                setFlags(arithFlags(mainRegs.slotF, (char) mainRegs.slotD, bigCarry, 1));
                // setHL truncates the int, so a negative result wraps; for example, 0 - 1 becomes
                // 0xffff.
                setHL(mainRegs.slotF - (bigCarry + mainRegs.slotD));
                pc += 2;
                break;
            }
            // LD (nn),BC is a little-endian store through writeWord and is four bytes long.
            case 0x43: //ed43   LD (nn), BC
                writeWord(readWord(pc + 2), (char) mainRegs.slotD);
                pc += 4;
                break;
            // The flags are those of 0 - A with no borrow, and setA then masks -A. For example, A
            // 0x01 becomes 0xff with S, H and C set (0x91), while A 0x00 stays 0 with only Z set.
            case 0x44: //ed44   NEG
                setFlags(subFlags((char) 0, getA(), 0));
                setA(0 - getA());
                pc += 2;
                break;
            case 0x45: //ed45   RETN
                pc += 2;
                break;
            // No interrupt mode is stored, so IM 0, IM 1 and IM 2 only step over their two bytes.
            case 0x46: //ed46   IM 0
                pc += 2;
                break;
            case 0x47: //ed47   LD I, A
                pc += 2;
                break;
            case 0x48: //ed48   IN C, (C)
                setC(indexTableRead[getC()]);
                pc += 2;
                break;
            case 0x49: //ed49   OUT (C), C
                indexTableWrite[getC()] = (char) (getC() & 0xff);
                pc += 2;
                break;
            // The old carry is captured first, so the flags and the new HL both use HL + BC + the
            // carry as it was before this instruction.
            case 0x4a: //ed4a   ADC HL, BC
            {
                char bigCarry = (char) (getFlags() & 1);
                setFlags(arithFlags(mainRegs.slotF, (char) mainRegs.slotD, bigCarry, 0));
                char temp = mainRegs.slotF;
                setHL(bigCarry + mainRegs.slotD + temp);
                pc += 2;
                break;
            }
            // LD BC,(nn) reads the word at the address given by the operand.
            case 0x4b: //ed4b   LD BC, (nn)
                setBC(readWord(readWord(pc + 2)));
                pc += 4;
                break;
            // Pops pc from the slot at sp. No length is added, because pc comes from the stack.
            case 0x4d: //ed4d   RETI
                pc = stack[sp];
                sp++;
                break;
            // refreshReg takes A here, but executeOpcode reloads it through refreshR before the
            // next instruction runs.
            case 0x4f: //ed4f   LD R, A
                refreshReg = getA();
                pc += 2;
                break;
            case 0x50: //ed50   IN D, (C)
                setD(indexTableRead[getC()]);
                pc += 2;
                break;
            case 0x51: //ed51   OUT (C), D
                indexTableWrite[getC()] = (char) (getD() & 0xff);
                pc += 2;
                break;
            case 0x52: //ed52   SBC HL, DE
            {
                char bigCarry = (char) (getFlags() & 1);
                setFlags(arithFlags(mainRegs.slotF, (char) mainRegs.slotE, bigCarry, 1));
                setHL(mainRegs.slotF - (bigCarry + mainRegs.slotE));
                pc += 2;
                break;
            }
            case 0x53: //ed53   LD (nn), DE
                writeWord(readWord(pc + 2), (char) mainRegs.slotE);
                pc += 4;
                break;
            case 0x56: //ed56   IM 1
                pc += 2;
                break;
            case 0x57: //ed57   LD A, I
                pc += 2;
                break;
            case 0x58: //ed58   IN E, (C)
                setE(indexTableRead[getC()]);
                pc += 2;
                break;
            case 0x59: //ed59   OUT (C), E
                indexTableWrite[getC()] = (char) (getE() & 0xff);
                pc += 2;
                break;
            case 0x5a: //ed5a   ADC HL, DE
            {
                char bigCarry = (char) (getFlags() & 1);
                setFlags(arithFlags(mainRegs.slotF, (char) mainRegs.slotE, bigCarry, 0));
                char temp = mainRegs.slotF;
                setHL(bigCarry + mainRegs.slotE + temp);
                pc += 2;
                break;
            }
            case 0x5b: //ed5b   LD DE, (nn)
                setDE(readWord(readWord(pc + 2)));
                pc += 4;
                break;
            case 0x5e: //ed5e   IM 2
                pc += 2;
                break;
            // Reads the R value that refreshR drew at the start of this same instruction. It is
            // 0..127, so the byte cast keeps it positive.
            case 0x5f: //ed5f   LD A, R
                setA((byte) (refreshReg & 0xff));
                pc += 2;
                break;
            case 0x60: //ed60   IN H, (C)
                setH(indexTableRead[getC()]);
                pc += 2;
                break;
            case 0x61: //ed61   OUT (C), H
                indexTableWrite[getC()] = (char) (getH() & 0xff);
                pc += 2;
                break;
            // Both operands are the old HL, so the result is 0 with the carry clear, or 0xffff
            // with the carry set.
            case 0x62: //ed62   SBC HL, HL
            {
                char bigCarry = (char) (getFlags() & 1);
                setFlags(arithFlags(mainRegs.slotF, (char) mainRegs.slotF, bigCarry, 1));
                setHL(mainRegs.slotF - (bigCarry + mainRegs.slotF));
                pc += 2;
                break;
            }
            case 0x63: //ed63   LD (nn), HL
                writeWord(readWord(pc + 2), (char) mainRegs.slotF);
                pc += 4;
                break;
            // The same steps as rotateRightDigit, written inline: A keeps its high nibble while
            // A's low nibble and both nibbles of (HL) rotate right through each other.
            case 0x67: //ed67   RRD
            {
                // The char cast of the signed read sign-extends bytes 0x80..0xff, which is why
                // only masked nibbles of Ahl are used below.
                char Ahl = (char) (Z80Core.readSignedByte(mainRegs.slotF));
                char hlLEFT = (char) (getA() & 0xF0);
                char hlRIGHT = (char) (hlLEFT | (Ahl & 0x0F));
                char ahlLEFT = (char) (getA() << 4);
                char ahlRIGHT = ((char) ((Ahl & 0xff) >> 4));
                char ahlSplit = (char) ((ahlRIGHT | ahlLEFT) & 0xFF);
                // A is written before (HL), but both new values were already computed from the old
                // A and the old (HL).
                setA(hlRIGHT);
                Z80Core.writeMemory(mainRegs.slotF, ahlSplit);
                setFlags(orFlags(getFlags(), hlRIGHT));
                pc += 2;
                break;
            }
            case 0x68: //ed68   IN L, (C)
                setL(indexTableRead[getC()]);
                pc += 2;
                break;
            case 0x69: //ed69   OUT (C), L
                indexTableWrite[getC()] = (char) (getL() & 0xff);
                pc += 2;
                break;
            // ADC HL,HL doubles HL and adds the old carry, with flags from the same sum.
            case 0x6a: //ed6a   ADC HL, HL
            {
                char bigCarry = (char) (getFlags() & 1);
                setFlags(arithFlags(mainRegs.slotF, (char) mainRegs.slotF, bigCarry, 0));
                char temp = mainRegs.slotF;
                setHL(bigCarry + mainRegs.slotF + temp);
                pc += 2;
                break;
            }
            case 0x6b: //ed6b   LD HL, (nn)
                setHL(readWord(readWord(pc + 2)));
                pc += 4;
                break;
            // The same steps as rotateLeftDigit, written inline.
            case 0x6f: //ed6f   RLD
            {
                char Ahl = (char) Z80Core.readSignedByte(mainRegs.slotF);
                char hlLEFT = (char) (getA() & 0xF0);
                char hlRIGHT = (char) (hlLEFT | ((Ahl & 0xff) >> 4));
                char ahlLEFT = (char) ((Ahl & 0xff) << 4);
                char ahlRIGHT = (char) (getA() & 0x0F);
                char ahlSplit = (char) ((ahlRIGHT | ahlLEFT) & 0xFF);
                setA(hlRIGHT);
                writeMemory(mainRegs.slotF, ahlSplit);
                setFlags(orFlags(getFlags(), hlRIGHT));
                pc += 2;
                break;
            }
            case 0x72: //ed72   SBC HL, SP
                pc += 2;
                break;
            case 0x73: //ed73   LD (nn), SP
                pc += 4;
                break;
            case 0x78: //ed78   IN A, (C)
                setA(indexTableRead[getC()]);
                pc += 2;
                break;
            case 0x79: //ed79   OUT (C), A
                indexTableWrite[getC()] = (char) (getA() & 0xff);
                pc += 2;
                break;
            case 0x7a: //ed7a   ADC HL, SP
                pc += 2;
                break;
            case 0x7b: //ed7b   LD SP, (nn)
                pc += 4;
                break;
            // One LDI step through ldiStep, after which P/V shows whether BC is still nonzero. 233
            // (0xe9) keeps S, Z, bits 5 and 3 and C, and clears H and N. For example, BC 1 before
            // the step leaves BC 0 and P/V clear.
            case 0xa0: //eda0   LDI
                ldiStep();
                setFlags(((mainRegs.slotD != 0) ? 1 : 0) << 2 | getFlags() & 233);
                pc += 2;
                break;
            // The byte at HL is read before HL moves, and cpFlags then sees the already
            // decremented BC, so BC 1 on entry ends with P/V clear.
            case 0xa1: //eda1   CPI
            {
                char byteHL = (char) (getByteAtHL() & 255);
                incrementHL();
                decrementBC();
                setFlags(cpFlags(getA(), byteHL, mainRegs.slotD, getFlags()));
                pc += 2;
                break;
            }
            // The port value at index C is stored at HL through writeMemory, then B counts down
            // and HL moves up. blockIoFlags sets Z once B reaches 0, and B 0 on entry wraps to
            // 0xff.
            case 0xa2: //eda2   INI
                storeAtHL(indexTableRead[getC()]);
                setB(getB() - 1);
                setHL(mainRegs.slotF + 1);
                // Z reflects the new B, read back after setB masked it.
                setFlags(blockIoFlags(getFlags(), getB()));
                pc += 2;
                break;
            // Sends the byte at HL to port C. The & 0xff keeps only the low byte of the unmasked
            // read.
            case 0xa3: //eda3   OUTI
                indexTableWrite[getC()] = (char) (getByteAtHL() & 0xff);
                setB(getB() - 1);
                setHL(mainRegs.slotF + 1);
                setFlags(blockIoFlags(getFlags(), getB()));
                pc += 2;
                break;
            // LDD copies (HL) to (DE) and moves HL, DE and BC all down by one, with the same flag
            // rule as LDI.
            case 0xa8: //eda8   LDD
                storeAtDE(getByteAtHL());
                decrementHL();
                decrementDE();
                decrementBC();
                setFlags(((mainRegs.slotD != 0) ? 1 : 0) << 2 | getFlags() & 0xE9);
                pc += 2;
                break;
            case 0xa9: //eda9   CPD
            {
                char byteHL = (char) (getByteAtHL() & 255);
                decrementHL();
                decrementBC();
                setFlags(cpFlags(getA(), byteHL, mainRegs.slotD, getFlags()));
                pc += 2;
                break;
            }
            case 0xaa: //edaa   IND
                storeAtHL(indexTableRead[getC()]);
                setB(getB() - 1);
                setHL(mainRegs.slotF - 1);
                setFlags(blockIoFlags(getFlags(), getB()));
                pc += 2;
                break;
            case 0xab: //edab   OUTD
                indexTableWrite[getC()] = (char) (getByteAtHL() & 0xff);
                setB(getB() - 1);
                setHL(mainRegs.slotF - 1);
                setFlags(blockIoFlags(getFlags(), getB()));
                pc += 2;
                break;

            // the repeating block instructions leave pc in place until they are done
            case 0xb0: //edb0   LDIR
                // Each call copies exactly one byte, so repetition comes from the caller running
                // executeOpcode again at the same pc. The step that brings BC to 0 clears P/V, H
                // and N with the 0xe9 mask. A BC of 0 on entry takes 65536 steps, because the
                // first step wraps it to 0xffff.
                ldiStep();
                // slotD is BC, tested as a whole 16-bit word.
                if (mainRegs.slotD == 0)
                {
                    setFlags(0xE9 & getFlags());
                    pc += 2;
                }
                break;
            case 0xb1: //edb1   CPIR
            {
                char byteHL = (char) (getByteAtHL() & 255);
                incrementHL();
                decrementBC();
                setFlags(cpFlags(getA(), byteHL, mainRegs.slotD, getFlags()));
                // Another step is needed only while BC is nonzero and no match has been found. For
                // example, with BC 3 and a match on the first byte, pc advances after one step
                // with Z set and P/V still showing BC 2.
                if (mainRegs.slotD != 0 && getA() != byteHL)
                {
                    break;
                }
                pc += 2;
                break;
            }
            // INIR repeats while B is nonzero after the decrement, so B 1 on entry transfers one
            // byte and B 0 transfers 256.
            case 0xb2: //edb2   INIR
                storeAtHL(indexTableRead[getC()]);
                setB(getB() - 1);
                setHL(mainRegs.slotF + 1);
                setFlags(blockIoFlags(getFlags(), getB()));
                // The instruction is finished when the decremented B is 0.
                if (getB() == 0)
                {
                    pc += 2;
                }
                break;
            case 0xb3: //edb3   OTIR
                indexTableWrite[getC()] = (char) (getByteAtHL() & 0xff);
                setB(getB() - 1);
                setHL(mainRegs.slotF + 1);
                setFlags(blockIoFlags(getFlags(), getB()));
                if (getB() == 0)
                {
                    pc += 2;
                }
                break;
            // LDDR copies one byte downwards per call, and the flags change only on the step that
            // brings BC to 0.
            case 0xb8: //edb8   LDDR
                storeAtDE(getByteAtHL());
                decrementHL();
                decrementDE();
                decrementBC();
                if (mainRegs.slotD == 0)
                {
                    setFlags(0xE9 & getFlags());
                    pc += 2;
                }
                break;
            // CPDR is CPIR with HL moving down; it stops on a match or when BC reaches 0.
            case 0xb9: //edb9   CPDR
            {
                char byteHL = (char) (getByteAtHL() & 255);
                decrementHL();
                decrementBC();
                setFlags(cpFlags(getA(), byteHL, mainRegs.slotD, getFlags()));
                if (mainRegs.slotD != 0 && getA() != byteHL)
                {
                    break;
                }
                pc += 2;
                break;
            }
            // INDR and OTDR are INIR and OTIR with HL moving down after each byte.
            case 0xba: //edba   INDR
                storeAtHL(indexTableRead[getC()]);
                setB(getB() - 1);
                setHL(mainRegs.slotF - 1);
                setFlags(blockIoFlags(getFlags(), getB()));
                if (getB() == 0)
                {
                    pc += 2;
                }
                break;
            case 0xbb: //edbb   OTDR
                indexTableWrite[getC()] = (char) (getByteAtHL() & 0xff);
                setB(getB() - 1);
                setHL(mainRegs.slotF - 1);
                setFlags(blockIoFlags(getFlags(), getB()));
                if (getB() == 0)
                {
                    pc += 2;
                }
                break;
        }
    }

    static final char getByteAtDE()
    {
        return (char) (memory[mainRegs.slotE]);
    }

    /**
     * Reads the byte at HL as stored, without masking. The byte setters mask whatever they
     * receive.
     */
    static final char getByteAtHL()
    {
        return (char) (memory[mainRegs.slotF]);
    }

    /**
     * F is the high byte of slotC, returned as 0..255.
     */
    static final char getFlags()
    {
        return (char) ((mainRegs.slotC & 0xff00) >> 8);
    }

    /**
     * A is the low byte of slotC, returned as 0..255.
     */
    static final char getA()
    {
        return (char) ((mainRegs.slotC & 0x00ff));
    }

    static final char getB()
    {
        return (char) (((mainRegs.slotD & 0xff00) >> 8));
    }

    static final char getC()
    {
        return (char) ((mainRegs.slotD & 0x00ff));
    }

    static final char getD()
    {
        return (char) (((mainRegs.slotE & 0xff00) >> 8));
    }

    static final char getE()
    {
        return (char) ((mainRegs.slotE & 0x00ff));
    }

    static final char getH()
    {
        return (char) (((mainRegs.slotF & 0xff00) >> 8));
    }

    static final char getL()
    {
        return (char) ((mainRegs.slotF & 0x00ff));
    }

    /**
     * Swaps the whole AF word, flags included, with the shadow copy.
     */
    static final void exchangeAF()
    {
        char temp = mainRegs.slotC;
        mainRegs.slotC = altRegs.slotC;
        altRegs.slotC = temp;
    }

    /**
     * Swaps the DE and HL words. No flags change.
     */
    static final void exchangeDEHL()
    {
        char temp = mainRegs.slotE;
        mainRegs.slotE = mainRegs.slotF;
        mainRegs.slotF = temp;
    }

    /**
     * EXX swaps BC, DE and HL with the shadow set through exchangeBuffer. AF, IX and IY stay as
     * they are.
     */
    public static final void exchangeRegisterSets()
    {
        // All three main words are saved before any of them is overwritten by the shadow values.
        exchangeBuffer[0] = (char) mainRegs.slotD;
        exchangeBuffer[1] = (char) mainRegs.slotE;
        exchangeBuffer[2] = (char) mainRegs.slotF;
        mainRegs.slotD = altRegs.slotD;
        mainRegs.slotE = altRegs.slotE;
        mainRegs.slotF = altRegs.slotF;
        altRegs.slotD = (char) exchangeBuffer[0];
        altRegs.slotE = (char) exchangeBuffer[1];
        altRegs.slotF = (char) exchangeBuffer[2];
    }

    /**
     * The pair increment and decrement helpers all wrap through the char cast, so DE 0xffff + 1
     * becomes 0 and BC 0 - 1 becomes 0xffff. None of them touch the flags.
     */
    public static final void incrementDE()
    {
        setDE((char) (mainRegs.slotE + (char) 1));
    }

    public static final void incrementHL()
    {
        setHL((char) (mainRegs.slotF + (char) 1));
    }

    private static void decrementBC()
    {
        setBC((char) (mainRegs.slotD - (char) 1));
    }

    public static final void decrementDE()
    {
        setDE((char) (mainRegs.slotE - (char) 1));
    }

    public static final void decrementHL()
    {
        setHL((char) (mainRegs.slotF - (char) 1));
    }

    /**
     * Decrements B and reports whether it reached 0. B 1 gives true and leaves B at 0, while B 0
     * wraps to 0xff and gives false. The wrap works because setB masks 0xffff, the char form of
     * -1, down to 0xff.
     */
    public static final boolean decrementBAndTest()
    {
        boolean result;
        char value;
        value = (char) (getB() - (char) 1);
        if (value == 0)
        {
            value = 0;
            result = true;
        }
        else
        {
            result = false;
        }
        setB(value);
        return result;
    }

    /**
     * Core of LDI and LDIR. The byte is copied before either pointer moves, then HL and DE go up
     * and BC goes down. The flags are left to the caller.
     */
    private static void ldiStep()
    {
        storeAtDE(getByteAtHL());
        incrementHL();
        incrementDE();
        decrementBC();
    }

    /**
     * Runs LDI steps until BC is 0. The body runs before the test, so BC 3 copies three bytes and
     * BC 0 on entry copies 65536. No flags change.
     */
    static final void repeatLdi()
    {
        do
        {
            ldiStep();
        }
        while (mainRegs.slotD != 0);
    }

    /**
     * RRA: the old bit 0 becomes the carry and the old carry enters bit 7. For example, A 0x01
     * with carry 1 gives A 0x80 with carry 1.
     */
    static final void rotateRightA()
    {
        // The old bit 0 must be saved before setA overwrites A.
        char carry = (char) (getA() & 1);
        setA((getA() >> 1) | ((getFlags() & 1) << 7));
        setFlags(rotateFlags(getFlags(), carry));
    }

    /**
     * RRD on A and (HL). A keeps its high nibble and takes the low nibble of (HL), and (HL)
     * becomes A's old low nibble above its own old high nibble. Example: A 0x12 and (HL) 0x34 give
     * A 0x14 and (HL) 0x23.
     */
    static final void rotateRightDigit()
    {
        // The read is signed, so only masked nibbles of Ahl are used below.
        char Ahl = (char) (Z80Core.readSignedByte(mainRegs.slotF));
        char hlLEFT = (char) (getA() & 0xF0);
        char hlRIGHT = (char) (hlLEFT | (Ahl & 0x0F));
        // getA() is read here, before setA below changes it. Moving setA earlier would rotate the
        // new A into (HL).
        char ahlLEFT = (char) (getA() << 4);
        char ahlRIGHT = ((char) ((Ahl & 0xff) >> 4));
        char ahlSplit = (char) ((ahlRIGHT | ahlLEFT) & 0xFF);
        setA(hlRIGHT);
        // The store goes through writeMemory, so in an ignored range A still changes while (HL)
        // does not.
        Z80Core.writeMemory(mainRegs.slotF, ahlSplit);
        setFlags(orFlags(getFlags(), hlRIGHT));
    }

    /**
     * RLD on A and (HL). A keeps its high nibble and takes the high nibble of (HL), while (HL)
     * shifts its low nibble up and takes A's old low nibble. Example: A 0x12 and (HL) 0x34 give A
     * 0x13 and (HL) 0x42, with flags from 0x13 and the old carry.
     */
    public static final void rotateLeftDigit()
    {
        char Ahl = (char) Z80Core.readSignedByte(mainRegs.slotF); // hlByte = start byte
        char hlLEFT = (char) (getA() & 0xF0);  // aByte_left
        char hlRIGHT = (char) (hlLEFT | ((Ahl & 0xff) >> 4)); // aByte_right = aByte_left | hlByte_left
        char ahlLEFT = (char) ((Ahl & 0xff) << 4);           // hlByteToHold_left = hlByte << 4
        char ahlRIGHT = (char) (getA() & 0x0F);         // hlByteToHold_right = aByte & 0b0000_1111
        char ahlSplit = (char) ((ahlRIGHT | ahlLEFT) & 0xFF); // hlByteToHold = hlByteToHold_left | hlByteToHold_right
        setA(hlRIGHT);                                 // A result = aByte_right
        Z80Core.writeMemory(mainRegs.slotF, ahlSplit);      // HL result = hlByteToHold
        setFlags(orFlags(getFlags(), hlRIGHT));
    }

    // executes one instruction; returns true on HALT
    static final boolean executeOpcode()
    {
        // result is returned only by the HALT case. Every other path, including unknown opcodes,
        // falls through to return false.
        boolean result = true;
        // R is redrawn before each instruction, so it changes even for HALT and for unknown
        // opcodes.
        refreshR();
        // The byte is masked to 0..255 so the switch sees unsigned opcode values.
        char opcode = (char) (Z80Core.readSignedByte(pc) & 0xff);

        switch (opcode)
        {
            case 0x00: // NOP
                pc++;
                break;
            case 0x01: // LD BC, nn
                setBC(Z80Core.readWord(pc + 1));
                pc += 3;
                break;
            case 0x02: // LD (BC), A
            {
                char a = getA();
                memory[mainRegs.slotD] = (byte) a;
                pc++;
                break;
            }
            case 0x03: // INC BC
                setBC((char) (mainRegs.slotD + 1));
                pc++;
                break;
            // The INC r pattern used for every register. Flags come from the old value with the
            // carry kept, then the char increment is stored through the byte setter, so 0xff
            // becomes 0x00 with Z and H set.
            case 0x04: // INC B
            {
                char data = getB();
                // The flags must be computed before data changes, because addImmFlags expects the
                // old value.
                char flags = addImmFlags(getFlags(), data, 1);
                setFlags(flags);
                data++;
                setB(data);
                pc++;
                break;
            }
            // DEC r: char 0 minus one is 0xffff and the setter keeps 0xff. The flags for 0x00 - 1
            // show S and H.
            case 0x05: // DEC B
            {
                char data = getB();
                char flags = addImmFlags(getFlags(), data, -1);
                setFlags(flags);
                data--;
                setB(data);
                pc++;
                break;
            }
            // The immediate is read signed and setB masks it, so 0xf0 loads as 0xf0.
            case 0x06: // LD B, n
                setB(Z80Core.readSignedByte(pc + 1));
                pc += 2;
                break;
            // RLCA: bit 7 goes both into bit 0 and into the carry. For example, A 0x81 gives 0x03
            // with carry 1, and setA masks off the bit shifted out.
            case 0x07: // RLCA
            {
                char carryA = (char) (getA() >> 7);
                setA(getA() << 1 | getA() >> 7);
                setFlags(rotateFlags(getFlags(), carryA));
                pc++;
                break;
            }
            case 0x08: // EX AF, AF'
                exchangeAF();
                pc++;
                break;
            // 16-bit add into HL through addToHl, which keeps S, Z and P/V.
            case 0x09: // ADD HL, BC
                addToHl(mainRegs.slotD);
                pc++;
                break;
            case 0x0a: // LD A, (BC)
                setA((char) (memory[mainRegs.slotD]));
                pc++;
                break;
            case 0x0b: // DEC BC
                decrementBC();
                pc++;
                break;
            case 0x0c: // INC C
            {
                char data = getC();
                char flags = addImmFlags(getFlags(), data, 1);
                setFlags(flags);
                data++;
                setC(data);
                pc++;
                break;
            }
            case 0x0d: // DEC C
            {
                char data = getC();
                char flags = addImmFlags(getFlags(), data, -1);
                setFlags(flags);
                data--;
                setC(data);
                pc++;
                break;
            }
            case 0x0e: // LD C, n
                setC(Z80Core.readSignedByte(pc + 1));
                pc += 2;
                break;
            // RRCA: bit 0 goes both into bit 7 and into the carry, so 0x01 becomes 0x80 with carry
            // 1.
            case 0x0f: // RRCA
            {
                char testBit = (char) (getA() & 0x01);
                setA(getA() >> 1 | testBit << 7);
                setFlags(rotateFlags(getFlags(), testBit));
                pc++;
                break;
            }
            // DJNZ: B is decremented before the test, and the flags are untouched. B 1 falls
            // through to pc + 2, while B 0 wraps to 0xff and jumps, so a loop started with B at 0
            // runs 256 times.
            case 0x10: // DJNZ d
            {
                byte data = Z80Core.readSignedByte(pc + 1);
                setB(getB() - 1);
                // Tests the updated B, read back after setB masked it.
                if (getB() != 0)
                {
                    pc = (char) (data + (pc + 2));
                    break;
                }
                pc += 2;
                break;
            }
            case 0x11: // LD DE, nn
                setDE(Z80Core.readWord(pc + 1));
                pc += 3;
                break;
            case 0x12: // LD (DE), A
                storeAtDE(getA());
                pc++;
                break;
            case 0x13: // INC DE
                incrementDE();
                pc++;
                break;
            case 0x14: // INC D
            {
                char data = getD();
                char flags = addImmFlags(getFlags(), data, 1);
                setFlags(flags);
                data++;
                setD(data);
                pc++;
                break;
            }
            case 0x15: // DEC D
            {
                char data = getD();
                char flags = addImmFlags(getFlags(), data, -1);
                setFlags(flags);
                data--;
                setD(data);
                pc++;
                break;
            }
            case 0x16: // LD D, n
            {
                char data = (char) Z80Core.readSignedByte(pc + 1);
                setD(data);
                pc += 2;
                break;
            }
            // RLA: the old carry enters bit 0 and the old bit 7 becomes the carry. For example, A
            // 0x80 with carry 0 gives A 0x00 with carry 1.
            case 0x17: // RLA
            {
                char oldBit = (char) (getA() >> 7);
                setA(getA() << 1 | getFlags() & 1);
                setFlags(rotateFlags(getFlags(), oldBit));
                pc++;
                break;
            }
            // Unconditional relative jump counted from pc + 2. The char cast wraps, so a
            // displacement of 0xfe (-2) loops on itself.
            case 0x18: // JR d
            {
                byte data = Z80Core.readSignedByte(pc + 1);
                pc = (char) (pc + 2 + data);
                break;
            }
            case 0x19: // ADD HL, DE
                addToHl(mainRegs.slotE);
                pc++;
                break;
            case 0x1a: // LD A, (DE)
                setA(getByteAtDE());
                pc++;
                break;
            case 0x1b: // DEC DE
                decrementDE();
                pc++;
                break;
            case 0x1c: // INC E
            {
                char data = getE();
                char flags = addImmFlags(getFlags(), data, 1);
                setFlags(flags);
                data++;
                setE(data);
                pc++;
                break;
            }
            case 0x1d: // DEC E
            {
                char data = getE();
                char flags = addImmFlags(getFlags(), data, -1);
                setFlags(flags);
                data--;
                setE(data);
                pc++;
                break;
            }
            case 0x1e: // LD E, n
                setE(Z80Core.readSignedByte(pc + 1));
                pc += 2;
                break;
            case 0x1f: // RRA
            {
                char bitZero = (char) (getA() & 1);
                setA((getA() >> 1) | ((getFlags() & 1) << 7));
                setFlags(rotateFlags(getFlags(), bitZero));
                pc++;
                break;
            }
            case 0x20: // JR NZ, d
                jumpRelative(0);
                break;
            case 0x21: // LD HL, nn
                setHL((char) Z80Core.readWord(pc + 1));
                pc += 3;
                break;
            case 0x22: // LD (nn), HL
                writeWord(Z80Core.readWord(pc + 1), mainRegs.slotF);
                pc += 3;
                break;
            case 0x23: // INC HL
                incrementHL();
                pc++;
                break;
            case 0x24: // INC H
            {
                char data = getH();
                char flags = addImmFlags(getFlags(), data, 1);
                setFlags(flags);
                data++;
                setH(data);
                pc++;
                break;
            }
            case 0x25: // DEC H
            {
                char data = getH();
                char flags = addImmFlags(getFlags(), data, -1);
                setFlags(flags);
                data--;
                setH(data);
                pc++;
                break;
            }
            case 0x26: // LD H, n
                setH(Z80Core.readSignedByte(pc + 1));
                pc += 2;
                break;
            // DAA works on the whole AF word, so daaAdjust receives A and F together and returns
            // both.
            case 0x27: // DAA
                setAF(daaAdjust((char) mainRegs.slotC));
                pc++;
                break;
            case 0x28: // JR Z, d
                jumpRelative(1);
                break;
            case 0x29: // ADD HL, HL
                addToHl(mainRegs.slotF);
                pc++;
                break;
            case 0x2a: // LD HL, (nn)
                setHL((char) Z80Core.readWord((char) (Z80Core.readWord(pc + 1))));
                pc += 3;
                break;
            case 0x2b: // DEC HL
                decrementHL();
                pc++;
                break;
            case 0x2c: // INC L
            {
                char data = getL();
                char flags = addImmFlags(getFlags(), data, 1);
                setFlags(flags);
                data++;
                setL(data);
                pc++;
                break;
            }
            case 0x2d: // DEC L
            {
                char data = getL();
                char flags = addImmFlags(getFlags(), data, -1);
                setFlags(flags);
                data--;
                setL(data);
                pc++;
                break;
            }
            case 0x2e: // LD L, n
                setL(Z80Core.readSignedByte(pc + 1));
                pc += 2;
                break;
            // CPL: setA masks ~A to the complement byte, so 0x0f becomes 0xf0. 18 (0x12) sets H
            // and N, and the other flags stay.
            case 0x2f: // CPL
                setA((char) ~getA());
                setFlags(getFlags() | 18);
                pc++;
                break;
            case 0x30: // JR NC, d
                jumpRelative(2);
                break;
            // sp is a stack index, so nn must be within 0..71 before the next push, pop or return.
            case 0x31: // LD SP, nn
                sp = Z80Core.readWord(pc + 1);
                pc += 3;
                break;
            case 0x32: // LD (nn), A
                writeMemory(Z80Core.readWord(pc + 1), getA());
                pc += 3;
                break;
            // INC SP and DEC SP move the stack index by one word-sized slot.
            case 0x33: // INC SP
                sp++;
                pc++;
                break;
            // INC (HL): the flags come from the old byte, and storeAtHL masks the incremented
            // char, so 0xff stores 0x00.
            case 0x34: // INC (HL)
            {
                char data = getByteAtHL();
                char flags = addImmFlags(getFlags(), data, 1);
                setFlags(flags);
                data++;
                storeAtHL(data);
                pc++;
                break;
            }
            case 0x35: // DEC (HL)
            {
                char data = getByteAtHL();
                char flags = addImmFlags(getFlags(), data, -1);
                setFlags(flags);
                data--;
                storeAtHL(data);
                pc++;
                break;
            }
            case 0x36: // LD (HL), n
            {
                char data = (char) Z80Core.readSignedByte(pc + 1);
                storeAtHL(data);
                pc += 2;
                break;
            }
            case 0x37: // SCF
            {
                // mask is ~0x12, which clears N and H before C is set.
                char mask = (char) (~(0x02 | 0x10));
                char oldFlags = (char) (getFlags() & mask);
                oldFlags = (char) (oldFlags | 1);
                setFlags(oldFlags);
                pc++;
                break;
            }
            case 0x38: // JR C, d
                jumpRelative(3);
                break;
            case 0x39: // ADD HL, SP
                addToHl(sp);
                pc++;
                break;
            case 0x3a: // LD A, (nn)
                // LD A,(nn): the byte at the absolute address is read signed, and setA masks it
                // back.
                setA(Z80Core.readSignedByte(Z80Core.readWord(pc + 1)));
                pc += 3;
                break;
            case 0x3b: // DEC SP
                --sp;
                pc++;
                break;
            case 0x3c: // INC A
            {
                char flags = addImmFlags(getFlags(), getA(), 1);
                setFlags(flags);
                setA(getA() + 1);
                pc++;
                break;
            }
            case 0x3d: // DEC A
            {
                char flags = addImmFlags(getFlags(), getA(), -1);
                setFlags(flags);
                setA(getA() - 1);
                pc++;
                break;
            }
            case 0x3e: // LD A, n
                setA(Z80Core.readSignedByte(pc + 1));
                pc += 2;
                break;
            // CCF in two steps. 0xc5 keeps S, Z, P/V and C and clears H, N and bits 5 and 3. Then
            // XOR with (C << 4) | 1 copies the old carry into H and flips C. For example, F 0x01
            // becomes 0x10.
            case 0x3f: // CCF
                setFlags(getFlags() & 0xc5);
                setFlags(getFlags() ^ ((getFlags() & 1) << 4 | 1));
                pc++;
                break;
            // Same-register loads change nothing but pc.
            case 0x40: // LD B, B
                pc++;
                break;
            case 0x41: // LD B, C
                setB(getC());
                pc++;
                break;
            case 0x42: // LD B, D
                setB(getD());
                pc++;
                break;
            case 0x43: // LD B, E
                setB(getE());
                pc++;
                break;
            case 0x44: // LD B, H
                setB(getH());
                pc++;
                break;
            case 0x45: // LD B, L
                setB(getL());
                pc++;
                break;
            case 0x46: // LD B, (HL)
                setB(getByteAtHL());
                pc++;
                break;
            case 0x47: // LD B, A
                setB(getA());
                pc++;
                break;
            case 0x48: // LD C, B
                setC(getB());
                pc++;
                break;
            case 0x49: // LD C, C
                pc++;
                break;
            case 0x4a: // LD C, D
                setC(getD());
                pc++;
                break;
            case 0x4b: // LD C, E
                setC(getE());
                pc++;
                break;
            case 0x4c: // LD C, H
                setC(getH());
                pc++;
                break;
            case 0x4d: // LD C, L
                setC(getL());
                pc++;
                break;
            case 0x4e: // LD C, (HL)
                setC(getByteAtHL());
                pc++;
                break;
            case 0x4f: // LD C, A
                setC(getA());
                pc++;
                break;
            case 0x50: // LD D, B
                setD(getB());
                pc++;
                break;
            case 0x51: // LD D, C
                setD(getC());
                pc++;
                break;
            case 0x52: // LD D, D
                pc++;
                break;
            case 0x53: // LD D, E
                setD(getE());
                pc++;
                break;
            case 0x54: // LD D, H
                setD(getH());
                pc++;
                break;
            case 0x55: // LD D, L
                setD(getL());
                pc++;
                break;
            case 0x56: // LD D, (HL)
                setD(getByteAtHL());
                pc++;
                break;
            case 0x57: // LD D, A
                setD(getA());
                pc++;
                break;
            case 0x58: // LD E, B
                setE(getB());
                pc++;
                break;
            case 0x59: // LD E, C
                setE(getC());
                pc++;
                break;
            case 0x5a: // LD E, D
                setE(getD());
                pc++;
                break;
            case 0x5b: // LD E, E
                pc++;
                break;
            case 0x5c: // LD E, H
                setE(getH());
                pc++;
                break;
            case 0x5d: // LD E, L
                setE(getL());
                pc++;
                break;
            case 0x5e: // LD E, (HL)
                setE(getByteAtHL());
                pc++;
                break;
            case 0x5f: // LD E, A
                setE(getA());
                pc++;
                break;
            case 0x60: // LD H, B
                setH(getB());
                pc++;
                break;
            case 0x61: // LD H, C
                setH(getC());
                pc++;
                break;
            case 0x62: // LD H, D
                setH(getD());
                pc++;
                break;
            case 0x63: // LD H, E
                setH(getE());
                pc++;
                break;
            case 0x64: // LD H, H
                pc++;
                break;
            case 0x65: // LD H, L
                setH(getL());
                pc++;
                break;
            case 0x66: // LD H, (HL)
                setH(getByteAtHL());
                pc++;
                break;
            case 0x67: // LD H, A
                setH(getA());
                pc++;
                break;
            case 0x68: // LD L, B
                setL(getB());
                pc++;
                break;
            case 0x69: // LD L, C
                setL(getC());
                pc++;
                break;
            case 0x6a: // LD L, D
                setL(getD());
                pc++;
                break;
            case 0x6b: // LD L, E
                setL(getE());
                pc++;
                break;
            case 0x6c: // LD L, H
                setL(getH());
                pc++;
                break;
            case 0x6d: // LD L, L
                pc++;
                break;
            case 0x6e: // LD L, (HL)
                setL(getByteAtHL());
                pc++;
                break;
            case 0x6f: // LD L, A
                setL(getA());
                pc++;
                break;
            case 0x70: // LD (HL), B
                storeAtHL(getB());
                pc++;
                break;
            case 0x71: // LD (HL), C
                storeAtHL(getC());
                pc++;
                break;
            case 0x72: // LD (HL), D
                storeAtHL(getD());
                pc++;
                break;
            case 0x73: // LD (HL), E
                storeAtHL(getE());
                pc++;
                break;
            case 0x74: // LD (HL), H
                storeAtHL(getH());
                pc++;
                break;
            case 0x75: // LD (HL), L
                storeAtHL(getL());
                pc++;
                break;
            // pc is not advanced, so repeated calls keep returning true on the same HALT byte.
            case 0x76: // HALT
                return result;
            case 0x77: // LD (HL), A
                storeAtHL(getA());
                pc++;
                break;
            case 0x78: // LD A, B
                setA(getB());
                pc++;
                break;
            case 0x79: // LD A, C
                setA(getC());
                pc++;
                break;
            case 0x7a: // LD A, D
                setA(getD());
                pc++;
                break;
            case 0x7b: // LD A, E
                setA(getE());
                pc++;
                break;
            case 0x7c: // LD A, H
                setA(getH());
                pc++;
                break;
            case 0x7d: // LD A, L
                setA(getL());
                pc++;
                break;
            case 0x7e: // LD A, (HL)
                setA(getByteAtHL());
                pc++;
                break;
            case 0x7f: // LD A, A
                pc++;
                break;
            // The ADD A,r pattern: flags are computed from the old A before setA, and setA masks
            // the sum, so the carry out lives only in the flags. For example, A 0xff plus B 0x01
            // gives A 0x00 with Z, H and C set.
            case 0x80: // ADD A, B
            {
                char flags = addFlags(getA(), getB(), 0);
                setA((char) (getA() + getB()));
                setFlags(flags);
                pc++;
                break;
            }
            case 0x81: // ADD A, C
            {
                char flags = addFlags(getA(), getC(), 0);
                setA((char) (getA() + getC()));
                setFlags(flags);
                pc++;
                break;
            }
            case 0x82: // ADD A, D
            {
                char flags = addFlags(getA(), getD(), 0);
                setA((char) (getA() + getD()));
                setFlags(flags);
                pc++;
                break;
            }
            case 0x83: // ADD A, E
            {
                char flags = addFlags(getA(), getE(), 0);
                setA((char) (getA() + getE()));
                setFlags(flags);
                pc++;
                break;
            }
            case 0x84: // ADD A, H
            {
                char flags = addFlags(getA(), getH(), 0);
                setA((char) (getA() + getH()));
                setFlags(flags);
                pc++;
                break;
            }
            case 0x85: // ADD A, L
            {
                char flags = addFlags(getA(), getL(), 0);
                setA((char) (getA() + getL()));
                setFlags(flags);
                pc++;
                break;
            }
            case 0x86: // ADD A, (HL)
            {
                char flags = addFlags(getA(), (char) (getByteAtHL() & 0xff), 0);
                setA((char) (getA() + getByteAtHL()));
                setFlags(flags);
                pc++;
                break;
            }
            case 0x87: // ADD A, A
            {
                char flags = addFlags(getA(), getA(), 0);
                setA((char) (getA() + getA()));
                setFlags(flags);
                pc++;
                break;
            }
            // ADC A,r reads the carry twice from the old F, once for the flags and once for the
            // sum. setFlags comes last so that both reads see the same carry; moving it earlier
            // would add the new carry instead.
            case 0x88: // ADC A, B
            {
                char flags = addFlags(getA(), getB(), (getFlags() & 1));
                char temp = (char) (getA() + getB());
                setA((char) (temp + (getFlags() & 1)));
                setFlags(flags);
                pc++;
                break;
            }
            case 0x89: // ADC A, C
            {
                char flags = addFlags(getA(), getC(), (getFlags() & 1));
                char temp = (char) (getA() + getC());
                setA((char) (temp + (getFlags() & 1)));
                setFlags(flags);
                pc++;
                break;
            }
            case 0x8a: // ADC A, D
            {
                char flags = addFlags(getA(), getD(), (getFlags() & 1));
                char temp = (char) (getA() + getD());
                setA((char) (temp + (getFlags() & 1)));
                setFlags(flags);
                pc++;
                break;
            }
            case 0x8b: // ADC A, E
            {
                char flags = addFlags(getA(), getE(), (getFlags() & 1));
                char temp = (char) (getA() + getE());
                setA((char) (temp + (getFlags() & 1)));
                setFlags(flags);
                pc++;
                break;
            }
            case 0x8c: // ADC A, H
            {
                char flags = addFlags(getA(), getH(), (getFlags() & 1));
                char temp = (char) (getA() + getH());
                setA((char) (temp + (getFlags() & 1)));
                setFlags(flags);
                pc++;
                break;
            }
            case 0x8d: // ADC A, L
            {
                char flags = addFlags(getA(), getL(), (getFlags() & 1));
                char temp = (char) (getA() + getL());
                setA((char) (temp + (getFlags() & 1)));
                setFlags(flags);
                pc++;
                break;
            }
            case 0x8e: // ADC A, (HL)
            {
                char flags = addFlags(getA(), (char) (getByteAtHL() & 0xff), (getFlags() & 1));
                char temp = (char) (getA() + getByteAtHL());
                setA((char) (temp + (getFlags() & 1)));
                setFlags(flags);
                pc++;
                break;
            }
            case 0x8f: // ADC A, A
            {
                char flags = addFlags(getA(), getA(), (getFlags() & 1));
                char temp = (char) (getA() + getA());
                setA((char) (temp + (getFlags() & 1)));
                setFlags(flags);
                pc++;
                break;
            }
            // SUB r: the flags come from the old A, then A minus r is masked to a byte. For
            // example, A 0x10 minus 0x20 gives 0xf0 with S and C set.
            case 0x90: // SUB B
            {
                char flags = subFlags(getA(), getB(), (char) 0);
                setFlags(flags);
                setA((char) (getA() - getB()));
                pc++;
                break;
            }
            case 0x91: // SUB C
            {
                char flags = subFlags(getA(), getC(), (char) 0);
                setFlags(flags);
                setA((char) (getA() - getC()));
                pc++;
                break;
            }
            case 0x92: // SUB D
            {
                char flags = subFlags(getA(), getD(), (char) 0);
                setFlags(flags);
                setA((char) (getA() - getD()));
                pc++;
                break;
            }
            case 0x93: // SUB E
            {
                char flags = subFlags(getA(), getE(), (char) 0);
                setFlags(flags);
                setA((char) (getA() - getE()));
                pc++;
                break;
            }
            case 0x94: // SUB H
            {
                char flags = subFlags(getA(), getH(), (char) 0);
                setFlags(flags);
                setA((char) (getA() - getH()));
                pc++;
                break;
            }
            case 0x95: // SUB L
            {
                char flags = subFlags(getA(), getL(), (char) 0);
                setFlags(flags);
                setA((char) (getA() - getL()));
                pc++;
                break;
            }
            case 0x96: // SUB (HL)
            {
                char flags = subFlags(getA(), getByteAtHL(), (char) 0);
                setFlags(flags);
                setA((char) (getA() - getByteAtHL()));
                pc++;
                break;
            }
            case 0x97: // SUB A
            {
                char flags = subFlags(getA(), getA(), (char) 0);
                setFlags(flags);
                setA((char) (getA() - getA()));
                pc++;
                break;
            }
            case 0x98: // SBC A, B
            {
                // SBC A,r saves the old carry before setFlags overwrites it, and the subtraction
                // uses that saved value. For example, A 0x10, B 0x0f and carry 1 give A 0x00 with
                // Z and H set.
                char bigCarry = (char) (getFlags() & 1);
                char flags = subFlags(getA(), getB(), bigCarry);
                setFlags(flags);
                setA((char) (getA() - (getB() + bigCarry)));
                pc++;
                break;
            }
            case 0x99: // SBC A, C
            {
                char bigCarry = (char) (getFlags() & 1);
                char flags = subFlags(getA(), getC(), bigCarry);
                setFlags(flags);
                setA((char) (getA() - (getC() + bigCarry)));
                pc++;
                break;
            }
            case 0x9a: // SBC A, D
            {
                char bigCarry = (char) (getFlags() & 1);
                char flags = subFlags(getA(), getD(), bigCarry);
                setFlags(flags);
                setA((char) (getA() - (getD() + bigCarry)));
                pc++;
                break;
            }
            case 0x9b: // SBC A, E
            {
                char bigCarry = (char) (getFlags() & 1);
                char flags = subFlags(getA(), getE(), bigCarry);
                setFlags(flags);
                setA((char) (getA() - (getE() + bigCarry)));
                pc++;
                break;
            }
            case 0x9c: // SBC A, H
            {
                char bigCarry = (char) (getFlags() & 1);
                char flags = subFlags(getA(), getH(), bigCarry);
                setFlags(flags);
                setA((char) (getA() - (getH() + bigCarry)));
                pc++;
                break;
            }
            case 0x9d: // SBC A, L
            {
                char bigCarry = (char) (getFlags() & 1);
                char flags = subFlags(getA(), getL(), bigCarry);
                setFlags(flags);
                setA((char) (getA() - (getL() + bigCarry)));
                pc++;
                break;
            }
            case 0x9e: // SBC A, (HL)
            {
                char bigCarry = (char) (getFlags() & 1);
                char flags = subFlags(getA(), getByteAtHL(), bigCarry);
                setFlags(flags);
                setA((char) (getA() - (getByteAtHL() + bigCarry)));
                pc++;
                break;
            }
            case 0x9f: // SBC A, A
            {
                char bigCarry = (char) (getFlags() & 1);
                char flags = subFlags(getA(), getA(), bigCarry);
                setFlags(flags);
                setA((char) (getA() - (getA() + bigCarry)));
                pc++;
                break;
            }
            // AND r: A is updated first, then the flags come from the new A through logicAndFlags,
            // which clears C and sets H.
            case 0xa0: // AND B
                setA(getA() & getB());
                setFlags(logicAndFlags(getA()));
                pc++;
                break;
            case 0xa1: // AND C
                setA(getA() & getC());
                setFlags(logicAndFlags(getA()));
                pc++;
                break;
            case 0xa2: // AND D
                setA(getA() & getD());
                setFlags(logicAndFlags(getA()));
                pc++;
                break;
            case 0xa3: // AND E
                setA(getA() & getE());
                setFlags(logicAndFlags(getA()));
                pc++;
                break;
            case 0xa4: // AND H
                setA(getA() & getH());
                setFlags(logicAndFlags(getA()));
                pc++;
                break;
            case 0xa5: // AND L
                setA(getA() & getL());
                setFlags(logicAndFlags(getA()));
                pc++;
                break;
            case 0xa6: // AND (HL)
                setA(getA() & getByteAtHL());
                setFlags(logicAndFlags(getA()));
                pc++;
                break;
            case 0xa7: // AND A
                setA(getA() & getA());
                setFlags(logicAndFlags(getA()));
                pc++;
                break;
            // XOR r: the flags come from the new A with H and C cleared, so XOR A always leaves A
            // at 0 with Z and P/V set (0x44).
            case 0xa8: // XOR B
                setA(getA() ^ getB());
                setFlags(xorFlags(getA()));
                pc++;
                break;
            case 0xa9: // XOR C
                setA(getA() ^ getC());
                setFlags(xorFlags(getA()));
                pc++;
                break;
            case 0xaa: // XOR D
                setA(getA() ^ getD());
                setFlags(xorFlags(getA()));
                pc++;
                break;
            case 0xab: // XOR E
                setA(getA() ^ getE());
                setFlags(xorFlags(getA()));
                pc++;
                break;
            case 0xac: // XOR H
                setA(getA() ^ getH());
                setFlags(xorFlags(getA()));
                pc++;
                break;
            case 0xad: // XOR L
                setA(getA() ^ getL());
                setFlags(xorFlags(getA()));
                pc++;
                break;
            case 0xae: // XOR (HL)
                setA(getA() ^ getByteAtHL());
                setFlags(xorFlags(getA()));
                pc++;
                break;
            case 0xaf: // XOR A
                setA(getA() ^ getA());
                setFlags(xorFlags(getA()));
                pc++;
                break;
            // OR r also uses xorFlags: S, Z and parity from the new A, with H, N and C cleared.
            case 0xb0: // OR B
                setA(getA() | getB());
                setFlags(xorFlags(getA()));
                pc++;
                break;
            case 0xb1: // OR C
                setA(getA() | getC());
                setFlags(xorFlags(getA()));
                pc++;
                break;
            case 0xb2: // OR D
                setA(getA() | getD());
                setFlags(xorFlags(getA()));
                pc++;
                break;
            case 0xb3: // OR E
                setA(getA() | getE());
                setFlags(xorFlags(getA()));
                pc++;
                break;
            case 0xb4: // OR H
                setA(getA() | getH());
                setFlags(xorFlags(getA()));
                pc++;
                break;
            case 0xb5: // OR L
                setA(getA() | getL());
                setFlags(xorFlags(getA()));
                pc++;
                break;
            case 0xb6: // OR (HL)
                setA(getA() | getByteAtHL());
                setFlags(xorFlags(getA()));
                pc++;
                break;
            case 0xb7: // OR A
                setA(getA() | getA());
                setFlags(xorFlags(getA()));
                pc++;
                break;
            // CP r changes only the flags. A equal to r sets Z, and A below r sets C.
            case 0xb8: // CP B
                setFlags(subFlags(getA(), getB(), (char) 0));
                pc++;
                break;
            case 0xb9: // CP C
                setFlags(subFlags(getA(), getC(), (char) 0));
                pc++;
                break;
            case 0xba: // CP D
                setFlags(subFlags(getA(), getD(), (char) 0));
                pc++;
                break;
            case 0xbb: // CP E
                setFlags(subFlags(getA(), getE(), (char) 0));
                pc++;
                break;
            case 0xbc: // CP H
                setFlags(subFlags(getA(), getH(), (char) 0));
                pc++;
                break;
            case 0xbd: // CP L
                setFlags(subFlags(getA(), getL(), (char) 0));
                pc++;
                break;
            case 0xbe: // CP (HL)
                setFlags(subFlags(getA(), getByteAtHL(), (char) 0));
                pc++;
                break;
            case 0xbf: // CP A
                setFlags(subFlags(getA(), getA(), (char) 0));
                pc++;
                break;
            // The conditional returns, jumps and calls pass the 3-bit code from bits 3..5 of the
            // opcode. For example, 0xc0 gives 0 (NZ) and 0xf8 gives 7 (M).
            case 0xc0: // RET NZ
                returnConditional(0);
                break;
            // POP rr then advances past its one-byte opcode.
            case 0xc1: // POP BC
                popRegister(0);
                pc++;
                break;
            case 0xc2: // JP NZ, nn
                jumpConditional(0);
                break;
            // Absolute jump to the word at pc + 1, with no length added.
            case 0xc3: // JP nn
                pc = Z80Core.readWord(pc + 1);
                break;
            case 0xc4: // CALL NZ, nn
                callConditional(0);
                break;
            case 0xc5: // PUSH BC
                pushRegister(0);
                pc++;
                break;
            // The immediate is masked for the flags and added signed to A, and setA masks the sum
            // to the same byte. For example, A 0x01 with n 0xff gives A 0x00 with Z, H and C set.
            case 0xc6: // ADD A, n
            {
                char flags = addFlags(getA(), (char) (Z80Core.readSignedByte(pc + 1) & 0xff), 0);
                setFlags(flags);
                setA(getA() + Z80Core.readSignedByte(pc + 1));
                pc += 2;
                break;
            }
            // The RST opcodes pass (opcode >> 3) & 7, so 0xff gives 7 and the target 0x38.
            case 0xc7: // RST 00
                restart(0);
                break;
            case 0xc8: // RET Z
                returnConditional(1);
                break;
            // Unconditional return: pops pc and moves sp up one slot.
            case 0xc9: // RET
                pc = (char) (stack[sp]);
                sp++;
                break;
            case 0xca: // JP Z, nn
                jumpConditional(1);
                break;
            case 0xcb: // CB prefix
                executeCB();
                break;
            case 0xcc: // CALL Z, nn
                callConditional(1);
                break;
            // The old carry is saved before setFlags, and getA() still reads the old A because
            // setFlags only touches the high byte. The sum uses the signed immediate, which setA
            // masks to the correct byte.
            case 0xce: // ADC A, n
            {
                char bigCarry = (char) (getFlags() & 1);
                setFlags(addFlags(getA(), (char) (Z80Core.readSignedByte(pc + 1) & 0xff), bigCarry));
                setA(bigCarry + (getA() + Z80Core.readSignedByte(pc + 1)));
                pc += 2;
                break;
            }
            case 0xcf: // RST 08
                restart(1);
                break;
            case 0xd0: // RET NC
                returnConditional(2);
                break;
            case 0xd1: // POP DE
                popRegister(1);
                pc++;
                break;
            case 0xd2: // JP NC, nn
                jumpConditional(2);
                break;
            // The port number is read signed, so it must be 0..23, since 0x80 and above become
            // negative indexes.
            case 0xd3: // OUT (n), A
                indexTableWrite[Z80Core.readSignedByte(pc + 1)] = (char) (getA() & 0xff);
                pc += 2;
                break;
            case 0xd4: // CALL NC, nn
                callConditional(2);
                break;
            case 0xd5: // PUSH DE
                pushRegister(1);
                pc++;
                break;
            // SUB n passes the signed immediate, which subFlags masks itself, and setA masks the
            // difference.
            case 0xd6: // SUB n
                setFlags(subFlags(getA(), (char) Z80Core.readSignedByte(pc + 1), 0));
                setA(getA() - Z80Core.readSignedByte(pc + 1));
                pc += 2;
                break;
            case 0xd7: // RST 10
                restart(2);
                break;
            case 0xd8: // RET C
                returnConditional(3);
                break;
            case 0xd9: // EXX
                exchangeRegisterSets();
                pc++;
                break;
            case 0xda: // JP C, nn
                jumpConditional(3);
                break;
            // IN A,(n) takes the port from the signed immediate, so n must be 0..23. No flags
            // change.
            case 0xdb: // IN A, (n)
                setA(indexTableRead[Z80Core.readSignedByte(pc + 1)]);
                pc += 2;
                break;
            case 0xdc: // CALL C, nn
                callConditional(3);
                break;
            case 0xdd: // DD prefix
                executeIX();
                break;
            // SBC A,n subtracts the saved carry plus the signed immediate, and setA masks the
            // result to a byte.
            case 0xde: // SBC A, n
            {
                char bigCarry = (char) (getFlags() & 1);
                setFlags(subFlags(getA(), (char) Z80Core.readSignedByte(pc + 1), bigCarry));
                setA(getA() - (bigCarry + Z80Core.readSignedByte(pc + 1)));
                pc += 2;
                break;
            }
            case 0xdf: // RST 18
                restart(3);
                break;
            case 0xe0: // RET PO
                returnConditional(4);
                break;
            case 0xe1: // POP HL
                popRegister(2);
                pc++;
                break;
            case 0xe2: // JP PO, nn
                jumpConditional(4);
                break;
            // EX (SP),HL swaps HL with the word in the top stack slot, and sp stays where it is.
            case 0xe3: // EX (SP), HL
            {
                char temp = stack[sp];
                stack[sp] = (char) mainRegs.slotF;
                setHL(temp);
                pc++;
                break;
            }
            case 0xe4: // CALL PO, nn
                callConditional(4);
                break;
            case 0xe5: // PUSH HL
                pushRegister(2);
                pc++;
                break;
            // AND n: ANDing the signed immediate into A still yields the right byte, because setA
            // masks the result.
            case 0xe6: // AND n
                setA(getA() & Z80Core.readSignedByte(pc + 1));
                setFlags(logicAndFlags(getA()));
                pc += 2;
                break;
            case 0xe7: // RST 20
                restart(4);
                break;
            case 0xe8: // RET PE
                returnConditional(5);
                break;
            // pc takes HL itself, and nothing is read from memory.
            case 0xe9: // JP (HL)
                pc = (char) mainRegs.slotF;
                break;
            case 0xea: // JP PE, nn
                jumpConditional(5);
                break;
            case 0xeb: // EX DE, HL
                exchangeDEHL();
                pc++;
                break;
            case 0xec: // CALL PE, nn
                callConditional(5);
                break;
            case 0xed: // ED prefix
                executeEd();
                break;
            case 0xee: // XOR n
                setA(getA() ^ Z80Core.readSignedByte(pc + 1));
                setFlags(xorFlags(getA()));
                pc += 2;
                break;
            case 0xef: // RST 28
                restart(5);
                break;
            case 0xf0: // RET P
                returnConditional(6);
                break;
            case 0xf1: // POP AF
                popRegister(3);
                pc++;
                break;
            case 0xf2: // JP P, nn
                jumpConditional(6);
                break;
            // No interrupt enable state is stored, so DI and EI only advance pc.
            case 0xf3: // DI
                pc++;
                break;
            case 0xf4: // CALL P, nn
                callConditional(6);
                break;
            case 0xf5: // PUSH AF
                pushRegister(3);
                pc++;
                break;
            case 0xf6: // OR n
                setA(getA() | Z80Core.readSignedByte(pc + 1));
                setFlags(xorFlags(getA()));
                pc += 2;
                break;
            case 0xf7: // RST 30
                restart(6);
                break;
            case 0xf8: // RET M
                returnConditional(7);
                break;
            // HL becomes the stack index, so it must be within 0..71 for later stack use.
            case 0xf9: // LD SP, HL
                sp = (char) (mainRegs.slotF);
                pc++;
                break;
            case 0xfa: // JP M, nn
                jumpConditional(7);
                break;
            case 0xfb: // EI
                pc++;
                break;
            case 0xfc: // CALL M, nn
                callConditional(7);
                break;
            case 0xfd: // FD prefix
                executeIY();
                break;
            case 0xfe: // CP n
                setFlags(subFlags(getA(), (char) Z80Core.readSignedByte(pc + 1), 0));
                pc += 2;
                break;
            case 0xff: // RST 38
                restart(7);
                break;
            // Unknown opcodes do nothing and leave pc unchanged. CALL nn (0xcd) is one of them:
            // Decoder.runCode performs it, so that its routines can run in its place.
            default:
                break;
        }
        return false;
    }

    /**
     * Runs one CB-prefixed instruction chosen by the byte at pc + 1, and every handled case is two
     * bytes long. The low three bits pick B, C, D, E, H, L, (HL) or A. Bits 3..5 pick the bit
     * number or the rotate kind, and the top two bits pick rotate or shift, BIT, RES or SET.
     */
    private static void executeCB()
    {
        char opcode = (char) (Z80Core.readSignedByte(pc + 1) & 0xff);
        switch (opcode)
        {
            // RLC: the old bit 7 goes to bit 0 and to the carry, and logicFlags gives S, Z and
            // parity of the new value. For example, B 0x81 gives 0x03 and flags 0x05.
            case 0x00: // RLC B
            {
                char oldVal = getB();
                char carry = (char) (oldVal >> 7);
                setB(oldVal << 1 | carry);
                setFlags(logicFlags(getB(), carry));
                pc += 2;
                break;
            }
            case 0x01: // RLC C
            {
                char oldVal = getC();
                char carry = (char) (oldVal >> 7);
                setC(oldVal << 1 | carry);
                setFlags(logicFlags(getC(), carry));
                pc += 2;
                break;
            }
            case 0x02: // RLC D
            {
                char oldVal = getD();
                char carry = (char) (oldVal >> 7);
                setD(oldVal << 1 | carry);
                setFlags(logicFlags(getD(), carry));
                pc += 2;
                break;
            }
            case 0x03: // RLC E
            {
                char oldVal = getE();
                char carry = (char) (oldVal >> 7);
                setE(oldVal << 1 | carry);
                setFlags(logicFlags(getE(), carry));
                pc += 2;
                break;
            }
            case 0x04: // RLC H
            {
                char oldVal = getH();
                char carry = (char) (oldVal >> 7);
                setH(oldVal << 1 | carry);
                setFlags(logicFlags(getH(), carry));
                pc += 2;
                break;
            }
            case 0x05: // RLC L
            {
                char oldVal = getL();
                char carry = (char) (oldVal >> 7);
                setL(oldVal << 1 | carry);
                setFlags(logicFlags(getL(), carry));
                pc += 2;
                break;
            }
            // The (HL) forms mask the read to 0..255 first, store through storeAtHL, then read the
            // byte back for the flags.
            case 0x06: // RLC (HL)
            {
                char oldVal = (char) (getByteAtHL() & 0xff);
                char carry = (char) (oldVal >> 7);
                storeAtHL(oldVal << 1 | carry);
                setFlags(logicFlags(getByteAtHL(), carry));
                pc += 2;
                break;
            }
            case 0x07: // RLC A
            {
                char oldVal = getA();
                char carry = (char) (oldVal >> 7);
                setA(oldVal << 1 | carry);
                setFlags(logicFlags(getA(), carry));
                pc += 2;
                break;
            }
            // RRC: the old bit 0 goes to bit 7 and to the carry. For example, C 0x01 gives 0x80
            // with flags 0x81 (S and carry).
            case 0x08: // RRC B
            {
                char oldVal = getB();
                char carry = (char) (oldVal & 1);
                setB(oldVal >> 1 | carry << 7);
                setFlags(logicFlags(getB(), carry));
                pc += 2;
                break;
            }
            case 0x09: // RRC C
            {
                char oldVal = getC();
                char carry = (char) (oldVal & 1);
                setC(oldVal >> 1 | carry << 7);
                setFlags(logicFlags(getC(), carry));
                pc += 2;
                break;
            }
            case 0x0a: // RRC D
            {
                char oldVal = getD();
                char carry = (char) (oldVal & 1);
                setD(oldVal >> 1 | carry << 7);
                setFlags(logicFlags(getD(), carry));
                pc += 2;
                break;
            }
            case 0x0b: // RRC E
            {
                char oldVal = getE();
                char carry = (char) (oldVal & 1);
                setE(oldVal >> 1 | carry << 7);
                setFlags(logicFlags(getE(), carry));
                pc += 2;
                break;
            }
            case 0x0c: // RRC H
            {
                char oldVal = getH();
                char carry = (char) (oldVal & 1);
                setH(oldVal >> 1 | carry << 7);
                setFlags(logicFlags(getH(), carry));
                pc += 2;
                break;
            }
            case 0x0d: // RRC L
            {
                char oldVal = getL();
                char carry = (char) (oldVal & 1);
                setL(oldVal >> 1 | carry << 7);
                setFlags(logicFlags(getL(), carry));
                pc += 2;
                break;
            }
            case 0x0e: // RRC (HL)
            {
                char oldVal = (char) (getByteAtHL() & 0xff);
                char carry = (char) (oldVal & 1);
                storeAtHL(oldVal >> 1 | carry << 7);
                setFlags(logicFlags(getByteAtHL(), carry));
                pc += 2;
                break;
            }
            case 0x0f: // RRC A
            {
                char oldVal = getA();
                char carry = (char) (oldVal & 1);
                setA(oldVal >> 1 | carry << 7);
                setFlags(logicFlags(getA(), carry));
                pc += 2;
                break;
            }
            // RL: the old carry is read from F before setFlags runs, and the new carry is the old
            // bit 7. For example, B 0x80 with carry 1 gives 0x01 with carry 1 and Z clear.
            case 0x10: // RL B
            {
                char oldVal = getB();
                setB(oldVal << 1 | getFlags() & 1);
                setFlags(logicFlags(getB(), (char) (oldVal >> 7)));
                pc += 2;
                break;
            }
            case 0x11: // RL C
            {
                char oldVal = getC();
                setC(oldVal << 1 | getFlags() & 1);
                setFlags(logicFlags(getC(), (char) (oldVal >> 7)));
                pc += 2;
                break;
            }
            case 0x12: // RL D
            {
                char oldVal = getD();
                setD(oldVal << 1 | getFlags() & 1);
                setFlags(logicFlags(getD(), (char) (oldVal >> 7)));
                pc += 2;
                break;
            }
            case 0x13: // RL E
            {
                char oldVal = getE();
                setE(oldVal << 1 | getFlags() & 1);
                setFlags(logicFlags(getE(), (char) (oldVal >> 7)));
                pc += 2;
                break;
            }
            case 0x14: // RL H
            {
                char oldVal = getH();
                setH(oldVal << 1 | getFlags() & 1);
                setFlags(logicFlags(getH(), (char) (oldVal >> 7)));
                pc += 2;
                break;
            }
            case 0x15: // RL L
            {
                char oldVal = getL();
                setL(oldVal << 1 | getFlags() & 1);
                setFlags(logicFlags(getL(), (char) (oldVal >> 7)));
                pc += 2;
                break;
            }
            case 0x16: // RL (HL)
            {
                char oldVal = (char) (getByteAtHL() & 0xff);
                storeAtHL(oldVal << 1 | getFlags() & 1);
                setFlags(logicFlags(getByteAtHL(), (char) (oldVal >> 7)));
                pc += 2;
                break;
            }
            case 0x17: // RL A
            {
                char oldVal = getA();
                setA(oldVal << 1 | getFlags() & 1);
                setFlags(logicFlags(getA(), (char) (oldVal >> 7)));
                pc += 2;
                break;
            }
            // RR: the old carry enters bit 7 and the old bit 0 becomes the carry, both read before
            // setFlags changes F.
            case 0x18: // RR B
            {
                char oldVal = getB();
                setB(oldVal >> 1 | (getFlags() & 1) << 7);
                setFlags(logicFlags(getB(), (char) (oldVal & 1)));
                pc += 2;
                break;
            }
            case 0x19: // RR C
            {
                char oldVal = getC();
                setC(oldVal >> 1 | (getFlags() & 1) << 7);
                setFlags(logicFlags(getC(), (char) (oldVal & 1)));
                pc += 2;
                break;
            }
            case 0x1a: // RR D
            {
                char oldVal = getD();
                setD(oldVal >> 1 | (getFlags() & 1) << 7);
                setFlags(logicFlags(getD(), (char) (oldVal & 1)));
                pc += 2;
                break;
            }
            case 0x1b: // RR E
            {
                char oldVal = getE();
                setE(oldVal >> 1 | (getFlags() & 1) << 7);
                setFlags(logicFlags(getE(), (char) (oldVal & 1)));
                pc += 2;
                break;
            }
            case 0x1c: // RR H
            {
                char oldVal = getH();
                setH(oldVal >> 1 | (getFlags() & 1) << 7);
                setFlags(logicFlags(getH(), (char) (oldVal & 1)));
                pc += 2;
                break;
            }
            case 0x1d: // RR L
            {
                char oldVal = getL();
                setL(oldVal >> 1 | (getFlags() & 1) << 7);
                setFlags(logicFlags(getL(), (char) (oldVal & 1)));
                pc += 2;
                break;
            }
            case 0x1e: // RR (HL)
            {
                char oldVal = (char) (getByteAtHL() & 0xff);
                storeAtHL(oldVal >> 1 | (getFlags() & 1) << 7);
                setFlags(logicFlags(getByteAtHL(), (char) (oldVal & 1)));
                pc += 2;
                break;
            }
            case 0x1f: // RR A
            {
                char oldVal = getA();
                setA(oldVal >> 1 | (getFlags() & 1) << 7);
                setFlags(logicFlags(getA(), (char) (oldVal & 1)));
                pc += 2;
                break;
            }
            // SLA shifts left with bit 0 cleared. The setter masks off bit 8, and the old bit 7
            // becomes the carry, so 0x80 gives 0x00 with Z, parity and carry (0x45).
            case 0x20: // SLA B
            {
                char oldVal = getB();
                setB(oldVal << 1);
                setFlags(logicFlags(getB(), (char) (oldVal >> 7)));
                pc += 2;
                break;
            }
            case 0x21: // SLA C
            {
                char oldVal = getC();
                setC(oldVal << 1);
                setFlags(logicFlags(getC(), (char) (oldVal >> 7)));
                pc += 2;
                break;
            }
            case 0x22: // SLA D
            {
                char oldVal = getD();
                setD(oldVal << 1);
                setFlags(logicFlags(getD(), (char) (oldVal >> 7)));
                pc += 2;
                break;
            }
            case 0x23: // SLA E
            {
                char oldVal = getE();
                setE(oldVal << 1);
                setFlags(logicFlags(getE(), (char) (oldVal >> 7)));
                pc += 2;
                break;
            }
            case 0x24: // SLA H
            {
                char oldVal = getH();
                setH(oldVal << 1);
                setFlags(logicFlags(getH(), (char) (oldVal >> 7)));
                pc += 2;
                break;
            }
            case 0x25: // SLA L
            {
                char oldVal = getL();
                setL(oldVal << 1);
                setFlags(logicFlags(getL(), (char) (oldVal >> 7)));
                pc += 2;
                break;
            }
            case 0x26: // SLA (HL)
            {
                char oldVal = (char) (getByteAtHL() & 0xff);
                storeAtHL(oldVal << 1);
                setFlags(logicFlags(getByteAtHL(), (char) (oldVal >> 7)));
                pc += 2;
                break;
            }
            case 0x27: // SLA A
            {
                char oldVal = getA();
                setA(oldVal << 1);
                setFlags(logicFlags(getA(), (char) (oldVal >> 7)));
                pc += 2;
                break;
            }
            // SRA keeps bit 7, SRL clears it
            case 0x28: // SRA B
            case 0x38: // SRL B
            {
                char oldVal = getB();
                // For example 0x81 becomes 0xc0 (SRA) or 0x40 (SRL), with carry 1.
                setB(oldVal >> 1 | (opcode < 0x38 ? oldVal & 0x80 : 0));
                setFlags(logicFlags(getB(), (char) (oldVal & 1)));
                pc += 2;
                break;
            }
            case 0x29: // SRA C
            case 0x39: // SRL C
            {
                char oldVal = getC();
                setC(oldVal >> 1 | (opcode < 0x38 ? oldVal & 0x80 : 0));
                setFlags(logicFlags(getC(), (char) (oldVal & 1)));
                pc += 2;
                break;
            }
            case 0x2a: // SRA D
            case 0x3a: // SRL D
            {
                char oldVal = getD();
                setD(oldVal >> 1 | (opcode < 0x38 ? oldVal & 0x80 : 0));
                setFlags(logicFlags(getD(), (char) (oldVal & 1)));
                pc += 2;
                break;
            }
            case 0x2b: // SRA E
            case 0x3b: // SRL E
            {
                char oldVal = getE();
                setE(oldVal >> 1 | (opcode < 0x38 ? oldVal & 0x80 : 0));
                setFlags(logicFlags(getE(), (char) (oldVal & 1)));
                pc += 2;
                break;
            }
            case 0x2c: // SRA H
            case 0x3c: // SRL H
            {
                char oldVal = getH();
                setH(oldVal >> 1 | (opcode < 0x38 ? oldVal & 0x80 : 0));
                setFlags(logicFlags(getH(), (char) (oldVal & 1)));
                pc += 2;
                break;
            }
            case 0x2d: // SRA L
            case 0x3d: // SRL L
            {
                char oldVal = getL();
                setL(oldVal >> 1 | (opcode < 0x38 ? oldVal & 0x80 : 0));
                setFlags(logicFlags(getL(), (char) (oldVal & 1)));
                pc += 2;
                break;
            }
            case 0x2e: // SRA (HL)
            case 0x3e: // SRL (HL)
            {
                char oldVal = (char) (getByteAtHL() & 0xff);
                storeAtHL(oldVal >> 1 | (opcode < 0x38 ? oldVal & 0x80 : 0));
                setFlags(logicFlags(getByteAtHL(), (char) (oldVal & 1)));
                pc += 2;
                break;
            }
            case 0x2f: // SRA A
            case 0x3f: // SRL A
            {
                char oldVal = getA();
                setA(oldVal >> 1 | (opcode < 0x38 ? oldVal & 0x80 : 0));
                setFlags(logicFlags(getA(), (char) (oldVal & 1)));
                pc += 2;
                break;
            }
            // BIT b,r has opcode 0x40 + 8 * b + r, with r 0..7 for B, C, D, E, H, L, (HL) and A.
            // For example, 0x7e tests bit 7 of (HL). Only the flags change.
            case 0x40: // BIT 0, B
                setFlags(bitTestFlags(getB(), 0, getFlags()));
                pc += 2;
                break;
            case 0x41: // BIT 0, C
                setFlags(bitTestFlags(getC(), 0, getFlags()));
                pc += 2;
                break;
            case 0x42: // BIT 0, D
                setFlags(bitTestFlags(getD(), 0, getFlags()));
                pc += 2;
                break;
            case 0x43: // BIT 0, E
                setFlags(bitTestFlags(getE(), 0, getFlags()));
                pc += 2;
                break;
            case 0x44: // BIT 0, H
                setFlags(bitTestFlags(getH(), 0, getFlags()));
                pc += 2;
                break;
            case 0x45: // BIT 0, L
                setFlags(bitTestFlags(getL(), 0, getFlags()));
                pc += 2;
                break;
            case 0x46: // BIT 0, (HL)
                setFlags(bitTestFlags(getByteAtHL(), 0, getFlags()));
                pc += 2;
                break;
            case 0x47: // BIT 0, A
                setFlags(bitTestFlags(getA(), 0, getFlags()));
                pc += 2;
                break;
            case 0x48: // BIT 1, B
                setFlags(bitTestFlags(getB(), 1, getFlags()));
                pc += 2;
                break;
            case 0x49: // BIT 1, C
                setFlags(bitTestFlags(getC(), 1, getFlags()));
                pc += 2;
                break;
            case 0x4a: // BIT 1, D
                setFlags(bitTestFlags(getD(), 1, getFlags()));
                pc += 2;
                break;
            case 0x4b: // BIT 1, E
                setFlags(bitTestFlags(getE(), 1, getFlags()));
                pc += 2;
                break;
            case 0x4c: // BIT 1, H
                setFlags(bitTestFlags(getH(), 1, getFlags()));
                pc += 2;
                break;
            case 0x4d: // BIT 1, L
                setFlags(bitTestFlags(getL(), 1, getFlags()));
                pc += 2;
                break;
            case 0x4e: // BIT 1, (HL)
                setFlags(bitTestFlags(getByteAtHL(), 1, getFlags()));
                pc += 2;
                break;
            case 0x4f: // BIT 1, A
                setFlags(bitTestFlags(getA(), 1, getFlags()));
                pc += 2;
                break;
            case 0x50: // BIT 2, B
                setFlags(bitTestFlags(getB(), 2, getFlags()));
                pc += 2;
                break;
            case 0x51: // BIT 2, C
                setFlags(bitTestFlags(getC(), 2, getFlags()));
                pc += 2;
                break;
            case 0x52: // BIT 2, D
                setFlags(bitTestFlags(getD(), 2, getFlags()));
                pc += 2;
                break;
            case 0x53: // BIT 2, E
                setFlags(bitTestFlags(getE(), 2, getFlags()));
                pc += 2;
                break;
            case 0x54: // BIT 2, H
                setFlags(bitTestFlags(getH(), 2, getFlags()));
                pc += 2;
                break;
            case 0x55: // BIT 2, L
                setFlags(bitTestFlags(getL(), 2, getFlags()));
                pc += 2;
                break;
            case 0x56: // BIT 2, (HL)
                setFlags(bitTestFlags(getByteAtHL(), 2, getFlags()));
                pc += 2;
                break;
            case 0x57: // BIT 2, A
                setFlags(bitTestFlags(getA(), 2, getFlags()));
                pc += 2;
                break;
            case 0x58: // BIT 3, B
                setFlags(bitTestFlags(getB(), 3, getFlags()));
                pc += 2;
                break;
            case 0x59: // BIT 3, C
                setFlags(bitTestFlags(getC(), 3, getFlags()));
                pc += 2;
                break;
            case 0x5a: // BIT 3, D
                setFlags(bitTestFlags(getD(), 3, getFlags()));
                pc += 2;
                break;
            case 0x5b: // BIT 3, E
                setFlags(bitTestFlags(getE(), 3, getFlags()));
                pc += 2;
                break;
            case 0x5c: // BIT 3, H
                setFlags(bitTestFlags(getH(), 3, getFlags()));
                pc += 2;
                break;
            case 0x5d: // BIT 3, L
                setFlags(bitTestFlags(getL(), 3, getFlags()));
                pc += 2;
                break;
            case 0x5e: // BIT 3, (HL)
                setFlags(bitTestFlags(getByteAtHL(), 3, getFlags()));
                pc += 2;
                break;
            case 0x5f: // BIT 3, A
                setFlags(bitTestFlags(getA(), 3, getFlags()));
                pc += 2;
                break;
            case 0x60: // BIT 4, B
                setFlags(bitTestFlags(getB(), 4, getFlags()));
                pc += 2;
                break;
            case 0x61: // BIT 4, C
                setFlags(bitTestFlags(getC(), 4, getFlags()));
                pc += 2;
                break;
            case 0x62: // BIT 4, D
                setFlags(bitTestFlags(getD(), 4, getFlags()));
                pc += 2;
                break;
            case 0x63: // BIT 4, E
                setFlags(bitTestFlags(getE(), 4, getFlags()));
                pc += 2;
                break;
            case 0x64: // BIT 4, H
                setFlags(bitTestFlags(getH(), 4, getFlags()));
                pc += 2;
                break;
            case 0x65: // BIT 4, L
                setFlags(bitTestFlags(getL(), 4, getFlags()));
                pc += 2;
                break;
            case 0x66: // BIT 4, (HL)
                setFlags(bitTestFlags(getByteAtHL(), 4, getFlags()));
                pc += 2;
                break;
            case 0x67: // BIT 4, A
                setFlags(bitTestFlags(getA(), 4, getFlags()));
                pc += 2;
                break;
            case 0x68: // BIT 5, B
                setFlags(bitTestFlags(getB(), 5, getFlags()));
                pc += 2;
                break;
            case 0x69: // BIT 5, C
                setFlags(bitTestFlags(getC(), 5, getFlags()));
                pc += 2;
                break;
            case 0x6a: // BIT 5, D
                setFlags(bitTestFlags(getD(), 5, getFlags()));
                pc += 2;
                break;
            case 0x6b: // BIT 5, E
                setFlags(bitTestFlags(getE(), 5, getFlags()));
                pc += 2;
                break;
            case 0x6c: // BIT 5, H
                setFlags(bitTestFlags(getH(), 5, getFlags()));
                pc += 2;
                break;
            case 0x6d: // BIT 5, L
                setFlags(bitTestFlags(getL(), 5, getFlags()));
                pc += 2;
                break;
            case 0x6e: // BIT 5, (HL)
                setFlags(bitTestFlags(getByteAtHL(), 5, getFlags()));
                pc += 2;
                break;
            case 0x6f: // BIT 5, A
                setFlags(bitTestFlags(getA(), 5, getFlags()));
                pc += 2;
                break;
            case 0x70: // BIT 6, B
                setFlags(bitTestFlags(getB(), 6, getFlags()));
                pc += 2;
                break;
            case 0x71: // BIT 6, C
                setFlags(bitTestFlags(getC(), 6, getFlags()));
                pc += 2;
                break;
            case 0x72: // BIT 6, D
                setFlags(bitTestFlags(getD(), 6, getFlags()));
                pc += 2;
                break;
            case 0x73: // BIT 6, E
                setFlags(bitTestFlags(getE(), 6, getFlags()));
                pc += 2;
                break;
            case 0x74: // BIT 6, H
                setFlags(bitTestFlags(getH(), 6, getFlags()));
                pc += 2;
                break;
            case 0x75: // BIT 6, L
                setFlags(bitTestFlags(getL(), 6, getFlags()));
                pc += 2;
                break;
            case 0x76: // BIT 6, (HL)
                setFlags(bitTestFlags(getByteAtHL(), 6, getFlags()));
                pc += 2;
                break;
            case 0x77: // BIT 6, A
                setFlags(bitTestFlags(getA(), 6, getFlags()));
                pc += 2;
                break;
            case 0x78: // BIT 7, B
                setFlags(bitTestFlags(getB(), 7, getFlags()));
                pc += 2;
                break;
            case 0x79: // BIT 7, C
                setFlags(bitTestFlags(getC(), 7, getFlags()));
                pc += 2;
                break;
            case 0x7a: // BIT 7, D
                setFlags(bitTestFlags(getD(), 7, getFlags()));
                pc += 2;
                break;
            case 0x7b: // BIT 7, E
                setFlags(bitTestFlags(getE(), 7, getFlags()));
                pc += 2;
                break;
            case 0x7c: // BIT 7, H
                setFlags(bitTestFlags(getH(), 7, getFlags()));
                pc += 2;
                break;
            case 0x7d: // BIT 7, L
                setFlags(bitTestFlags(getL(), 7, getFlags()));
                pc += 2;
                break;
            case 0x7e: // BIT 7, (HL)
                setFlags(bitTestFlags(getByteAtHL(), 7, getFlags()));
                pc += 2;
                break;
            case 0x7f: // BIT 7, A
                setFlags(bitTestFlags(getA(), 7, getFlags()));
                pc += 2;
                break;
            // RES b,r clears 1 << b with no flag change. The setters and storeAtHL mask the int
            // result, since ~1 has all high bits set.
            case 0x80: // RES 0, B
                setB(getB() & ~1);
                pc += 2;
                break;
            case 0x81: // RES 0, C
                setC(getC() & ~1);
                pc += 2;
                break;
            case 0x82: // RES 0, D
                setD(getD() & ~1);
                pc += 2;
                break;
            case 0x83: // RES 0, E
                setE(getE() & ~1);
                pc += 2;
                break;
            case 0x84: // RES 0, H
                setH(getH() & ~1);
                pc += 2;
                break;
            case 0x85: // RES 0, L
                setL(getL() & ~1);
                pc += 2;
                break;
            // Read-modify-write on the byte at HL through storeAtHL, so a byte at an ignored
            // address keeps its old value.
            case 0x86: // RES 0, (HL)
                storeAtHL(getByteAtHL() & ~1);
                pc += 2;
                break;
            case 0x87: // RES 0, A
                setA(getA() & ~1);
                pc += 2;
                break;
            case 0x88: // RES 1, B
                setB(getB() & ~2);
                pc += 2;
                break;
            case 0x89: // RES 1, C
                setC(getC() & ~2);
                pc += 2;
                break;
            case 0x8a: // RES 1, D
                setD(getD() & ~2);
                pc += 2;
                break;
            case 0x8b: // RES 1, E
                setE(getE() & ~2);
                pc += 2;
                break;
            case 0x8c: // RES 1, H
                setH(getH() & ~2);
                pc += 2;
                break;
            case 0x8d: // RES 1, L
                setL(getL() & ~2);
                pc += 2;
                break;
            case 0x8e: // RES 1, (HL)
                storeAtHL(getByteAtHL() & ~2);
                pc += 2;
                break;
            case 0x8f: // RES 1, A
                setA(getA() & ~2);
                pc += 2;
                break;
            case 0x90: // RES 2, B
                setB(getB() & ~4);
                pc += 2;
                break;
            case 0x91: // RES 2, C
                setC(getC() & ~4);
                pc += 2;
                break;
            case 0x92: // RES 2, D
                setD(getD() & ~4);
                pc += 2;
                break;
            case 0x93: // RES 2, E
                setE(getE() & ~4);
                pc += 2;
                break;
            case 0x94: // RES 2, H
                setH(getH() & ~4);
                pc += 2;
                break;
            case 0x95: // RES 2, L
                setL(getL() & ~4);
                pc += 2;
                break;
            case 0x96: // RES 2, (HL)
                storeAtHL(getByteAtHL() & ~4);
                pc += 2;
                break;
            case 0x97: // RES 2, A
                setA(getA() & ~4);
                pc += 2;
                break;
            case 0x98: // RES 3, B
                setB(getB() & ~8);
                pc += 2;
                break;
            case 0x99: // RES 3, C
                setC(getC() & ~8);
                pc += 2;
                break;
            case 0x9a: // RES 3, D
                setD(getD() & ~8);
                pc += 2;
                break;
            case 0x9b: // RES 3, E
                setE(getE() & ~8);
                pc += 2;
                break;
            case 0x9c: // RES 3, H
                setH(getH() & ~8);
                pc += 2;
                break;
            case 0x9d: // RES 3, L
                setL(getL() & ~8);
                pc += 2;
                break;
            case 0x9e: // RES 3, (HL)
                storeAtHL(getByteAtHL() & ~8);
                pc += 2;
                break;
            case 0x9f: // RES 3, A
                setA(getA() & ~8);
                pc += 2;
                break;
            case 0xa0: // RES 4, B
                setB(getB() & ~0x10);
                pc += 2;
                break;
            case 0xa1: // RES 4, C
                setC(getC() & ~0x10);
                pc += 2;
                break;
            case 0xa2: // RES 4, D
                setD(getD() & ~0x10);
                pc += 2;
                break;
            case 0xa3: // RES 4, E
                setE(getE() & ~0x10);
                pc += 2;
                break;
            case 0xa4: // RES 4, H
                setH(getH() & ~0x10);
                pc += 2;
                break;
            case 0xa5: // RES 4, L
                setL(getL() & ~0x10);
                pc += 2;
                break;
            case 0xa6: // RES 4, (HL)
                storeAtHL(getByteAtHL() & ~0x10);
                pc += 2;
                break;
            case 0xa7: // RES 4, A
                setA(getA() & ~0x10);
                pc += 2;
                break;
            case 0xa8: // RES 5, B
                setB(getB() & ~0x20);
                pc += 2;
                break;
            case 0xa9: // RES 5, C
                setC(getC() & ~0x20);
                pc += 2;
                break;
            case 0xaa: // RES 5, D
                setD(getD() & ~0x20);
                pc += 2;
                break;
            case 0xab: // RES 5, E
                setE(getE() & ~0x20);
                pc += 2;
                break;
            case 0xac: // RES 5, H
                setH(getH() & ~0x20);
                pc += 2;
                break;
            case 0xad: // RES 5, L
                setL(getL() & ~0x20);
                pc += 2;
                break;
            case 0xae: // RES 5, (HL)
                storeAtHL(getByteAtHL() & ~0x20);
                pc += 2;
                break;
            case 0xaf: // RES 5, A
                setA(getA() & ~0x20);
                pc += 2;
                break;
            case 0xb0: // RES 6, B
                setB(getB() & ~0x40);
                pc += 2;
                break;
            case 0xb1: // RES 6, C
                setC(getC() & ~0x40);
                pc += 2;
                break;
            case 0xb2: // RES 6, D
                setD(getD() & ~0x40);
                pc += 2;
                break;
            case 0xb3: // RES 6, E
                setE(getE() & ~0x40);
                pc += 2;
                break;
            case 0xb4: // RES 6, H
                setH(getH() & ~0x40);
                pc += 2;
                break;
            case 0xb5: // RES 6, L
                setL(getL() & ~0x40);
                pc += 2;
                break;
            case 0xb6: // RES 6, (HL)
                storeAtHL(getByteAtHL() & ~0x40);
                pc += 2;
                break;
            case 0xb7: // RES 6, A
                setA(getA() & ~0x40);
                pc += 2;
                break;
            case 0xb8: // RES 7, B
                setB(getB() & ~0x80);
                pc += 2;
                break;
            case 0xb9: // RES 7, C
                setC(getC() & ~0x80);
                pc += 2;
                break;
            case 0xba: // RES 7, D
                setD(getD() & ~0x80);
                pc += 2;
                break;
            case 0xbb: // RES 7, E
                setE(getE() & ~0x80);
                pc += 2;
                break;
            case 0xbc: // RES 7, H
                setH(getH() & ~0x80);
                pc += 2;
                break;
            case 0xbd: // RES 7, L
                setL(getL() & ~0x80);
                pc += 2;
                break;
            case 0xbe: // RES 7, (HL)
                storeAtHL(getByteAtHL() & ~0x80);
                pc += 2;
                break;
            case 0xbf: // RES 7, A
                setA(getA() & ~0x80);
                pc += 2;
                break;
            // SET b,r ORs in 1 << b, with opcode 0xc0 + 8 * b + r. For example, 0xfe is SET
            // 7,(HL).
            case 0xc0: // SET 0, B
                setB(getB() | 1);
                pc += 2;
                break;
            case 0xc1: // SET 0, C
                setC(getC() | 1);
                pc += 2;
                break;
            case 0xc2: // SET 0, D
                setD(getD() | 1);
                pc += 2;
                break;
            case 0xc3: // SET 0, E
                setE(getE() | 1);
                pc += 2;
                break;
            case 0xc4: // SET 0, H
                setH(getH() | 1);
                pc += 2;
                break;
            case 0xc5: // SET 0, L
                setL(getL() | 1);
                pc += 2;
                break;
            case 0xc6: // SET 0, (HL)
                storeAtHL(getByteAtHL() | 1);
                pc += 2;
                break;
            case 0xc7: // SET 0, A
                setA(getA() | 1);
                pc += 2;
                break;
            case 0xc8: // SET 1, B
                setB(getB() | 2);
                pc += 2;
                break;
            case 0xc9: // SET 1, C
                setC(getC() | 2);
                pc += 2;
                break;
            case 0xca: // SET 1, D
                setD(getD() | 2);
                pc += 2;
                break;
            case 0xcb: // SET 1, E
                setE(getE() | 2);
                pc += 2;
                break;
            case 0xcc: // SET 1, H
                setH(getH() | 2);
                pc += 2;
                break;
            case 0xcd: // SET 1, L
                setL(getL() | 2);
                pc += 2;
                break;
            case 0xce: // SET 1, (HL)
                storeAtHL(getByteAtHL() | 2);
                pc += 2;
                break;
            case 0xcf: // SET 1, A
                setA(getA() | 2);
                pc += 2;
                break;
            case 0xd0: // SET 2, B
                setB(getB() | 4);
                pc += 2;
                break;
            case 0xd1: // SET 2, C
                setC(getC() | 4);
                pc += 2;
                break;
            case 0xd2: // SET 2, D
                setD(getD() | 4);
                pc += 2;
                break;
            case 0xd3: // SET 2, E
                setE(getE() | 4);
                pc += 2;
                break;
            case 0xd4: // SET 2, H
                setH(getH() | 4);
                pc += 2;
                break;
            case 0xd5: // SET 2, L
                setL(getL() | 4);
                pc += 2;
                break;
            case 0xd6: // SET 2, (HL)
                storeAtHL(getByteAtHL() | 4);
                pc += 2;
                break;
            case 0xd7: // SET 2, A
                setA(getA() | 4);
                pc += 2;
                break;
            case 0xd8: // SET 3, B
                setB(getB() | 8);
                pc += 2;
                break;
            case 0xd9: // SET 3, C
                setC(getC() | 8);
                pc += 2;
                break;
            case 0xda: // SET 3, D
                setD(getD() | 8);
                pc += 2;
                break;
            case 0xdb: // SET 3, E
                setE(getE() | 8);
                pc += 2;
                break;
            case 0xdc: // SET 3, H
                setH(getH() | 8);
                pc += 2;
                break;
            case 0xdd: // SET 3, L
                setL(getL() | 8);
                pc += 2;
                break;
            case 0xde: // SET 3, (HL)
                storeAtHL(getByteAtHL() | 8);
                pc += 2;
                break;
            case 0xdf: // SET 3, A
                setA(getA() | 8);
                pc += 2;
                break;
            case 0xe0: // SET 4, B
                setB(getB() | 0x10);
                pc += 2;
                break;
            case 0xe1: // SET 4, C
                setC(getC() | 0x10);
                pc += 2;
                break;
            case 0xe2: // SET 4, D
                setD(getD() | 0x10);
                pc += 2;
                break;
            case 0xe3: // SET 4, E
                setE(getE() | 0x10);
                pc += 2;
                break;
            case 0xe4: // SET 4, H
                setH(getH() | 0x10);
                pc += 2;
                break;
            case 0xe5: // SET 4, L
                setL(getL() | 0x10);
                pc += 2;
                break;
            case 0xe6: // SET 4, (HL)
                storeAtHL(getByteAtHL() | 0x10);
                pc += 2;
                break;
            case 0xe7: // SET 4, A
                setA(getA() | 0x10);
                pc += 2;
                break;
            case 0xe8: // SET 5, B
                setB(getB() | 0x20);
                pc += 2;
                break;
            case 0xe9: // SET 5, C
                setC(getC() | 0x20);
                pc += 2;
                break;
            case 0xea: // SET 5, D
                setD(getD() | 0x20);
                pc += 2;
                break;
            case 0xeb: // SET 5, E
                setE(getE() | 0x20);
                pc += 2;
                break;
            case 0xec: // SET 5, H
                setH(getH() | 0x20);
                pc += 2;
                break;
            case 0xed: // SET 5, L
                setL(getL() | 0x20);
                pc += 2;
                break;
            case 0xee: // SET 5, (HL)
                storeAtHL(getByteAtHL() | 0x20);
                pc += 2;
                break;
            case 0xef: // SET 5, A
                setA(getA() | 0x20);
                pc += 2;
                break;
            case 0xf0: // SET 6, B
                setB(getB() | 0x40);
                pc += 2;
                break;
            case 0xf1: // SET 6, C
                setC(getC() | 0x40);
                pc += 2;
                break;
            case 0xf2: // SET 6, D
                setD(getD() | 0x40);
                pc += 2;
                break;
            case 0xf3: // SET 6, E
                setE(getE() | 0x40);
                pc += 2;
                break;
            case 0xf4: // SET 6, H
                setH(getH() | 0x40);
                pc += 2;
                break;
            case 0xf5: // SET 6, L
                setL(getL() | 0x40);
                pc += 2;
                break;
            case 0xf6: // SET 6, (HL)
                storeAtHL(getByteAtHL() | 0x40);
                pc += 2;
                break;
            case 0xf7: // SET 6, A
                setA(getA() | 0x40);
                pc += 2;
                break;
            case 0xf8: // SET 7, B
                setB(getB() | 0x80);
                pc += 2;
                break;
            case 0xf9: // SET 7, C
                setC(getC() | 0x80);
                pc += 2;
                break;
            case 0xfa: // SET 7, D
                setD(getD() | 0x80);
                pc += 2;
                break;
            case 0xfb: // SET 7, E
                setE(getE() | 0x80);
                pc += 2;
                break;
            case 0xfc: // SET 7, H
                setH(getH() | 0x80);
                pc += 2;
                break;
            case 0xfd: // SET 7, L
                setL(getL() | 0x80);
                pc += 2;
                break;
            case 0xfe: // SET 7, (HL)
                storeAtHL(getByteAtHL() | 0x80);
                pc += 2;
                break;
            case 0xff: // SET 7, A
                setA(getA() | 0x80);
                pc += 2;
                break;
            // Second bytes 0x30..0x37 land here, change nothing and leave pc on the prefix.
            default:
                break;
        }
    }

    /**
     * ANDs value into A, then takes S, Z and parity of the new A through xorFlags, with H, N and C
     * cleared.
     */
    static final void andImmediate(char value)
    {
        setA(getA() & value);
        setFlags(xorFlags(getA()));
    }

    /**
     * The flags are those of A minus value with no borrow, computed from A before it changes.
     */
    static final void cpImmediate(char value)
    {
        char a = getA();
        char flags = subFlags(a, value, (char) 0);
        setFlags(flags);
        setA(a - value);
    }

    /**
     * XORs value into A. The flags come from the new A, with H, N and C cleared.
     */
    static final void xorImmediate(char value)
    {
        setA(getA() ^ value);
        setFlags(xorFlags(getA()));
    }

    /**
     * Flags after AND: S, Z and parity of value, H always set (0x10), and N and C cleared. For
     * example, 0x00 gives 0x54 and 0x81 gives 0x94.
     */
    private static char logicAndFlags(char value)
    {
        int isZeroFlag = value != 0 ? (char) 0 : (char) 1;
        int isNegativeFlag = (value & 0x80) != 0 ? (char) 1 : (char) 0;
        char result = (char) ((isZeroFlag << 6) | (isNegativeFlag << 7) | 0x10 | flagTable[value & 0xFF]);
        return result;
    }

    /**
     * The same as logicAndFlags without H, so 0x00 gives 0x44 and 0x81 gives 0x84.
     */
    private static char xorFlags(char value)
    {
        int isZeroFlag = value != 0 ? (char) 0 : (char) 1;
        int isNegativeFlag = (value & 0x80) != 0 ? (char) 1 : (char) 0;
        char result = (char) ((isZeroFlag << 6) | (isNegativeFlag << 7) | flagTable[value & 0xFF]);
        return result;
    }

    /**
     * ADD HL,rr. The sum stays in int so that bit 16 shows up as the carry. H is the carry into
     * bit 12, S, Z and P/V are kept, and N is cleared. For example, HL 0x8000 + 0x8000 gives HL 0
     * with C set and H clear.
     */
    private static void addToHl(char value)
    {
        // The flags are computed before setHL, so they use the old HL, and setHL truncates temp to
        // 16 bits.
        int temp = mainRegs.slotF + value;
        char halfCarry = (char) (((mainRegs.slotF ^ value ^ temp) >> 8) & 0x10);
        char word = (char) (((mainRegs.slotF + value) >> 16) << 0);
        char preservedFlags = (char) (getFlags() & 0xc4);
        setFlags(halfCarry | preservedFlags | word);
        setHL(temp);
    }

    // decimal adjust on AF (flags in the high byte, A in the low byte)
    private static char daaAdjust(char flags)
    {
        // The parameter is the whole AF word. The low byte is A, and in the high byte 0x100 is C,
        // 0x200 is N and 0x1000 is H.
        int value = flags & 0xff;
        int lowNibble = value & 0xf;
        int tempCarry = flags & 0x100;
        // After a subtraction, marked by N being set, the correction is subtracted; otherwise it
        // is added.
        if ((flags & 0x200) > 0)
        {
            // Whether the high digit needs correcting is decided from the original A (above 0x99)
            // or the old carry, before the low correction changes value.
            int adjustHigh = ((value > 153 ? 1 : 0) | tempCarry) > 0 ? 1 : 0;
            if ((flags & 0x1000) > 0 || lowNibble > 9)
            {
                // Low-digit correction. H is cleared when the low nibble was above 5, and kept
                // otherwise.
                value = value - 6 & 0xff;
                flags = lowNibble > 5 ? (char) (flags & ~0x1000) : flags;
            }
            if (adjustHigh > 0)
            {
                // 352 is 0x160: it removes 0x60 from the low byte and also borrows into bit 8, so
                // value >> 8 & 1 below becomes 1 and the carry ends set. For example, A 0xa0 gives
                // -0xc0, whose low byte is 0x40 and whose bit 8 is 1.
                value -= 352;
            }
        }
        else
        {
            // After an addition, 6 is added when H is set or the low digit exceeds 9, and H is set
            // exactly when the low digit exceeded 9.
            if ((flags & 0x1000) > 0 || lowNibble > 9)
            {
                value += 6;
                flags = lowNibble > 9 ? (char) (flags | 0x1000) : (char) (flags & ~0x1000);
            }
            // (value & 0x1f0) > 144 checks the corrected value for a high digit above 9 or a carry
            // into bit 8, and adding 96 (0x60) pushes it past 0xff so that bit 8 supplies the
            // carry. For example, A 0x9a becomes 0xa0 after the low step and then 0x100, leaving A
            // 0x00 with F 0x55 (Z, H, parity and C).
            if (tempCarry > 0 || (value & 0x1f0) > 144)
            {
                value += 96;
            }
        }
        // The carry is bit 8 of the corrected value or the incoming carry, so a carry that was set
        // stays set.
        int carry = value >> 8 & 1 | tempCarry >> 8;
        int result = value & 0xff;
        // F is rebuilt from Z, bits 7, 5 and 3 of the result (0xa8), the updated H and unchanged N
        // (flags >> 8 & 0x12), parity and the carry, then placed above the new A.
        return (char) (((result == 0 ? 1 : 0) << 6 | result & 0xa8 | flags >> 8 & 0x12 | flagTable[result & 0xff] | carry) << 8 | result);
    }
}
