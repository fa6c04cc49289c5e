package app.input;

/**
 * Holds the one-shot clear sequence that blanks the digit slots.
 */
final class ClearSequencer extends ControlTable {
   char inputEvent;
   char inputMode;
   char inputKind;
   char state4;
   boolean countChanged;
   boolean sequenceStarted;
   int delay;
   boolean fired;
   boolean pendingStop;
   int elapsed;
   boolean latchA;
   boolean latchB;
   boolean latchC;

   static void sendCode(int e) {
      if (e != 0) {
         Output.port.send(e);
      }
   }

   /**
    * Sends 856, then taps every counter and amount slot, 106, 100 and 73 to 75, in this order.
    */
   static void sendClearSequence() {
      sendCode(856);
      Output.port.tap(108);
      Output.port.tap(107);
      Output.port.tap(109);
      Output.port.tap(110);
      Output.port.tap(111);
      Output.port.tap(112);
      Output.port.tap(113);
      Output.port.tap(114);
      Output.port.tap(115);
      Output.port.tap(116);
      Output.port.tap(106);
      Output.port.tap(100);
      Output.port.tap(73);
      Output.port.tap(74);
      Output.port.tap(75);
   }
}
