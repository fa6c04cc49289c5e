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
        DialerController.initStatics();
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
        AudioMode.startValue = AudioMode.getStartValue();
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
        timing.previousKind = TimingState.getPreviousKind();
        timing.keyCode = TimingState.getKeyCode();
        timing.position = '\u00ff';
        timing.selection = '\u00ff';
        timing.phase = '\0';
        timing.elapsed = 0;
        timing.lastCode = -1;
        timing.running = false;
        timing.firstDigit = '\0';
        timing.secondDigit = '\0';
      }
      case 11 -> {
        ClearSequencer clear = Output.clearSequencer;
        clear.previousKind = KeyPressTracker.getPreviousKind();
        clear.keyCode = KeyPressTracker.getKeyCode();
        clear.choice = '\u00ff';
        clear.selection = '\u00ff';
        clear.firstPass = true;
        clear.done = false;
        clear.lastIndex = -1;
        clear.enabled = true;
        clear.clearing = false;
        clear.progress = 0;
        clear.confirmed = false;
        clear.cancelled = false;
        clear.finished = false;
      }
      case 12 -> {
        ResetSequencer reset = Output.resetSequencer;
        reset.previousKind = KeyPressTracker.getPreviousKind();
        reset.keyCode = KeyPressTracker.getKeyCode();
        reset.choice = '\u00ff';
        reset.selection = '\u00ff';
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
