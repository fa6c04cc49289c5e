/*
 * initState records the previous key kind and the key code at the time it runs; initStatics does
 * nothing.
 */
package app.input;

/**
 * Handler of codes 8 and 15: keeps the key kind and code it started with.
 */
final class SpecialHandler extends ControlTable {
   char inputEvent;
   char inputMode;

   static void initStatics() {
   }

   final void initState() {
      this.inputEvent = getPreviousKind();
      this.inputMode = getKeyCode();
   }
}
