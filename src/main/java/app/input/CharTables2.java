/*
 * Builds a fixed, four-level lookup structure of char data once, when the interface is
 * initialized. Each TABLE field is a char[][] that CharPairs.toPairs makes from a char array. Each
 * GROUP field is an array of table references read by slot position, and each SET field is an
 * array of groups. Several SET fields only point at another set's array. Java array initializers
 * store references, so one table or group object is reachable through many slots and names, and
 * the data forms a shared graph rather than a tree. A lookup indexes set, then group, then slot:
 * for example, SET_1[0][11] is the TABLE_9 object itself.
 */
package app.input;

/**
 * Every field of an interface is implicitly public, static and final, so each name below is a
 * class-level constant reference that can be read without any implementing class. final fixes
 * which array a name points to, not that array's contents. A store into an element through one
 * name is therefore seen through every other name or slot that shares the array.
 */
public interface CharTables2 {

    /**
     * Fields initialize in textual order when the interface is first initialized. A table must
     * therefore be declared above any group that lists it; moving a TABLE line below its first use
     * is a compile-time illegal forward reference. Each initializer calls CharPairs.toPairs once,
     * at that time. If a call throws, initialization fails with ExceptionInInitializerError and
     * later uses of the interface fail with NoClassDefFoundError.
     */
    char[][] TABLE_1 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_2 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_3 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_4 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_5 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_6 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_7 = CharPairs.toPairs("".toCharArray());

    /**
     * TABLE_8 is the common filler table. It fills the leftover slots of GROUP_1, the SET_3
     * groups, GROUP_17, GROUP_20 to GROUP_22, GROUP_41 to GROUP_43 and many 16-slot groups from
     * GROUP_79 on. It also fills every slot of GROUP_90, so changing this line reaches a large
     * part of the structure.
     */
    char[][] TABLE_8 = CharPairs.toPairs("".toCharArray());

    /**
     * In GROUP_1, TABLE_9 is the only table in slots 7 to 15 other than TABLE_8, and it sits at
     * slot 11.
     */
    char[][] TABLE_9 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_1 has 16 slots, indexed 0 to 15. Slots 0 to 6 are TABLE_1 to TABLE_7 in order, and
     * slot 11 is TABLE_9. The other eight slots (7 to 10 and 12 to 15) are the single TABLE_8
     * object, so GROUP_1[8] == GROUP_1[14] is true by identity.
     */
    char[][][] GROUP_1 = {TABLE_1, TABLE_2, TABLE_3, TABLE_4, TABLE_5, TABLE_6, TABLE_7, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_9, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    /**
     * SET_1 wraps GROUP_1 as its only element. The sole valid group index is 0: SET_1[0][11] ==
     * TABLE_9, while SET_1[1] throws ArrayIndexOutOfBoundsException.
     */
    char[][][][] SET_1 = {GROUP_1};

    /**
     * SET_2 has length 0, so any index into it throws ArrayIndexOutOfBoundsException, and a loop
     * bounded by SET_2.length runs zero times. SET_5 and SET_12 name this same array.
     */
    char[][][][] SET_2 = new char[0][][][];

    /**
     * TABLE_10 appears only in GROUP_2, and so does TABLE_11. TABLE_12, TABLE_13 and TABLE_14
     * recur at the same slots in each of GROUP_2 to GROUP_7.
     */
    char[][] TABLE_10 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_11 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_12 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_13 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_14 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_2 has the same 16-slot width as GROUP_1. It repeats TABLE_13 at slots 3 and 4 and
     * places TABLE_14 at slot 6; slot 5 and slots 7 to 15 are TABLE_8.
     */
    char[][][] GROUP_2 = {TABLE_10, TABLE_11, TABLE_12, TABLE_13, TABLE_13, TABLE_8, TABLE_14, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    char[][] TABLE_15 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_16 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_3 differs from GROUP_2 only in slots 0 and 1 (TABLE_15 and TABLE_16). From slot 2 on,
     * both groups hold the same table objects, so GROUP_2[6] == GROUP_3[6].
     */
    char[][][] GROUP_3 = {TABLE_15, TABLE_16, TABLE_12, TABLE_13, TABLE_13, TABLE_8, TABLE_14, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    /**
     * GROUP_4 puts TABLE_13 in slot 0 as well as in slots 3 and 4, so three of its slots reach one
     * array. Slots 1 to 15 match GROUP_3 exactly.
     */
    char[][][] GROUP_4 = {TABLE_13, TABLE_16, TABLE_12, TABLE_13, TABLE_13, TABLE_8, TABLE_14, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    char[][] TABLE_17 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_5 and GROUP_6 keep the GROUP_3 layout and change only slot 0, to TABLE_17 and TABLE_18
     * respectively.
     */
    char[][][] GROUP_5 = {TABLE_17, TABLE_16, TABLE_12, TABLE_13, TABLE_13, TABLE_8, TABLE_14, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    char[][] TABLE_18 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_6 = {TABLE_18, TABLE_16, TABLE_12, TABLE_13, TABLE_13, TABLE_8, TABLE_14, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    char[][] TABLE_19 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_20 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_7 changes two slots of the GROUP_3 pattern: slot 0 is TABLE_19 and slot 4 is TABLE_20.
     * Among GROUP_2 to GROUP_7, it is the only group whose slot 4 is not TABLE_13.
     */
    char[][][] GROUP_7 = {TABLE_19, TABLE_16, TABLE_12, TABLE_13, TABLE_20, TABLE_8, TABLE_14, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    /**
     * TABLE_21, TABLE_22 and TABLE_23 occupy slots 0 to 2 of every group from GROUP_8 to GROUP_13,
     * and TABLE_26 sits at slot 11 of each. Across those six groups only slots 5 and 6 vary; all
     * remaining slots are TABLE_8.
     */
    char[][] TABLE_21 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_22 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_23 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_24 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_25 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_26 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_8 has TABLE_8 in slots 3 and 4, where GROUP_2 to GROUP_7 have TABLE_13 or TABLE_20.
     * Its own tables fill slots 5 and 6 (TABLE_24, TABLE_25).
     */
    char[][][] GROUP_8 = {TABLE_21, TABLE_22, TABLE_23, TABLE_8, TABLE_8, TABLE_24, TABLE_25, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_26, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    char[][] TABLE_27 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_9 equals GROUP_8 except at slot 6, where TABLE_27 replaces TABLE_25. GROUP_10 repeats
     * this with TABLE_28.
     */
    char[][][] GROUP_9 = {TABLE_21, TABLE_22, TABLE_23, TABLE_8, TABLE_8, TABLE_24, TABLE_27, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_26, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    char[][] TABLE_28 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_10 = {TABLE_21, TABLE_22, TABLE_23, TABLE_8, TABLE_8, TABLE_24, TABLE_28, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_26, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    char[][] TABLE_29 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_30 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_11 and GROUP_12 share TABLE_30 at slot 6 and differ only at slot 5 (TABLE_29 versus
     * TABLE_31).
     */
    char[][][] GROUP_11 = {TABLE_21, TABLE_22, TABLE_23, TABLE_8, TABLE_8, TABLE_29, TABLE_30, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_26, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    char[][] TABLE_31 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_12 = {TABLE_21, TABLE_22, TABLE_23, TABLE_8, TABLE_8, TABLE_31, TABLE_30, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_26, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    char[][] TABLE_32 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_33 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_13 replaces both varying slots: TABLE_32 at slot 5 and TABLE_33 at slot 6.
     */
    char[][][] GROUP_13 = {TABLE_21, TABLE_22, TABLE_23, TABLE_8, TABLE_8, TABLE_32, TABLE_33, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_26, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    /**
     * SET_3 lists twelve 16-slot groups, GROUP_2 to GROUP_13 in order, so set index i reaches
     * GROUP_(i+2). For example, SET_3[5][4] is TABLE_20 through GROUP_7, and SET_3[11][6] is
     * TABLE_33 through GROUP_13.
     */
    char[][][][] SET_3 = {GROUP_2, GROUP_3, GROUP_4, GROUP_5, GROUP_6, GROUP_7, GROUP_8, GROUP_9, GROUP_10, GROUP_11, GROUP_12, GROUP_13};

    /**
     * TABLE_34 is slot 0 of GROUP_14. It is also slot 13 of GROUP_33 to GROUP_40 and fills several
     * slots of GROUP_132, so editing this line changes all of those groups.
     */
    char[][] TABLE_34 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_35 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_36 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_37 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_38 = CharPairs.toPairs("".toCharArray());

    /**
     * TABLE_39 and TABLE_40 also appear in GROUP_128 and GROUP_129, at slots 11 and 12 of those
     * 22-slot groups.
     */
    char[][] TABLE_39 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_40 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_41 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_14 is 12 slots wide, as is every group in SET_4. It repeats TABLE_37 at slots 3 and
     * 10, TABLE_38 at slots 4, 5 and 11, and TABLE_39 at slots 6 and 7.
     */
    char[][][] GROUP_14 = {TABLE_34, TABLE_35, TABLE_36, TABLE_37, TABLE_38, TABLE_38, TABLE_39, TABLE_39, TABLE_40, TABLE_41, TABLE_37, TABLE_38};

    char[][] TABLE_42 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_43 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_44 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_45 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_46 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_47 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_48 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_49 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_50 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_51 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_52 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_53 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_15 holds twelve distinct tables, TABLE_42 to TABLE_53, in slot order.
     */
    char[][][] GROUP_15 = {TABLE_42, TABLE_43, TABLE_44, TABLE_45, TABLE_46, TABLE_47, TABLE_48, TABLE_49, TABLE_50, TABLE_51, TABLE_52, TABLE_53};

    char[][] TABLE_54 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_16 differs from GROUP_15 only at slot 2 (TABLE_54 instead of TABLE_44). SET_4[1] and
     * SET_4[2] therefore agree by identity on eleven of twelve slots.
     */
    char[][][] GROUP_16 = {TABLE_42, TABLE_43, TABLE_54, TABLE_45, TABLE_46, TABLE_47, TABLE_48, TABLE_49, TABLE_50, TABLE_51, TABLE_52, TABLE_53};

    char[][] TABLE_55 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_17 has TABLE_55 at slot 4 and TABLE_8 in the other eleven slots.
     */
    char[][][] GROUP_17 = {TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_55, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    char[][] TABLE_56 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_57 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_58 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_59 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_60 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_61 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_62 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_63 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_64 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_18 pairs slots 2 and 3 (TABLE_58), 8 and 9 (TABLE_63), and 10 and 11 (TABLE_64).
     * GROUP_19 repeats the 8-9 and 10-11 pairing with TABLE_73 and TABLE_74.
     */
    char[][][] GROUP_18 = {TABLE_56, TABLE_57, TABLE_58, TABLE_58, TABLE_59, TABLE_60, TABLE_61, TABLE_62, TABLE_63, TABLE_63, TABLE_64, TABLE_64};

    char[][] TABLE_65 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_66 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_67 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_68 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_69 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_70 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_71 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_72 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_73 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_74 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_19 = {TABLE_65, TABLE_66, TABLE_67, TABLE_68, TABLE_69, TABLE_70, TABLE_71, TABLE_72, TABLE_73, TABLE_73, TABLE_74, TABLE_74};

    /**
     * TABLE_75 is reused well beyond GROUP_20. It holds slots 2 and 3 (and in some cases 1) of
     * GROUP_33 to GROUP_40, slots 3 to 5 of GROUP_145, many slots of GROUP_133, and every slot but
     * the last of GROUP_151.
     */
    char[][] TABLE_75 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_76 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_77 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_20 has its own tables only in slots 0 to 2; slots 3 to 11 are TABLE_8.
     */
    char[][][] GROUP_20 = {TABLE_75, TABLE_76, TABLE_77, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    char[][] TABLE_78 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_79 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_80 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_81 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_21 and GROUP_22 share TABLE_78, TABLE_79 and TABLE_81 at slots 0, 1 and 3, and both
     * have TABLE_8 at slots 4 to 11. They differ only at slot 2: TABLE_80 versus TABLE_82.
     */
    char[][][] GROUP_21 = {TABLE_78, TABLE_79, TABLE_80, TABLE_81, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    char[][] TABLE_82 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_22 = {TABLE_78, TABLE_79, TABLE_82, TABLE_81, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    /**
     * SET_4 holds nine 12-slot groups, GROUP_14 to GROUP_22 in order. For example, SET_4[3][4] is
     * TABLE_55 via GROUP_17, and SET_4[8][2] is TABLE_82 via GROUP_22.
     */
    char[][][][] SET_4 = {GROUP_14, GROUP_15, GROUP_16, GROUP_17, GROUP_18, GROUP_19, GROUP_20, GROUP_21, GROUP_22};

    /**
     * SET_5 is not a new array but another name for SET_2's zero-length array, so SET_5 == SET_2
     * and SET_5.length is 0.
     */
    char[][][][] SET_5 = SET_2;

    /**
     * TABLE_83 and TABLE_84 are reused as slot 0 of GROUP_79 and GROUP_82. TABLE_86 is reused as
     * filler across many later 16- and 22-slot groups.
     */
    char[][] TABLE_83 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_84 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_85 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_86 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_23 is five slots wide, unlike the 16- and 12-slot groups above, and has TABLE_8 at
     * slot 4. SET_6 holds it as its only group.
     */
    char[][][] GROUP_23 = {TABLE_83, TABLE_84, TABLE_85, TABLE_86, TABLE_8};

    char[][][][] SET_6 = {GROUP_23};

    char[][] TABLE_87 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_88 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_89 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_90 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_24 is six slots wide, and slots 3, 4 and 5 all point at TABLE_90. GROUP_25 and
     * GROUP_26 keep this shape with TABLE_94 in their last three slots.
     */
    char[][][] GROUP_24 = {TABLE_87, TABLE_88, TABLE_89, TABLE_90, TABLE_90, TABLE_90};

    char[][] TABLE_91 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_92 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_93 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_94 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_25 = {TABLE_91, TABLE_92, TABLE_93, TABLE_94, TABLE_94, TABLE_94};

    char[][] TABLE_95 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_96 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_97 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_26 shares slots 3 to 5 (TABLE_94) with GROUP_25 but has its own tables in slots 0 to
     * 2.
     */
    char[][][] GROUP_26 = {TABLE_95, TABLE_96, TABLE_97, TABLE_94, TABLE_94, TABLE_94};

    char[][] TABLE_98 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_99 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_100 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_101 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_102 = CharPairs.toPairs("".toCharArray());

    /**
     * TABLE_103, slot 5 of GROUP_27, is also slot 0 of GROUP_69 and slots 0 and 1 of GROUP_70.
     */
    char[][] TABLE_103 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_27 holds six distinct tables, one per slot.
     */
    char[][][] GROUP_27 = {TABLE_98, TABLE_99, TABLE_100, TABLE_101, TABLE_102, TABLE_103};

    char[][] TABLE_104 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_105 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_106 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_107 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_108 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_109 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_28 = {TABLE_104, TABLE_105, TABLE_106, TABLE_107, TABLE_108, TABLE_109};

    char[][] TABLE_110 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_29 keeps slots 0 to 2 of GROUP_28 and puts TABLE_110 at slot 3. It uses TABLE_108 for
     * both slots 4 and 5, where GROUP_28 has TABLE_108 then TABLE_109.
     */
    char[][][] GROUP_29 = {TABLE_104, TABLE_105, TABLE_106, TABLE_110, TABLE_108, TABLE_108};

    char[][] TABLE_111 = CharPairs.toPairs("".toCharArray());

    /**
     * All six slots of GROUP_30 are TABLE_111, so within this group the slot index makes no
     * difference.
     */
    char[][][] GROUP_30 = {TABLE_111, TABLE_111, TABLE_111, TABLE_111, TABLE_111, TABLE_111};

    /**
     * SET_7 collects the seven 6-slot groups GROUP_24 to GROUP_30. SET_7[6][k] is TABLE_111 for
     * any k from 0 to 5, and k = 6 throws ArrayIndexOutOfBoundsException.
     */
    char[][][][] SET_7 = {GROUP_24, GROUP_25, GROUP_26, GROUP_27, GROUP_28, GROUP_29, GROUP_30};

    char[][] TABLE_112 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_113 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_114 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_115 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_116 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_117 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_118 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_119 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_120 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_121 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_122 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_123 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_124 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_125 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_126 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_127 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_128 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_129 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_130 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_131 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_132 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_133 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_134 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_135 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_136 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_137 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_138 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_139 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_140 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_141 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_142 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_143 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_31 is 32 slots wide and holds TABLE_112 to TABLE_143 with no repeats, so slot i holds
     * TABLE_(112+i). Slot 0 is TABLE_112 and slot 31 is TABLE_143.
     */
    char[][][] GROUP_31 = {TABLE_112, TABLE_113, TABLE_114, TABLE_115, TABLE_116, TABLE_117, TABLE_118, TABLE_119, TABLE_120, TABLE_121, TABLE_122, TABLE_123, TABLE_124, TABLE_125, TABLE_126, TABLE_127, TABLE_128, TABLE_129, TABLE_130, TABLE_131, TABLE_132, TABLE_133, TABLE_134, TABLE_135, TABLE_136, TABLE_137, TABLE_138, TABLE_139, TABLE_140, TABLE_141, TABLE_142, TABLE_143};

    /**
     * SET_8 wraps GROUP_31 as its only group, so SET_8[0][31] is its last valid element.
     */
    char[][][][] SET_8 = {GROUP_31};

    char[][] TABLE_144 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_145 = CharPairs.toPairs("".toCharArray());

    /**
     * Slots 0 to 4 of GROUP_32 are TABLE_144, and slot 5 alone is TABLE_145. SET_9 wraps this
     * group alone.
     */
    char[][][] GROUP_32 = {TABLE_144, TABLE_144, TABLE_144, TABLE_144, TABLE_144, TABLE_145};

    char[][][][] SET_9 = {GROUP_32};

    char[][] TABLE_146 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_147 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_148 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_149 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_150 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_151 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_152 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_33 opens the eleven 16-slot groups of SET_10. GROUP_33 to GROUP_39 share slots 6 to 15
     * exactly: TABLE_150 at 6 and 10 to 12, TABLE_151 at 7, TABLE_86 at 8 and 9, TABLE_34 at 13,
     * and TABLE_152 at 14 and 15. Slots 2 and 3 are TABLE_75 in all seven groups, so they vary
     * only in slots 0, 1, 4 and 5.
     */
    char[][][] GROUP_33 = {TABLE_146, TABLE_147, TABLE_75, TABLE_75, TABLE_148, TABLE_149, TABLE_150, TABLE_151, TABLE_86, TABLE_86, TABLE_150, TABLE_150, TABLE_150, TABLE_34, TABLE_152, TABLE_152};

    char[][] TABLE_153 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_154 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_155 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_156 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_34 = {TABLE_153, TABLE_154, TABLE_75, TABLE_75, TABLE_155, TABLE_156, TABLE_150, TABLE_151, TABLE_86, TABLE_86, TABLE_150, TABLE_150, TABLE_150, TABLE_34, TABLE_152, TABLE_152};

    char[][] TABLE_157 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_158 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_159 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_35 = {TABLE_157, TABLE_75, TABLE_75, TABLE_75, TABLE_158, TABLE_159, TABLE_150, TABLE_151, TABLE_86, TABLE_86, TABLE_150, TABLE_150, TABLE_150, TABLE_34, TABLE_152, TABLE_152};

    char[][] TABLE_160 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_161 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_162 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_163 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_36, GROUP_37 and GROUP_38 share TABLE_161 at slot 1 and differ in slots 0, 4 and 5.
     */
    char[][][] GROUP_36 = {TABLE_160, TABLE_161, TABLE_75, TABLE_75, TABLE_162, TABLE_163, TABLE_150, TABLE_151, TABLE_86, TABLE_86, TABLE_150, TABLE_150, TABLE_150, TABLE_34, TABLE_152, TABLE_152};

    char[][] TABLE_164 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_165 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_166 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_37 = {TABLE_164, TABLE_161, TABLE_75, TABLE_75, TABLE_165, TABLE_166, TABLE_150, TABLE_151, TABLE_86, TABLE_86, TABLE_150, TABLE_150, TABLE_150, TABLE_34, TABLE_152, TABLE_152};

    char[][] TABLE_167 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_168 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_169 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_38 = {TABLE_167, TABLE_161, TABLE_75, TABLE_75, TABLE_168, TABLE_169, TABLE_150, TABLE_151, TABLE_86, TABLE_86, TABLE_150, TABLE_150, TABLE_150, TABLE_34, TABLE_152, TABLE_152};

    char[][] TABLE_170 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_171 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_172 = CharPairs.toPairs("".toCharArray());

    /**
     * Like GROUP_35, GROUP_39 has TABLE_75 in slots 1, 2 and 3.
     */
    char[][][] GROUP_39 = {TABLE_170, TABLE_75, TABLE_75, TABLE_75, TABLE_171, TABLE_172, TABLE_150, TABLE_151, TABLE_86, TABLE_86, TABLE_150, TABLE_150, TABLE_150, TABLE_34, TABLE_152, TABLE_152};

    char[][] TABLE_173 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_174 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_175 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_176 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_177 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_40 keeps TABLE_75 at slots 1 to 3, TABLE_151 at 7 and TABLE_34 at 13 from the pattern
     * above. It replaces slot 6 and slots 8 to 12 with TABLE_176, and slots 14 and 15 with
     * TABLE_177.
     */
    char[][][] GROUP_40 = {TABLE_173, TABLE_75, TABLE_75, TABLE_75, TABLE_174, TABLE_175, TABLE_176, TABLE_151, TABLE_176, TABLE_176, TABLE_176, TABLE_176, TABLE_176, TABLE_34, TABLE_177, TABLE_177};

    char[][] TABLE_178 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_179 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_180 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_181 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_182 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_183 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_41 breaks from the SET_10 pattern. TABLE_8 fills slots 1 to 4, 6 to 8, 12 and 13, and
     * TABLE_183 fills slots 14 and 15.
     */
    char[][][] GROUP_41 = {TABLE_178, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_179, TABLE_8, TABLE_8, TABLE_8, TABLE_180, TABLE_181, TABLE_182, TABLE_8, TABLE_8, TABLE_183, TABLE_183};

    char[][] TABLE_184 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_185 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_186 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_187 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_188 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_189 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_190 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_42 borrows TABLE_171 from GROUP_39 at slot 7. It shares TABLE_187 (slot 9) and
     * TABLE_190 (slot 14) with GROUP_43.
     */
    char[][][] GROUP_42 = {TABLE_184, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_185, TABLE_186, TABLE_171, TABLE_8, TABLE_187, TABLE_188, TABLE_189, TABLE_8, TABLE_8, TABLE_190, TABLE_8};

    char[][] TABLE_191 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_192 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_193 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_194 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_43 = {TABLE_191, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_192, TABLE_193, TABLE_8, TABLE_8, TABLE_187, TABLE_8, TABLE_194, TABLE_8, TABLE_8, TABLE_190, TABLE_8};

    /**
     * SET_10 lists GROUP_33 to GROUP_43 in order, eleven groups. SET_10[7][6] reaches TABLE_176
     * through GROUP_40, whereas SET_10[0][6] reaches TABLE_150.
     */
    char[][][][] SET_10 = {GROUP_33, GROUP_34, GROUP_35, GROUP_36, GROUP_37, GROUP_38, GROUP_39, GROUP_40, GROUP_41, GROUP_42, GROUP_43};

    char[][] TABLE_195 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_196 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_197 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_44 is three slots wide. Its slot 2, TABLE_197, is the main filler of GROUP_104,
     * GROUP_107, GROUP_110, GROUP_113 and GROUP_117.
     */
    char[][][] GROUP_44 = {TABLE_195, TABLE_196, TABLE_197};

    char[][][][] SET_11 = {GROUP_44};

    /**
     * SET_12 is a third name, beside SET_5, for SET_2's zero-length array.
     */
    char[][][][] SET_12 = SET_2;

    char[][] TABLE_198 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_199 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_200 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_45 begins the three-slot groups of SET_13, whose slot 2 cycles among a few shared
     * tables. It is TABLE_200 in GROUP_45 to GROUP_47 and GROUP_52 to GROUP_54, and TABLE_210 in
     * GROUP_49 to GROUP_51. It is TABLE_207 in GROUP_48 and GROUP_55, TABLE_222 in GROUP_56 and
     * GROUP_57, and TABLE_226 in GROUP_58 to GROUP_62.
     */
    char[][][] GROUP_45 = {TABLE_198, TABLE_199, TABLE_200};

    /**
     * TABLE_201 is slot 0 of GROUP_46 and also fills slots 0, 2, 4 and 5 of GROUP_72.
     */
    char[][] TABLE_201 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_202 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_46 = {TABLE_201, TABLE_202, TABLE_200};

    char[][] TABLE_203 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_204 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_47 = {TABLE_203, TABLE_204, TABLE_200};

    char[][] TABLE_205 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_206 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_207 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_48 = {TABLE_205, TABLE_206, TABLE_207};

    char[][] TABLE_208 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_209 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_210 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_49 = {TABLE_208, TABLE_209, TABLE_210};

    char[][] TABLE_211 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_212 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_50 = {TABLE_211, TABLE_212, TABLE_210};

    char[][] TABLE_213 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_214 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_51 = {TABLE_213, TABLE_214, TABLE_210};

    char[][] TABLE_215 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_52 shares slot 0 (TABLE_203) and slot 2 (TABLE_200) with GROUP_47. It differs only at
     * slot 1: TABLE_215 versus TABLE_204.
     */
    char[][][] GROUP_52 = {TABLE_203, TABLE_215, TABLE_200};

    char[][] TABLE_216 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_217 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_53 = {TABLE_216, TABLE_217, TABLE_200};

    char[][] TABLE_218 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_219 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_54 = {TABLE_218, TABLE_219, TABLE_200};

    char[][] TABLE_220 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_221 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_55 = {TABLE_220, TABLE_221, TABLE_207};

    char[][] TABLE_222 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_56 keeps slots 0 and 1 of GROUP_55 and changes slot 2 to TABLE_222. GROUP_57 shares
     * that slot 2 and takes TABLE_214 at slot 1, the same table as GROUP_51's slot 1.
     */
    char[][][] GROUP_56 = {TABLE_220, TABLE_221, TABLE_222};

    char[][] TABLE_223 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_57 = {TABLE_223, TABLE_214, TABLE_222};

    char[][] TABLE_224 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_225 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_226 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_58 = {TABLE_224, TABLE_225, TABLE_226};

    char[][] TABLE_227 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_59, GROUP_60 and GROUP_61 all start with TABLE_227 and end with TABLE_226, differing
     * only at slot 1.
     */
    char[][][] GROUP_59 = {TABLE_227, TABLE_225, TABLE_226};

    char[][] TABLE_228 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_60 = {TABLE_227, TABLE_228, TABLE_226};

    char[][] TABLE_229 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_61 = {TABLE_227, TABLE_229, TABLE_226};

    char[][] TABLE_230 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_231 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_62 = {TABLE_230, TABLE_231, TABLE_226};

    char[][] TABLE_232 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_233 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_63 and GROUP_64 share TABLE_224 and TABLE_232 in slots 0 and 1 and differ at slot 2.
     * GROUP_65 keeps only TABLE_224, at slot 0.
     */
    char[][][] GROUP_63 = {TABLE_224, TABLE_232, TABLE_233};

    char[][] TABLE_234 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_64 = {TABLE_224, TABLE_232, TABLE_234};

    char[][] TABLE_235 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_236 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_65 = {TABLE_224, TABLE_235, TABLE_236};

    char[][] TABLE_237 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_238 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_239 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_66 = {TABLE_237, TABLE_238, TABLE_239};

    char[][] TABLE_240 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_241 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_242 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_67 = {TABLE_240, TABLE_241, TABLE_242};

    /**
     * SET_13 has 28 entries for 23 distinct groups. GROUP_56, GROUP_63 and GROUP_66 appear twice
     * and GROUP_62 three times, each in adjacent positions. Position and group number therefore
     * drift apart: SET_13[12] is GROUP_56 again, SET_13[13] is GROUP_57, and SET_13[27] is
     * GROUP_67.
     */
    char[][][][] SET_13 = {GROUP_45, GROUP_46, GROUP_47, GROUP_48, GROUP_49, GROUP_50, GROUP_51, GROUP_52, GROUP_53, GROUP_54, GROUP_55, GROUP_56, GROUP_56, GROUP_57, GROUP_58, GROUP_59, GROUP_60, GROUP_61, GROUP_62, GROUP_62, GROUP_62, GROUP_63, GROUP_63, GROUP_64, GROUP_65, GROUP_66, GROUP_66, GROUP_67};

    char[][] TABLE_243 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_244 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_245 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_246 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_247 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_248 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_68 holds six distinct tables, TABLE_243 to TABLE_248, in slot order.
     */
    char[][][] GROUP_68 = {TABLE_243, TABLE_244, TABLE_245, TABLE_246, TABLE_247, TABLE_248};

    char[][] TABLE_249 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_250 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_251 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_252 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_253 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_69 = {TABLE_103, TABLE_249, TABLE_250, TABLE_251, TABLE_252, TABLE_253};

    /**
     * SET_14 holds GROUP_68 then GROUP_69. SET_14[1][0] is therefore the same TABLE_103 object as
     * SET_7[3][5].
     */
    char[][][][] SET_14 = {GROUP_68, GROUP_69};

    char[][] TABLE_254 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_255 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_256 = CharPairs.toPairs("".toCharArray());

    /**
     * TABLE_257 recurs at slot 10 of GROUP_77 and slots 14 and 15 of GROUP_88. It also fills every
     * slot except slot 4 of GROUP_108, GROUP_111 and GROUP_114.
     */
    char[][] TABLE_257 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_70 is the only seven-slot group here. It has TABLE_103 at slots 0 and 1, TABLE_256 at
     * slots 4 and 5, and TABLE_257 at slot 6.
     */
    char[][][] GROUP_70 = {TABLE_103, TABLE_103, TABLE_254, TABLE_255, TABLE_256, TABLE_256, TABLE_257};

    char[][][][] SET_15 = {GROUP_70};

    char[][] TABLE_258 = CharPairs.toPairs("".toCharArray());

    /**
     * All six slots of GROUP_71 are TABLE_258, and all six of GROUP_74 are TABLE_263. TABLE_258
     * also appears at slots 12 and 13 of GROUP_109 and GROUP_116.
     */
    char[][][] GROUP_71 = {TABLE_258, TABLE_258, TABLE_258, TABLE_258, TABLE_258, TABLE_258};

    char[][] TABLE_259 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_260 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_72 = {TABLE_201, TABLE_259, TABLE_201, TABLE_260, TABLE_201, TABLE_201};

    char[][] TABLE_261 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_262 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_73 fills slots 0, 2, 4 and 5 with TABLE_261, matching GROUP_72's use of TABLE_201 in
     * the same slots. It places GROUP_72's slot-1 table, TABLE_259, at its own slot 3.
     */
    char[][][] GROUP_73 = {TABLE_261, TABLE_262, TABLE_261, TABLE_259, TABLE_261, TABLE_261};

    char[][] TABLE_263 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_74 = {TABLE_263, TABLE_263, TABLE_263, TABLE_263, TABLE_263, TABLE_263};

    /**
     * SET_16 holds four 6-slot groups; SET_16[1][1] and SET_16[2][3] both reach TABLE_259.
     */
    char[][][][] SET_16 = {GROUP_71, GROUP_72, GROUP_73, GROUP_74};

    char[][] TABLE_264 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_265 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_266 = CharPairs.toPairs("".toCharArray());

    /**
     * TABLE_265 fills slots 1, 3, 4 and 5 of GROUP_75. It is also the common filler of later
     * groups such as GROUP_78, GROUP_88, GROUP_89, GROUP_105 and GROUP_112.
     */
    char[][][] GROUP_75 = {TABLE_264, TABLE_265, TABLE_266, TABLE_265, TABLE_265, TABLE_265};

    char[][] TABLE_267 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_268 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_269 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_270 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_271 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_76 repeats TABLE_267 at slots 0 and 2; its other four slots hold distinct tables.
     */
    char[][][] GROUP_76 = {TABLE_267, TABLE_268, TABLE_267, TABLE_269, TABLE_270, TABLE_271};

    char[][][][] SET_17 = {GROUP_75, GROUP_76};

    char[][] TABLE_272 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_273 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_274 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_275 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_276 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_277 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_278 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_279 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_280 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_281 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_77 is 16 slots wide and mixes new tables with earlier ones. It has TABLE_278 at slots
     * 6 and 7 and TABLE_257 at 10. Slot 11 holds TABLE_262, GROUP_73's slot-1 table, and slots 12
     * to 14 hold TABLE_265.
     */
    char[][][] GROUP_77 = {TABLE_272, TABLE_273, TABLE_274, TABLE_275, TABLE_276, TABLE_277, TABLE_278, TABLE_278, TABLE_279, TABLE_280, TABLE_257, TABLE_262, TABLE_265, TABLE_265, TABLE_265, TABLE_281};

    char[][] TABLE_282 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_78 is TABLE_265 in slots 0 to 14 and TABLE_282 in slot 15. Only that last slot
     * distinguishes it from GROUP_105.
     */
    char[][][] GROUP_78 = {TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_282};

    /**
     * SET_18 is a real two-group array, and SET_19 to SET_23 are five more names for it. With six
     * names on one array, a store such as SET_20[0] = x also changes SET_18[0] and every other
     * alias.
     */
    char[][][][] SET_18 = {GROUP_77, GROUP_78};

    char[][][][] SET_19 = SET_18;

    char[][][][] SET_20 = SET_18;

    char[][][][] SET_21 = SET_18;

    char[][][][] SET_22 = SET_18;

    char[][][][] SET_23 = SET_18;

    char[][] TABLE_283 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_284 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_285 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_286 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_79 sets the shape for the first group of SET_24 to SET_29. Those groups (GROUP_79 and
     * GROUP_81 to GROUP_85) agree in slots 1 to 15 and differ only at slot 0. TABLE_86 fills slots
     * 1, 2, 4 to 6, 10 and 15, and TABLE_8 fills slots 12 to 14.
     */
    char[][][] GROUP_79 = {TABLE_83, TABLE_86, TABLE_86, TABLE_283, TABLE_86, TABLE_86, TABLE_86, TABLE_284, TABLE_285, TABLE_180, TABLE_86, TABLE_286, TABLE_8, TABLE_8, TABLE_8, TABLE_86};

    char[][] TABLE_287 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_288 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_289 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_290 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_80 is the second group of every set from SET_24 to SET_29, so those six sets share one
     * object at index 1. It repeats TABLE_287 at slots 0, 3 and 9, where GROUP_79 has TABLE_83,
     * TABLE_283 and TABLE_180.
     */
    char[][][] GROUP_80 = {TABLE_287, TABLE_86, TABLE_86, TABLE_287, TABLE_86, TABLE_86, TABLE_86, TABLE_288, TABLE_289, TABLE_287, TABLE_86, TABLE_290, TABLE_8, TABLE_8, TABLE_8, TABLE_86};

    char[][][][] SET_24 = {GROUP_79, GROUP_80};

    /**
     * GROUP_81 uses TABLE_284 at slot 0 as well as at slot 7, so two of its slots hold the same
     * array.
     */
    char[][][] GROUP_81 = {TABLE_284, TABLE_86, TABLE_86, TABLE_283, TABLE_86, TABLE_86, TABLE_86, TABLE_284, TABLE_285, TABLE_180, TABLE_86, TABLE_286, TABLE_8, TABLE_8, TABLE_8, TABLE_86};

    /**
     * Each of SET_24 to SET_29 is a separate two-element array, not an alias. SET_25 != SET_24 by
     * identity, even though SET_25[1] == SET_24[1].
     */
    char[][][][] SET_25 = {GROUP_81, GROUP_80};

    char[][][] GROUP_82 = {TABLE_84, TABLE_86, TABLE_86, TABLE_283, TABLE_86, TABLE_86, TABLE_86, TABLE_284, TABLE_285, TABLE_180, TABLE_86, TABLE_286, TABLE_8, TABLE_8, TABLE_8, TABLE_86};

    char[][][][] SET_26 = {GROUP_82, GROUP_80};

    char[][] TABLE_291 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_83 = {TABLE_291, TABLE_86, TABLE_86, TABLE_283, TABLE_86, TABLE_86, TABLE_86, TABLE_284, TABLE_285, TABLE_180, TABLE_86, TABLE_286, TABLE_8, TABLE_8, TABLE_8, TABLE_86};

    char[][][][] SET_27 = {GROUP_83, GROUP_80};

    char[][] TABLE_292 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_84 = {TABLE_292, TABLE_86, TABLE_86, TABLE_283, TABLE_86, TABLE_86, TABLE_86, TABLE_284, TABLE_285, TABLE_180, TABLE_86, TABLE_286, TABLE_8, TABLE_8, TABLE_8, TABLE_86};

    char[][][][] SET_28 = {GROUP_84, GROUP_80};

    char[][] TABLE_293 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_85 = {TABLE_293, TABLE_86, TABLE_86, TABLE_283, TABLE_86, TABLE_86, TABLE_86, TABLE_284, TABLE_285, TABLE_180, TABLE_86, TABLE_286, TABLE_8, TABLE_8, TABLE_8, TABLE_86};

    char[][][][] SET_29 = {GROUP_85, GROUP_80};

    char[][] TABLE_294 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_86 has TABLE_8 in slots 0 to 11 and its own content only from slot 12 on: TABLE_292 at
     * 12 and 15, TABLE_294 at 13 and TABLE_86 at 14. TABLE_292 is also slot 0 of GROUP_84.
     */
    char[][][] GROUP_86 = {TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_292, TABLE_294, TABLE_86, TABLE_292};

    /**
     * GROUP_87 is TABLE_8 in every slot except slot 14, which holds TABLE_288, also slot 7 of
     * GROUP_80.
     */
    char[][][] GROUP_87 = {TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_288, TABLE_8};

    /**
     * SET_30 is aliased by SET_31 to SET_35, giving six names for one two-group array.
     */
    char[][][][] SET_30 = {GROUP_86, GROUP_87};

    char[][][][] SET_31 = SET_30;

    char[][][][] SET_32 = SET_30;

    char[][][][] SET_33 = SET_30;

    char[][][][] SET_34 = SET_30;

    char[][][][] SET_35 = SET_30;

    /**
     * GROUP_88 and GROUP_89 both use TABLE_265 in slots 0 to 13. GROUP_88 ends with TABLE_257 at
     * slots 14 and 15; GROUP_89 ends with TABLE_295 at 14 and TABLE_265 at 15.
     */
    char[][][] GROUP_88 = {TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_257, TABLE_257};

    char[][] TABLE_295 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_89 = {TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_295, TABLE_265};

    /**
     * SET_36 is also the array behind SET_37 to SET_41, so a lookup through any of these six names
     * yields the same groups.
     */
    char[][][][] SET_36 = {GROUP_88, GROUP_89};

    char[][][][] SET_37 = SET_36;

    char[][][][] SET_38 = SET_36;

    char[][][][] SET_39 = SET_36;

    char[][][][] SET_40 = SET_36;

    char[][][][] SET_41 = SET_36;

    /**
     * GROUP_90 is TABLE_8 in all 16 slots. It is the most frequent entry of SET_42, SET_43 and
     * SET_47, at 12 of their 24 positions each.
     */
    char[][][] GROUP_90 = {TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    char[][] TABLE_296 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_91 differs from GROUP_90 only at slot 3, which holds TABLE_296. GROUP_92 has TABLE_283
     * at slot 3 and TABLE_296 at slot 5, and GROUP_93 has TABLE_288 at slot 3.
     */
    char[][][] GROUP_91 = {TABLE_8, TABLE_8, TABLE_8, TABLE_296, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    char[][][] GROUP_92 = {TABLE_8, TABLE_8, TABLE_8, TABLE_283, TABLE_8, TABLE_296, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    char[][][] GROUP_93 = {TABLE_8, TABLE_8, TABLE_8, TABLE_288, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    /**
     * SET_42 has 24 entries: six GROUP_90 entries, then the run GROUP_91, GROUP_90, GROUP_92,
     * GROUP_91, GROUP_90, GROUP_93 three times. For an index i of 6 or more, (i - 6) mod 6 gives
     * the run position. For i = 14, (14 - 6) mod 6 = 2, so SET_42[14] is GROUP_92. In total the
     * set holds GROUP_90 12 times, GROUP_91 6 times, and GROUP_92 and GROUP_93 3 times each.
     */
    char[][][][] SET_42 = {GROUP_90, GROUP_90, GROUP_90, GROUP_90, GROUP_90, GROUP_90, GROUP_91, GROUP_90, GROUP_92, GROUP_91, GROUP_90, GROUP_93, GROUP_91, GROUP_90, GROUP_92, GROUP_91, GROUP_90, GROUP_93, GROUP_91, GROUP_90, GROUP_92, GROUP_91, GROUP_90, GROUP_93};

    char[][] TABLE_297 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_94 is GROUP_92 with TABLE_297 instead of TABLE_283 at slot 3. SET_43 uses it at the
     * three positions where SET_42 has GROUP_92. GROUP_95 does the same for SET_47, with TABLE_180
     * at slot 3.
     */
    char[][][] GROUP_94 = {TABLE_8, TABLE_8, TABLE_8, TABLE_297, TABLE_8, TABLE_296, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    char[][][][] SET_43 = {GROUP_90, GROUP_90, GROUP_90, GROUP_90, GROUP_90, GROUP_90, GROUP_91, GROUP_90, GROUP_94, GROUP_91, GROUP_90, GROUP_93, GROUP_91, GROUP_90, GROUP_94, GROUP_91, GROUP_90, GROUP_93, GROUP_91, GROUP_90, GROUP_94, GROUP_91, GROUP_90, GROUP_93};

    /**
     * SET_44 and SET_46 alias SET_42, and SET_45 aliases SET_43, so SET_42 to SET_46 hold only two
     * distinct arrays.
     */
    char[][][][] SET_44 = SET_42;

    char[][][][] SET_45 = SET_43;

    char[][][][] SET_46 = SET_42;

    char[][][] GROUP_95 = {TABLE_8, TABLE_8, TABLE_8, TABLE_180, TABLE_8, TABLE_296, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    /**
     * SET_47 is its own array with the SET_42 layout. SET_47[8], SET_47[14] and SET_47[20] are
     * GROUP_95, and every other position holds the same group as in SET_42.
     */
    char[][][][] SET_47 = {GROUP_90, GROUP_90, GROUP_90, GROUP_90, GROUP_90, GROUP_90, GROUP_91, GROUP_90, GROUP_95, GROUP_91, GROUP_90, GROUP_93, GROUP_91, GROUP_90, GROUP_95, GROUP_91, GROUP_90, GROUP_93, GROUP_91, GROUP_90, GROUP_95, GROUP_91, GROUP_90, GROUP_93};

    char[][] TABLE_298 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_96, GROUP_97 and GROUP_98 are TABLE_8 from slot 2 on. Slot 1 is TABLE_290 in GROUP_96
     * and GROUP_98 and TABLE_283 in GROUP_97. GROUP_98 also has TABLE_8 at slot 0.
     */
    char[][][] GROUP_96 = {TABLE_298, TABLE_290, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    char[][] TABLE_299 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_97 = {TABLE_299, TABLE_283, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    char[][][] GROUP_98 = {TABLE_8, TABLE_290, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    /**
     * SET_48 and SET_49 share GROUP_96 at index 0 and GROUP_98 at index 2. They differ only at
     * index 1, where SET_49 has GROUP_99, whose slot 0 is TABLE_300 rather than TABLE_299.
     */
    char[][][][] SET_48 = {GROUP_96, GROUP_97, GROUP_98};

    char[][] TABLE_300 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_99 = {TABLE_300, TABLE_283, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    char[][][][] SET_49 = {GROUP_96, GROUP_99, GROUP_98};

    /**
     * SET_50 and SET_52 alias SET_48, and SET_51 aliases SET_49, the same alternating pattern as
     * SET_44 to SET_46.
     */
    char[][][][] SET_50 = SET_48;

    char[][][][] SET_51 = SET_49;

    char[][][][] SET_52 = SET_48;

    /**
     * GROUP_100 puts TABLE_288 at slot 0 and TABLE_283 at slot 1, the same slot-1 table as
     * GROUP_97 and GROUP_99.
     */
    char[][][] GROUP_100 = {TABLE_288, TABLE_283, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    char[][][] GROUP_101 = {TABLE_8, TABLE_283, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8};

    /**
     * SET_53 lists GROUP_100 twice before GROUP_101, so SET_53[0] == SET_53[1]. GROUP_101 is
     * GROUP_100 with TABLE_8 in place of TABLE_288 at slot 0.
     */
    char[][][][] SET_53 = {GROUP_100, GROUP_100, GROUP_101};

    char[][] TABLE_301 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_302 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_303 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_304 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_305 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_102 is six slots wide and uses TABLE_283 at slot 2. SET_54 wraps it as its only group.
     */
    char[][][] GROUP_102 = {TABLE_301, TABLE_302, TABLE_283, TABLE_303, TABLE_304, TABLE_305};

    char[][][][] SET_54 = {GROUP_102};

    char[][] TABLE_306 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_307 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_103 opens the family of 16-slot groups used by SET_55, SET_56 and SET_60. It is
     * TABLE_265 everywhere except TABLE_306 at slot 2 and TABLE_307 at slots 12 and 13.
     */
    char[][][] GROUP_103 = {TABLE_265, TABLE_265, TABLE_306, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_307, TABLE_307, TABLE_265, TABLE_265};

    /**
     * GROUP_104 is TABLE_197 in all 16 slots, and GROUP_105 is TABLE_265 in all 16.
     */
    char[][][] GROUP_104 = {TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197};

    char[][][] GROUP_105 = {TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265};

    char[][] TABLE_308 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_309 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_106 follows GROUP_103's shape, with TABLE_308 at slot 0 and TABLE_309 at slots 12 and
     * 13. GROUP_109 and GROUP_116 repeat that shape with TABLE_258 at slots 12 and 13.
     */
    char[][][] GROUP_106 = {TABLE_308, TABLE_265, TABLE_306, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_309, TABLE_309, TABLE_265, TABLE_265};

    char[][] TABLE_310 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_107 is TABLE_197 except at slot 5, which holds TABLE_310. GROUP_110 also varies slot
     * 5, with TABLE_314, and slot 2, with TABLE_313.
     */
    char[][][] GROUP_107 = {TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_310, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197};

    char[][] TABLE_311 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_108, GROUP_111 and GROUP_114 are TABLE_257 in every slot but 4, where they hold
     * TABLE_311, TABLE_315 and TABLE_319. They sit at positions 5, 8 and 11 of SET_55.
     */
    char[][][] GROUP_108 = {TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_311, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257};

    char[][] TABLE_312 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_109 = {TABLE_312, TABLE_265, TABLE_306, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_258, TABLE_258, TABLE_265, TABLE_265};

    char[][] TABLE_313 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_314 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_110 = {TABLE_197, TABLE_197, TABLE_313, TABLE_197, TABLE_197, TABLE_314, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197};

    char[][] TABLE_315 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_111 = {TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_315, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257};

    char[][] TABLE_316 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_112 is TABLE_265 except TABLE_316 at slot 0. SET_56 replaces it with GROUP_115, which
     * has TABLE_320 there instead.
     */
    char[][][] GROUP_112 = {TABLE_316, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265};

    char[][] TABLE_317 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_318 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_113 is built mostly on TABLE_197. It also has TABLE_317 at slot 2, TABLE_265 at slot
     * 4, and TABLE_318 at slots 12 and 13.
     */
    char[][][] GROUP_113 = {TABLE_197, TABLE_197, TABLE_317, TABLE_197, TABLE_265, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_318, TABLE_318, TABLE_197, TABLE_197};

    char[][] TABLE_319 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_114 = {TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_319, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257, TABLE_257};

    /**
     * SET_55 lists GROUP_103 to GROUP_114 in order. Groups built mostly on TABLE_197 sit at
     * indices 1, 4, 7 and 10, and those built on TABLE_257 at 5, 8 and 11. For example,
     * SET_55[8][4] is TABLE_315 and SET_55[8][0] is TABLE_257.
     */
    char[][][][] SET_55 = {GROUP_103, GROUP_104, GROUP_105, GROUP_106, GROUP_107, GROUP_108, GROUP_109, GROUP_110, GROUP_111, GROUP_112, GROUP_113, GROUP_114};

    char[][] TABLE_320 = CharPairs.toPairs("".toCharArray());

    char[][][] GROUP_115 = {TABLE_320, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265};

    /**
     * SET_56 equals SET_55 at every index except 9, where GROUP_115 replaces GROUP_112.
     * SET_56[9][0] is TABLE_320, while SET_55[9][0] is TABLE_316.
     */
    char[][][][] SET_56 = {GROUP_103, GROUP_104, GROUP_105, GROUP_106, GROUP_107, GROUP_108, GROUP_109, GROUP_110, GROUP_111, GROUP_115, GROUP_113, GROUP_114};

    /**
     * SET_57 and SET_59 alias SET_55, and SET_58 aliases SET_56.
     */
    char[][][][] SET_57 = SET_55;

    char[][][][] SET_58 = SET_56;

    char[][][][] SET_59 = SET_55;

    /**
     * GROUP_116 matches GROUP_109 except at slot 0, where TABLE_320 replaces TABLE_312; TABLE_320
     * is thus shared with GROUP_115.
     */
    char[][][] GROUP_116 = {TABLE_320, TABLE_265, TABLE_306, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_258, TABLE_258, TABLE_265, TABLE_265};

    char[][] TABLE_321 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_117 matches GROUP_110 at slot 5 (TABLE_314) but uses TABLE_321 at slots 2, 12 and 13.
     */
    char[][][] GROUP_117 = {TABLE_197, TABLE_197, TABLE_321, TABLE_197, TABLE_197, TABLE_314, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_197, TABLE_321, TABLE_321, TABLE_197, TABLE_197};

    /**
     * GROUP_118 is TABLE_265 except at slot 0, which holds TABLE_278, also found at slots 6 and 7
     * of GROUP_77.
     */
    char[][][] GROUP_118 = {TABLE_278, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265};

    /**
     * SET_60 keeps the SET_55 order but swaps three positions. Index 6 is GROUP_116 instead of
     * GROUP_109, index 7 is GROUP_117 instead of GROUP_110, and index 9 is GROUP_118 instead of
     * GROUP_112.
     */
    char[][][][] SET_60 = {GROUP_103, GROUP_104, GROUP_105, GROUP_106, GROUP_107, GROUP_108, GROUP_116, GROUP_117, GROUP_111, GROUP_118, GROUP_113, GROUP_114};

    char[][] TABLE_322 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_119 is GROUP_105 with TABLE_322 at slot 3.
     */
    char[][][] GROUP_119 = {TABLE_265, TABLE_265, TABLE_265, TABLE_322, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265, TABLE_265};

    /**
     * SET_61 has 16 entries: GROUP_105 everywhere except indices 6, 10 and 14, which are
     * GROUP_119. SET_61[i][3] is therefore TABLE_322 for those three values of i and TABLE_265 for
     * the other thirteen.
     */
    char[][][][] SET_61 = {GROUP_105, GROUP_105, GROUP_105, GROUP_105, GROUP_105, GROUP_105, GROUP_119, GROUP_105, GROUP_105, GROUP_105, GROUP_119, GROUP_105, GROUP_105, GROUP_105, GROUP_119, GROUP_105};

    /**
     * SET_62 to SET_66 are five more names for SET_61's array.
     */
    char[][][][] SET_62 = SET_61;

    char[][][][] SET_63 = SET_61;

    char[][][][] SET_64 = SET_61;

    char[][][][] SET_65 = SET_61;

    char[][][][] SET_66 = SET_61;

    /**
     * GROUP_120 to GROUP_123 are the four 16-slot groups of SET_67. Each has TABLE_8 at slots 7 to
     * 10, TABLE_86 at slot 11, and TABLE_8 at slots 14 and 15. Slots 12 and 13 always hold one
     * table twice: TABLE_291, TABLE_283, TABLE_287 and TABLE_283 respectively.
     */
    char[][][] GROUP_120 = {TABLE_299, TABLE_285, TABLE_293, TABLE_8, TABLE_300, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_86, TABLE_291, TABLE_291, TABLE_8, TABLE_8};

    char[][] TABLE_323 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_121 repeats TABLE_180 at slots 1 and 2 and TABLE_323 at slots 3 to 5.
     */
    char[][][] GROUP_121 = {TABLE_285, TABLE_180, TABLE_180, TABLE_323, TABLE_323, TABLE_323, TABLE_283, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_86, TABLE_283, TABLE_283, TABLE_8, TABLE_8};

    char[][][] GROUP_122 = {TABLE_8, TABLE_297, TABLE_285, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_86, TABLE_287, TABLE_287, TABLE_8, TABLE_8};

    /**
     * GROUP_123 has TABLE_187 at slot 6, the table at slot 9 of GROUP_42 and GROUP_43.
     */
    char[][][] GROUP_123 = {TABLE_8, TABLE_180, TABLE_180, TABLE_8, TABLE_8, TABLE_8, TABLE_187, TABLE_8, TABLE_8, TABLE_8, TABLE_8, TABLE_86, TABLE_283, TABLE_283, TABLE_8, TABLE_8};

    /**
     * SET_67 holds GROUP_120 to GROUP_123 in order, so SET_67[2][1] reaches TABLE_297 and
     * SET_67[3][6] reaches TABLE_187.
     */
    char[][][][] SET_67 = {GROUP_120, GROUP_121, GROUP_122, GROUP_123};

    /**
     * TABLE_324 to TABLE_371 are all declared before GROUP_124 to GROUP_140 use them. This keeps
     * every reference backward, as the in-order initialization of interface fields requires.
     */
    char[][] TABLE_324 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_325 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_326 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_327 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_328 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_329 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_330 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_331 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_332 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_333 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_334 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_335 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_336 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_337 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_338 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_339 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_340 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_341 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_342 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_343 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_344 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_345 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_346 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_347 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_348 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_349 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_350 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_351 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_352 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_353 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_354 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_355 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_356 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_357 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_358 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_359 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_360 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_361 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_362 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_363 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_364 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_365 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_366 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_367 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_368 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_369 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_370 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_371 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_124 is 22 slots wide, like every group of SET_68, and slot 21 is TABLE_86 in each of
     * those 17 groups. Many of them, including this one, share the run TABLE_326, TABLE_325,
     * TABLE_327, TABLE_328 at slots 3 to 6.
     */
    char[][][] GROUP_124 = {TABLE_324, TABLE_325, TABLE_325, TABLE_326, TABLE_325, TABLE_327, TABLE_328, TABLE_152, TABLE_152, TABLE_86, TABLE_152, TABLE_152, TABLE_152, TABLE_152, TABLE_152, TABLE_152, TABLE_152, TABLE_152, TABLE_152, TABLE_152, TABLE_152, TABLE_86};

    /**
     * GROUP_125 uses only two tables: TABLE_329 at slots 1, 2, 8 and 17 to 20, and TABLE_86 in
     * every other slot.
     */
    char[][][] GROUP_125 = {TABLE_86, TABLE_329, TABLE_329, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_329, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_329, TABLE_329, TABLE_329, TABLE_329, TABLE_86};

    /**
     * GROUP_126 introduces the run TABLE_177, TABLE_330, TABLE_331, TABLE_332 at slots 10 to 13.
     * GROUP_127, GROUP_130 and GROUP_132 to GROUP_139 repeat it at the same slots.
     */
    char[][][] GROUP_126 = {TABLE_86, TABLE_329, TABLE_329, TABLE_326, TABLE_325, TABLE_327, TABLE_328, TABLE_86, TABLE_329, TABLE_86, TABLE_177, TABLE_330, TABLE_331, TABLE_332, TABLE_86, TABLE_86, TABLE_329, TABLE_329, TABLE_329, TABLE_329, TABLE_86, TABLE_86};

    char[][][] GROUP_127 = {TABLE_333, TABLE_334, TABLE_335, TABLE_326, TABLE_325, TABLE_327, TABLE_328, TABLE_336, TABLE_337, TABLE_329, TABLE_177, TABLE_330, TABLE_331, TABLE_332, TABLE_86, TABLE_86, TABLE_329, TABLE_338, TABLE_329, TABLE_329, TABLE_86, TABLE_86};

    /**
     * GROUP_128 and GROUP_129 replace the slot 3 to 6 run with TABLE_342 at 3 and TABLE_344,
     * TABLE_345 at 5 and 6. They replace slots 10 to 13 with TABLE_348, TABLE_39, TABLE_40 and
     * TABLE_349. At slot 4, GROUP_128 has TABLE_343 where GROUP_129 has TABLE_325.
     */
    char[][][] GROUP_128 = {TABLE_339, TABLE_340, TABLE_341, TABLE_342, TABLE_343, TABLE_344, TABLE_345, TABLE_346, TABLE_347, TABLE_86, TABLE_348, TABLE_39, TABLE_40, TABLE_349, TABLE_350, TABLE_351, TABLE_350, TABLE_352, TABLE_353, TABLE_353, TABLE_354, TABLE_86};

    char[][][] GROUP_129 = {TABLE_355, TABLE_356, TABLE_356, TABLE_342, TABLE_325, TABLE_344, TABLE_345, TABLE_357, TABLE_357, TABLE_86, TABLE_348, TABLE_39, TABLE_40, TABLE_349, TABLE_350, TABLE_350, TABLE_350, TABLE_350, TABLE_350, TABLE_350, TABLE_350, TABLE_86};

    char[][][] GROUP_130 = {TABLE_329, TABLE_329, TABLE_329, TABLE_326, TABLE_325, TABLE_327, TABLE_328, TABLE_86, TABLE_329, TABLE_86, TABLE_177, TABLE_330, TABLE_331, TABLE_332, TABLE_329, TABLE_329, TABLE_329, TABLE_329, TABLE_329, TABLE_329, TABLE_329, TABLE_86};

    /**
     * GROUP_131 is TABLE_86 everywhere except the shared run at slots 3 to 6.
     */
    char[][][] GROUP_131 = {TABLE_86, TABLE_86, TABLE_86, TABLE_326, TABLE_325, TABLE_327, TABLE_328, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86};

    /**
     * GROUP_132 to GROUP_137 follow one layout. A single table fills slots 0 to 2, 7, 8 and 14 to
     * 20, and slots 9 and 21 are TABLE_86. Slots 3 to 6 and 10 to 13 hold the two shared runs.
     * GROUP_132 departs from that layout with TABLE_86 at slot 14 and TABLE_171 at slots 15 and
     * 20.
     */
    char[][][] GROUP_132 = {TABLE_34, TABLE_34, TABLE_34, TABLE_326, TABLE_325, TABLE_327, TABLE_328, TABLE_34, TABLE_34, TABLE_86, TABLE_177, TABLE_330, TABLE_331, TABLE_332, TABLE_86, TABLE_171, TABLE_34, TABLE_34, TABLE_34, TABLE_34, TABLE_171, TABLE_86};

    char[][][] GROUP_133 = {TABLE_75, TABLE_75, TABLE_75, TABLE_326, TABLE_325, TABLE_327, TABLE_328, TABLE_75, TABLE_75, TABLE_86, TABLE_177, TABLE_330, TABLE_331, TABLE_332, TABLE_75, TABLE_75, TABLE_75, TABLE_75, TABLE_75, TABLE_75, TABLE_75, TABLE_86};

    char[][][] GROUP_134 = {TABLE_150, TABLE_150, TABLE_150, TABLE_326, TABLE_325, TABLE_327, TABLE_328, TABLE_150, TABLE_150, TABLE_86, TABLE_177, TABLE_330, TABLE_331, TABLE_332, TABLE_150, TABLE_150, TABLE_150, TABLE_150, TABLE_150, TABLE_150, TABLE_150, TABLE_86};

    char[][][] GROUP_135 = {TABLE_358, TABLE_358, TABLE_358, TABLE_326, TABLE_325, TABLE_327, TABLE_328, TABLE_358, TABLE_358, TABLE_86, TABLE_177, TABLE_330, TABLE_331, TABLE_332, TABLE_358, TABLE_358, TABLE_358, TABLE_358, TABLE_358, TABLE_358, TABLE_358, TABLE_86};

    char[][][] GROUP_136 = {TABLE_359, TABLE_359, TABLE_359, TABLE_326, TABLE_325, TABLE_327, TABLE_328, TABLE_359, TABLE_359, TABLE_86, TABLE_177, TABLE_330, TABLE_331, TABLE_332, TABLE_359, TABLE_359, TABLE_359, TABLE_359, TABLE_359, TABLE_359, TABLE_359, TABLE_86};

    char[][][] GROUP_137 = {TABLE_360, TABLE_360, TABLE_360, TABLE_326, TABLE_325, TABLE_327, TABLE_328, TABLE_360, TABLE_360, TABLE_86, TABLE_177, TABLE_330, TABLE_331, TABLE_332, TABLE_360, TABLE_360, TABLE_360, TABLE_360, TABLE_360, TABLE_360, TABLE_360, TABLE_86};

    /**
     * GROUP_138 and GROUP_139 have their own tables in slots 0 to 2, 7 and 8 and keep both shared
     * runs. They are TABLE_86 at slot 9 and from slot 14 on.
     */
    char[][][] GROUP_138 = {TABLE_361, TABLE_362, TABLE_363, TABLE_326, TABLE_325, TABLE_327, TABLE_328, TABLE_364, TABLE_365, TABLE_86, TABLE_177, TABLE_330, TABLE_331, TABLE_332, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86};

    char[][][] GROUP_139 = {TABLE_366, TABLE_367, TABLE_368, TABLE_326, TABLE_325, TABLE_327, TABLE_328, TABLE_369, TABLE_370, TABLE_86, TABLE_177, TABLE_330, TABLE_331, TABLE_332, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86};

    /**
     * GROUP_140 is TABLE_371 in slots 0 to 20, with TABLE_86 only at slot 21.
     */
    char[][][] GROUP_140 = {TABLE_371, TABLE_371, TABLE_371, TABLE_371, TABLE_371, TABLE_371, TABLE_371, TABLE_371, TABLE_371, TABLE_371, TABLE_371, TABLE_371, TABLE_371, TABLE_371, TABLE_371, TABLE_371, TABLE_371, TABLE_371, TABLE_371, TABLE_371, TABLE_371, TABLE_86};

    /**
     * SET_68 lists GROUP_124 to GROUP_140 in order, so index i reaches GROUP_(124+i).
     * SET_68[16][0] is TABLE_371 and SET_68[9][0] is TABLE_75.
     */
    char[][][][] SET_68 = {GROUP_124, GROUP_125, GROUP_126, GROUP_127, GROUP_128, GROUP_129, GROUP_130, GROUP_131, GROUP_132, GROUP_133, GROUP_134, GROUP_135, GROUP_136, GROUP_137, GROUP_138, GROUP_139, GROUP_140};

    /**
     * TABLE_372 to TABLE_403 supply the groups of SET_69. Those groups also reuse older tables
     * such as TABLE_75, TABLE_150, TABLE_176, TABLE_358, TABLE_359 and TABLE_360.
     */
    char[][] TABLE_372 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_373 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_374 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_375 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_376 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_377 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_378 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_379 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_380 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_381 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_382 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_383 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_384 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_385 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_386 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_387 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_388 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_389 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_390 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_391 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_392 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_393 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_394 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_395 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_396 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_397 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_398 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_399 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_400 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_401 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_402 = CharPairs.toPairs("".toCharArray());

    char[][] TABLE_403 = CharPairs.toPairs("".toCharArray());

    /**
     * GROUP_141 is 16 slots wide like every group in SET_69, and slot 15 is TABLE_86 in all twenty
     * of them. GROUP_141 and GROUP_142 share TABLE_379 at slots 8 and 9, TABLE_86 at slots 7 and
     * 10, and TABLE_380 at slot 11.
     */
    char[][][] GROUP_141 = {TABLE_372, TABLE_373, TABLE_374, TABLE_375, TABLE_376, TABLE_377, TABLE_378, TABLE_86, TABLE_379, TABLE_379, TABLE_86, TABLE_380, TABLE_381, TABLE_382, TABLE_86, TABLE_86};

    char[][][] GROUP_142 = {TABLE_383, TABLE_384, TABLE_385, TABLE_386, TABLE_386, TABLE_387, TABLE_388, TABLE_86, TABLE_379, TABLE_379, TABLE_86, TABLE_380, TABLE_389, TABLE_389, TABLE_171, TABLE_86};

    char[][][] GROUP_143 = {TABLE_390, TABLE_390, TABLE_390, TABLE_390, TABLE_390, TABLE_390, TABLE_390, TABLE_390, TABLE_390, TABLE_390, TABLE_390, TABLE_390, TABLE_390, TABLE_390, TABLE_390, TABLE_86};

    /**
     * GROUP_144 is TABLE_391 except TABLE_392 at slots 8 and 9 and TABLE_393 at slot 14.
     */
    char[][][] GROUP_144 = {TABLE_391, TABLE_391, TABLE_391, TABLE_391, TABLE_391, TABLE_391, TABLE_391, TABLE_391, TABLE_392, TABLE_392, TABLE_391, TABLE_391, TABLE_391, TABLE_391, TABLE_393, TABLE_86};

    /**
     * GROUP_145 mixes older tables: TABLE_150 at slots 1, 2, 6 and 13, TABLE_75 at 3 to 5, and
     * TABLE_360 at 8, 9 and 11.
     */
    char[][][] GROUP_145 = {TABLE_394, TABLE_150, TABLE_150, TABLE_75, TABLE_75, TABLE_75, TABLE_150, TABLE_86, TABLE_360, TABLE_360, TABLE_86, TABLE_360, TABLE_395, TABLE_150, TABLE_396, TABLE_86};

    /**
     * GROUP_146 has TABLE_176 at slots 0, 3 to 5 and 7, and TABLE_397 at 1, 2 and 6. It has
     * TABLE_398 at 8, 9 and 14, and TABLE_399 at 10 to 13.
     */
    char[][][] GROUP_146 = {TABLE_176, TABLE_397, TABLE_397, TABLE_176, TABLE_176, TABLE_176, TABLE_397, TABLE_176, TABLE_398, TABLE_398, TABLE_399, TABLE_399, TABLE_399, TABLE_399, TABLE_398, TABLE_86};

    /**
     * GROUP_147 is TABLE_86 in all 16 slots. GROUP_143 and each of GROUP_148 to GROUP_160 repeat
     * one table across slots 0 to 14 before the same final TABLE_86.
     */
    char[][][] GROUP_147 = {TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86, TABLE_86};

    char[][][] GROUP_148 = {TABLE_26, TABLE_26, TABLE_26, TABLE_26, TABLE_26, TABLE_26, TABLE_26, TABLE_26, TABLE_26, TABLE_26, TABLE_26, TABLE_26, TABLE_26, TABLE_26, TABLE_26, TABLE_86};

    char[][][] GROUP_149 = {TABLE_400, TABLE_400, TABLE_400, TABLE_400, TABLE_400, TABLE_400, TABLE_400, TABLE_400, TABLE_400, TABLE_400, TABLE_400, TABLE_400, TABLE_400, TABLE_400, TABLE_400, TABLE_86};

    char[][][] GROUP_150 = {TABLE_401, TABLE_401, TABLE_401, TABLE_401, TABLE_401, TABLE_401, TABLE_401, TABLE_401, TABLE_401, TABLE_401, TABLE_401, TABLE_401, TABLE_401, TABLE_401, TABLE_401, TABLE_86};

    char[][][] GROUP_151 = {TABLE_75, TABLE_75, TABLE_75, TABLE_75, TABLE_75, TABLE_75, TABLE_75, TABLE_75, TABLE_75, TABLE_75, TABLE_75, TABLE_75, TABLE_75, TABLE_75, TABLE_75, TABLE_86};

    char[][][] GROUP_152 = {TABLE_150, TABLE_150, TABLE_150, TABLE_150, TABLE_150, TABLE_150, TABLE_150, TABLE_150, TABLE_150, TABLE_150, TABLE_150, TABLE_150, TABLE_150, TABLE_150, TABLE_150, TABLE_86};

    char[][][] GROUP_153 = {TABLE_358, TABLE_358, TABLE_358, TABLE_358, TABLE_358, TABLE_358, TABLE_358, TABLE_358, TABLE_358, TABLE_358, TABLE_358, TABLE_358, TABLE_358, TABLE_358, TABLE_358, TABLE_86};

    char[][][] GROUP_154 = {TABLE_359, TABLE_359, TABLE_359, TABLE_359, TABLE_359, TABLE_359, TABLE_359, TABLE_359, TABLE_359, TABLE_359, TABLE_359, TABLE_359, TABLE_359, TABLE_359, TABLE_359, TABLE_86};

    char[][][] GROUP_155 = {TABLE_402, TABLE_402, TABLE_402, TABLE_402, TABLE_402, TABLE_402, TABLE_402, TABLE_402, TABLE_402, TABLE_402, TABLE_402, TABLE_402, TABLE_402, TABLE_402, TABLE_402, TABLE_86};

    char[][][] GROUP_156 = {TABLE_360, TABLE_360, TABLE_360, TABLE_360, TABLE_360, TABLE_360, TABLE_360, TABLE_360, TABLE_360, TABLE_360, TABLE_360, TABLE_360, TABLE_360, TABLE_360, TABLE_360, TABLE_86};

    char[][][] GROUP_157 = {TABLE_403, TABLE_403, TABLE_403, TABLE_403, TABLE_403, TABLE_403, TABLE_403, TABLE_403, TABLE_403, TABLE_403, TABLE_403, TABLE_403, TABLE_403, TABLE_403, TABLE_403, TABLE_86};

    char[][][] GROUP_158 = {TABLE_176, TABLE_176, TABLE_176, TABLE_176, TABLE_176, TABLE_176, TABLE_176, TABLE_176, TABLE_176, TABLE_176, TABLE_176, TABLE_176, TABLE_176, TABLE_176, TABLE_176, TABLE_86};

    char[][][] GROUP_159 = {TABLE_399, TABLE_399, TABLE_399, TABLE_399, TABLE_399, TABLE_399, TABLE_399, TABLE_399, TABLE_399, TABLE_399, TABLE_399, TABLE_399, TABLE_399, TABLE_399, TABLE_399, TABLE_86};

    char[][][] GROUP_160 = {TABLE_398, TABLE_398, TABLE_398, TABLE_398, TABLE_398, TABLE_398, TABLE_398, TABLE_398, TABLE_398, TABLE_398, TABLE_398, TABLE_398, TABLE_398, TABLE_398, TABLE_398, TABLE_86};

    /**
     * SET_69 lists GROUP_141 to GROUP_160 in order, twenty groups. SET_69[7][3] is TABLE_26
     * through GROUP_148, and SET_69[19][15] is TABLE_86.
     */
    char[][][][] SET_69 = {GROUP_141, GROUP_142, GROUP_143, GROUP_144, GROUP_145, GROUP_146, GROUP_147, GROUP_148, GROUP_149, GROUP_150, GROUP_151, GROUP_152, GROUP_153, GROUP_154, GROUP_155, GROUP_156, GROUP_157, GROUP_158, GROUP_159, GROUP_160};
}
