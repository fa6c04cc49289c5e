/*
 * Turns the current key and the settings read from StateQuery into sound commands on the shared
 * Output mixer, with several lookup tables choosing which codes to send. startInput runs once to
 * read and clamp the settings and clear the per-key state. processKey runs for each key. It
 * re-reads the settings, picks a column from the key code, and looks up slot and tone indices by
 * shape and column. It then sends a code only when it differs from the one last sent on that
 * channel. tickTimers counts the timers array down toward zero and needs a repeated caller.
 */
package app.input;

/**
 * Extends ControlTable, which supplies getCounter used for the weights array; all state below is
 * per instance except the static tables.
 */
final class GreekInputHandler extends ControlTable {
    /**
     * Indexed as [shape][curIndex]: there are 15 rows for shapes 0 to 14 and 8 columns for key
     * indices 0 to 7. Columns 2 and 3 hold 0 in every row, and several rows are all zero, so those
     * cases give slot 0 and send nothing. Entries never exceed 5, matching the six entries of
     * codeSetA.
     */
    static final char[][] slotTableA = {
        new char[8], new char[8], new char[8],
        { 3, 3, 0, 0, 1, 2, 2, 3 },
        { 3, 3, 0, 0, 0, 1, 2, 3 },
        { 3, 3, 0, 0, 1, 2, 2, 3 },
        { 3, 3, 0, 0, 0, 1, 2, 3 },
        new char[8], new char[8],
        { 4, 4, 0, 0, 1, 2, 2, 4 },
        { 4, 4, 0, 0, 0, 1, 2, 4 },
        { 4, 4, 0, 0, 1, 2, 2, 4 },
        { 4, 4, 0, 0, 0, 1, 2, 4 },
        new char[8],
        { 5, 5, 0, 0, 1, 2, 2, 5 }
    };
    /**
     * Same layout and 0..5 range as slotTableA, but feeds slotB and codeSetB, with its non-zero
     * rows placed at different shapes.
     */
    static final char[][] slotTableB = {
        new char[8],
        { 3, 3, 0, 0, 1, 2, 2, 3 },
        { 3, 3, 0, 0, 0, 1, 2, 3 },
        new char[8], new char[8],
        { 3, 3, 0, 0, 0, 1, 2, 3 },
        { 3, 3, 0, 0, 1, 2, 2, 3 },
        { 4, 4, 0, 0, 1, 2, 2, 4 },
        { 4, 4, 0, 0, 0, 1, 2, 4 },
        new char[8], new char[8],
        { 4, 4, 0, 0, 0, 1, 2, 4 },
        { 4, 4, 0, 0, 1, 2, 2, 4 },
        { 5, 5, 0, 0, 1, 2, 2, 5 },
        new char[8]
    };
    /**
     * Same layout and 0..5 range as slotTableA, feeding slotC and codeSetC; rows 13 and 14 are
     * both non-zero here.
     */
    static final char[][] slotTableC = {
        new char[8],
        { 3, 3, 0, 0, 0, 1, 2, 3 },
        { 3, 3, 0, 0, 1, 2, 2, 3 },
        { 3, 3, 0, 0, 0, 1, 2, 3 },
        { 3, 3, 0, 0, 1, 2, 2, 3 },
        new char[8], new char[8],
        { 4, 4, 0, 0, 0, 1, 2, 4 },
        { 4, 4, 0, 0, 1, 2, 2, 4 },
        { 4, 4, 0, 0, 0, 1, 2, 4 },
        { 4, 4, 0, 0, 1, 2, 2, 4 },
        new char[8], new char[8],
        { 5, 5, 0, 0, 0, 1, 2, 5 },
        { 5, 5, 0, 0, 0, 1, 2, 5 }
    };
    /**
     * Same [shape][curIndex] layout, but values reach 6, so slotD, slotE and slotF use a limit of
     * 6 instead of 5.
     */
    static final char[][] slotTableD = {
        new char[8], new char[8], new char[8],
        { 4, 4, 0, 0, 1, 4, 4, 4 },
        { 4, 4, 0, 0, 0, 1, 4, 4 },
        { 4, 4, 0, 0, 1, 4, 4, 4 },
        { 4, 4, 0, 0, 0, 1, 4, 4 },
        new char[8], new char[8],
        { 5, 5, 0, 0, 2, 5, 5, 5 },
        { 5, 5, 0, 0, 0, 2, 5, 5 },
        { 5, 5, 0, 0, 2, 5, 5, 5 },
        { 5, 5, 0, 0, 0, 2, 5, 5 },
        new char[8],
        { 6, 6, 0, 0, 3, 6, 6, 6 }
    };
    static final char[][] slotTableE = {
        new char[8],
        { 4, 4, 0, 0, 1, 4, 4, 4 },
        { 4, 4, 0, 0, 0, 1, 4, 4 },
        new char[8], new char[8],
        { 4, 4, 0, 0, 0, 1, 4, 4 },
        { 4, 4, 0, 0, 1, 4, 4, 4 },
        { 5, 5, 0, 0, 2, 5, 5, 5 },
        { 5, 5, 0, 0, 0, 2, 5, 5 },
        new char[8], new char[8],
        { 5, 5, 0, 0, 0, 2, 5, 5 },
        { 5, 5, 0, 0, 2, 5, 5, 5 },
        { 6, 6, 0, 0, 3, 6, 6, 6 },
        new char[8]
    };
    static final char[][] slotTableF = {
        new char[8],
        { 4, 4, 0, 0, 0, 1, 4, 4 },
        { 4, 4, 0, 0, 1, 4, 4, 4 },
        { 4, 4, 0, 0, 0, 1, 4, 4 },
        { 4, 4, 0, 0, 1, 4, 4, 4 },
        new char[8], new char[8],
        { 5, 5, 0, 0, 0, 2, 5, 5 },
        { 5, 5, 0, 0, 2, 5, 5, 5 },
        { 5, 5, 0, 0, 0, 2, 5, 5 },
        { 5, 5, 0, 0, 2, 5, 5, 5 },
        new char[8], new char[8],
        { 6, 6, 0, 0, 0, 3, 6, 6 },
        { 6, 6, 0, 0, 0, 3, 6, 6 }
    };
    /**
     * Read only for shapes 7 to 12 in mode 8, as [shape][curIndex], giving a tone index into
     * codeFlags; its 15 rows cover every shape adjustShape allows.
     */
    static final char[][] vowelTable = {
        new char[8], new char[8], new char[8],
        new char[8], new char[8], new char[8],
        new char[8],
        new char[8], new char[8], new char[8],
        new char[8], new char[8], new char[8],
        new char[8], new char[8]
    };
    /**
     * 21 rows so that lengthA, clamped to at most 20, can index it directly as
     * [lengthA][curIndex].
     */
    static final char[][] rowTable = new char[21][8];
    /**
     * Indexed by slotA in 0..5. Entry 0 is 0, so slot 0 means nothing is sent; the three code sets
     * interleave, with A, B and C taking consecutive values.
     */
    static final int[] codeSetA = { 0, 912, 915, 918, 921, 924 };
    static final int[] codeSetB = { 0, 913, 916, 919, 922, 925 };
    static final int[] codeSetC = { 0, 914, 917, 920, 923, 926 };
    /**
     * Seven entries each, one more than the code sets.
     */
    static final int[] codeBufferA = new int[7];
    static final int[] codeBufferB = new int[7];
    static final int[] codeBufferC = new int[7];
    /**
     * 43 entries, indices 0 to 42, which is why toneCode is reset when above 42. Index 0 and every
     * odd index hold 0, so those tone indices send nothing; for example, toneCode 4 sends 1053.
     */
    static final int[] codeFlags = {
        0, 0, 1051, 0, 1053, 0, 1054, 0, 1055, 0, 1056,
        0, 1057, 0, 1058, 0, 1059, 0, 1060, 0, 1061, 0,
        1062, 0, 1063, 0, 1064, 0, 1065, 0, 1066, 0, 1067,
        0, 1068, 0, 1069, 0, 1070, 0, 1071, 0, 1072
    };
    /**
     * Column index 0 to 7 used for every table lookup, taken from the key code.
     */
    char curIndex;
    char slotA;
    char slotB;
    char slotC;
    char slotD;
    char slotE;
    char slotF;
    char slotG;
    /**
     * Index into codeFlags, kept in 0..42.
     */
    char toneCode;
    /**
     * Last code sent on each of the three channels, used to send a code only when it changes;
     * clearSlots resets them to 0.
     */
    int lastCodeA;
    int lastCodeB;
    int lastCodeC;
    /**
     * Not reset by clearSlots, so the tone change check carries over restarts.
     */
    int lastToneCode;
    /**
     * Set when a row-table tone has a non-zero flag code. Once set, it keeps the vowel table from
     * overwriting toneCode, and it causes channels 168 to 172 to be cancelled on the next expected
     * key.
     */
    public boolean pendingFlag;
    /**
     * Value of suppressed at the end of the previous processKey, used to detect the moment
     * suppression turns on.
     */
    boolean prevSuppressed;
    char inputKey;
    char altKey;
    /**
     * Column remembered from the last key, restored when its weight is negative.
     */
    char lastKey;
    /**
     * Always 1..8 after clamping; only mode 8 reads the tables.
     */
    int mode;
    /**
     * Both lengths are capped at 20 but not floored.
     */
    int lengthA;
    int lengthB;
    /**
     * Kept in 1..12; above 4 selects wideMode.
     */
    char level;
    boolean wideMode;
    boolean suppressed;
    boolean initialized;
    char lastSlot;
    /**
     * Row index into the tables, first passed through adjustShape.
     */
    char shape;
    /**
     * Reset to false and 0 on start and on a kind-2 key.
     */
    boolean[] seenFlags = new boolean[10];
    long[] timers = new long[10];
    /**
     * Refreshed from getCounter for indices 0 to 7 on every processKey.
     */
    long[] weights = new long[8];

    /**
     * Zero is the "no code" value in all tables, so it is filtered here instead of at each caller.
     */
    private static void emitCode(int code) {
        if (code != 0) {
            Output.mixer.processCommands(code);
        }

    }

    static void prepare() {
    }

    /**
     * Returns every slot, the tone index and the three channel codes to 0 so the next non-zero
     * code counts as a change and is sent.
     */
    private void clearSlots() {
        lastSlot = 0;
        slotA = 0;
        slotB = 0;
        slotC = 0;
        slotD = 0;
        slotE = 0;
        slotF = 0;
        slotG = 0;
        toneCode = 0;
        lastCodeA = 0;
        lastCodeB = 0;
        lastCodeC = 0;
    }

    // Falls back to shape 1 when the current shape exceeds the limit for the mode.
    private int adjustShape() {
        // Per-mode upper limits: 3 for mode 1, 6 for 2, 7 for 4, 4 for 5, 2 for 6, 3 for 7 and 14
        // for 8. For example, mode 1 with shape 5 gives 1, while mode 8 with shape 14 keeps 14.
        char result = 1;
        int modeValue = this.shape;
        char shape = this.shape;
            // Mode 3, and any value outside 1..8, applies no limit and keeps the shape.
            switch (mode) {
                case 1:
                    if (shape > 3) {
                        return result;
                    }
                    break;
                case 2:
                    if (modeValue > 6) {
                        return result;
                    }
                    break;
                case 3:
                default:
                    break;
                case 4:
                    if (modeValue > 7) {
                        return result;
                    }
                    break;
                case 5:
                    if (modeValue > 4) {
                        return result;
                    }
                    break;
                case 6:
                    if (modeValue > 2) {
                        return result;
                    }
                    break;
                case 7:
                    if (modeValue > 3) {
                        return result;
                    }
                    break;
                case 8:
                    if (modeValue > 14) {
                        return result;
                    }
            }

        result = shape;
        return result;
    }

    private void updateSuppressed() {
        // Suppression is on only when the state is fixed and either there are exclusions or the
        // override is active; when the state is not fixed it is always off.
        if (StateQuery.isFixed()) {
            if (!StateQuery.isFixedWithoutExclusions() && !OverrideState.current.isActive()) {
                suppressed = false;
            } else {
                suppressed = true;
            }
        } else {
            suppressed = false;
        }

    }

    /**
     * Must run before the first processKey, since it sets up mode, shape and the clears that the
     * lookups depend on.
     */
    final void startInput() {
        inputKey = KeyPressTracker.getPreviousKind();
        altKey = KeyPressTracker.getKeyCode();
        lastKey = altKey;
        curIndex = inputKey;
        mode = StateQuery.getFirstKind();
        // Zero, negative or above-8 values fall back to mode 1, so a bad value never enables the
        // mode-8 table path.
        if (mode > 8 || mode <= 0) {
            mode = 1;
        }

        shape = StateQuery.getThirdKind();
        shape = (char) adjustShape();
        lengthA = StateQuery.getLengthA();
        if (lengthA > 20) {
            lengthA = 20;
        }

        lengthB = StateQuery.getLengthB();
        if (lengthB > 20) {
            lengthB = 20;
        }

        level = StateQuery.getLevel();
        // The character literal stands for 12; for example, level 0 becomes 1, and level 5 keeps 5
        // and sets wideMode.
        if (level > '\f' || level <= 0) {
            level = 1;
        }

        if (level > 4) {
            wideMode = true;
        } else {
            wideMode = false;
        }

        updateSuppressed();

        // Clears all ten flags and timers so tickTimers starts from zero.
        for(int i = 0; i < 10; ++i) {
            seenFlags[i] = false;
            timers[i] = 0L;
        }

        pendingFlag = false;
        clearSlots();
        initialized = true;
    }

    /**
     * Called per key; it refreshes the settings, derives slots and a tone index, then sends
     * changed codes on three channels plus the tone channel.
     */
    final void processKey() {
        // A kind-2 key repeats the start-up reset, also clearing weights and leaving initialized
        // false.
        switch(KeyPressTracker.getPreviousKind()) {
            case 2:
                inputKey = KeyPressTracker.getPreviousKind();
                altKey = KeyPressTracker.getKeyCode();
                lastKey = inputKey;
                curIndex = altKey;
                mode = StateQuery.getFirstKind();
                if (mode > 8 || mode <= 0) {
                    mode = 1;
                }

                shape = StateQuery.getThirdKind();
                shape = (char) adjustShape();
                lengthA = StateQuery.getLengthA();
                if (lengthA > 20) {
                    lengthA = 20;
                }

                lengthB = StateQuery.getLengthB();
                if (lengthB > 20) {
                    lengthB = 20;
                }

                level = StateQuery.getLevel();
                if (level > '\f' || level <= 0) {
                    level = 1;
                }

                if (level > 4) {
                    wideMode = true;
                } else {
                    wideMode = false;
                }

                updateSuppressed();
                initialized = false;

                int i;
                for(i = 0; i < 10; ++i) {
                    seenFlags[i] = false;
                    timers[i] = 0L;
                }

                for(i = 0; i < 8; ++i) {
                    weights[i] = 0L;
                }

                pendingFlag = false;
                // Syncing here means a kind-2 reset does not count as a change in suppression, so
                // the end-of-method cancel of channels 70 to 72 only fires on a later change.
                prevSuppressed = suppressed;
                clearSlots();
                break;
            default:
                break;
        }

        inputKey = KeyPressTracker.getPreviousKind();
        altKey = KeyPressTracker.getKeyCode();
        curIndex = altKey;

        // Weights are read before lastKey is checked, so the check below uses this key's counter
        // values.
        for(int i = 0; i < 8; ++i) {
            weights[i] = getCounter((char) i);
        }

        mode = StateQuery.getFirstKind();
        if (mode > 8 || mode <= 0) {
            mode = 1;
        }

        shape = StateQuery.getThirdKind();
        shape = (char) adjustShape();
        lengthA = StateQuery.getLengthA();
        if (lengthA > 20) {
            lengthA = 20;
        }

        lengthB = StateQuery.getLengthB();
        if (lengthB > 20) {
            lengthB = 20;
        }

        level = StateQuery.getLevel();
        if (level > '\f' || level <= 0) {
            level = 1;
        }

        if (level > 4) {
            wideMode = true;
        } else {
            wideMode = false;
        }

        updateSuppressed();
        // A negative weight at the remembered column keeps that column; otherwise the new key's
        // column becomes the remembered one.
        if ((int)weights[lastKey] < 0) {
            curIndex = lastKey;
        } else {
            lastKey = curIndex;
        }

        // The expected kind is 2 when flag eight is set and 1 otherwise; on that kind, channel 166
        // is always cancelled, and channels 168 to 172 only when a tone is pending.
        int expectedKey = StateQuery.hasFlagEight() ? 2 : 1;
        if (inputKey == expectedKey) {
            if (pendingFlag) {
                pendingFlag = false;
                Output.mixer.cancelChannel(168);
                Output.mixer.cancelChannel(169);
                Output.mixer.cancelChannel(170);
                Output.mixer.cancelChannel(171);
                Output.mixer.cancelChannel(172);
            }

            Output.mixer.cancelChannel(166);
        }

        // Slot lookups only apply in mode 8; out-of-range entries are reset.
        if (mode == 8) {
            slotA = slotTableA[shape][curIndex];
        } else {
            slotA = 0;
        }

        // Keeps slotA a valid codeSetA index; values above 5 become 0, which sends nothing.
        if (slotA > 5) {
            slotA = 0;
        }

        if (mode == 8) {
            slotB = slotTableB[shape][curIndex];
        } else {
            slotB = 0;
        }

        if (slotB > 5) {
            slotB = 0;
        }

        if (mode == 8) {
            slotC = slotTableC[shape][curIndex];
        } else {
            slotC = 0;
        }

        if (slotC > 5) {
            slotC = 0;
        }

        if (mode == 8) {
            slotD = slotTableD[shape][curIndex];
        } else {
            slotD = 0;
        }

        // D, E and F allow up to 6, matching their table values.
        if (slotD > 6) {
            slotD = 0;
        }

        if (mode == 8) {
            slotE = slotTableE[shape][curIndex];
        } else {
            slotE = 0;
        }

        if (slotE > 6) {
            slotE = 0;
        }

        if (mode == 8) {
            slotF = slotTableF[shape][curIndex];
        } else {
            slotF = 0;
        }

        if (slotF > 6) {
            slotF = 0;
        }

        // Only shapes 7 to 12 can produce a tone; every mode-8 shape posts 15 either way.
        if (mode == 8) {
            if (wideMode) {
                switch(shape) {
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                        Output.post(15);
                        // In wide mode a tone also needs either tone slot 0 or a tone count of
                        // zero or less.
                        if (StateQuery.isToneEnabled() && (StateQuery.getToneSlot() == 0 || StateQuery.getToneCount() <= 0)) {
                            // Unequal lengths take the tone from the row table at lengthA. A
                            // non-zero flag code there marks the tone as pending, which blocks the
                            // vowel-table branch on later keys until it is cleared.
                            if (lengthA != lengthB) {
                                Output.post(18);
                                Output.post(24);
                                toneCode = rowTable[lengthA][curIndex];
                                if (codeFlags[toneCode] != 0) {
                                    pendingFlag = true;
                                }
                            } else if (!pendingFlag) {
                                // While a tone is pending, toneCode keeps its previous value
                                // instead of being replaced.
                                toneCode = vowelTable[shape][curIndex];
                            }
                        } else {
                            toneCode = 0;
                        }
                        break;
                    default:
                        Output.post(15);
                        toneCode = 0;
                }
            } else {
                switch(shape) {
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                        Output.post(15);
                        if (StateQuery.isToneEnabled()) {
                            toneCode = vowelTable[shape][curIndex];
                        } else {
                            toneCode = 0;
                        }
                        break;
                    default:
                        Output.post(15);
                        toneCode = 0;
                }
            }
        } else {
            toneCode = 0;
        }

        // Guards the codeFlags index, whose last entry is at 42.
        if (toneCode > 42) {
            toneCode = 0;
        }

        int codeValue;
        // Local that shadows the field, reloaded from this.shape before each band check.
        char shape;
        // While suppressed, lastCodeA is left unchanged, so change detection resumes from the last
        // code sent before suppression.
        if (!suppressed) {
            if (mode == 8) {
                codeValue = codeSetA[slotA];
            } else {
                codeValue = codeSetA[0];
            }

            // Sends only on change: for example, with lastCodeA 915 and a new 915 nothing is sent,
            // while 915 to 918 sends 918 and links channel 70. A change to 0 sends nothing but is
            // still recorded.
            if (lastCodeA != codeValue) {
                if (codeValue != 0) {
                    emitCode(codeValue);
                    shape = this.shape;
                    // The linked target is chosen by shape band: up to 6, 7 to 12, or 13 and
                    // above.
                    if (codeValue != 912) {
                        if (codeValue == 915) {
                            if (shape <= 6) {
                                Output.mixer.linkChannel(70, 857, 67);
                            } else if (shape <= 12) {
                                Output.mixer.linkChannel(70, 851, 67);
                            } else {
                                Output.mixer.linkChannel(70, 854, 67);
                            }
                        } else if (codeValue == 918) {
                            Output.mixer.linkChannel(70, 856, 67);
                        } else if (codeValue == 921) {
                            Output.mixer.linkChannel(70, 850, 67);
                        } else if (codeValue == 924) {
                            // This code also cancels channels 26 to 28 before linking.
                            Output.mixer.cancelChannel(26);
                            Output.mixer.cancelChannel(27);
                            Output.mixer.cancelChannel(28);
                            Output.mixer.linkChannel(70, 853, 67);
                        }
                    } else {
                        // Shape 13 with this code also sends 1082 before linking.
                        if (shape == 13) {
                            emitCode(1082);
                        }

                        if (shape <= 6) {
                            Output.mixer.linkChannel(70, 855, 67);
                        } else if (shape <= 12) {
                            Output.mixer.linkChannel(70, 849, 67);
                        } else {
                            Output.mixer.linkChannel(70, 852, 67);
                        }
                    }
                }

                lastCodeA = codeValue;
            }
        }

        if (!suppressed) {
            if (mode == 8) {
                codeValue = codeSetB[slotB];
            } else {
                codeValue = codeSetB[0];
            }

            if (lastCodeB != codeValue) {
                if (codeValue != 0) {
                    emitCode(codeValue);
                    shape = this.shape;
                    if (codeValue != 913) {
                        if (codeValue == 916) {
                            if (shape <= 6) {
                                Output.mixer.linkChannel(71, 857, 68);
                            } else if (shape <= 12) {
                                Output.mixer.linkChannel(71, 851, 68);
                            } else {
                                Output.mixer.linkChannel(71, 854, 68);
                            }
                        } else if (codeValue == 919) {
                            Output.mixer.linkChannel(71, 856, 68);
                        } else if (codeValue == 922) {
                            Output.mixer.linkChannel(71, 850, 68);
                        } else if (codeValue == 925) {
                            Output.mixer.linkChannel(71, 853, 68);
                        }
                    } else {
                        // On this channel the extra 1082 is sent for shape 14 rather than 13.
                        if (shape == 14) {
                            emitCode(1082);
                        }

                        if (shape <= 6) {
                            Output.mixer.linkChannel(71, 855, 68);
                        } else if (shape <= 12) {
                            Output.mixer.linkChannel(71, 849, 68);
                        } else {
                            Output.mixer.linkChannel(71, 852, 68);
                        }
                    }
                }

                lastCodeB = codeValue;
            }
        }

        if (!suppressed) {
            if (mode == 8) {
                codeValue = codeSetC[slotC];
            } else {
                codeValue = codeSetC[0];
            }

            if (lastCodeC != codeValue) {
                if (codeValue != 0) {
                    emitCode(codeValue);
                    shape = this.shape;
                    // Same pattern on channel 72; the first code of codeSetC also uses the three
                    // shape bands.
                    if (codeValue == 914) {
                        if (shape <= 6) {
                            Output.mixer.linkChannel(72, 855, 69);
                        } else if (shape <= 12) {
                            Output.mixer.linkChannel(72, 849, 69);
                        } else {
                            Output.mixer.linkChannel(72, 852, 69);
                        }
                    } else if (codeValue == 917) {
                        if (shape <= 6) {
                            Output.mixer.linkChannel(72, 857, 69);
                        } else if (shape <= 12) {
                            Output.mixer.linkChannel(72, 851, 69);
                        } else {
                            Output.mixer.linkChannel(72, 854, 69);
                        }
                    } else if (codeValue == 920) {
                        Output.mixer.linkChannel(72, 856, 69);
                    } else if (codeValue == 923) {
                        Output.mixer.linkChannel(72, 850, 69);
                    } else if (codeValue == 926) {
                        Output.mixer.linkChannel(72, 853, 69);
                    }
                }

                lastCodeC = codeValue;
            }
        }

        // The tone channel is not gated by suppressed, so it keeps updating while the three
        // channels above are held.
        if (mode == 8) {
            codeValue = codeFlags[toneCode];
        } else {
            codeValue = codeFlags[0];
        }

        if (lastToneCode != codeValue) {
            if (codeValue != 0) {
                emitCode(codeValue);
            }

            lastToneCode = codeValue;
        }

        // Stop channels 70-72 once suppression becomes active.
        if (suppressed && prevSuppressed != suppressed) {
            Output.mixer.cancelChannel(70);
            Output.mixer.cancelChannel(71);
            Output.mixer.cancelChannel(72);
        }

        // Recorded after the edge check, so the cancel happens once per off-to-on change.
        prevSuppressed = suppressed;
    }

    /**
     * Each call moves every positive timer one step closer to zero; timers at zero or below stay
     * where they are.
     */
    final void tickTimers() {
        for(int i = 0; i < 10; ++i) {
            if (timers[i] > 0L) {
                --timers[i];
            }
        }

    }
}
