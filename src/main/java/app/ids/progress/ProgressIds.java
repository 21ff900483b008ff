/*
 * Exposes a fixed-length public array of three ascending int values.
 */
package app.ids.progress;

public final class ProgressIds {
  public static final int[] attrs = new int[] {
      2130903126,
      2130903590,
      2130903915
  };
}
