/*
 * Cancels output channels 100 and 170 through the shared port; sendCode forwards only nonzero
 * codes.
 */
package app.input;

final class ResetSequencer extends ControlTable {
   char inputEvent;
   char inputMode;
   char inputKind;
   char state5;

   static void sendCode(int e) {
      if (e != 0) {
         Output.port.processCommands(e);
      }
   }

   static void sendResetSequence() {
      Output.port.cancelChannel(100);
      Output.port.cancelChannel(170);
   }
}
