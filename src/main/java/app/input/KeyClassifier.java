/*
 * Maps the current sub-mode and first-mode readings to a small class code and reports a phase code
 * from its own flags. initState resets every field and then runs the classification, so classCode
 * holds a value right after setup.
 */
package app.input;

final class KeyClassifier extends ControlTable {
   char inputEvent;
   char inputMode;
   char inputKind;
   char state6;
   char currentKey;
   char previousKey;
   char classCode;
   char prevClassCode;
   short sampleCount;
   boolean activeFlag;

   static void sendCode(int e) {
      if (e != 0) {
         Output.port.processCommands(e);
      }
   }

   /**
    * Returns 2 while activeFlag is set, else 1 when state6 is 1, else 0.
    */
   final int phaseCode() {
      int code = 1;
      if (this.activeFlag) {
         code = 2;
      } else if (this.state6 != 1) {
         code = 0;
      }

      return code;
   }

   /**
    * Sub-modes 1, 3, 5 and 9 split on the first mode: 1-3 give 3, 4 gives 4, odd 5-11 give 5, and
    * even 6-12 give 6. Sub-mode 7 gives 2, 10 gives 1, and anything else gives 0.
    */
   final void classifyKey() {
      int code = 0;
      switch(getSubMode()) {
      case 1:
      case 3:
      case 5:
      case 9:
         switch(getFirstMode()) {
         case 1:
         case 2:
         case 3:
            code = 3;
            break;
         case 4:
            code = 4;
            break;
         case 5:
         case 7:
         case 9:
         case 11:
            code = 5;
            break;
         case 6:
         case 8:
         case 10:
         case 12:
            code = 6;
            break;
         default:
            break;
         }
         break;
      case 7:
         code = 2;
         break;
      case 10:
         code = 1;
         break;
      default:
         break;
      }

      this.classCode = (char)code;
   }

   final void initState() {
      this.inputEvent = getPreviousKind();
      this.inputMode = getKeyCode();
      this.state6 = 0;
      this.inputKind = 3;
      this.classCode = 0;
      this.prevClassCode = 0;
      this.sampleCount = 0;
      this.activeFlag = false;
      // 255 marks that no key has been seen yet.
      this.currentKey = 255;
      this.previousKey = 255;
      this.classifyKey();
   }
}
