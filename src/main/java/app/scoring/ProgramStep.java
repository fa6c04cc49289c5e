/*
 * Mutable record of one parsed program step, filled field by field by ProgramHolder.
 */
package app.scoring;

public final class ProgramStep
{
   public int condition;
   public int command;
   public int operandA;
   public int operandB;
   public int thenStep;
   public int elseStep;
   public int x;
   public int y;
   public String message;
}
