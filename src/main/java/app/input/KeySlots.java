/*
 * Holds six package-private char fields, each starting at zero, with no methods.
 */
package app.input;

final class KeySlots {
  char slotC;
  char slotD;
  char slotE;
  char slotF;
  char slotG;
  char slotH;
}
