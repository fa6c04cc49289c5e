/*
 * Drives up to eight LED lines from input and codec state. Each update() call first advances the
 * frames of running animations in the LedAnimator. It then reads StateQuery, ChannelHub and
 * KeyPressTracker to queue animation requests into a shared SlotPool. queueKey and queueEvent fill
 * the single reusable request slot and add it to the pool. applyPending then picks, for each
 * enabled line, the lowest-indexed queued request for that line, or falls back to the line's
 * default. The pool is emptied at the end of static setup and of every update, so a request lasts
 * for one tick only.
 */
package app.input;

import util.pool.AnimTable;
import util.pool.FileInfo;
import util.pool.FontTable;
import util.pool.PoolSlot;
import util.pool.SlotPool;

public final class InputHandler {
  static boolean ready = false;

  /**
   * Per-line index of the animation last selected on that line; applyPending compares queued
   * requests against it so a request that is already showing is not re-selected every tick.
   */
  public static int[] current = new int[8];

  /**
   * Fallback animation for each line, equal to the line number; applyPending restores it when no
   * queued request matches the line.
   */
  static final int[] defaults = { 0, 1, 2, 3, 4, 5, 6, 7 };

  static SlotPool queue;
  static boolean initialized = false;

  public static LedAnimator animator;
  static Palette config = Output.table;

  /**
   * Cleared to zero after each apply pass.
   */
  static short pending = 0;
  static PoolSlot request = new PoolSlot();
  static char lastKey = 0;

  /**
   * Refreshed from KeyPressTracker.getKeyCode() at the start of the state section of each update.
   */
  static char lastMode;
  /**
   * Set once animation 49 is reported running, so animation 50 is queued instead of 49 on later
   * ticks; cleared when the previous key kind is 4, 5 or 6.
   */
  static boolean latched = false;
  /**
   * Bits 1, 2 and 4 record that animations 55, 54 and 53 have started, so each is queued only
   * until the animator reports it running; cleared on key codes 0–3 and 7.
   */
  static char comboBits = 0;
  /**
   * True after the computed state moves between 3 and 1 or 2; it keeps its value while the state
   * stays the same, and option flag bit 1 forces it false.
   */
  static boolean transition = false;
  public static LedAnimator getOutput() {
    return animator;
  }

  static {
    ensureOutput();

    queue = new SlotPool();

    // The initialized flag must be set before flushDefaults, because queueKey ignores requests
    // while it is false.
    if (!initialized) {
      initialized = true;
      flushDefaults();
    }

    // Lines whose AnimTable.disabled entry is nonzero are left untouched.
    for (int line = 0; line < 8; line++) {
      if (AnimTable.disabled[line] == 0) {
        applyPending(line);
      }
    }

    // Drains the pool so the first update starts with no leftover requests.
    while (queue.getFreeIndex() > 0) {
      queue.removeSlot(queue.first());
    }
    pending = 0;
    lastKey = 0;
    latched = false;
    lastCode = -1;
    counter = 0;
    held = false;
    released = false;
    tick = 0;
    tick = 0;
    timeStamp = 0L;
    comboBits = 0;
    prevState = 255;
    transition = false;
  }

  /**
   * Queues a two-step request: applyPending selects posY and then depth. posX is also set to
   * depth, so the request is matched and ordered by depth. Example: queueEvent(93, 81) selects 93
   * then 81 and records 81 as the line's current animation. Nothing is queued once getFreeIndex()
   * reaches 64.
   */
  static void queueEvent(int posY, int depth) {
    if (initialized && queue.getFreeIndex() < 64) {
      request.reset();
      request.posY = posY;
      request.depth = depth;
      request.posX = depth;
      request.visible = false;
      request.active = true;
      request.dirtyFlag = false;
      request.times.primary = 0L;
      request.times.secondary = 0L;

      // Exceptions from add are printed and dropped here, whereas queueKey lets them propagate.
      try {
        queue.add(request);
      } catch (Exception e) {
        System.out.println("例外：fnCTLedReqLedCL" + e.getMessage());
        e.printStackTrace();
      }
    }
  }

  /**
   * Queues a single-step request: with active and dirtyFlag false, applyPending calls
   * selectAnimation(posX) only.
   */
  static void queueKey(int line) {
    if (initialized && queue.getFreeIndex() < 64) {
      request.reset();
      request.posX = line;
      request.visible = false;
      request.dirtyFlag = false;
      request.times.primary = line;
      request.times.secondary = 0L;
      request.active = false;
      queue.add(request);
    }
  }

  /**
   * Chooses the queued request for one line and applies it. Only requests with posX below 116 are
   * considered, and only when AnimTable.getInfo(posX).length equals the line number. Among those
   * the smallest posX wins. On a tie, a later slot with dirtyFlag set replaces the earlier one.
   */
  private static void applyPending(int line) {
    PoolSlot slot = null;
    PoolSlot candidate = queue.first();

    // pick the lowest queued animation that belongs to this line
    while (candidate != null) {
      if (candidate.posX < 116) {
        if (AnimTable.getInfo(candidate.posX).length == line) {
          if (slot == null) {
            slot = candidate;
          } else if (candidate.posX < slot.posX) {
            slot = candidate;
          } else if (candidate.posX == slot.posX && candidate.dirtyFlag) {
            slot = candidate;
          }
        }
      }

      candidate = queue.nextSlot(candidate);
    }

    if (slot != null) {
      FileInfo currentInfo = AnimTable.getInfo(current[line]);
      // When both the showing animation and the chosen one have offset bits 4 and 8 set and they
      // differ, the line is first reset to its default before the new one is applied.
      if ((currentInfo.offset & 4L) != 0L && (currentInfo.offset & 8L) != 0L) {
        FileInfo slotInfo = AnimTable.getInfo(slot.posX);
        if ((slotInfo.offset & 4L) != 0L && (slotInfo.offset & 8L) != 0L && slot.posX != current[line]) {
          animator.selectAnimation(defaults[line]);
          current[line] = defaults[line];
        }
      }

      // A request that is already current and not marked visible is skipped. This is why the same
      // queueKey or queueEvent issued every tick does not restart the animation.
      boolean changed = slot.posX != current[line];
      boolean apply = slot.visible || changed;
      if (apply) {
        // Slots with dirtyFlag set push their times through applyInfo instead of selecting only by
        // index.
        if (slot.dirtyFlag) {
          if (slot.active) {
            animator.applyInfo(slot.times);
            animator.selectAnimation(slot.depth);
            current[line] = slot.posX;
          } else {
            animator.applyInfo(slot.times);
            current[line] = fontTable.pageCount;
          }
        } else {
          // Active requests (from queueEvent) select posY and then depth. Inactive ones (from
          // queueKey) select posX alone. Either way posX becomes the line's current index.
          if (slot.active) {
            animator.selectAnimation(slot.posY);
            animator.selectAnimation(slot.depth);
          } else {
            animator.selectAnimation(slot.posX);
          }

          current[line] = slot.posX;
        }
      }
    } else {
      // With nothing queued for this line, it reverts to its default unless it is already showing
      // it.
      if (current[line] != defaults[line]) {
        animator.selectAnimation(defaults[line]);
        current[line] = defaults[line];
      }
    }
  }

  /**
   * Queues each enabled line's default index so the apply pass has requests even when nothing else
   * was queued.
   */
  private static void flushDefaults() {
    for (int x = 0; x < 8; x++) {
      if (AnimTable.disabled[x] == 0) {
        queueKey(defaults[x]);
      }
    }
  }

  static FontTable fontTable;

  /**
   * Creates the animator lazily. The current array is reset at the same time so it matches a fresh
   * animator.
   */
  static void ensureOutput() {
    if (animator == null) {
      current = new int[8];
      animator = new LedAnimator();
    }
  }

  static void markReady() {
    ready = true;
  }

  /**
   * 255 lies outside the 0–3 range computed in update, so the first computed state always counts
   * as a change.
   */
  static char prevState = 255;
  static short lastCode = -1;
  static short counter = 0;
  static boolean held = false;
  static boolean released = false;
  static int tick = 0;
  static long timeStamp = 0;

  /**
   * Runs one tick. It advances animation frames, toggles the animator's slot index, queues
   * requests from the current state, applies one request per enabled line and then empties the
   * queue.
   */
  static void update() {
    if(animator==null){
      return;
    }
    LedAnimator anim = animator;

    // Each of the eight animator slots with a nonzero pageCount is stepped. A slot whose glyphs
    // array is null counts as finished at once.
    for (int i = 7; i >= 0; i--) {
      if (anim.animSlots[i].pageCount > 0) {
        boolean finished = true;
        if (anim.animSlots[i].glyphs != null) {
          finished = true;
          // Walks all 65 tracks. Each track advances frameIndexes[slotIndex] steps this tick, and
          // a track whose flag is already set stops at once.
          for (int j = 64; j >= 0; j--) {
            for (int k = anim.frameIndexes[anim.slotIndex] - 1; k >= 0; k--) {
              if (anim.animSlots[i].flags[j]) {
                break;
              } else {
                // The offset counts ticks within the current glyph. Example: with duration 3,
                // offsets 1 to 3 stay on the glyph; at 4 the offset drops to 0 and widths moves to
                // the next glyph. A zero duration never advances.
                anim.animSlots[i].offsets[j]++;
                if (anim.animSlots[i].glyphs[j][anim.animSlots[i].widths[j]].duration < anim.animSlots[i].offsets[j]) {
                  anim.animSlots[i].offsets[j] = 0;
                  if (anim.animSlots[i].glyphs[j][anim.animSlots[i].widths[j]].duration != 0) {
                    anim.animSlots[i].widths[j]++;
                  }
                }

                // A glyph with duration 0 marks the end of the track, and its flag is set.
                if (anim.animSlots[i].glyphs[j][anim.animSlots[i].widths[j]].duration == 0) {
                  anim.animSlots[i].flags[j] = true;
                }
              }
            }

            // The slot is finished only if every one of the 65 track flags is set.
            if (!anim.animSlots[i].flags[j]) {
              finished = false;
            }
          }
        }

        if (finished) {
          // Non-looping animations store their index in descent, clear pageCount so the slot stops
          // stepping, and zero its default interval.
          if (anim.animSlots[i].pageCount < 79 || anim.animSlots[i].pageCount > 94) {
            anim.animSlots[i].descent = anim.animSlots[i].pageCount;
            anim.animSlots[i].pageCount = 0;
            anim.defaultIntervals[i] = 0;
          } else {
            // animations 79-94 loop: restart their frames
            for (int j = 0; j < 65; j++) {
              anim.animSlots[i].flags[j] = false;
              anim.animSlots[i].offsets[j] = 0;
              anim.animSlots[i].widths[j] = 0;
            }
          }
        }
      }
    }

    // slotIndex alternates between 0 and 1, so frameIndexes supplies alternating step counts on
    // successive ticks.
    anim.slotIndex++;
    anim.slotIndex &= 1;

    lastMode = KeyPressTracker.getKeyCode();
    // Everything up to the apply pass is skipped while StateQuery reports flag sixteen.
    if (!StateQuery.hasFlagSixteen()) {
      CodecState codecState = StateQuery.state;
      KeyPressTracker.getKeyCode();
      short word = ChannelHub.getChannel((short) 0);
      // State is 1, 2 or 3 for the first mode matching in that order, or 0 when none does.
      char state = 0;
      if (StateQuery.isFirstMode()) {
        state = 1;
      } else if (StateQuery.isSecondMode()) {
        state = 2;
      } else if (StateQuery.isThirdMode()) {
        state = 3;
      }

      if (prevState != state) {
        if (state == 3 && (prevState == 1 || prevState == 2)) {
          transition = true;
        } else if (prevState == 3 && (state == 1 || state == 2)) {
          transition = true;
        } else {
          transition = false;
        }
      }

      if ((StateQuery.getOptionFlags() & 1) != 0) {
        transition = false;
      }

      prevState = state;
      // Only with active slot 0 is an animation queued for config.current. Third mode uses 79–85
      // and other modes 86–92. Right after a transition the animation is queued alone; otherwise
      // queueEvent selects 93 first.
      if (StateQuery.getActiveSlot() == 0) {
        switch (config.current) {
          case 's':
            if (StateQuery.isThirdMode()) {
              if (transition) {
                queueKey(81);
              } else {
                queueEvent(93, 81);
              }
            } else if (transition) {
              queueKey(88);
            } else {
              queueEvent(93, 88);
            }
            break;
          case 't':
            if (StateQuery.isThirdMode()) {
              if (transition) {
                queueKey(82);
              } else {
                queueEvent(93, 82);
              }
            } else if (transition) {
              queueKey(89);
            } else {
              queueEvent(93, 89);
            }
            break;
          case 'u':
            if (StateQuery.isThirdMode()) {
              if (transition) {
                queueKey(83);
              } else {
                queueEvent(93, 83);
              }
            } else if (transition) {
              queueKey(90);
            } else {
              queueEvent(93, 90);
            }
            break;
          case 'v':
            if (StateQuery.isThirdMode()) {
              if (transition) {
                queueKey(84);
              } else {
                queueEvent(93, 84);
              }
            } else if (transition) {
              queueKey(91);
            } else {
              queueEvent(93, 91);
            }
            break;
          case 'w':
          case 'x':
            if (StateQuery.isThirdMode()) {
              if (transition) {
                queueKey(85);
              } else {
                queueEvent(93, 85);
              }
            } else if (transition) {
              queueKey(92);
            } else {
              queueEvent(93, 92);
            }
            break;
          case 'q':
            if (StateQuery.isThirdMode()) {
              if (transition) {
                queueKey(79);
              } else {
                queueEvent(93, 79);
              }
            } else if (transition) {
              queueKey(86);
            } else {
              queueEvent(93, 86);
            }
            break;
          case 'r':
            if (StateQuery.isThirdMode()) {
              if (transition) {
                queueKey(80);
              } else {
                queueEvent(93, 80);
              }
            } else if (transition) {
              queueKey(87);
            } else {
              queueEvent(93, 87);
            }
        }
      }

      // The remaining requests are queued only while bit 512 of codecState.slotK is clear.
      if ((codecState.slotK & 512) == 0) {
        boolean checkSubMode;
        // Sub-mode animations are considered for key codes 0 and 7 always, and for key code 1 only
        // when StateQuery.isHighlighted().
        switch (KeyPressTracker.getKeyCode()) {
          case 0:
          case 7:
            checkSubMode = true;
            break;
          case 1:
            checkSubMode = StateQuery.isHighlighted();
            break;
          default:
            checkSubMode = false;
        }

        // the colour-code animation is skipped when a sub-mode animation was queued
        boolean useColorKey = true;
        if (checkSubMode) {
          switch (StateQuery.getSubMode()) {
            case 1:
            case 3:
            case 5:
            case 9:
              useColorKey = false;
              queueEvent(102, 105);
              queueEvent(30, 33);
              break;
            case 7:
              useColorKey = false;
              queueEvent(103, 106);
              queueEvent(31, 34);
              break;
            case 10:
              useColorKey = false;
              queueEvent(104, 107);
              queueEvent(32, 35);
              break;
          }
        }

        // Channel 0 values 126 and 127 queue 22 in place of the colour-key animation. Otherwise
        // 'o' to 'v' map to 12–19, and 'w' or 'x' queue event 21 then 20.
        if (word != 126 && word != 127) {
          if (StateQuery.getActiveSlot() == 0 && useColorKey) {
            switch (config.current) {
              case 'o':
                queueKey(12);
                break;
              case 'p':
                queueKey(13);
                break;
              case 'q':
                queueKey(14);
                break;
              case 'r':
                queueKey(15);
                break;
              case 's':
                queueKey(16);
                break;
              case 't':
                queueKey(17);
                break;
              case 'u':
                queueKey(18);
                break;
              case 'v':
                queueKey(19);
                break;
              case 'w':
              case 'x':
                queueEvent(21, 20);
            }
          }
        } else {
          queueKey(22);
        }

        // Channel 5 values 102–108 map one-to-one onto animations 23–29; other values queue
        // nothing.
        int channel = ChannelHub.getChannel((short) 5);
        switch (channel) {
          case 102:
            queueKey(23);
            break;
          case 103:
            queueKey(24);
            break;
          case 104:
            queueKey(25);
            break;
          case 105:
            queueKey(26);
            break;
          case 106:
            queueKey(27);
            break;
          case 107:
            queueKey(28);
            break;
          case 108:
            queueKey(29);
        }

        switch (StateQuery.getFirstKind()) {
          // First kind 2 is handled only when the second kind is 1, 2 or 3. Channel 1 values
          // 159–163 then map onto 37–41.
          case 2:
            if (StateQuery.getSecondKind() != 1 && StateQuery.getSecondKind() != 2 && StateQuery.getSecondKind() != 3) {
              break;
            }

            channel = ChannelHub.getChannel((short) 1);
            switch (channel) {
              case 159:
                queueKey(37);
                break;
              case 160:
                queueKey(38);
                break;
              case 161:
                queueKey(39);
                break;
              case 162:
                queueKey(40);
                break;
              case 163:
                queueKey(41);
            }

            // At level 5, key codes 4–6 queue 49 until the animator reports 49 running. From then
            // on they queue 50, because latched is set before its check on the same tick.
            if (StateQuery.getLevel() == 5) {
              switch (KeyPressTracker.getPreviousKind()) {
                case 4:
                case 5:
                case 6:
                  latched = false;
                  break;
              }

              switch (KeyPressTracker.getKeyCode()) {
                case 3:
                  queueEvent(51, 50);
                  break;
                case 4:
                case 5:
                case 6:
                  if (!latched) {
                    queueKey(49);
                  }

                  if (anim.isAnimating(49)) {
                    latched = true;
                  }

                  if (latched) {
                    queueKey(50);
                  }
              }
            }
            break;
          case 4:
            // Channel 3 values 212 and 213 queue 76 and 75 respectively, except in second mode.
            channel = ChannelHub.getChannel((short) 3);
            switch (channel) {
              case 212:
                if (!StateQuery.isSecondMode()) {
                  queueKey(76);
                }
                break;
              case 213:
                if (!StateQuery.isSecondMode()) {
                  queueKey(75);
                }
            }
            break;
          case 5:
            // The masks gate key codes 4, 5 and 6 by level. Key code 4 is allowed at levels 2–4,
            // key code 5 at levels 3–4 and key code 6 at level 4 only. Example: at level 3, key
            // code 6 queues nothing while key code 5 queues 54. Levels of 5 or more leave this
            // case at once.
            char[] firstMask = new char[5];
            firstMask[2] = 1;
            firstMask[3] = 1;
            firstMask[4] = 1;
            char[] secondMask = new char[5];
            secondMask[3] = 1;
            secondMask[4] = 1;
            char[] thirdMask = new char[5];
            thirdMask[4] = 1;
            int firstLength = firstMask.length;
            int secondLength = secondMask.length;
            int thirdLength = thirdMask.length;
            char level = StateQuery.getLevel();
            if (level >= firstLength || level >= secondLength || level >= thirdLength) {
              break;
            }

            switch (KeyPressTracker.getKeyCode()) {
              case 0:
              case 1:
              case 7:
                comboBits = 0;
                if (level == 4) {
                  queueKey(52);
                }
                break;
              case 2:
              case 3:
                comboBits = 0;
                queueEvent(57, 56);
                break;
              case 4:
                if (firstMask[level] == 0) {
                  break;
                }

                if ((comboBits & 1) == 0) {
                  queueKey(55);
                  if (anim.isAnimating(55)) {
                    comboBits |= 1;
                  }
                }

                queueEvent(57, 56);
                break;
              case 5:
                if (secondMask[level] == 0) {
                  break;
                }

                if ((comboBits & 2) == 0) {
                  queueKey(54);
                  if (anim.isAnimating(54)) {
                    comboBits |= 2;
                  }
                }

                queueEvent(57, 56);
                break;
              case 6:
                if (thirdMask[level] == 0) {
                  break;
                }

                if ((comboBits & 4) == 0) {
                  queueKey(53);
                  if (anim.isAnimating(53)) {
                    comboBits |= 4;
                  }
                }

                queueEvent(57, 56);
            }
            break;
          case 6:
            if (StateQuery.getSecondKind() != 1 && StateQuery.getSecondKind() != 2 && StateQuery.getSecondKind() != 3) {
              break;
            }

            switch (KeyPressTracker.getKeyCode()) {
              case 0:
              case 1:
              case 7:
                // When first and third modes differ, an animation for the first mode (46, 45 or 44
                // for modes 1, 2 and 3) is queued only if option bit 1 is clear, combined flags
                // are not shared and the active slot is 0. Animation 42 is queued in either case.
                if (StateQuery.getFirstMode() != StateQuery.getThirdMode()) {
                  if ((StateQuery.getOptionFlags() & 1) == 0 && !StateQuery.hasSharedCombinedFlags() && StateQuery.getActiveSlot() == 0) {
                    switch (StateQuery.getFirstMode()) {
                      case 1:
                        queueKey(46);
                        break;
                      case 2:
                        queueKey(45);
                        break;
                      case 3:
                        queueKey(44);
                    }
                  }

                  queueKey(42);
                } else if (StateQuery.hasFlagOne() && StateQuery.hasFlagThirtyTwo()) {
                  queueKey(36);
                } else {
                  queueKey(43);
                }
                break;
              case 2:
                // For key code 2, first modes 2 to 4 map to 46 down to 44; key codes 3–6 use the
                // same mapping and add event 48 then 47 for mode 1.
                switch (StateQuery.getFirstMode()) {
                  case 2:
                    queueKey(46);
                    break;
                  case 3:
                    queueKey(45);
                    break;
                  case 4:
                    queueKey(44);
                }
                break;
              case 3:
              case 4:
              case 5:
              case 6:
                switch (StateQuery.getFirstMode()) {
                  case 1:
                    queueEvent(48, 47);
                    break;
                  case 2:
                    queueKey(46);
                    break;
                  case 3:
                    queueKey(45);
                    break;
                  case 4:
                    queueKey(44);
                }
            }
            break;
          case 7:
            boolean followUp = false;
            // The first switch picks one base animation (58–61) from the key code and flags. The
            // second decides whether event 63 then 62 follows: it does for key codes 3 and 4, and
            // for 5 and 6 only with flag sixty-four.
            switch (KeyPressTracker.getKeyCode()) {
              case 0:
              case 1:
              case 6:
              case 7:
                if (StateQuery.hasFlagOne() && StateQuery.hasFlagThirtyTwo()) {
                  queueKey(58);
                } else {
                  queueKey(59);
                }
                break;
              case 4:
                queueKey(61);
                break;
              case 5:
                if (StateQuery.hasFlagSixtyFour()) {
                  queueKey(60);
                } else {
                  queueKey(59);
                }
            }

            switch (KeyPressTracker.getKeyCode()) {
              case 3:
              case 4:
                followUp = true;
                break;
              case 5:
              case 6:
                if (StateQuery.hasFlagSixtyFour()) {
                  followUp = true;
                }
            }

            if (followUp) {
              queueEvent(63, 62);
            }
        }

        short timerChannel = ChannelHub.getChannel((short) 2);
        // Timer values 201–206 queue 113 only while the ChannelHub deadline is more than 1350 ms
        // away. Value 208 queues 64, and 209 queues 65 and 113.
        if (timerChannel == 201 || timerChannel == 202 || timerChannel == 203 || timerChannel == 204 || timerChannel == 205 || timerChannel == 206) {
          long now = System.currentTimeMillis();
          if (ChannelHub.getDeadline() - now > 1350L) {
            queueKey(113);
          }
        } else if (timerChannel == 208) {
          queueKey(64);
        } else if (timerChannel == 209) {
          queueKey(65);
          queueKey(113);
        }

        if (StateQuery.getActiveSlot() != 0) {
          queueEvent(74, 73);
        }

        CodecState codec = StateQuery.state;
        if (!StateQuery.isPaused()) {
          // timeStamp keeps the codec value captured when the previous key kind was 7, and is
          // reused on later ticks until the next capture.
          if (KeyPressTracker.getPreviousKind() == 7) {
            timeStamp = codec.levelU;
          }

          if ((codec.slotL & 0x40) == 0) {
            switch (KeyPressTracker.getKeyCode()) {
              case 0:
              case 7:
                switch (ChannelHub.getChannel((short) 1)) {
                  case 156:
                  case 164:
                  case 176:
                  case 177:
                    // Bit 0x40 is checked before 0x80, so 109 wins when both bits are set.
                    if ((timeStamp & 0x40L) != 0L) {
                      queueKey(109);
                    } else if ((timeStamp & 0x80L) != 0L) {
                      queueKey(108);
                    }
                }

                // Channels 0 to 11 are scanned. 110 is queued once per match, and repeated
                // requests collapse in applyPending because they share the same index.
                for (int j = 0; j <= 11; j++) {
                  switch (ChannelHub.getChannel((short) j)) {
                    case 157:
                    case 175:
                      queueKey(110);
                  }
                }
            }

            switch (KeyPressTracker.getKeyCode()) {
              case 0:
              case 1:
              case 7:
                if (StateQuery.getXcValue() != 0 && StateQuery.isThirdMode()) {
                  queueKey(111);
                }
            }
          }
        }
      }
    }

    // An empty queue gets each line's default requested, so the apply pass below still has
    // requests to work with.
    if (queue.getFreeIndex() == 0) {
      flushDefaults();
    }

    for (int x = 0; x < 8; x++) {
      if (AnimTable.disabled[x] == 0) {
        applyPending(x);
      }
    }

    // Emptying the pool here means nothing queued in this tick carries over into the next.
    while (queue.getFreeIndex() > 0) {
      queue.removeSlot(queue.first());
    }

    pending = 0;
  }

}
