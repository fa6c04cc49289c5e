package app.input;

public final class LotController extends KeyPressTracker implements CellTypeTable, CharClassTables, DigitTripleTable, CharTables {
   private static CodecState status = LotController.state;
   private static ParamSet lot = LotController.state.engine.config;
   private static ChannelBlock reels = LotController.state.blockState;
   private static boolean zugaMapDone = false;
   private static boolean forceArtLot = false;
   public static boolean skipSpoutWait = false;

   // Weighted draw: each row holds {weight, result}, rolled against a 15-bit random value.
   private static char lotzugalook(char[][] table) {
      char result = 0;
      int roll = LotRandom.next() & 32767;

      for(int i = 0; i < table.length; ++i) {
         roll -= table[i][0];
         if (roll < 0) {
            System.out.println("抽選結果:" + (int) table[i][1]);
            result = table[i][1];
            break;
         }
      }

      return result;
   }

   public static void addCount(int count) {
      if (status.levelM == 0 || lot.decay <= 0) {
         return;
      }

      for(int i = 0; i < count; ++i) {
         if (lot.length < 1000000) {
            ++lot.length;
         }
      }

   }

   public static boolean setModeFlags(int mode) {
      boolean handled = true;
      ParamSet params = state.engine.config;
      switch (mode) {
         case 1:
            params.busy = 3;
            params.prefix = 10;
            break;
         case 2:
            params.bankTail = 7;
            break;
         case 3:
            state.engine.config.arpeggio = 1;
            recordArtDivide((char)1);
            break;
         default:
            handled = false;
      }

      return handled;
   }

   private static boolean tryLotStockSpout(char flag) {
      int artHit = 1;
      int artResult = 0;
      boolean matched;
      switch (flag) {
         case '\u0000':
         case '\u0001':
         case '\u0002':
         case '\u0003':
         case '\u0004':
         case '\u0005':
         case '\u0006':
         case '\u0007':
         case '\b':
         case '\t':
         case '\n':
         case '\u000b':
            matched = matchPattern(flag);
            break;
         case '\u000c':
         case '\r':
         case '\u000e':
            if (isBonusStage()) {
               matched = true;
               break;
            }
         default:
            matched = false;
            break;
         case '\u000f':
            lot.suffix = 1398;
            matched = true;
            break;
      }

      if (matched) {
         if (lot.prefix > 0) {
            boolean stockHit;
            if (flag >= 16) {
               System.out.println("----- 3-22 fnLotStockSpout_Sp Invalid Parameter:" + (int) flag + " return");
               stockHit = false;
            } else {
               char[][][][] table = stockSpoutSpTable[0];
               if (status.engine.setting > 5) {
                  System.out.println("----- 3-21 fnLotStockSpout_Sp Invalid Settei :" + (int) status.engine.setting + " Return");
                  stockHit = false;
               } else {
                  char result = lotzugalook(table[status.engine.setting][flag]);
                  if (1 < result) {
                     System.out.println("----- 3-22 fnLotStockSpout_Sp Invalid Lot Param:" + (int) result + " chgPrm:DARTMD_DEF");
                     result = 0;
                  }

                  if (result != 0) {
                     setStockHit();
                     stockHit = true;
                     if (lot.arpeggio < 100) {
                        ++lot.arpeggio;
                        if (lot.prefix > 0) {
                           --lot.prefix;
                        }
                     }
                  } else {
                     stockHit = false;
                  }
               }
            }

            if (stockHit) {
               recordStockSpout(flag);
            }
         }

         if (flag >= 16) {
            System.out.println("----- 3-28 fnLotGetART_Sp: Invalid Parameter:" + (int) flag + " chgPrm:0");
         } else {
            char[][][][] table = getArtSpTable[0];
            if (status.engine.setting > 5) {
               System.out.println("----- 3-28 fnLotGetART_Sp Invalid Settei:" + (int) status.engine.setting + " Return");
            } else {
               char result = lotzugalook(table[status.engine.setting][flag]);
               if (1 < result) {
                  System.out.println("----- 3-28 fnLotGetART_Sp: Invalid Lot Param:" + (int) result + " chgPrm:0");
                  result = 0;
               }

               if (result != 0) {
                  setStockHit();
                  if (lot.arpeggio < 100) {
                     ++lot.arpeggio;
                  }
               } else {
                  artHit = 0;
               }

               artResult = artHit;
            }
         }

         if (artResult != 0) {
            recordArtDivide(flag);
         }
      }

      return matched;
   }

   private static boolean matchCurrentPattern(char flag) {
      boolean matched = false;
      switch (flag) {
         case '\u0000':
         case '\u0001':
         case '\u0002':
         case '\u0003':
         case '\u0004':
         case '\u0005':
         case '\u0006':
         case '\u0007':
         case '\b':
         case '\t':
         case '\n':
         case '\u000b':
            char[][] patterns = flagPatterns[flag];
            int row = 0;

            while(true) {
               if (row < 16) {
                  if (lot.headerBytes[0] != patterns[row][0] && patterns[row][0] != 0 || lot.headerBytes[1] != patterns[row][1] && patterns[row][1] != 0 || lot.headerBytes[2] != patterns[row][2] && patterns[row][2] != 0 || lot.headerBytes[3] != patterns[row][3] && patterns[row][3] != 0 || lot.headerBytes[4] != patterns[row][4] && patterns[row][4] != 0) {
                     if (patterns[row][0] != '\t') {
                        ++row;
                        continue;
                     }
                     break;
                  }

                  matched = true;
                  break;
               }
               break;
            }

            if (matched) {
               lot.step = 1;
            }
         default:
            return matched;
      }
   }

   private static boolean matchPattern(char flag) {
      char[][] patterns = flagPatterns[flag];

      for(int row = 0; row < 16; ++row) {
         if ((lot.footerBytes[0] == patterns[row][0] || patterns[row][0] == 0) && (lot.footerBytes[1] == patterns[row][1] || patterns[row][1] == 0) && (lot.footerBytes[2] == patterns[row][2] || patterns[row][2] == 0) && (lot.footerBytes[3] == patterns[row][3] || patterns[row][3] == 0) && (lot.footerBytes[4] == patterns[row][4] || patterns[row][4] == 0)) {
            return true;
         }

         if (patterns[row][0] == '\t') {
            break;
         }
      }

      return false;
   }

   private static void recordStockSpout(char flag) {
      if (flag >= 16) {
         System.out.println("----- 3-23 fnLotStockSpoutDivide_Sp: Invalid Parameter:" + (int) flag + " chgPrm:0");
      } else {
         char[][][][] table = stockSpoutDivideSpTable[0];
         if (status.engine.setting > 5) {
            System.out.println("----- 3-21 fnLotStockSpoutDivide_Sp Invalid Settei :" + (int) status.engine.setting + " Return");
         } else {
            char result = lotzugalook(table[status.engine.setting][flag]);
            if (6 < result) {
               System.out.println("----- 3-23 fnLotStockSpoutDivide_Sp: Invalid Lot Param:" + (int) result + " chgPrm:0");
               result = 0;
            }

            if (result != 0) {
               for(int i = 0; i < 255; ++i) {
                  if (lot.patternTable[i] == 0) {
                     lot.patternTable[i] = result;
                     break;
                  }
               }
            }
         }
      }

   }

   private static void recordArtDivide(char flag) {
      if (flag >= 16) {
         System.out.println("----- 3-29 fnLotGetARTDivide_Sp: Invalid Parameter:" + (int) flag + " chgPrm:0");
      } else {
         char[][][][] table = getArtDivideSpTable[0];
         if (status.engine.setting > 5) {
            System.out.println("----- 3-29 fnLotGetARTDivide_Sp Invalid Settei:" + (int) status.engine.setting + " Return");
         } else {
            char result = lotzugalook(table[status.engine.setting][flag]);
            if (6 < result) {
               System.out.println("----- 3-29 fnLotGetARTDivide_Sp: Invalid Lot Param:" + (int) result + " chgPrm:0");
               result = 0;
            }

            if (result != 0) {
               for(int i = 0; i < 6; ++i) {
                  if (lot.waveTable[i] == 0) {
                     lot.waveTable[i] = result;
                     break;
                  }
               }
            }
         }
      }

   }

   public static void clearState() {
   }

   public static void evaluateRules() {
      if (8 == lot.scale) {
         switch(lot.gain) {
            case 1:
            case 7:
               if (reels.tailD == 1 && reels.tailB != 1) {
                  lot.channel = 1;
               } else if (reels.tailD == 2 && reels.tailB != 2) {
                  lot.channel = 1;
               } else if (reels.tailD == 3 && reels.tailB != 3) {
                  lot.channel = 1;
               }
               break;
            case 2:
            case 8:
               if (reels.tailD == 1 && reels.tailB != 1) {
                  lot.channel = 1;
               } else if (reels.tailD == 2 && reels.tailB != 3) {
                  lot.channel = 1;
               } else if (reels.tailD == 3 && reels.tailB != 2) {
                  lot.channel = 1;
               }
               break;
            case 3:
            case 9:
               if (reels.tailD == 1 && reels.tailB != 2) {
                  lot.channel = 1;
               } else if (reels.tailD == 2 && reels.tailB != 1) {
                  lot.channel = 1;
               } else if (reels.tailD == 3 && reels.tailB != 3) {
                  lot.channel = 1;
               }
               break;
            case 4:
            case 10:
               if (reels.tailD == 1 && reels.tailB != 2) {
                  lot.channel = 1;
               } else if (reels.tailD == 2 && reels.tailB != 3) {
                  lot.channel = 1;
               } else if (reels.tailD == 3 && reels.tailB != 1) {
                  lot.channel = 1;
               }
               break;
            case 5:
            case 11:
               if (reels.tailD == 1 && reels.tailB != 3) {
                  lot.channel = 1;
               } else if (reels.tailD == 2 && reels.tailB != 1) {
                  lot.channel = 1;
               } else if (reels.tailD == 3 && reels.tailB != 2) {
                  lot.channel = 1;
               }
               break;
            case 6:
            case 12:
               if (reels.tailD == 1 && reels.tailB != 3) {
                  lot.channel = 1;
               } else if (reels.tailD == 2 && reels.tailB != 2) {
                  lot.channel = 1;
               } else if (reels.tailD == 3 && reels.tailB != 1) {
                  lot.channel = 1;
               }
               break;
            case 13:
               if (reels.tailD == 1 && reels.tailB != 1) {
                  lot.channel = 1;
               }
               break;
            case 14:
               if (reels.tailD == 1 && reels.tailB != 2) {
                  lot.channel = 1;
               } else if (reels.tailD == 2 && reels.tailB != 1) {
                  lot.channel = 1;
               } else if (reels.tailD == 3 && reels.tailB != 3) {
                  lot.channel = 1;
               }
         }
      } else if (status.levelJ <= 2) {
         if (reels.tailD == 1 && reels.tailB != 1) {
            lot.channel = 1;
         }
      } else if (lot.tremolo != 3 && reels.tailD == 1 && reels.tailB != 1) {
         lot.channel = 1;
      }

      lot.sampleF = 0;
      lot.span = 0;
      if (lot.scale == 4 && lot.gain <= 3) {
         lot.start = 0;
      }

      if (lot.channel == 0 && (lot.sampleB & 4) != 0 && reels.tailD == 2) {
         lot.sampleB |= 8;
      }

      if (lot.scale == 7 && (lot.sampleB & 4) == 0 && reels.tailB == 2) {
         lot.gain = 3;
      }

      if (lot.tremolo != 3 && lot.channel != 0) {
         lot.ratio = 0;
      }

      if (lot.channel != 0) {
         lot.extent = 1;
         lot.markerCode = 0;
      }

      lot.delay = 0;
      if (lot.count == 4) {
         lot.extent = 1;
         lot.markerCode = 0;
      }

   }

   public static void updateFrame() {
      status.levelM = 1;
      lot.portamento = lot.tremolo;
      if (lot.scale == 8 && 7 <= lot.gain && lot.gain <= 12) {
         if (lot.stride > 0 && (lot.parameter & 4) == 0) {
            ++lot.stride;
         }

         if (lot.argument > 0) {
            if (lot.argument == 1) {
               lot.spacing = 0;
            }

            if ((lot.parameter & 4) == 0) {
               ++lot.argument;
            }
         }
      }

      char[] footer = new char[5];
      char[] header = new char[5];
      char flag;
      switch(status.levelJ) {
         case '\u0000':
         case '\u0001':
            if (lot.tremolo != 3) {
               flag = normalFlagTable[status.levelN];
               break;
            }
         case '\u0002':
         case '\u0003':
         case '\u0004':
            flag = artFlagTable[status.levelN];
            break;
         default:
            flag = 0;
      }

      if ((flag == 2 || flag == 4) && (status.levelU & 192) == 0) {
         flag = 8;
      }

      for(int i = 0; i < 4; ++i) {
         footer[i + 1] = lot.footerBytes[i];
      }

      footer[0] = flag;

      for(int i = 0; i < 4; ++i) {
         header[i + 1] = lot.headerBytes[i];
      }

      header[0] = flag;

      for(int i = 0; i < lot.headerBytes.length; ++i) {
         lot.headerBytes[i] = header[i];
      }

      for(int i = 0; i < lot.footerBytes.length; ++i) {
         lot.footerBytes[i] = footer[i];
      }

      if (!isHitStage() && lot.scale != 8 && lot.tremolo != 3 && reels.tailC[0] != 1) {
         for(int i = 0; i < lot.headerBytes.length; ++i) {
            lot.headerBytes[i] = 0;
         }

         for(int i = 0; i < lot.footerBytes.length; ++i) {
            lot.footerBytes[i] = 0;
         }

         if (lot.priority < 21) {
            if (2 == lot.tremolo) {
               lot.priority += 6;
            } else if ((status.levelU & 192) != 0) {
               lot.priority += 6;
            } else if ((status.levelU & 32) != 0) {
               lot.priority += 4;
            } else {
               lot.priority += 2;
            }
         }
      }

      if (21 <= lot.priority) {
         lot.priority = 21;
      }

      if (lot.enabled) {
         if (3 <= status.levelJ && status.levelK < 3) {
            lot.enabled = false;
         } else if (lot.count == 4) {
            lot.enabled = false;
         }
      }

      if (lot.terminator <= 0) {
         tryLotStockSpout((char) 11);
         matchCurrentPattern((char) 11);
         if (!tryLotStockSpout((char) 10) && !tryLotStockSpout((char) 9) && !tryLotStockSpout((char) 8)) {
            tryLotStockSpout((char) 7);
         }

         if (!matchCurrentPattern((char) 10) && !matchCurrentPattern((char) 9) && !matchCurrentPattern((char) 8)) {
            matchCurrentPattern((char) 7);
         }

         if (2 <= lot.tremolo) {
            tryLotStockSpout((char) 6);
            matchCurrentPattern((char) 6);
         } else {
            if (!tryLotStockSpout((char) 5) && !tryLotStockSpout((char) 4)) {
               tryLotStockSpout((char) 3);
            }

            if (!matchCurrentPattern((char) 5) && !matchCurrentPattern((char) 4)) {
               matchCurrentPattern((char) 3);
            }

            if (!tryLotStockSpout((char) 2) && !tryLotStockSpout((char) 1)) {
               tryLotStockSpout((char) 0);
            }

            if (!matchCurrentPattern((char) 2) && !matchCurrentPattern((char) 1)) {
               matchCurrentPattern((char) 0);
            }
         }

         if (skipSpoutWait) {
            lot.suffix = 0;
         }

         if (lot.tremolo != 3) {
            if (lot.suffix <= 0) {
               tryLotStockSpout((char) 15);
            } else {
               --lot.suffix;
            }
         }

         if (lot.tremolo == 1 || lot.tremolo == 2) {
            tryLotStockSpout((char) 14);
         }

         if (lot.tremolo == 3) {
            if (status.levelJ == 4) {
               tryLotStockSpout((char) 13);
            } else if (status.levelJ == 2 || status.levelJ == 3) {
               tryLotStockSpout((char) 12);
            }
         }

         if (lot.bankHint == 1 && 9 == lotIndex()) {
            ++lot.bankHint;
         }
      }

      zenBlock: {
         if (lot.bankHint == 0 && lot.tremolo == 3) {
            if (status.levelJ < 3) {
               checkHitTrigger();
            }

            if (9 == lotIndex()) {
               lot.bankHint = 101;
               lot.command = 0;
               recordZenCount(false);
            } else if ((status.levelU & 16) != 0) {
               lot.bankHint = 100;
            }

            lot.buffer = 0;
            lot.vibrato = 0;
         } else {
            if (lot.bankHint > 0) {
               checkHitTrigger();
               if (status.levelJ != 4) {
                  --lot.bankHint;
               }

               if (isHitStage()) {
                  recordZenCount(true);
               }

               if (lot.bankHint != 0) {
                  lot.buffer = 0;
                  lot.vibrato = 0;
                  break zenBlock;
               }

               lot.suffix = 1398;
               lot.tremolo = 2;
               lot.buffer = 5;
               lot.enabled = false;
               if (lot.arpeggio == 0) {
                  lot.queue = 0;
               } else {
                  if (lot.arpeggio - lot.coarse != 0) {
                     lot.queue |= 4;
                  }

                  if (1 <= lot.arpeggio) {
                     lot.queue |= 2;
                  }
               }

               lot.origin = 0;
            } else if (lot.tremolo == 1) {
               if (lot.buffer > 0) {
                  --lot.buffer;
               }

               if (lot.buffer == 0) {
                  lot.tremolo = 0;
               }
            }

            if (1 == status.levelJ && 2 == lot.tremolo) {
               lot.tremolo = 1;
               lot.vibrato = 50;
            } else if (2 == lot.tremolo) {
               if (status.levelJ <= 1) {
                  lot.tremolo = 1;
                  lot.vibrato = 50;
               } else {
                  switch(artIndex()) {
                     case '\u0004':
                     case '\u0005':
                     case '\u0006':
                        if ((status.levelU & 192) == 0) {
                           lot.tremolo = 1;
                           lot.vibrato = 50;
                        }
                        break;
                     default:
                        break;
                  }
               }
            }

            if (lot.priority > 0) {
               lot.active = false;
               if (2 != lot.tremolo && status.levelJ <= 1) {
                  --lot.priority;
               }
            } else if (2 == lot.tremolo && (isHitStage() || lot.active)) {
               if (9 == lotIndex()) {
                  lot.bankHint = 101;
               } else if (status.levelJ == 3) {
                  lot.bankHint = 100;
               }

               lot.tremolo = 3;
               recordZenCount(true);
               if (lot.arpeggio > 0) {
                  --lot.arpeggio;
               }

               if (lot.decay < 255) {
                  ++lot.decay;
               }

               lot.command = 0;
            } else if (lot.tremolo <= 1 && 9 == lotIndex()) {
               lot.bankHint = 101;
               lot.tremolo = 3;
               recordZenCount(false);
               if (lot.arpeggio > 0) {
                  --lot.arpeggio;
               }

               if (lot.decay < 255) {
                  ++lot.decay;
               }

               lot.command = 0;
            } else if (lot.command > 0 && (lot.parameter & 4) == 0) {
               --lot.command;
               if (lot.command == 0) {
                  lot.tremolo = 3;
                  recordZenCount(false);
                  if (lot.arpeggio > 0) {
                     --lot.arpeggio;
                     if (lot.decay < 255) {
                        ++lot.decay;
                     }
                  }
               }
            }
         }
      }

      if (lot.stride > 0 && (lot.parameter & 4) == 0) {
         --lot.stride;
      }

      if (lot.stride > 0 && status.levelJ == 1 && lot.tremolo == 3) {
         lot.stride = 0;
      }

      if (lot.tremolo == 1 && (lot.portamento == 2 || lot.portamento == 3)) {
         if (lot.command == 0) {
            lot.stride = 5;
         } else {
            lot.stride = lot.command;
         }
      }

      if (lot.stride == 0 && lot.command == 0) {
         lot.period = 0;
         lot.parameter = 0;
      }

      if (lot.count >= 5) {
         if (isBonusStage()) {
            lot.margin = 1;
            lot.locked = 10;
         } else if (isSpecialStage()) {
            if (isSpecialMode()) {
               if (lot.channel == 0) {
                  lot.phase = 1;
                  if (lot.rate < 2) {
                     ++lot.rate;
                  }

                  lot.markerCode = 0;
               }
            } else {
               lot.margin = 1;
               lot.locked = 7;
            }
         } else if (lot.spacing == 1 || lot.spacing == 2 || cellTypes[lot.width - 1].fourth != 0 || matchPattern((char) 6) || matchPattern((char) 10)) {
            if (lot.channel == 0) {
               lot.phase = 1;
               if (lot.rate < 2) {
                  ++lot.rate;
               }

               lot.markerCode = 0;
            }

            lot.stride = 0;
            lot.argument = 0;
            lot.period = 0;
         }
      } else {
         switch(lot.spacing) {
            case '\u0001':
               lot.locked = lot.primary.reel1;
               break;
            case '\u0002':
               lot.locked = 9;
         }

         if (lot.priority == 0) {
            if (isChanceStage()) {
               lot.locked = 7;
            }

            if (isBonusStage()) {
               lot.locked = 10;
            }

            if (lot.quota != 0) {
               lot.locked = 10;
            }
         }
      }

      if (lot.scale == 5 && lot.gain == 4 && isBonusStage()) {
         lot.locked = 10;
      }

      if (lot.priority == 0 && lot.terminator == 0) {
         if (lot.locked != 0) {
            lot.channel = 0;
            lot.sustain = 0;
            lot.attack = 0;
         }
      } else {
         lot.locked = 0;
      }

      if (lot.tremolo != 3) {
         lot.ratio = 0;
         lot.delay = 0;
      } else if (lot.locked != 0) {
         lot.ratio = 0;
         lot.delay = 0;
      } else {
         lot.ratio = 1;
      }

      if (lot.argument > 0 && (lot.parameter & 4) == 0) {
         --lot.argument;
      }

      lot.lastSpacing = lot.spacing;
      lot.seed = lot.flags;
      lot.control = lot.bankTail;
      lot.sampleG = 0;
      lot.total = lot.count;
      if (isSpecialMode() && 7 == lotIndexTable[status.levelN] && lot.start != 0) {
         lot.count = lot.start;
         lot.start = 0;
      }

      if (isSpecialMode() && status.levelJ != 4) {
         lot.count = modeStageTable[lot.count];
      }

      lot.sampleB |= 64;
      if (lot.channel != 0) {
         lot.scale = 1;
         lot.gain = 1;
         lot.extent = 1;
         lot.markerCode = 0;
         lot.sampleB = 0;
         lot.stride = 0;
         lot.argument = 0;
         if (lot.command == 0) {
            lot.period = 0;
         }

         if (lot.command > 0) {
            lot.start = 0;
            lot.sampleC = 1;
         }

         lot.locked = 0;
         lot.token = 0;
         lot.mask = 0;
         if (2 < lot.tremolo) {
            lot.sampleB |= 16;
         } else if (lot.portamento == 3 && lot.tremolo == 2 || lot.portamento == 3 && lot.tremolo == 1) {
            lot.sampleB |= 16;
         } else {
            lot.spacing = 20;
            loadZugaTable();
            lot.secondary.reel1 = lot.primary.reel1;
            lot.secondary.reel2 = lot.primary.reel2;
            lot.secondary.reel3 = lot.primary.reel3;
            lot.secondary.mirror = lot.primary.mirror;
         }
      } else if (lot.primary.reel1 != 0 && lot.scale != 8) {
         lot.secondary.reel1 = lot.primary.reel1;
         lot.secondary.reel2 = lot.primary.reel2;
         lot.secondary.reel3 = lot.primary.reel3;
         lot.secondary.mirror = lot.primary.mirror;
      }

      if (lot.command > 0) {
         if (lot.token != 0) {
            if (lot.stride >= lot.command) {
               lot.stride = lot.command;
            }
         } else {
            lot.stride = lot.command;
         }
      } else if (lot.argument > 0) {
         lot.stride = lot.argument;
      }

      if (!isSpecialStage() && !isBonusStage()) {
         lot.tone = lot.bankHint;
      }

      if (((lot.sampleB & 1) == 0 || (lot.sampleB & 32) == 0 || (lot.sampleB & 64) == 0) && lot.tremolo == 3 && lot.tone != 0) {
         lot.bias = 0;
      }

      if (lot.tremolo != 0) {
         lot.note = lot.buffer;
      }

      if (lot.tremolo < 2 && 2 <= lot.portamento && lot.bankHint == 0 && lot.reserve == '\uffff') {
         lot.reserve = 0;
      }

      if (lot.tremolo == 3) {
         lot.cache = 0;
      }

      if (lot.tremolo == 0 && lot.count < 4 && lot.total < 4) {
         lot.cache = 0;
      }

      if (lot.tremolo == 1 && lot.portamento == 2) {
         lot.cache &= -2;
         lot.cache |= 2;
      }

      lot.cache &= -513;
      if (6 <= lot.extent) {
         lot.ratio = 1;
      }

      if ((lot.ratioTail & 1) != 0) {
         lot.ratioTail |= 2;
      }

      lot.parameter &= -5;
      lot.sweep = lot.envelope;
      int gameCount = lot.length;
      lot.envelope = 0;
      if ((status.levelU & 192) != 0) {
         gameCount += 15;
      }

      if ((status.levelU & 1) != 0) {
         gameCount += 15;
      }

      for(int i = 0; i < 20 && rankThresholds[i] <= gameCount; ++i) {
         lot.envelope = rankValues[i];
      }

      if (lot.sweep > lot.envelope) {
         lot.envelope = lot.sweep;
      }

      if (lot.tremolo == 3) {
         lot.vibrato = 0;
      }

   }

   public static void markPending() {
      status.levelM = 0;
      if (lot.portamento == 3 && lot.tremolo == 2 || lot.portamento == 3 && lot.tremolo == 1) {
         lot.span = 1;
      }

      lot.sampleB |= 128;
   }

   public static void applyBonusFlags() {
      if ((status.levelH & 2) != 0 && lot.scale == 4) {
         switch(lot.gain) {
            case 1:
            case 2:
            case 3:
               if (lot.start != 0) {
                  lot.count = lot.start;
                  lot.start = 0;
               }

               if (lot.total != lot.count && lot.count < 5 && lot.total < 5) {
                  lot.sampleF = 1;
               }

               lot.origin = 10;
               break;
            case 4:
               lot.ratio = 1;
               lot.delay = 1;
               break;
            case 7:
               lot.quota = 2;
         }

         if (lot.cache == 0 && lot.tremolo == 0 && lot.count == 4) {
            lot.cache |= 8;
            lot.cache |= 1024;
            if (lot.note == 0) {
               lot.note = 5;
            }
         }

      }
   }

   private static void checkHitTrigger() {
      if (3 > status.levelJ) {
         if (status.levelJ == 0 && reels.tailC[0] != 1) {
            lot.enabled = true;
         }

         switch(artIndex()) {
            case '\u0004':
            case '\u0005':
            case '\u0006':
               if ((status.levelU & 192) == 0) {
                  if (status.levelJ == 1 && status.levelK == 2 && lot.bankHint == 0) {
                     lot.bankHint = 100;
                  }

                  lot.enabled = true;
               }
               break;
            case '\n':
               if (reels.tailC[0] != 2 || reels.tailC[1] != 1 || reels.tailC[2] != 3) {
                  if (lot.bankHint == 0) {
                     lot.bankHint = 100;
                  }

                  lot.enabled = true;
               }
               break;
            case '\u000b':
               if (reels.tailC[0] != 2 || reels.tailC[1] != 3 || reels.tailC[2] != 1) {
                  if (lot.bankHint == 0) {
                     lot.bankHint = 100;
                  }

                  lot.enabled = true;
               }
               break;
            case '\u000c':
               if (reels.tailC[0] != 3 || reels.tailC[1] != 1 || reels.tailC[2] != 2) {
                  if (lot.bankHint == 0) {
                     lot.bankHint = 100;
                  }

                  lot.enabled = true;
               }
               break;
            case '\r':
               if (reels.tailC[0] != 3 || reels.tailC[1] != 2 || reels.tailC[2] != 1) {
                  if (lot.bankHint == 0) {
                     lot.bankHint = 100;
                  }

                  lot.enabled = true;
               }
         }

      }
   }

   private static void continueStockSpout() {
      boolean hit = true;
      if (lot.prefix > 0) {
         char[][][] table = stockContinueTable[0];
         if (lot.prefix == 0) {
            System.out.println("----- 3-24 fnLotStockSpoutContinue: StkCnt is Nothing Return");
            hit = false;
         } else if (lot.patternTable[0] == 0) {
            System.out.println("----- 3-24 fnLotStockSpoutContinue: StkRateTbl data is Nothing Return");
            hit = false;
         } else {
            char result = lotzugalook(table[lot.patternTable[0] - 1]);
            if (1 < result) {
               System.out.println("----- 3-24 fnLotStockSpoutContinue: Invalid Lot Param:" + (int) result + " chgPrm:0");
               result = 0;
            }

            if (result == 0) {
               hit = false;
            }
         }

         if (hit) {
            if (lot.arpeggio < 100) {
               ++lot.arpeggio;
               if (lot.prefix > 0) {
                  --lot.prefix;
               }
            }
         } else if (lot.patternTable[0] != 0) {
            char[] shifted = new char[255];

            int i;
            for(i = 0; i < 254; ++i) {
               shifted[i] = lot.patternTable[i + 1];
            }

            for(i = 0; i < lot.patternTable.length; ++i) {
               lot.patternTable[i] = shifted[i];
            }
         }
      } else {
         for(int i = 0; i < lot.patternTable.length; ++i) {
            lot.patternTable[i] = 0;
         }
      }

   }

   private static void continueArt() {
      boolean hit = true;
      char[][][] table = artContinueTable[0];
      if (lot.waveTable[0] == 0) {
         hit = false;
      } else if (6 < lot.waveTable[0]) {
         System.out.println("----- 3-30 fnLotARTContinue: Invalid ARTContiRate:" + (int) lot.waveTable[0]);
         hit = false;
      } else {
         char result = lotzugalook(table[lot.waveTable[0] - 1]);
         if (1 < result) {
            System.out.println("----- 3-30 fnLotARTContinue: Invalid Lot Param:" + (int) result + " chgPrm:0");
            result = 0;
         }

         if (result == 0) {
            hit = false;
         }
      }

      if (hit) {
         if (lot.arpeggio < 100) {
            ++lot.arpeggio;
         }
      } else if (lot.waveTable[0] != 0) {
         char[] shifted = new char[255];

         int i;
         for(i = 0; i < 254; ++i) {
            shifted[i] = lot.waveTable[i + 1];
         }

         for(i = 0; i < lot.waveTable.length; ++i) {
            lot.waveTable[i] = shifted[i];
         }
      }

   }

   private static void divideStockSpout() {
      if (status.engine.setting > 5) {
         System.out.println("----- 3-21 fnLotStockSpoutDivide: Invalid Settei :" + (int) status.engine.setting + "Return");
      } else {
         char[][][][][] table = stockSpoutDivideTable[status.engine.setting];
         if (lot.prefix > 10) {
            System.out.println("----- 3-21 fnLotStockSpoutDivide: Invalid StckCnt :" + (int) lot.prefix + " Return");
         } else {
            char[][][][] countTable = table[stockCountIndex[lot.prefix]];
            if (1 <= lot.busy && lot.busy <= 3) {
               char result = lotzugalook(countTable[lot.busy - 1][lotIndex()]);
               if (6 < result) {
                  System.out.println("----- 3-21 fnLotStockSpoutDivide: Invalid Lot Param:" + (int) result + " chgPrm:0");
                  result = 0;
               }

               if (result != 0) {
                  for(int i = 0; i < 255; ++i) {
                     if (lot.patternTable[i] == 0) {
                        lot.patternTable[i] = result;
                        break;
                     }
                  }
               }
            } else {
               System.out.println("----- 3-21 fnLotStockSpoutDivide: Invalid StkMd:" + (int) lot.busy + " Return");
            }
         }
      }

   }

   private static void divideArt() {
      if (status.engine.setting > 5) {
         System.out.println("----- 3-27 fnLotARTDivide Invalid Settei:" + (int) status.engine.setting + " Return");
      } else {
         char[][][][][] table = artDivideTable[status.engine.setting];
         char[][][][] stateTable;
         if (status.levelJ <= 1) {
            stateTable = table[0];
         } else if (status.levelJ != 2 && status.levelJ != 3) {
            if (status.levelJ != 4) {
               System.out.println("----- 3-27 fnLotARTDivide: Invalid RTStat Return");
               return;
            }

            stateTable = table[2];
         } else {
            stateTable = table[1];
         }

         if (lot.enabled) {
            stateTable = table[1];
         }

         if (1 <= lot.bankTail && lot.bankTail <= 7) {
            char result = lotzugalook(stateTable[lot.bankTail - 1][lotIndex()]);
            if (6 < result) {
               System.out.println("----- 3-27 fnLotARTDivide: Invalid Lot Param:" + (int) result + " chgPrm:0");
               result = 0;
            }

            if (result != 0) {
               for(int i = 0; i < 6; ++i) {
                  if (lot.waveTable[i] == 0) {
                     lot.waveTable[i] = result;
                     break;
                  }
               }
            }
         } else {
            System.out.println("----- 3-27 fnLotARTDivide Invalid ARTMd:" + (int) lot.bankTail + " Return");
         }
      }

   }

   private static void mapZugaLot() {
      char mapped = 0;
      if (30 >= lot.stride) {
         char[][][][] table;
         if (lot.bankHint > 0) {
            table = zugaMapTable[2];
         } else if (lot.count == 4) {
            table = zugaMapTable[1];
         } else {
            table = zugaMapTable[0];
         }

         boolean fromCommand;
         char[][][] strideTable;
         if (lot.stride > 0 && lot.command == 0) {
            fromCommand = false;
            strideTable = table[0];
         } else {
            if (lot.command <= 0) {
               System.out.println("----- 4-19 fnLotDirZugaMap: Internal Error Return");
               return;
            }

            fromCommand = true;
            strideTable = lot.arpeggio < 3 ? table[1] : table[2];
         }

         if (lot.argument != 0) {
            strideTable = lot.arpeggio < 3 ? table[1] : table[2];
         }

         if (11 < zugaMapIndex[lot.stride]) {
            System.out.println("----- 4-19 fnLotDirZugaMap: Internal Error Return");
         } else {
            mapped = lotzugalook(strideTable[zugaMapIndex[lot.stride]]);
            if (40 < mapped) {
               System.out.println("----- 4-19 fnLotDirZugaMap: Invalid Lot Param:" + (int) mapped + " chgPrm:0");
               mapped = 0;
            }

            if (mapped != 0) {
               lot.period = mapped;
               if (fromCommand) {
                  lot.parameter |= 2;
                  lot.parameter &= -2;
               } else {
                  lot.parameter |= 1;
               }

               if (lot.bankHint > 0) {
                  lot.parameter |= 4;
               }
            }
         }

      }
   }

   private static void loadZugaTable() {
      char[][][] table = zugaraTable[0];
      if (lot.spacing != 0) {
         char result;
         if (1 <= lot.spacing && lot.spacing <= 32) {
            result = lotzugalook(table[lot.spacing - 1]);
            if (729 < result) {
               System.out.println("----- 4-21 fnLotDirZugara: Invalid Lot Param:" + (int) result + " chgPrm:DZUIDX_MIN");
               result = 0;
            }
         } else {
            System.out.println("----- 4-21 fnLotDirZugara: Invalid ZugaTbl:" + (int) lot.spacing);
            result = 0;
         }

         if (result != 0) {
            lot.zugaIndex = result;
         }

         if (result != 0) {
            lot.primary.reel1 = triples[lot.zugaIndex - 1][0];
            lot.primary.reel2 = triples[lot.zugaIndex - 1][1];
            lot.primary.reel3 = triples[lot.zugaIndex - 1][2];
            lot.primary.mirror = triples[lot.zugaIndex - 1][3];
         } else {
            lot.primary.reel1 = 0;
            lot.primary.reel2 = 0;
            lot.primary.reel3 = 0;
            lot.primary.mirror = 0;
         }

      }
   }

   private static void selectDirGroup() {
      char group = 3;
      char normalGroup = 0;
      if (lot.bankHint > 0) {
         char[][][] table = artDirGroupTable[0];
         if (lot.busy == 3) {
            table = artDirGroupTable[1];
         }

         if (status.levelJ == 3 && ((lot.queue & 8) != 0 || isHitStage())) {
            table = artDirGroupTable[2];
         }

         if (status.levelJ == 4) {
            table = artDirGroupTable[3];
         }

         if (status.levelJ == 4 && ((lot.queue & 8) != 0 || isHitStage())) {
            table = artDirGroupTable[4];
         }

         if (table == null) {
            System.out.println("----- 4-26 fnLotDirGrp Internal Error No Lot Return");
            group = 0;
         } else if (lot.spacing <= 32) {
            group = lotzugalook(table[dirGroupIndex[lot.spacing]]);
            if (17 < group) {
               System.out.println("----- 4-26 fnLotDirGrp Lot Param:" + (int) group + " chgPrm:0");
               group = 0;
            }
         } else {
            group = 0;
         }

         if (group == 0) {
            switch(status.levelJ) {
               case '\u0000':
                  group = 2;
                  break;
               case '\u0001':
               case '\u0002':
                  if ((lot.queue & 8) != 0 || isHitStage()) {
                     group = 6;
                  } else {
                     group = 3;
                  }
                  break;
               case '\u0003':
                  if ((lot.queue & 8) != 0 || isHitStage()) {
                     group = 5;
                  } else {
                     group = 4;
                  }
                  break;
               case '\u0004':
                  if ((lot.queue & 8) != 0 || isHitStage()) {
                     group = 6;
                  } else {
                     group = 4;
                  }
                  break;
               default:
                  System.out.println("----- 4-26 fnLotDirGrp Lot Param:" + (int) group + " chgPrm:0");
            }
         }

         if (1 == lot.bankHint) {
            group = 7;
         }

         lot.lotNo = 2;
      } else {
         char[][][] table = null;
         if (lot.busy <= 2) {
            table = normalDirGroupTable[0];
         }

         if (lot.busy == 3) {
            table = normalDirGroupTable[1];
         }

         if (matchPattern((char) 0) || matchPattern((char) 3)) {
            table = normalDirGroupTable[2];
         }

         if ((lot.queue & 8) != 0) {
            table = normalDirGroupTable[3];
         }

         if (matchPattern((char) 0) && 4 <= status.levelN && status.levelN <= 22
               || matchPattern((char) 1) && 4 <= status.levelN && status.levelN <= 22
               || matchPattern((char) 3) && 24 <= status.levelN && status.levelN <= 34
               || matchPattern((char) 4) && 24 <= status.levelN && status.levelN <= 34) {
            table = normalDirGroupTable[4];
         }

         if (lot.command == 1) {
            table = normalDirGroupTable[5];
         }

         if (table == null) {
            System.out.println("----- 4-26 fnLotDirGrp Internal Error No Lot Return");
         } else {
            char result = lotzugalook(table[dirGroupIndex[lot.spacing]]);
            System.out.println("usRes:" + (int) result);
            if (21 < result) {
               System.out.println("----- 4-26 fnLotDirGrp Lot Param:" + (int) result + " chgPrm:0");
            } else {
               normalGroup = result;
            }
         }

         lot.lotNo = 1;
         if (21 == normalGroup) {
            if (lot.tremolo == 2) {
               char pendingCommand = lot.command;
            } else {
               lot.lotNo = 2;
               normalGroup = 1;
            }
         }

         if (lot.tremolo == 3) {
            if (status.levelJ == 0) {
               group = 2;
            } else if (status.levelJ <= 2) {
               if ((lot.queue & 8) != 0 || isHitStage()) {
                  group = 6;
               }
            } else {
               group = normalGroup;
            }

            lot.lotNo = 2;
         } else {
            group = normalGroup;
         }
      }

      if (group != 0) {
         lot.dirGroup = group;
      }

   }

   private static void selectSyoutou() {
      if (cellTypes[lot.width - 1].third == 0) {
         lot.extent = 1;
      } else if (lot.spacing == 0) {
         lot.extent = 1;
      } else if (lot.scale == 6) {
         lot.extent = 1;
      } else if (lot.scale == 7) {
         lot.extent = 1;
      } else {
         char[][][] table = lot.command == 1 ? syoutouZoneTable[0] : syoutouTable[0];
         char result;
         if (lot.spacing <= 32) {
            if (syoutouIndex[lot.spacing] > 5) {
               System.out.println("----- 4-28 fnLotDirSyoutou Lot Param:" + (int) syoutouIndex[lot.spacing] + " Return");
               return;
            }

            result = lotzugalook(table[syoutouIndex[lot.spacing]]);
         } else {
            result = 0;
         }

         if (result > 0 && result <= 10) {
            lot.extent = result;
         } else {
            System.out.println("----- 4-28 fnLotDirSyoutou Lot Param:" + (int) result + " chgPrm:0");
         }

         if (4 <= lot.extent) {
            lot.markerCode = 0;
         }

      }
   }

   private static void selectNormalStage() {
      char[][][][] table;
      if (lot.stride == 0 && lot.command == 0) {
         table = normalStageTable[0];
      } else {
         if (lot.stride <= 0) {
            System.out.println("----- 4-29.1 fnLotDirNmlStage Internal Erorr Return");
            return;
         }

         table = normalStageTable[1];
         if (lot.command > 0) {
            if (6 <= lot.command) {
               table = normalStageTable[2];
            } else if (lot.command < 6) {
               table = normalStageTable[3];
            }
         }
      }

      char[][][] modeTable = table[lot.bankTail - 1];
      if (lot.count <= 3) {
         char result = lotzugalook(modeTable[lot.count - 1]);
         if (result > 0 && result <= 3) {
            lot.start = result;
            char currentCount = lot.count;
            char nextStart = lot.start;
         } else if (result <= 6) {
            lot.scale = 4;
            lot.gain = stageDirNo[result];
            lot.start = stageNext[result];
         } else {
            System.out.println("----- 4-29.1 fnLotDirNmlStage Lot Param:" + (int) result + " chgPrm:0");
         }

      }
   }

   private static void selectStageGZone() {
      char zone = 0;
      char[][][] table = gZoneStageTable[0];
      if (lot.command != 0 && lot.command <= 5) {
         char result = lotzugalook(table[0]);
         if (2 < result) {
            System.out.println("----- 4-29.2 fnLotDirNmlStageGZone Lot Param:" + (int) result + " chgPrm:0");
         } else {
            zone = result;
         }

         switch(zone) {
            case '\u0001':
               lot.start = 3;
               lot.origin = 46;
               break;
            case '\u0002':
               lot.start = 4;
         }

      } else {
         lot.start = 3;
         lot.origin = 46;
      }
   }

   private static void selectArtStage() {
      char[][][][] table = 2 <= lot.arpeggio ? artStageTable[1] : artStageTable[0];
      if (lot.stop > 3) {
         System.out.println("----- 4-30 fnLotDirARTStage: Invalid StageART:" + (int) lot.stop);
      } else {
         char[][][] stageTable = table[lot.stop];
         if (1 <= lot.bankTail && lot.bankTail <= 7) {
            char result = lotzugalook(stageTable[lot.bankTail - 1]);
            if (3 < result) {
               System.out.println("----- 4-30 fnLotDirARTStage: Invalid Lot Param:" + (int) result);
               result = 0;
            }

            if (result != 0) {
               if (result <= 3) {
                  lot.stop = result;
               }

               if (isBonusStage()) {
                  lot.start = '\u000b';
               } else {
                  lot.start = artStageNext[lot.stop];
               }
            }

         } else {
            System.out.println("----- 4-30 fnLotDirARTStage: Invalid ARTLotMode:" + (int) lot.bankTail);
         }
      }
   }

   private static void selectArtBgm() {
      if (lot.sampleD != 0) {
         --lot.sampleD;
         lot.sampleC = 1;
      } else {
         char[][][][] table;
         if (lot.sampleC == 1) {
            table = artBgmTable[0];
         } else {
            if (lot.sampleC != 2) {
               System.out.println("----- 4-31 fnLotDirARTBGM: Invalid ucARTBGM:" + (int) lot.sampleC + " Return");
               return;
            }

            table = artBgmTable[1];
         }

         char[][][] countTable;
         if (lot.decay <= 10) {
            countTable = table[bgmCountIndex[lot.decay]];
         } else {
            countTable = table[2];
         }

         char[][] hitTable;
         if (lot.arpeggio <= 20) {
            hitTable = countTable[bgmHitIndex[lot.arpeggio]];
         } else {
            hitTable = countTable[3];
         }

         char result = lotzugalook(hitTable);
         if (2 < result) {
            System.out.println("----- 4-21 : fnLotDirARTBGM Lot Param:" + (int) result + " chgPrm:DARTBGM_DEF");
            result = 1;
         }

         if (lot.sampleC == 2 && result == 2) {
            lot.sampleD = 5;
         }

         lot.sampleC = result;
      }

   }

   private static void setStockHit() {
      lot.queue |= 8;
      if (lot.tremolo == 3) {
         if (!isBonusStage()) {
            lot.queue |= 16;
         }
      } else {
         lot.queue |= 1;
      }

   }

   private static boolean loadZugaFromMap() {
      boolean found = false;
      if (30 >= lot.stride) {
         if (40 < lot.period) {
            System.out.println("fnGetZugaTblFromMapData: Invalid ZugaMap " + (int) lot.period);
         } else {
            char value = mapZugaTable[30 - lot.stride][lot.period - 1];
            if (value != 100) {
               lot.spacing = value;
               found = true;
            }
         }
      }

      return found;
   }

   private static void finishFrame() {
      if (lot.decay > 0 && !lot.looping) {
         lot.length -= status.levelF;
      }

      if (status.levelJ < 4 && lot.tone > 0) {
         --lot.tone;
      }

      if (lot.tremolo < 2 && lot.note > 0) {
         --lot.note;
      }

      if (lot.tremolo == 3) {
         if (lot.coarse == -1) {
            lot.coarse = (byte)lot.arpeggio;
         }
      } else {
         lot.coarse = -1;
      }

      if (lot.argument > 0) {
         if (lot.fine == -1) {
            lot.fine = (byte)lot.arpeggio;
         }
      } else {
         lot.fine = -1;
      }

      if (lot.vibrato > 0) {
         if (lot.command == 0) {
            --lot.vibrato;
         }

         if (lot.vibrato == 0) {
            lot.stop = 0;
            lot.decay = 0;
            lot.level = 0;
            lot.length = 0;
            lot.envelope = 0;
            lot.sweep = 0;
         }
      }

      if (lot.scale != 1 || lot.gain != 1) {
         lot.sampleF = 0;
         lot.sampleG = 0;
      }

      if (lot.scale == 1 && lot.gain == 3) {
         lot.ratio = 1;
         lot.delay = 1;
      }

      if (lot.spacing != 0 && lot.scale != 8) {
         lot.sampleB &= -17;
         if (lot.primary.reel1 % 2 != 0) {
            lot.sampleB |= 1;
         } else {
            lot.sampleB |= 2;
         }

         if (lot.primary.reel1 == lot.primary.reel2 && lot.primary.reel1 == lot.primary.reel3) {
            lot.sampleB |= 32;
         }

         if (lot.primary.reel1 == lot.primary.reel2) {
            lot.sampleB |= 4;
         }
      } else {
         lot.primary.reel1 = 0;
         lot.primary.reel2 = 0;
         lot.primary.reel3 = 0;
         lot.primary.mirror = 0;
         lot.spacing = 0;
         lot.sampleB |= 16;
      }

      if (lot.scale == 8 && lot.gain != 13) {
         lot.ratioTail |= 1;
      }

      if (lot.bankHint > 0) {
         lot.attack = lot.sustain;
         if (lot.scale != 8) {
            if (lot.primary.reel1 != 0) {
               if (1 <= lot.sustain) {
                  lot.sustain = 2;
               } else {
                  lot.sustain = 1;
               }
            } else {
               lot.sustain = 0;
            }
         } else {
            lot.sustain = 0;
            lot.attack = 0;
         }
      } else {
         lot.sustain = 0;
         lot.attack = 0;
      }

      if (lot.quota != 0) {
         lot.extent = 1;
         lot.markerCode = 0;
         lot.primary.mirror = 0;
         lot.cache = 0;
      }

      if (lot.count != 11 && lot.count != 12) {
         lot.trigger = 0;
         lot.pan = 0;
      } else {
         if (lot.count == 11) {
            if (100 < lot.tone) {
               lot.trigger = 1;
            }
         } else if (lot.count == 12 && 102 == lot.tone) {
            lot.trigger = 1;
         }

         if (lot.trigger != 0) {
            if (lot.pan == 0) {
               lot.pan = (char)(lot.tone / 100);
            }

            if (lot.pan != 0 && lot.pan > lot.tone / 100) {
               if (lot.decay < 255) {
                  ++lot.decay;
               }

               lot.pan = (char)(lot.tone / 100);
            }
         } else {
            lot.pan = 0;
         }

         if (lot.tone < 100) {
            lot.trigger = 0;
         }
      }

      lot.cache &= -1025;
   }

   private static void setDefaultMirror() {
      if (lot.tremolo == 2) {
         lot.cache |= 1;
      } else if (lot.tremolo == 1) {
         lot.cache |= 4;
      }

      if (lot.cache != 0) {
         lot.zugaIndex = 79;
         lot.primary.reel1 = 1;
         lot.primary.reel2 = 3;
         lot.primary.reel3 = 5;
         lot.secondary.reel1 = 1;
         lot.secondary.reel2 = 3;
         lot.secondary.reel3 = 5;
      }

   }

   private static char lotIndex() {
      return (char)(status.levelL != 0 ? 15 : lotIndexTable[status.levelN]);
   }

   private static char artIndex() {
      return (char)(status.levelL != 0 ? 21 : artIndexTable[status.levelN]);
   }

   private static boolean isBonusStage() {
      return '\u000e' == lotIndexTable[status.levelN];
   }

   private static boolean isSpecialStage() {
      return '\t' == lotIndexTable[status.levelN];
   }

   private static boolean isChanceStage() {
      return '\b' == lotIndexTable[status.levelN] || '\t' == lotIndexTable[status.levelN];
   }

   private static boolean isHitStage() {
      return '\b' == lotIndexTable[status.levelN] || '\t' == lotIndexTable[status.levelN] || '\u000e' == lotIndexTable[status.levelN];
   }

   private static boolean hasZugaState() {
      return lot.stride > 0 || lot.command > 0;
   }

   public static void applySettingChange() {
      if ('\u0001' <= status.levelG) {
         char result;
         if (lot.prefix <= 10) {
            char[][][] stockTable = settingStockModeTable[stockCountIndex[lot.prefix]];
            if ('\u0005' < status.engine.setting) {
               System.out.println("----- 3-16 fnLotChgSetteiStockModeShift: Invalid Settei Param:" + (int) status.engine.setting + " Return");
            } else {
               result = lotzugalook(stockTable[status.engine.setting]);
               if ('\u0003' < result) {
                  System.out.println("----- 3-16 fnLotChgSetteiStockModeShift: Invalid Lot Param:" + (int) result + " chgPrm:DSTMD_STCK_DEF");
                  result = 1;
               }

               lot.busy = result;
            }
         } else {
            System.out.println("----- 3-16 fnLotChgSetteiStockModeShift: Invalid StckCnt Param:" + (int) lot.prefix + " Return");
         }

         char[][][] artTable = null;
         if (status.levelG == '\u0002') {
            artTable = settingArtModeTable[0];
         } else if (status.levelG == '\u0001') {
            artTable = settingArtModeTable[1];
         } else {
            System.out.println("----- 3-17 fnLotChgSetteiARTLotModeShift: Invalid ChgSetteiSt:" + (int) status.levelG + " Return");
         }

         if ('\u0005' < status.engine.setting) {
            System.out.println("----- 3-17 fnLotChgSetteiARTLotModeShift: Invalid Settei Param:" + (int) status.engine.setting + " Return");
         } else if (artTable != null) {
            result = lotzugalook(artTable[status.engine.setting]);
            if ('\u0007' < result) {
               System.out.println("----- 3-17 fnLotChgSetteiARTLotModeShift: Invalid Lot Param:" + (int) result + " chgPrm:DSTMD_STCK_DEF");
               result = 1;
            }

            lot.bankTail = result;
            lot.control = lot.bankTail;
         }

         char[][][] zugaModeTable = settingZugaModeTable[0];
         if (1 <= lot.bankTail && lot.bankTail <= 7) {
            result = lotzugalook(zugaModeTable[lot.bankTail - 1]);
            if ('\u0006' < result) {
               System.out.println("----- 4-16 fnLotDirChgSetteiZugaMdShift: Invalid Lot Param:" + (int) result + " chgPrm:DZUMD_DEF");
               result = 1;
            }

            lot.flags = result;
         } else {
            System.out.println("----- 4-16 fnLotDirChgSetteiZugaMdShift Invalid ARTMd:" + (int) lot.bankTail + " Return");
         }

         status.levelG = 0;
      }

      if ((status.slotK & 512) != 0) {
         lot.scale = 1;
         lot.gain = 1;
         lot.extent = 0;
         lot.markerCode = 0;
         lot.primary.mirror = 0;
         lot.secondary.mirror = 0;
         lot.attack = 0;
         if (lot.start == 0) {
            lot.sampleF = 0;
         }

         lot.sampleG = 0;
         lot.phase = 0;
         lot.channel = 0;
      }

      zugaMapDone = false;
   }

   public static void updateStageState() {
      if (status.slotP != status.slotQ) {
         lot.looping = false;
         if ((status.slotK & 4) != 0) {
            lot.looping = true;
         }

         lot.cache &= -65;
         if (!lot.looping) {
            boolean stageChanged;
            if (lot.start != 0) {
               if (5 > lot.total && lot.total > 11 || 11 > lot.start) {
                  stageChanged = false;
               } else {
                  stageChanged = true;
               }

               if (5 <= lot.start && lot.tremolo != 3) {
                  lot.start = 0;
                  lot.scale = 1;
                  lot.gain = 1;
                  lot.extent = 1;
                  lot.markerCode = 0;
                  lot.token = 0;
                  lot.mask = 0;
               }

               if (4 == lot.start && lot.tremolo != 0) {
                  if (lot.tremolo == 3) {
                     lot.start = 0;
                  } else {
                     setDefaultMirror();
                  }

                  lot.phase = 0;
                  lot.markerCode = 0;
               }

               if (lot.start != 0) {
                  lot.count = lot.start;
                  lot.start = 0;
               }
            } else {
               stageChanged = false;
            }

            if (lot.total != lot.count || stageChanged) {
               if (lot.count < 5 && lot.total < 5) {
                  lot.sampleF = 1;
               }

               if (5 <= lot.count && lot.total < 5 || stageChanged) {
                  lot.sampleG = 1;
                  lot.sampleB |= 16;
                  if (!isSpecialMode() || !stageChanged) {
                     lot.ratioTail = 0;
                  }

                  lot.ratio = 1;
                  lot.delay = 1;
                  if (5 <= lot.total && lot.count == 11 && lot.bankHint == 100 && lot.decay < 255) {
                     ++lot.decay;
                  }
               }

               if (ActionState.isPendingReset()) {
                  lot.delay = 0;
               }
            }

            lot.sampleB &= -65;
            lot.sampleA = lot.scale;
            lot.order = lot.gain;
            if (lot.tremolo == 3 && lot.tone == 0 && status.levelJ < 3) {
               lot.bias = 1;
            } else {
               lot.bias = 0;
            }

            if (lot.count == 3 && lot.total == 4) {
               lot.cache &= -129;
               lot.cache |= 256;
            } else {
               lot.cache &= -257;
            }

            if (lot.tremolo == 0 && lot.count == 4) {
               if ((lot.cache & 8) != 0) {
                  if (lot.note == 0) {
                     lot.cache &= -9;
                     lot.cache |= 16;
                     if (lot.note == 0) {
                        lot.cache |= 512;
                        lot.note = 5;
                     }
                  }
               } else {
                  lot.cache &= -3;
                  lot.cache &= -5;
                  lot.cache &= -129;
                  lot.cache &= -33;
                  lot.cache |= 16;
                  if (lot.note == 0) {
                     lot.cache |= 512;
                     lot.note = 5;
                  }
               }
            }

            if (lot.count == 4 && lot.total != 4) {
               lot.cache |= 64;
            }

            if (lot.tremolo != 3) {
               lot.rate = 0;
            } else if (lot.margin != 0) {
               lot.rate = 2;
            }

            lot.margin = 0;
            boolean resetDir = lot.scale == 5 && lot.gain == 4;
            if (6 <= lot.extent) {
               resetDir = true;
            }

            if (lot.locked != 0) {
               resetDir = true;
            }

            if (lot.sampleG != 0) {
               resetDir = true;
            }

            if (lot.count == 4 && 4 < lot.total) {
               lot.sampleB &= -17;
               resetDir = true;
            }

            if (resetDir) {
               lot.scale = 1;
               lot.gain = 1;
            }

            lot.anchor = lot.extent;
            lot.extent = 1;
            if (lot.count <= 4) {
               lot.ratioTail = 0;
            }

            if (lot.stride == 0) {
               lot.period = 0;
               lot.token = 0;
               lot.mask = 0;
            }
         }

         lot.quota = 0;
         if (lot.locked == 10) {
            lot.ratioTail = 0;
         }

         lot.tone = lot.bankHint;
         if (lot.tone != 0) {
            lot.pan = (char)(lot.tone / 100);
         }

         lot.channel = 0;
         lot.level = lot.decay;
      }

   }

   public static void updateGameFrame() {
      if (3 <= status.levelJ && lot.tremolo == 0 && lot.priority == 0) {
         lot.priority = 1;
      }

      if (3 == status.levelJ && lot.tremolo == 3 && lot.bankHint == 0) {
         lot.tone = 100;
         lot.bankHint = 100;
      }

      if (lot.looping) {
         boolean stageChanged;
         if (lot.start != 0) {
            if (!isSpecialMode() && (state.engine.config.start == 6 || state.engine.config.start == 8 || state.engine.config.start == 10 || state.engine.config.start == 12)) {
               stageChanged = true;
            } else {
               stageChanged = false;
            }

            if (5 <= lot.start && lot.tremolo != 3) {
               lot.start = 0;
               lot.scale = 1;
               lot.gain = 1;
               lot.extent = 1;
               lot.markerCode = 0;
               lot.token = 0;
               lot.mask = 0;
            }

            if (4 == lot.start && lot.tremolo != 0) {
               if (lot.tremolo == 3) {
                  if (status.levelJ < 3) {
                     lot.tremolo = 1;
                  } else {
                     lot.tremolo = 2;
                  }

                  if (lot.buffer == 0) {
                     lot.buffer = 5;
                     lot.note = lot.buffer;
                  }
               }

               lot.sampleB &= -17;
               setDefaultMirror();
            }

            if (lot.start != 0) {
               lot.count = lot.start;
               lot.start = 0;
            }
         } else {
            stageChanged = false;
         }

         if (lot.total != lot.count || stageChanged) {
            if (lot.count < 5 && lot.total < 5) {
               lot.sampleF = 1;
            }

            if (5 <= lot.count && lot.total < 5 || stageChanged) {
               lot.sampleG = 1;
               lot.sampleB |= 16;
               if (!isSpecialMode() || !stageChanged) {
                  lot.ratioTail = 0;
               }

               lot.ratio = 1;
               lot.delay = 1;
            }

            if (ActionState.isPendingReset()) {
               lot.delay = 0;
            }
         }

         lot.sampleA = lot.scale;
         lot.order = lot.gain;
         if (lot.tremolo == 3 && lot.tone == 0 && status.levelJ < 3) {
            lot.bias = 1;
         } else {
            lot.bias = 0;
         }

         if (lot.count == 3 && lot.total == 4) {
            lot.cache &= -129;
            lot.cache |= 256;
         } else {
            lot.cache &= -257;
         }

         if (lot.tremolo == 0 && lot.count == 4) {
            if ((lot.cache & 8) != 0) {
               if (lot.note == 0) {
                  lot.cache &= -9;
                  lot.cache |= 32;
                  if (lot.note == 0) {
                     lot.cache |= 512;
                     lot.note = 5;
                  }
               }
            } else {
               lot.cache &= -3;
               lot.cache &= -5;
               lot.cache &= -129;
               lot.cache &= -17;
               lot.cache |= 32;
               if (lot.note == 0) {
                  lot.cache |= 512;
                  lot.note = 5;
               }
            }
         }

         if (lot.count == 4 && lot.total != 4) {
            lot.cache |= 64;
         }

         if (lot.tremolo != 3) {
            lot.rate = 0;
         } else if (lot.margin != 0) {
            lot.rate = 2;
         }

         lot.margin = 0;
         lot.anchor = lot.extent;
         lot.extent = 1;
         if (lot.count <= 4) {
            lot.ratioTail = 0;
         }

         if (lot.stride == 0) {
            lot.period = 0;
            lot.token = 0;
            lot.mask = 0;
         }
      }

      lot.terminator = lot.priority;
      if (status.levelL != 0 && lot.priority == 0) {
         lot.quota = 1;
      }

      if (lot.priority == 0 && lot.reserve != '\uffff') {
         ++lot.reserve;
      }

      if (lot.count == 4 && lot.note == 1) {
         lot.cache |= 128;
      } else {
         lot.cache &= -129;
      }

      artLot: {
         if (lot.priority <= 0) {
            if (lot.prefix != 10) {
               if (1 <= lot.busy && lot.busy <= 3) {
                  char[][][][] getTable = getStockTable[lot.busy - 1];
                  if (status.engine.setting <= 5) {
                     char result = lotzugalook(getTable[status.engine.setting][lotIndex()]);
                     if (1 < result) {
                        System.out.println("----- 3-19 fnLotGetStock: Invalid Lot Param:" + (int) result + " chgPrm:0");
                        result = 0;
                     }

                     if (result != 0) {
                        if (lot.prefix < 10) {
                           ++lot.prefix;
                        }

                        lot.stockFlag = 1;
                     }
                  } else {
                     System.out.println("----- 3-19 fnLotGetStock: Invalid Settei Param:" + (int) status.engine.setting + " Return");
                  }
               } else {
                  System.out.println("----- 3-19 fnLotGetStock: Invalid Index StkMd:" + (int) lot.busy + "  Return");
               }
            }

            if (lot.prefix != 0) {
               if (!lot.enabled) {
                  boolean stockHit;
                  if (status.engine.setting <= 5) {
                     char[][][][][][] spoutTable = stockSpoutTable[status.engine.setting];
                     if (lot.prefix <= 10) {
                        char[][][][] modeTable = spoutTable[stockCountIndex[lot.prefix]][0];
                        if (1 <= lot.busy && lot.busy <= 3) {
                           char result = lotzugalook(modeTable[lot.busy - 1][lotIndex()]);
                           if (1 < result) {
                              System.out.println("----- 3-20 fnLotStockSpout: Invalid Lot Param:" + (int) result + " chgPrm:DARTMD_DEF");
                              result = 0;
                           }

                           if (result != 0) {
                              setStockHit();
                              if (lot.arpeggio < 100) {
                                 ++lot.arpeggio;
                                 if (lot.prefix > 0) {
                                    --lot.prefix;
                                 } else {
                                    System.out.println("----- 3-20 fnLotStockSpout: Hit but StockCnt is minus");
                                 }
                              }

                              stockHit = true;
                           } else {
                              stockHit = false;
                           }
                        } else {
                           System.out.println("----- 3-20 fnLotGetStock: Invalid StkMd:" + (int) lot.busy + " Return");
                           stockHit = false;
                        }
                     } else {
                        System.out.println("----- 3-20 fnLotStockSpout: Invalid StckCnt :" + (int) lot.prefix + " Error through");
                        stockHit = false;
                     }
                  } else {
                     System.out.println("----- 3-20 fnLotStockSpout: Invalid Settei :" + (int) status.engine.setting + " Return");
                     stockHit = false;
                  }

                  if (stockHit) {
                     divideStockSpout();
                  }
               }

               if (lot.patternTable[0] != 0) {
                  continueStockSpout();
               }
            } else {
               for(int i = 0; i < lot.patternTable.length; ++i) {
                  lot.patternTable[i] = 0;
               }
            }

            boolean artActive;
            if (status.levelJ == 2 && lot.tremolo == 2) {
               artActive = true;
            } else if (status.levelJ <= 1 && lot.tremolo == 3) {
               artActive = true;
            } else if (lot.command <= 0 && (lot.arpeggio <= 0 || lot.tremolo != 1)) {
               artActive = lot.enabled;
            } else {
               artActive = true;
            }

            if (!artActive || artActive && isHitStage()) {
               if (isHitStage() && lot.tremolo != 3) {
                  lot.command = 1;
               }

               boolean artHit;
               if (isBonusStage()) {
                  if (lot.bankHint > 0) {
                     lot.arpeggio += 3;
                     lot.bankHint += 100;
                     if (1000 < lot.bankHint) {
                        lot.bankHint = 1000;
                     }
                  } else {
                     lot.arpeggio += 4;
                  }

                  if (100 <= lot.arpeggio) {
                     lot.arpeggio = 100;
                  }

                  artHit = true;
               } else {
                  artHit = false;
               }

               getArt: {
                  if (status.engine.setting <= 5) {
                     char[][][][][][] artTable = getArtTable[status.engine.setting];
                     char[][][][][] stateTable;
                     if (status.levelJ <= 1) {
                        if (lot.tremolo <= 1) {
                           stateTable = artTable[0];
                        } else {
                           if (!isHitStage()) {
                              System.out.println("----- 3-26 fnLotGetART: Internal Error Return");
                              break getArt;
                           }

                           stateTable = artTable[0];
                        }
                     } else if (status.levelJ != 2 && status.levelJ != 3) {
                        if (status.levelJ != 4) {
                           System.out.println("----- 3-26 fnLotGetART: Invalid RTStat Return");
                           break getArt;
                        }

                        stateTable = artTable[2];
                     } else {
                        stateTable = artTable[1];
                     }

                     char[][][][] modeTable = (lot.enabled ? artTable[1] : stateTable)[0];
                     if (1 <= lot.bankTail && lot.bankTail <= 7) {
                        char result = lotzugalook(modeTable[lot.bankTail - 1][lotIndex()]);
                        if (1 < result) {
                           System.out.println("----- 3-26 fnLotGetART: Invalid Lot Param:" + (int) result + " chgPrm:0");
                           result = 0;
                        }

                        if (result != 0) {
                           setStockHit();
                           if (lot.arpeggio < 100) {
                              ++lot.arpeggio;
                           }

                           artHit = true;
                        }
                     } else {
                        System.out.println("----- 3-26 fnLotGetART Invalid ARTMd:" + (int) lot.bankTail + " Return");
                     }
                  } else {
                     System.out.println("----- 3-26 fnLotGetART Invalid Settei :" + (int) status.engine.setting + " Return");
                  }
               }

               if (artHit) {
                  divideArt();
               }
            }

            continueArt();
            if (!lot.enabled) {
               if (status.engine.setting <= 5) {
                  char[][][][][] shiftTable = stockModeShiftTable[status.engine.setting];
                  if (lot.prefix <= 10) {
                     char[][][][] countTable = shiftTable[stockCountIndex[lot.prefix]];
                     if (1 <= lot.busy && lot.busy <= 3) {
                        char result = lotzugalook(countTable[lot.busy - 1][lotIndex()]);
                        if (3 < result || result == 0) {
                           System.out.println("----- 3-18 fnLotStockModeShift: Invalid Lot Param:" + (int) result + " chgPrm:DSTMD_STCK_DEF");
                           result = 1;
                        }

                        lot.busy = result;
                     } else {
                        System.out.println("----- 3-18 fnLotStockModeShift: Invalid Index StkMd:" + (int) lot.busy + "  No Lot return");
                     }
                  } else {
                     System.out.println("----- 3-18 fnLotStockModeShift: Invalid StckCnt Param:" + (int) lot.prefix + " Return");
                  }
               } else {
                  System.out.println("----- 3-18 fnLotStockModeShift: Invalid Settei Param:" + (int) status.engine.setting + " Return");
               }

               if (status.engine.setting <= 5) {
                  char[][][][][][] modeShiftTable = artModeShiftTable[status.engine.setting];
                  char[][][][][] stateTable;
                  if (status.levelJ <= 1) {
                     if (lot.tremolo != 3 && lot.command <= 0 && lot.arpeggio <= 0) {
                        stateTable = modeShiftTable[0];
                     } else {
                        stateTable = modeShiftTable[1];
                     }
                  } else if (status.levelJ != 2 && status.levelJ != 3) {
                     if (status.levelJ != 4) {
                        System.out.println("----- 3-25 fnLotARTLotModeShift: Invalid ARTStatus Return");
                        break artLot;
                     }

                     stateTable = modeShiftTable[2];
                  } else {
                     stateTable = modeShiftTable[1];
                  }

                  char[][][][] modeTable = stateTable[0];
                  if (1 <= lot.bankTail && lot.bankTail <= 7) {
                     char result = lotzugalook(modeTable[lot.bankTail - 1][lotIndex()]);
                     if (forceArtLot) {
                        if ('\t' == lotIndex()) {
                           result = 1;
                        }

                        if (state.levelJ == 4) {
                           result = 1;
                        }
                     }

                     if (7 < result) {
                        System.out.println("----- 3-25 fnLotARTLotModeShift: Invalid Lot Param:" + (int) result + " chgPrm:DARTMD_DEF");
                        result = 1;
                     }

                     lot.bankTail = result;
                  } else {
                     System.out.println("----- 3-25 fnLotARTLotModeShift Invalid ARTMd:" + (int) lot.bankTail + " Return");
                  }
               } else {
                  System.out.println("----- 3-25 fnLotARTLotModeShift Invalid Settei :" + (int) status.engine.setting + " Return");
               }
            }
         }
      }

      if (lot.priority <= 0) {
         if (status.levelJ <= 1 && lot.arpeggio > 0) {
            if (lot.tremolo != 3 && lot.command <= 0) {
               char[][][][] noticeTable;
               if ((lot.queue & 4) != 0) {
                  noticeTable = noticeGameCountTable[2];
               } else if ((lot.queue & 2) != 0) {
                  noticeTable = noticeGameCountTable[1];
               } else if ((lot.queue & 1) != 0) {
                  noticeTable = noticeGameCountTable[0];
               } else {
                  System.out.println("----- 3-32 fnLotARTNoticeGmCnt: Invalid ARTHitSt:0x" + Integer.toHexString(lot.queue) + " Continue");
                  noticeTable = noticeGameCountTable[0];
               }

               char[][][] modeTable = noticeTable[0];
               int index = noticeGameCountIndex[0][lotIndex()];
               if (5 < index) {
                  System.out.println("----- 3-32 fnLotARTNoticeGmCnt: Invalid Lot param:" + index + " Return");
               } else {
                  --index;
                  char result = lotzugalook(modeTable[index]);
                  if (50 < result) {
                     System.out.println("----- 3-32 fnLotARTNoticeGmCnt: Invalid Lot Param:" + (int) result + " chgPrm:0");
                     result = 0;
                  }

                  if (result != 0) {
                     lot.command = result;
                     if (forceArtLot) {
                        state.engine.config.command = 1;
                        forceArtLot = false;
                     }
                  }
               }
            }

            lot.queue &= -5;
         } else if (lot.tremolo == 2 && lot.arpeggio > 0) {
            ParamSet current = lot;
            char result = lotzugalook(startGZoneTable[0][0]);
            if ('\u0002' < result) {
               System.out.println("----- 3-31 fnLotARTStartGZone: Invalid Lot Param:" + (int) result + " chgPrm:0");
               result = 0;
            }

            current.active = result == 2;
            if (lot.active) {
               lot.command = 1;
            }
         }
      }

      if (lot.priority == 0) {
         if (!isHitStage() && status.levelJ != 4) {
            if (lot.period == 0) {
               if (1 <= lot.bankTail && lot.bankTail <= 7) {
                  char[][][] shiftTable = zugaModeShiftTable[lot.bankTail - 1];
                  if (1 <= lot.flags && lot.flags <= 6) {
                     char result = lotzugalook(shiftTable[lot.flags - 1]);
                     if (6 < result) {
                        System.out.println("----- 4-17 fnLotDirZugaMdShift: Invalid Lot Param:" + (int) result + " chgPrm:DZUMD_DEF");
                        result = 1;
                     }

                     lot.flags = result;
                  } else {
                     System.out.println("----- 4-17 fnLotDirZugaMdShift Invalid ZugaMd:" + (int) lot.flags + " Return");
                  }
               } else {
                  System.out.println("----- 4-17 fnLotDirZugaMdShift Invalid ARTMd:" + (int) lot.bankTail + " Return");
               }

               zugaFake: {
                  if (hasZugaState()) {
                     if (lot.command > 0) {
                        lot.stride = lot.command;
                     }
                  } else if (status.levelJ != 2 && status.levelJ != 4) {
                     if (status.levelJ <= 1 && lot.tremolo == 3) {
                        lot.stride = 0;
                     } else if (status.levelJ == 3 && lot.tremolo != 3) {
                        lot.stride = 0;
                     } else {
                        char[][][][] fakeTable;
                        if (status.levelJ <= 1 && lot.tremolo != 3) {
                           fakeTable = zugaFakeTable[0];
                        } else {
                           if (status.levelJ != 3 || lot.tremolo != 3) {
                              System.out.println("----- 4-18 fnLotDirZugaFake: Internal Error Not Lot Return");
                              break zugaFake;
                           }

                           fakeTable = zugaFakeTable[1];
                        }

                        if (1 <= lot.flags && lot.flags <= 6) {
                           char result = lotzugalook(fakeTable[lot.flags - 1][lotIndex()]);
                           if (25 < result) {
                              System.out.println("----- 4-18 fnLotDirZugaFake: Invalid Lot Param:" + (int) result + " chgPrm:0");
                              result = 0;
                           }

                           if (result != 0) {
                              lot.stride = result;
                           }
                        } else {
                           System.out.println("----- 4-18 fnLotDirZugaFake Invalid ZugaMd:" + (int) lot.flags + " Return");
                        }
                     }
                  }
               }

               if (hasZugaState()) {
                  mapZugaLot();
               }

               zugaMapDone = false;
            } else {
               if ((lot.parameter & 1) != 0 && lot.command > 0 && !(19 <= lot.period && lot.period <= 22)) {
                  lot.stride = lot.command;
                  mapZugaLot();
               }

               if (lot.count == 4 && lot.tremolo == 0) {
                  if (!zugaMapDone) {
                     mapZugaLot();
                     zugaMapDone = true;
                  }
               } else {
                  zugaMapDone = false;
               }

               if (lot.bankHint == 2) {
                  lot.stride = 1;
               }
            }

            if (lot.bankHint > 0 && (lot.queue & 16) != 0 && lot.argument == 0) {
               char result = lotzugalook(uwaZenTable[0][lotIndex()]);
               if (4 < result) {
                  System.out.println("----- 4-30 : fnLotDirZugaARTUWaZen Lot Param:" + (int) result + " chgPrm:0");
                  result = 0;
               }

               lot.argument = result;
               if (lot.argument != 0) {
                  lot.stride = lot.argument;
                  mapZugaLot();
               } else {
                  lot.period = 0;
                  lot.stride = 0;
               }
            }
         } else {
            lot.period = 0;
            lot.stride = 0;
         }
      }

      selectZugaTable(true);
      zugaBlock: {
         if (status.levelJ <= 2 && lot.tremolo == 3) {
            lot.spacing = 0;
         } else if (lot.bankHint <= 1 && 3 == lot.tremolo) {
            lot.spacing = 0;
            lot.period = 0;
            lot.stride = 0;
            lot.argument = 0;
         } else if (lot.spacing != 0) {
            loadZugaTable();
            boolean zugaFixed;
            int mirrorLot;
            if (lot.period != 0) {
               if (lot.priority == 0) {
                  if (isBonusStage()) {
                     lot.spacing = 3;
                     loadZugaTable();
                     zugaFixed = true;
                     mirrorLot = 1;
                  } else if (isChanceStage()) {
                     lot.spacing = 1;
                     loadZugaTable();
                     zugaFixed = true;
                     mirrorLot = 3;
                  } else if (lot.command != 1 && lot.argument != 1) {
                     if (lot.bankHint == 0 && lot.stride > 0) {
                        switch(lotIndex()) {
                           case '\u0001':
                           case '\u0002':
                           case '\u0003':
                           case '\u000b':
                           case '\u000c':
                           case '\r':
                              selectZugaTable(false);
                              loadZugaTable();
                              zugaFixed = false;
                              mirrorLot = 3;
                              break;
                           default:
                              zugaFixed = false;
                              mirrorLot = 0;
                              break;
                        }
                     } else {
                        zugaFixed = false;
                        mirrorLot = 0;
                     }
                  } else if (lot.spacing == 22) {
                     lot.spacing = 2;
                     loadZugaTable();
                     zugaFixed = true;
                     mirrorLot = 3;
                  } else if (lot.spacing == 1 || lot.spacing == 5) {
                     char[][][] changeTable = zugaChangeVTable[0];
                     if (lot.arpeggio < 3) {
                        lot.spacing = 1;
                     } else if (lot.argument == 1 && lot.arpeggio - lot.fine < 3) {
                        lot.spacing = 1;
                        lot.fine = -1;
                     } else {
                        int hitKind;
                        if ((lot.queue & 1) != 0) {
                           hitKind = 1;
                        } else {
                           hitKind = 0;
                        }

                        if ((lot.queue & 2) != 0) {
                           hitKind = 2;
                        }

                        if (lot.bankHint > 0) {
                           hitKind = 3;
                        }

                        if (hitKind == 0) {
                           System.out.println("----- 4-22 fnLotDirZugaChgV: Internal Error No Lot Return");
                        } else {
                           --hitKind;
                           char result = lotzugalook(changeTable[hitKind]);
                           if (1 != result && 2 != result) {
                              System.out.println("----- 4-22 fnLotDirZugaChgV: Invalid Lot Param:" + (int) result + " chgPrm:DZUTBL_111");
                              result = 1;
                           }

                           lot.spacing = result;
                           lot.fine = -1;
                        }
                     }

                     loadZugaTable();
                     zugaFixed = true;
                     mirrorLot = 3;
                  } else {
                     zugaFixed = false;
                     mirrorLot = 0;
                  }
               } else if (lot.bankHint == 0 && lot.stride > 0) {
                  switch(lotIndex()) {
                     case '\u0001':
                     case '\u0002':
                     case '\u0003':
                     case '\u000b':
                     case '\u000c':
                     case '\r':
                        selectZugaTable(false);
                        loadZugaTable();
                        zugaFixed = false;
                        mirrorLot = 3;
                        break;
                     default:
                        zugaFixed = false;
                        mirrorLot = 0;
                        break;
                  }
               } else {
                  zugaFixed = false;
                  mirrorLot = 0;
               }
            } else {
               zugaFixed = false;
               mirrorLot = 0;
            }

            if (!zugaFixed && lot.stockFlag != 0) {
               char[][][] patternTable = zugaStockPatternTable[0];
               if ((lot.period != 0 ? (lot.parameter & 4) != 0 || !loadZugaFromMap() : lot.command <= 0) && lot.prefix >= 8) {
                  if (status.engine.setting <= 5) {
                     char result = lotzugalook(patternTable[status.engine.setting]);
                     switch(result) {
                        case '\u0000':
                        case '\t':
                           break;
                        default:
                           System.out.println("----- 4-25 fnLotDirZugaStockPtn Lot Param:" + (int) result + " chgPrm:0");
                           result = 0;
                           break;
                     }

                     if (result != 0) {
                        lot.spacing = result;
                        loadZugaTable();
                     }
                  } else {
                     System.out.println("----- 4-25 fnLotDirZugaStockPtn Invalid Settei:" + (int) status.engine.setting + " Return");
                  }
               }

               lot.stockFlag = 0;
            }

            char[][][] mirrorTable = zugaMirrorTable[0];
            if (lot.primary.mirror != 0) {
               int mirrorKind;
               if (lot.period != 0 && (lot.parameter & 4) == 0) {
                  char[] mapped = {'\u0001'};
                  boolean found;
                  if (30 < lot.stride) {
                     found = false;
                  } else if (40 < lot.period) {
                     System.out.println("fnGetMirrorDataFromMapData: Invalid ZugaMap " + (int) lot.period);
                     found = false;
                  } else {
                     char value = mapMirrorTable[30 - lot.stride][lot.period - 1];
                     if (value != 0) {
                        mapped[0] = value;
                        found = true;
                     } else {
                        found = false;
                     }
                  }

                  if (!found) {
                     break zugaBlock;
                  }

                  mirrorKind = mapped[0];
               } else {
                  mirrorKind = 1;
               }

               if (mirrorLot != 0) {
                  mirrorKind = mirrorLot;
               }

               if (mirrorKind == 0) {
                  lot.primary.mirror = 0;
               } else if (lot.primary.reel1 != lot.primary.reel2) {
                  lot.primary.mirror = 0;
               } else if (5 < mirrorKind) {
                  System.out.println("----- 4-23 fnLotDirZugaMirror Lot Param:" + mirrorKind + " Return");
                  lot.primary.mirror = 0;
               } else {
                  --mirrorKind;
                  char result = lotzugalook(mirrorTable[mirrorKind]);
                  if (1 < result) {
                     System.out.println("----- 4-23 fnLotDirZugaMirror: Invalid Lot Param:" + (int) result + " chgPrm:1");
                     result = 0;
                  }

                  lot.primary.mirror = result;
               }
            }
         }
      }

      if (lot.priority > 0) {
         if (lot.buffer == 1) {
            lot.start = 3;
            lot.origin = 45;
         }
      } else {
         if (lot.period != 0) {
            if ((lot.parameter & 4) == 0) {
               boolean found;
               if (30 < lot.stride) {
                  found = false;
               } else if (40 < lot.period) {
                  System.out.println("fnGetDirGrpFromMapData: Invalid ZugaMap " + (int) lot.period);
                  found = false;
               } else {
                  char value = mapDirGroupTable[30 - lot.stride][lot.period - 1];
                  if (value != 0) {
                     lot.dirGroup = value;
                     found = true;
                  } else {
                     found = false;
                  }
               }

               if (found) {
                  if (lot.stride > 0) {
                     switch(lotIndex()) {
                        case '\n':
                        case '\u000b':
                           lot.dirGroup = 9;
                     }
                  }
               } else {
                  selectDirGroup();
               }
            } else {
               selectDirGroup();
            }
         } else {
            selectDirGroup();
         }

         if (lot.dirGroup == 0) {
            System.out.println("----- 4-27 fnLotDirPtn Invalid DirGrp:0");
         } else {
            if (lot.lotNo == 0) {
               if (lot.bankHint > 0) {
                  lot.lotNo = 2;
               } else {
                  lot.lotNo = 1;
               }
            }

            char pattern;
            if (lot.lotNo == 1) {
               pattern = lotzugalook(normalDirPatternTable[lot.dirGroup - 1][lotIndex()]);
            } else if (lot.lotNo == 2) {
               pattern = lotzugalook(artDirPatternTable[lot.dirGroup - 1][artIndex()]);
            } else {
               pattern = 0;
            }

            if (51 < pattern) {
               System.out.println("----- 4-27 fnLotDirPtn Lot Param:" + (int) pattern + " chgPrm:0");
            } else {
               if (pattern != 0) {
                  lot.width = pattern;
                  lot.scale = cellTypes[lot.width - 1].first;
                  lot.gain = cellTypes[lot.width - 1].second;
               }

               if (lot.period != 0) {
                  if ((lot.parameter & 4) == 0) {
                     if (30 >= lot.stride) {
                        if (40 < lot.period) {
                           System.out.println("fnChangeBlackHoleDir: Invalid ZugaMap " + (int) lot.period);
                        } else {
                           if (lot.token == 0) {
                              char value = mapBlackHoleTable[30 - lot.stride][lot.period - 1];
                              if (value != 0) {
                                 lot.token = value;
                              }

                              lot.mask = 0;
                           }

                           if (lot.token != 0) {
                              ++lot.mask;
                              lot.scale = 6;
                              if (lot.token > 0 && lot.mask > 0) {
                                 lot.gain = blackHoleDirTable[lot.token - 1][lot.mask - 1];
                                 if (2 < lot.gain) {
                                    System.out.println("fnChangeBlackHoleDir: Invalid DirNo " + (int) lot.gain + " →Change 1");
                                    lot.gain = 1;
                                 }
                              }
                           }
                        }
                     } else {
                        lot.token = 0;
                        lot.mask = 0;
                     }
                  }
               } else {
                  lot.token = 0;
                  lot.mask = 0;
               }

               if (lot.width == 10) {
                  lot.scale = 1;
                  lot.gain = 1;
                  lot.markerCode = 1;
               }
            }
         }

         char[][][][] windTable = null;
         if (cellTypes[lot.width - 1].fifth != 0 && lot.scale != 6 && (lot.tremolo != 1 || lot.portamento != 2) && lot.command != 1 && cellTypes[lot.width - 1].fourth == 0 && lot.argument != 1 && !matchPattern((char) 6) && !matchPattern((char) 10)) {
            if (lot.width == 10) {
               lot.markerCode = 1;
            } else {
               if (lot.tremolo == 0) {
                  windTable = windOfLightTable[0];
               } else if (lot.tremolo == 3 && 3 <= status.levelJ && lot.spacing != 1) {
                  windTable = windOfLightTable[1];
               }

               if (windTable != null) {
                  char[][][] modeTable;
                  if (lot.bankTail <= lot.control) {
                     modeTable = windTable[0];
                  } else {
                     modeTable = windTable[1];
                  }

                  char result = lotzugalook(modeTable[lotIndex()]);
                  if (1 < result) {
                     System.out.println("----- 4-35 fnLotDirWindOfLight: Invalid Lot Param:" + (int) result + " chgPrm:0");
                     result = 0;
                  }

                  lot.markerCode = result;
               }
            }
         }

         boolean artStage;
         if (lot.tremolo == 3) {
            artSe: {
               if (lot.bankHint > 0) {
                  char[][][] seTable = artContinueSeTable[0];
                  if (lot.bankTail == 7) {
                     int seIndex;
                     if (status.levelJ == 3 && '\t' == lotIndex()) {
                        seIndex = 0;
                     } else {
                        if (3 > status.levelJ || !isBonusStage()) {
                           break artSe;
                        }

                        seIndex = 1;
                     }

                     char result = lotzugalook(seTable[seIndex]);
                     if (2 < result) {
                        System.out.println("----- 4-32 fnLotDirARTConSE: Invalid Lot Param:" + (int) result + " chgPrm:DARTCONTI_SE_OFF");
                        result = 1;
                     }

                     lot.sampleE = result;
                  }
               }
            }

            artStage = true;
         } else {
            selectSyoutou();
            artStage = lot.command == 1;
         }

         if (artStage) {
            if (lot.count < 5) {
               selectArtStage();
               selectArtBgm();
            }

            if (isBonusStage()) {
               if (5 < lot.count) {
                  lot.stop = artStageByCount[lot.count];
               }

               if (status.levelJ == 4) {
                  lot.start = '\f';
               } else {
                  lot.start = '\u000b';
               }
            }

            if (isSpecialStage()) {
               if (lot.count < 5) {
                  lot.start = specialStageTable[lot.start];
               } else {
                  lot.start = specialStageTable[lot.count];
               }
            }

            if ('\u0007' == lotIndexTable[status.levelN]) {
               lot.start = modeStageTable[lot.count];
            }

            if (!isSpecialStage() && status.levelJ != 4 && lot.bankHint == 1) {
               lot.start = 4;
            }
         } else {
            if (lot.buffer == 1) {
               selectStageGZone();
            }

            if (lot.origin > 0) {
               --lot.origin;
            }

            if (lot.width == 1 && lot.origin == 0) {
               if (lot.period != 0) {
                  if ((lot.parameter & 4) != 0) {
                     selectNormalStage();
                  } else {
                     boolean shift;
                     if (30 < lot.stride) {
                        shift = false;
                     } else if (40 < lot.period) {
                        System.out.println("fnGetStageShiftFromMapData: Invalid ZugaMap " + (int) lot.period);
                        shift = false;
                     } else {
                        shift = mapStageShiftTable[30 - lot.stride][lot.period - 1] != 0;
                     }

                     if (shift) {
                        selectNormalStage();
                     }
                  }
               } else {
                  selectNormalStage();
               }
            }
         }

         if (lot.count == 4) {
            lot.width = 1;
            lot.scale = 1;
            lot.extent = 1;
            lot.markerCode = 0;
            if (isHitStage()) {
               lot.gain = 2;
            } else {
               lot.gain = 1;
            }
         }

         if (lot.scale == 6 || lot.scale == 8) {
            lot.primary.mirror = 0;
         }
      }

      finishFrame();
   }

   private static void selectZugaTable(boolean useMap) {
      if (lot.priority != 0 || !useMap || lot.period == 0 || (lot.parameter & 4) != 0 || !loadZugaFromMap()) {
         if (1 <= lot.flags && lot.flags <= 6) {
            char[][][] table = zugaTable[lot.flags - 1];
            if (lot.tremolo == 2) {
               table = zugaZoneTable[0];
            }

            if (lot.priority > 0) {
               table = zugaPriorityTable[0];
            }

            if (lot.bankHint > 0) {
               if (status.levelJ == 3) {
                  table = zugaArtTable[0];
               } else if (status.levelJ == 4) {
                  if (!isHitStage() && (lot.queue & 24) == 0) {
                     table = zugaArtTable[1];
                  } else {
                     table = zugaArtTable[2];
                  }
               }
            }

            char result = lotzugalook(table[lotIndex()]);
            if (28 < result) {
               System.out.println("----- 4-20 fnLotDirZugaTable: Invalid Lot Param:" + (int) result + " chgPrm:0");
               result = 0;
            }

            lot.spacing = result;
         } else {
            System.out.println("----- 4-20 fnLotDirZugaTable Invalid ZugaMd:" + (int) lot.flags + " Return");
         }
      }
   }

   private static void recordZenCount(boolean zenHit) {
      char[] history = new char[2];

      for(int i = 0; i <= 0; ++i) {
         history[1] = lot.pairBuffer[0];
      }

      for(int i = 0; i < lot.pairBuffer.length; ++i) {
         lot.pairBuffer[i] = history[i];
      }

      if (zenHit) {
         lot.pairBuffer[0] = 1;
      } else {
         if (lot.reserve == '\uffff') {
            System.out.println("fnSetZenCntHistory: Invalid ZenToATCnt " + (int) lot.reserve + "\u21921");
            lot.reserve = 1;
         }

         lot.pairBuffer[0] = lot.reserve;
         lot.reserve = '\uffff';
      }

   }
}
