/*
 * Sends one command code to the shared output port, then cancels a fixed set of fifteen output
 * channels. It is a single static call that holds no instance state.
 */
package app.input;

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

   /**
    * Forwards a command code to the output port. A code of zero is dropped, so zero sends nothing.
    */
   static void sendCode(int e) {
      if (e != 0) {
         Output.port.processCommands(e);
      }
   }

   static void sendClearSequence() {
      // The command goes out before any channel is cancelled.
      sendCode(856);
      Output.port.cancelChannel(108);
      Output.port.cancelChannel(107);
      Output.port.cancelChannel(109);
      Output.port.cancelChannel(110);
      Output.port.cancelChannel(111);
      Output.port.cancelChannel(112);
      Output.port.cancelChannel(113);
      Output.port.cancelChannel(114);
      Output.port.cancelChannel(115);
      Output.port.cancelChannel(116);
      Output.port.cancelChannel(106);
      Output.port.cancelChannel(100);
      Output.port.cancelChannel(73);
      Output.port.cancelChannel(74);
      Output.port.cancelChannel(75);
   }
}
