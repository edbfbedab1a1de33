/*
 * Holds seven public mutable boolean fields and has no logic of its own.
 */
package app.ui;

public final class BooleanFlags {
  public boolean firstFlag;
  public boolean secondFlag;
  public boolean thirdFlag;
  public boolean fourthFlag;
  public boolean fifthFlag;
  public boolean sixthFlag;
  public boolean seventhFlag;
}
