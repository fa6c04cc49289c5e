/*
 * Drives a numeric display from polled input. update2 runs once per tick: it samples key, mode,
 * digit count, amount and level, clamps them, and records edges and changes as bits in dirtyFlags.
 * It then calls updateDisplay, which turns those values into glyph codes from digitCodes linked
 * onto output channels. flushDirty consumes dirty bits by calling refreshDisplay and advances the
 * idle counter that update2 uses to time out mode 3. initState seeds every field before the first
 * update2, and saveAmount and restoreAmount share the amount through slot 1 of an int array.
 */
package app.input;

final class DialerController extends ControlTable {
   char inputEvent;

   char inputMode;

   boolean valueChanged;

   boolean stateChangePending;

   boolean countChanged;

   /**
    * Bit set of pending redraws: 1 means digits or key changed, 2 amount or key changed, 4 bit 8
    * merged with an amount change, 8 the amount reached the accumulated total, 16 level or key
    * changed outside mode 0, and 32 a level change within one mode. updateDisplay reads bits 1, 2,
    * 8 and 16.
    */
   char dirtyFlags;

   /**
    * Step divider for moving the shown amount. initState sets it to 1 and the stepping code only
    * stores 1 back, so the amount moves one unit per update2 call.
    */
   char countdown;

   /**
    * 0 is idle, 1 means mode 3 was just left and the timer runs, and 2 means the timer ran out and
    * the code waits for the end of channel 173. Input event 2 resets it to 0.
    */
   char phase;

   char prevPhase;

   char lastSampleA;

   char lastSampleB;

   long accumulator;

   boolean buttonHeld;

   boolean buttonHeldPrev;

   char edgeFlags;

   boolean readyFlag;

   /**
    * 1 while the amount has five digits and 0 below 10000, updated on mode changes and on
    * crossings of that threshold.
    */
   char displayFlag;

   /**
    * Bits 1, 2 and 4 mark that the units, tens or hundreds digit of the level changed under input
    * event 2. A set bit selects glyph column 1 for that digit, and the mask is cleared after a
    * redraw made with the units bit set.
    */
   char pendingDigitMask;

   /**
    * -1 means not counting. Entering mode 3 sets it to 0, flushDirty increments it, and reaching
    * 25 forces subState 2.
    */
   int idleTicks;

   boolean active;

   boolean displayDone;

   /**
    * These latches make each code or cancel go out once per state instead of on every tick.
    */
   boolean sent99;

   boolean sent910;

   boolean sent106;

   boolean sentStopped;

   boolean sent1039;

   boolean sent1052;

   /**
    * Shifts every glyph lookup by two columns and swaps codes 1037 and 1038 for 1039 and 1040.
    */
   boolean alternateMode;

   /**
    * Key from getFirstMode, forced into 1-12; 255 before the first update2.
    */
   char currentKey;

   char previousKey;

   char mode;

   char previousMode;

   /**
    * 0 outside mode 3, 1 while mode 3 counts idle ticks, and 2 once it has timed out or been
    * interrupted. mapSubState reports it.
    */
   char subState;

   /**
    * Counter value clamped by update2 to at most 99, so it splits into two display digits.
    */
   char digits;

   char prevDigits;

   /**
    * Shown amount. While any of the three modes is on, it steps one unit per tick towards a target
    * clamped to 0-99999; otherwise it is copied from that target.
    */
   int amount;

   int previousAmount;

   int level;

   int previousLevel;

   int lastLevel;

   /**
    * Set by bit 0 of state2.slotV, it decides alternateMode on the next inputMode of 1 or 3.
    */
   boolean awaitingStart;

   boolean awaitingEnd;

   boolean timerArmed;

   /**
    * Ticks left before phase 1 turns into phase 2, decremented once per update2 while positive.
    */
   int timer;

   // Display codes for the digits 0-9, one column per style; columns 2 and 3 are used in alternate mode.
   static final int[][] digitCodes = new int[][]{{41, 42, 44, 43}, {45, 46, 48, 47}, {49, 50, 52, 51}, {53, 54, 56, 55}, {57, 58, 60, 59}, {61, 62, 64, 63}, {65, 66, 68, 67}, {69, 70, 72, 71}, {73, 74, 76, 75}, {77, 78, 80, 79}};
   final int stepCount = 10;
   final int modeOne = 1;
   final int timeoutTicks = 12;
   final int modeNone = 0;
   final int modeStart = 1;
   final int modeRun = 2;
   final int modeStop = 3;
   final int subIdle = 0;
   final int subActive = 1;
   final int subHold = 2;
   final int subDone = 3;
   final int minAmount = 0;
   final int maxTwoDigit = 99;
   final int minCount = 0;
   final int maxAmount = 99999;
   final int minLevel = 0;
   final int maxLevel = 999;
   final int flagNone = 0;
   final int flagOne = 1;
   final int flagTwo = 2;
   final int flagThree = 3;
   final int flagFour = 4;
   final int flagFive = 5;
   final int flagSix = 6;
   final int bitLow = 1;
   final int bitMid = 2;
   final int bitQuad = 4;
   final int bitEight = 8;
   final int bitSixteen = 16;
   final int bitThirtyTwo = 32;
   final int bitSixtyFour = 64;
   final int pressOne = 1;
   final int releaseZero = 0;
   final int stepOne = 1;
   final int stepTwo = 2;
   final int zeroCode = 0;
   final int oneCode = 1;
   final int limitOne = 1;
   final int limitTwo = 2;
   final int kindZero = 0;
   final int kindOne = 1;
   final int pendingNone = 0;
   final int pendingOne = 1;
   final int pendingTwo = 2;
   final int soundOne = 1;
   final int soundTwo = 2;
   final int soundFour = 4;
   final int tenUnits = 10;
   final int holdLimit = 4;
   final int maxHold = 15;

   private static void sendCode(int e) {
      if (e != 0) {
         Output.port.processCommands(e);
      }

   }

   static void sendIdleSequence() {
   }

   /**
    * Recomputes the glyphs for the two-digit count, the five-digit amount and the three-digit
    * level. Each digit's code is linked onto a channel pair, and the leading channel is cancelled
    * when the number gets shorter. A group is relinked only when its dirty bit is set or its last
    * channel is idle.
    */
   private void updateDisplay() {
      int unitsColumn = 1;
      // A mode change outside phase 1 resets displayFlag from the amount: 0 below 10000, 1 at five
      // digits.
      if (this.stateChangePending && this.phase != 1) {
         if (this.mode != 0) {
            if (this.amount < 10000) {
               this.displayFlag = 0;
            } else {
               this.displayFlag = 1;
            }
         }

         this.stateChangePending = false;
      }

      // Crossing 10000 in either direction between ticks also flips displayFlag.
      if (this.mode != 0) {
         if (this.amount >= 10000 && this.previousAmount < 10000) {
            this.displayFlag = 1;
         } else if (this.amount < 10000 && this.previousAmount >= 10000) {
            this.displayFlag = 0;
         }
      }

      boolean isShowMode;
      // Count and amount show only in modes 1-3, and only while neither readyFlag nor busyState is
      // set.
      switch(this.mode) {
      case 1:
      case 2:
      case 3:
         isShowMode = this.readyFlag || busyState() != 0;
         isShowMode = !isShowMode;
         break;
      default:
         isShowMode = false;
      }

      if (!isShowMode) {
         // While hidden, channel 106 is cancelled once; sent106 is cleared again at the end of the
         // shown branch.
         if (!this.sent106) {
            Output.port.cancelChannel(106);
            this.sent106 = true;
         }
      } else {
         if (!this.sent1039) {
            if (this.alternateMode) {
               sendCode(1039);
            } else {
               sendCode(1037);
            }

            this.sent1039 = true;
         }

         // For example, digits 47 gives tens 4 and ones 7. A zero tens digit cancels channel 117,
         // so a single digit shows.
         int digitTens = this.digits / 10;
         int digitOnes = this.digits % 10;
         if ((this.dirtyFlags >>> 0 & 1) != 0 || Output.port.isChannelIdle(118)) {
            sendCode(1041);
            sendCode(1042);
            int digitColumn;
            if (this.alternateMode) {
               digitColumn = 2;
            } else {
               digitColumn = 0;
            }

            if (digitTens > 0) {
               Output.port.linkChannel(117, digitCodes[digitTens][0] + digitColumn, 107);
            } else {
               Output.port.cancelChannel(117);
            }

            Output.port.linkChannel(118, digitColumn + digitCodes[digitOnes][0], 108);
         }

         if ((this.dirtyFlags >>> 1 & 1) != 0 || Output.port.isChannelIdle(126)) {
            sendCode(1046);
            sendCode(1047);
            sendCode(1048);
            sendCode(1049);
            sendCode(1050);
            // Example: 4075 gives thousands 4, hundreds 0, tens 7 and units 5, so the thousands
            // branch links 123-126 and cancels 116.
            int shownAmount = this.amount;
            if (shownAmount > 99999) {
               shownAmount = 99999;
            }

            int tenThousands = shownAmount / 10000;
            int thousands = shownAmount % 10000 / 1000;
            int hundreds = shownAmount % 1000 / 100;
            int tens = shownAmount % 100 / 10;
            int units = shownAmount % 10;
            int amountColumn;
            // Bit 8 selects column 1 for the amount glyphs, and alternate mode adds 2, giving
            // columns 0-3.
            if ((this.dirtyFlags >> 3 & 1) != 0) {
               amountColumn = 1;
            } else {
               amountColumn = 0;
            }

            if (this.alternateMode) {
               amountColumn += 2;
            }

            // Each shorter branch starts at the highest nonzero digit and cancels one channel.
            // Inner zeros still show: 105 links hundreds 1, tens 0 and units 5.
            if (tenThousands > 0) {
               Output.port.linkChannel(122, digitCodes[tenThousands][amountColumn], 112);
               Output.port.linkChannel(123, digitCodes[thousands][amountColumn], 113);
               Output.port.linkChannel(124, digitCodes[hundreds][amountColumn], 114);
               Output.port.linkChannel(125, digitCodes[tens][amountColumn], 115);
               Output.port.linkChannel(126, digitCodes[units][amountColumn], 116);
            } else if (thousands > 0) {
               Output.port.cancelChannel(116);
               Output.port.linkChannel(123, digitCodes[thousands][amountColumn], 112);
               Output.port.linkChannel(124, digitCodes[hundreds][amountColumn], 113);
               Output.port.linkChannel(125, digitCodes[tens][amountColumn], 114);
               Output.port.linkChannel(126, digitCodes[units][amountColumn], 115);
            } else if (hundreds > 0) {
               Output.port.cancelChannel(112);
               Output.port.linkChannel(124, digitCodes[hundreds][amountColumn], 113);
               Output.port.linkChannel(125, digitCodes[tens][amountColumn], 114);
               Output.port.linkChannel(126, digitCodes[units][amountColumn], 115);
            } else if (tens > 0) {
               Output.port.cancelChannel(113);
               Output.port.linkChannel(125, digitCodes[tens][amountColumn], 114);
               Output.port.linkChannel(126, digitCodes[units][amountColumn], 115);
            } else {
               Output.port.cancelChannel(114);
               Output.port.linkChannel(126, digitCodes[units][amountColumn], 115);
            }
         }

         this.sent106 = false;
      }

      // The level shows only in modes 1 and 2 when not ready, outside phase 1, with no busy state
      // and once active has been set.
      boolean showLevel;
      switch(this.mode) {
      case 0:
      case 3:
         showLevel = false;
         break;
      default:
         showLevel = !this.readyFlag;
      }

      if (this.phase == 1) {
         showLevel = false;
      }

      if ((busyState() != 0 ? false : showLevel) && this.active) {
         // Once channel 111 goes idle, displayDone is cleared so the level can be drawn again.
         if (Output.port.isChannelIdle(111) && this.displayDone) {
            this.displayDone = false;
         }

         // The level is redrawn once while bit 16 is set; displayDone blocks repeats until it is
         // cleared here or by update2.
         if ((this.dirtyFlags >> 4 & 1) != 0 && !this.displayDone) {
            this.displayDone = true;
            if (this.alternateMode) {
               sendCode(1040);
            } else {
               sendCode(1038);
            }

            sendCode(1043);
            sendCode(1044);
            sendCode(1045);
            // Example: level 305 gives hundreds 3, tens 0 and units 5. A level under 10 cancels
            // channels 119 and 120.
            int levelHundreds = this.level / 100;
            int levelTens = this.level % 100 / 10;
            int levelUnits = this.level % 10;
            int hundredsColumn;
            // unitsColumn starts at 1 and drops to 0 when the units bit of pendingDigitMask is
            // clear.
            if ((this.pendingDigitMask >> 2 & 1) != 0) {
               hundredsColumn = 1;
            } else {
               hundredsColumn = 0;
            }

            int tensColumn;
            if ((this.pendingDigitMask >> 1 & 1) != 0) {
               tensColumn = 1;
            } else {
               tensColumn = 0;
            }

            if ((this.pendingDigitMask >> 0 & 1) == 0) {
               unitsColumn = 0;
            }

            if (this.alternateMode) {
               hundredsColumn += 2;
               tensColumn += 2;
               unitsColumn += 2;
            }

            if (levelHundreds > 0) {
               Output.port.linkChannel(119, digitCodes[levelHundreds][hundredsColumn], 109);
               Output.port.linkChannel(120, digitCodes[levelTens][tensColumn], 110);
               Output.port.linkChannel(121, digitCodes[levelUnits][unitsColumn], 111);
            } else if (levelTens > 0) {
               Output.port.cancelChannel(119);
               Output.port.linkChannel(120, digitCodes[levelTens][tensColumn], 110);
               Output.port.linkChannel(121, digitCodes[levelUnits][unitsColumn], 111);
            } else {
               Output.port.cancelChannel(119);
               Output.port.cancelChannel(120);
               Output.port.linkChannel(121, digitCodes[levelUnits][unitsColumn], 111);
            }

            if ((this.pendingDigitMask >> 0 & 1) != 0) {
               this.pendingDigitMask = 0;
            }

            this.sentStopped = false;
         }
      } else if (!this.sentStopped) {
         this.sentStopped = true;
      }

   }

   /**
    * Kind 256 maps to the phase (1 or 2, else 0), and kind 512 maps to subState (0, 1 or 2, else
    * 0). Any other kind yields 0.
    */
   final int mapSubState(int kind) {
      int result;
      switch(kind) {
      case 256:
         if (this.phase == 1) {
            result = 1;
         } else {
            if (this.phase == 2) {
               result = 2;
            } else {
               result = 0;
            }
         }
         break;
      case 512:
         if (this.subState == 0) {
            result = 0;
         } else {
            if (this.subState == 1) {
               result = 1;
            } else {
               if (this.subState == 2) {
                  result = 2;
               } else {
                  result = 0;
               }
            }
         }
         break;
      default:
         result = 0;
      }

      return result;
   }

   /**
    * Previous and current copies are seeded from the same readings. Key and mode start at 255, so
    * the first update2 registers a change of both. subState starts at 2 when the third mode is
    * already on.
    */
   final void initState() {
      this.inputEvent = getPreviousKind();
      this.inputMode = getKeyCode();
      this.currentKey = 255;
      this.previousKey = 255;
      this.mode = 255;
      this.previousMode = 0;
      this.digits = (char) getXcValue();
      this.prevDigits = (char) getXcValue();
      this.amount = 0;
      this.previousAmount = 0;
      this.level = levelValue();
      this.previousLevel = levelValue();
      this.lastLevel = levelValue();
      this.valueChanged = false;
      this.stateChangePending = false;
      this.countChanged = false;
      this.dirtyFlags = 0;
      this.countdown = 1;
      this.phase = 0;
      this.prevPhase = 0;
      this.lastSampleA = 127;
      this.lastSampleB = 127;
      this.accumulator = 0L;
      this.buttonHeld = false;
      this.buttonHeldPrev = false;
      this.edgeFlags = 0;
      this.readyFlag = false;
      this.displayFlag = 0;
      this.pendingDigitMask = 0;
      this.idleTicks = -1;
      if (isThirdMode()) {
         this.subState = 2;
      } else {
         this.subState = 0;
      }

   }

   /**
    * Runs one tick: it samples inputs, steps the amount, records edges and dirty bits, advances
    * phase and subState, calls updateDisplay, then sends or cancels the codes tied to mode
    * transitions. Previous values are copied before new ones are read. updateDisplay sees the
    * dirty bits set above it, but the level digit mask only on the next tick.
    */
   final void update2() {
      this.inputEvent = getPreviousKind();
      this.inputMode = getKeyCode();
      this.previousKey = this.currentKey;
      char keyCode = getFirstMode();
      // '\f' is 12, so key codes outside 1-12 fall back to 1.
      this.currentKey = (char)(keyCode > 0 && keyCode <= '\f' ? keyCode : 1);
      this.previousMode = this.mode;
      int newMode;
      // Modes are tested in the order first, second, third. Entering the first or third clears
      // sent1039 and displayDone, so code 1037 or 1039 is resent and the level is redrawn.
      if (isFirstMode()) {
         this.sent1039 = false;
         this.displayDone = false;
         newMode = 1;
      } else if (isSecondMode()) {
         newMode = 2;
      } else if (isThirdMode()) {
         this.sent1039 = false;
         this.displayDone = false;
         newMode = 3;
      } else {
         newMode = 0;
      }

      // A pending awaitingStart resolves on the input mode: 3 outside the second mode clears
      // alternateMode, and 1 sets it.
      if (this.awaitingStart && !isSecondMode() && this.inputMode == 3) {
         this.awaitingStart = false;
         this.alternateMode = false;
      }

      if (isLevelNTwentyThree()) {
         this.alternateMode = false;
      }

      this.mode = (char)newMode;
      if (this.awaitingStart && this.inputMode == 1) {
         this.alternateMode = true;
         this.awaitingStart = false;
      }

      // Bit 0 of state2.slotV arms awaitingStart and forces the level and header to be sent again.
      if (((char)state2.slotV & 1) != 0) {
         this.sent1039 = false;
         this.displayDone = false;
         this.awaitingStart = true;
      }

      if (pendingEvent() != 0) {
         this.displayDone = false;
      }

      this.prevDigits = this.digits;
      char counter = (char) getXcValue();
      // A counter of 150, for example, shows as 99.
      this.digits = (char)(counter > 99 ? 99 : counter);
      this.previousAmount = this.amount;
      int targetAmount;
      if (amountValue() > 99999) {
         targetAmount = 99999;
      } else {
         if (amountValue() < 0) {
            targetAmount = 0;
         } else {
            targetAmount = amountValue();
         }
      }

      // Outside all three modes the amount jumps straight to the target.
      if (!isFirstMode() && !isSecondMode() && !isThirdMode()) {
         this.amount = targetAmount;
      }

      // Otherwise step the shown amount one unit per tick towards the target.
      if (this.amount > targetAmount && this.amount != -1 && this.countdown != 0) {
         if (this.countdown == 1) {
            --this.amount;
            this.countdown = 1;
         } else {
            this.countdown = (char)(this.countdown - 1);
         }
      } else if (this.amount < targetAmount) {
         if (this.countdown == 1) {
            ++this.amount;
            this.countdown = 1;
         } else {
            this.countdown = (char)(this.countdown - 1);
         }
      }

      // Input events 2-6 reload the accumulator from the raw amount value; bit 8 is later tested
      // against it.
      switch(this.inputEvent) {
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
         this.accumulator = (long)amountValue();
      }

      this.previousLevel = this.level;
      int newLevel = levelValue();
      if (newLevel > 999) {
         newLevel = 999;
      }

      // active turns on for any nonzero level other than 101 and is cleared only by a key or level
      // change while mode is 0.
      if (newLevel > 0 && newLevel != 101) {
         this.active = true;
      }

      this.level = newLevel;
      this.buttonHeldPrev = this.buttonHeld;
      // The button counts as held only when it is pressed and inputMode is not 1. edgeFlags bit 1
      // marks a press and bit 2 a release; both are cleared near the end of this tick.
      if (isButtonPressed() && this.inputMode != 1) {
         this.buttonHeld = true;
      } else {
         this.buttonHeld = false;
      }

      if (this.buttonHeld && !this.buttonHeldPrev) {
         this.edgeFlags = (char)(this.edgeFlags | 1);
      } else if (!this.buttonHeld && this.buttonHeldPrev) {
         this.edgeFlags = (char)(this.edgeFlags | 2);
      }

      this.readyFlag = StatusModel.model.isReady();
      if (this.currentKey != this.previousKey) {
         this.valueChanged = true;
      }

      if (this.mode != this.previousMode) {
         this.stateChangePending = true;
      }

      if (this.digits != this.prevDigits || this.currentKey != this.previousKey) {
         this.dirtyFlags = (char)(this.dirtyFlags | 1);
      }

      if (this.amount != this.previousAmount || this.currentKey != this.previousKey) {
         this.dirtyFlags = (char)(this.dirtyFlags | 2);
      }

      if (this.inputMode == 7) {
         long total;
         // The sum is taken in long and capped at Integer.MAX_VALUE. Bit 8 is set when a rising
         // amount lands exactly on it: accumulator 500, slotT 20 and amount going from 519 to 520
         // sets it.
         if (this.accumulator + (long)state.slotT > 2147483647L) {
            total = 2147483647L;
         } else {
            total = this.accumulator + (long)state.slotT;
         }

         if (total > 0L && (int)total == this.amount && this.amount != this.previousAmount && this.amount > this.previousAmount) {
            this.dirtyFlags = (char)(this.dirtyFlags | 8);
         }
      }

      // A level change within the same nonzero mode sets countChanged, which later in this tick
      // sets bit 32. lastLevel keeps the level from before the change.
      if (this.level != this.previousLevel || this.currentKey != this.previousKey) {
         if (this.mode != 0) {
            this.dirtyFlags = (char)(this.dirtyFlags | 16);
            this.lastLevel = this.previousLevel;
            if (this.level != this.previousLevel && this.mode == this.previousMode) {
               this.countChanged = true;
            }
         } else if (this.mode == 0) {
            this.active = false;
         }
      }

      if (this.timer > 0) {
         --this.timer;
      }

      this.prevPhase = this.phase;
      // Leaving mode 3 enters phase 1. Once the timer armed below reaches 0, phase becomes 2, and
      // phase 2 ends when channel 173 reports its end.
      if (this.previousMode == 3 && this.previousMode != this.mode) {
         this.phase = 1;
      } else if (this.timerArmed && this.timer == 0 && this.phase == 1) {
         this.phase = 2;
      } else if (this.phase == 2 && this.timerArmed && Output.port.consumeChannelEnd(173)) {
         this.phase = 0;
      }

      // Input event 2 cancels any running phase and timer.
      if (this.inputEvent == 2) {
         this.timer = 0;
         this.phase = 0;
      }

      this.updateDisplay();
      // Under input event 2, a level change marks the digits that differ for the next
      // updateDisplay. For example, 129 to 131 sets the units and tens bits (mask 3) but not
      // hundreds.
      if (this.level != this.previousLevel && this.inputEvent == 2 && this.mode != 3) {
         if (!isThirdMode()) {
            this.displayDone = false;
         }

         this.pendingDigitMask = (char)(this.pendingDigitMask | 1);
         if (this.level % 100 / 10 != this.previousLevel % 100 / 10) {
            this.pendingDigitMask = (char)(this.pendingDigitMask | 2);
         }

         if (this.level / 100 != this.previousLevel / 100) {
            this.pendingDigitMask = (char)(this.pendingDigitMask | 4);
         }
      }

      if (this.mode != 3 && !this.readyFlag) {
         busyState();
      }

      // Entering mode 3 from another mode starts subState 1 with idleTicks at 0. Reaching 25 idle
      // ticks, losing the session or feature, or a busy state moves it to 2 and stops the count.
      if (this.mode == 3) {
         this.sent99 = false;
         if (this.previousMode != this.mode && this.previousMode != 3 && this.subState != 1) {
            this.subState = 1;
            this.idleTicks = 0;
         }

         if (this.idleTicks >= 25 || !isSessionActive() || !isFeatureEnabled() || busyState() != 0) {
            if (this.subState != 2) {
               this.subState = 2;
               this.idleTicks = -1;
            }
         }
      } else {
         this.subState = 0;
      }

      // Outside phase 1, subStates 0 and 1 cancel channel 99 once. subState 2 sends 910 once, then
      // 911 whenever channel 99 reports an end, and cancels 99 and clears sent910 while ready or
      // busy.
      if (this.phase != 1) {
         switch(this.subState) {
         case 0:
            if (!this.sent99) {
               Output.port.cancelChannel(99);
               this.sent99 = true;
               this.sent910 = false;
            }
            break;
         case 1:
            if (!this.sent99) {
               Output.port.cancelChannel(99);
               this.sent99 = true;
               this.sent910 = false;
            }
            break;
         case 2:
            if (!this.sent910) {
               sendCode(910);
               this.sent910 = true;
            } else if (Output.port.consumeChannelEnd(99) && this.sent910) {
               sendCode(911);
            }

            if ((this.readyFlag || busyState() != 0) && !this.sent99) {
               Output.port.cancelChannel(99);
               this.sent99 = true;
               this.sent910 = false;
            }
            break;
         case 3:
         }
      }

      // Entering phase 1 sends 1080 and arms a 15-tick timer that update2 counts down.
      if (this.prevPhase != this.phase && this.phase == 1) {
         sendCode(1080);
         this.awaitingEnd = true;
         this.timerArmed = true;
         this.timer = 15;
      }

      // Input event 2 with no session, no feature or a busy state cancels channel 173 and disarms
      // the timer.
      if (this.inputEvent == 2 && (!isSessionActive() || !isFeatureEnabled() || busyState() != 0) && this.awaitingEnd) {
         this.awaitingEnd = false;
         this.timerArmed = false;
         Output.port.cancelChannel(173);
      }

      if (this.countChanged) {
         if (this.mode != 0) {
            if (this.level % 100 / 10 != this.previousLevel % 100 / 10) {
               int changedLevel = this.level;
            }

            if (this.level / 100 != this.lastLevel / 100) {
               int changedLevel = this.level;
            }

            this.dirtyFlags = (char)(this.dirtyFlags | 32);
         }

         this.countChanged = false;
      }

      if (this.mode != 3) {
         boolean ready = this.readyFlag;
      }

      char currentPhase = this.phase;
      busyState();
      // Moving from mode 1 to mode 2 sends 1052. The latch clears when channels 168 and 169 are
      // both idle, or on the same cancel conditions as channel 173.
      if (this.previousMode != this.mode && this.mode == 2 && this.previousMode == 1) {
         sendCode(1052);
         this.sent1052 = true;
      }

      if (this.inputEvent == 2 && (!isSessionActive() || !isFeatureEnabled() || busyState() != 0) && this.sent1052) {
         Output.port.cancelChannel(168);
         Output.port.cancelChannel(169);
         this.sent1052 = false;
      }

      if (Output.port.isChannelIdle(168) && Output.port.isChannelIdle(169) && this.sent1052) {
         this.sent1052 = false;
      }

      // When bits 8 and 2 are both pending, bit 8 is turned into bit 4 for flushDirty.
      if (this.mode != 0 && (this.dirtyFlags & 8) != 0 && (this.dirtyFlags & 2) != 0) {
         if (!this.readyFlag) {
            busyState();
         }

         this.dirtyFlags = (char)(this.dirtyFlags & -9);
         this.dirtyFlags = (char)(this.dirtyFlags | 4);
      }

      // The auto trigger needs auto and primary enabled, a first mode other than 4, a previous
      // kind of 5, the button up and no busy state.
      if (isAutoEnabled() && getFirstMode() != 4 && isPrimaryEnabled() && getPreviousKind() == 5 && !isButtonPressed() && busyState() == 0) {
         triggerAuto();
      }

      if ((this.edgeFlags & 1) != 0) {
         this.edgeFlags = (char)(this.edgeFlags & -2);
      }

      if ((this.edgeFlags & 2) != 0) {
         this.edgeFlags = (char)(this.edgeFlags & -3);
      }

      if (!this.readyFlag) {
         busyState();
      }

   }

   /**
    * For dirty bits 1, 2 and 4, it calls refreshDisplay and clears that bit. Bit 16 calls
    * refreshDisplay without being cleared here. It also advances idleTicks while the count is
    * running.
    */
   final void flushDirty() {
      if ((this.dirtyFlags & 1) != 0) {
         if (this.digits < '\n') {
            char ones = this.digits;
         } else {
            char tens = this.digits;
            char ones = this.digits;
         }

         refreshDisplay();
         this.dirtyFlags = (char)(this.dirtyFlags & -2);
      }

      if ((this.dirtyFlags & 2) != 0) {
         if (this.amount < 10) {
            int units = this.amount;
         } else if (this.amount < 100) {
            int tens = this.amount;
            int units = this.amount;
         } else if (this.amount < 1000) {
            int hundreds = this.amount;
            int tens = this.amount;
            int units = this.amount;
         } else if (this.amount < 10000) {
            int thousands = this.amount;
            int hundreds = this.amount;
            int tens = this.amount;
            int units = this.amount;
         } else {
            int tenThousands = this.amount;
            int thousands = this.amount;
            int hundreds = this.amount;
            int tens = this.amount;
            int units = this.amount;
         }

         refreshDisplay();
         this.dirtyFlags = (char)(this.dirtyFlags & -3);
      }

      if ((this.dirtyFlags & 4) != 0) {
         if (this.amount < 10) {
            int units = this.amount;
         } else if (this.amount < 100) {
            int tens = this.amount;
            int units = this.amount;
         } else if (this.amount < 1000) {
            int hundreds = this.amount;
            int tens = this.amount;
            int units = this.amount;
         } else if (this.amount < 10000) {
            int thousands = this.amount;
            int hundreds = this.amount;
            int tens = this.amount;
            int units = this.amount;
         } else {
            int tenThousands = this.amount;
            int thousands = this.amount;
            int hundreds = this.amount;
            int tens = this.amount;
            int units = this.amount;
         }

         refreshDisplay();
         this.dirtyFlags = (char)(this.dirtyFlags & -5);
      }

      if ((this.dirtyFlags & 16) != 0) {
         if (this.level < 10) {
            int units = this.level;
         } else if (this.level < 100) {
            int tens = this.level;
            int units = this.level;
         } else {
            int hundreds = this.level;
            int tens = this.level;
            int units = this.level;
         }

         refreshDisplay();
      }

      if (this.idleTicks >= 0) {
         ++this.idleTicks;
      }

   }

   /**
    * Takes the amount from slot 1, the slot saveAmount writes, marks it dirty and redraws at once.
    * In modes 1-3 the next update2 then steps it towards the current target one unit per tick.
    */
   public final void restoreAmount(int[] saved) {
      this.amount = saved[1];
      this.dirtyFlags = (char)(this.dirtyFlags | 2);
      this.updateDisplay();
   }

	public final void saveAmount(int[] out) {
		out[1] = amount;
	}
}
