package app.input;

public class ControlTable extends KeyPressTracker {

  public ControlTable() {
  }

  public static Palette table = new Palette();

  public static char initByCode(char code) {
    switch (code) {
      case 1 -> {
        Output.initAll();
      }
      case 2 -> {
      }
      case 3 -> {
      }
      case 4 -> {
        KeyClassifier keys = Output.keyClassifier;
      }
      case 5 -> {
        ActionState action = Output.actionState;
        ActionState.noOp();
      }
      case 6 -> {
        GreekInputHandler greek = Output.greekInput;
        GreekInputHandler.prepare();
      }
      case 7 -> {
        AudioMode audio = Output.audioMode;
      }
      case 8 -> {
        SpecialHandler special = Output.specialHandler;
        SpecialHandler.initStatics();
      }
      case 9 -> {
      }
      case 10 -> {
        TimingState timing = Output.timingState;
      }
      case 11 -> {
        ClearSequencer clear = Output.clearSequencer;
      }
      case 12 -> {
        ResetSequencer reset = Output.resetSequencer;
      }
      case 13 -> {
        KeyClassifier keys = Output.keyClassifier;
      }
      case 14 -> {
        DialerController dialer = Output.dialer;
        DialerController.sendIdleSequence();
      }
      case 0, 15 -> {
      }
    }
    return code;
  }

  public static char resetByCode(char code) {
    switch (code) {
      case 1 -> {
        Output.resetAll();
      }
      case 2 -> {
      }
      case 3 -> {
      }
      case 4 -> {
        Output.keyClassifier.initState();
      }
      case 5 -> {
        ActionState action = Output.actionState;
        action.reset();
      }
      case 6 -> {
        GreekInputHandler greek = Output.greekInput;
        greek.startInput();
      }
      case 7 -> {
        AudioMode audio = Output.audioMode;
        AudioMode.savedKind = AudioMode.getPreviousKind();
        AudioMode.savedCode = AudioMode.getKeyCode();
        AudioMode.choice = '\u00ff';
        AudioMode.selection = '\u00ff';
        AudioMode.altChoice = '\u00ff';
        AudioMode.altSelection = '\u00ff';
        AudioMode.counter = '\0';
        AudioMode.startValue = AudioMode.getStartIndex();
        AudioMode.active = false;
        AudioMode.held = false;
        AudioMode.step = '\0';
        AudioMode.released = false;
        AudioMode.level = '\u0001';
        AudioMode.changed = false;
        AudioMode.confirmed = false;
        AudioMode.cancelled = false;
        AudioMode.finished = false;
        AudioMode.savedLevel = AudioMode.level;
      }
      case 8, 15 -> {
        Output.specialHandler.initState();
      }
      case 9 -> {
      }
      case 10 -> {
        TimingState timing = Output.timingState;
        timing.lastPhase = TimingState.getPreviousKind();
        timing.lowLimit = TimingState.getKeyCode();
        timing.highLimit = '\u00ff';
        timing.level = '\u00ff';
        timing.phase = '\0';
        timing.timer = 0;
        timing.counter = -1;
        timing.active = false;
        timing.offset = '\0';
        timing.pending = '\0';
      }
      case 11 -> {
        ClearSequencer clear = Output.clearSequencer;
        clear.inputEvent = KeyPressTracker.getPreviousKind();
        clear.inputMode = KeyPressTracker.getKeyCode();
        clear.inputKind = '\u00ff';
        clear.state4 = '\u00ff';
        clear.countChanged = true;
        clear.sequenceStarted = false;
        clear.delay = -1;
        clear.fired = true;
        clear.pendingStop = false;
        clear.elapsed = 0;
        clear.latchA = false;
        clear.latchB = false;
        clear.latchC = false;
      }
      case 12 -> {
        ResetSequencer reset = Output.resetSequencer;
        reset.inputEvent = KeyPressTracker.getPreviousKind();
        reset.inputMode = KeyPressTracker.getKeyCode();
        reset.inputKind = '\u00ff';
        reset.state5 = '\u00ff';
      }
      case 13 -> {
        Output.keyClassifier.initState();
      }
      case 14 -> {
        Output.dialer.initState();
      }
      case 0 -> {
      }
    }
    return code;
  }

  public static char clearByCode(char code) {
    switch (code) {
      case 1 -> {
        Output.clearAll();
      }
      case 2 -> {
      }
      case 3 -> {
      }
      case 4 -> {
      }
      case 5 -> {
      }
      case 6 -> {
      }
      case 7 -> {
      }
      case 8 -> {
      }
      case 9 -> {
      }
      case 10 -> {
      }
      case 11 -> {
      }
      case 12 -> {
      }
      case 13 -> {
      }
      case 14 -> {
      }
      case 0, 15 -> {
      }
    }
    return code;
  }

}
