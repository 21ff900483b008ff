/*
 * Holds thirteen int values in one public static array: one lower value, then twelve consecutive
 * ones from 2130903954 to 2130903965.
 */
package app.ids.attrs;

public final class AttrIds {
  public static final int[] attrs = new int[] {
      16843037,
      2130903954,
      2130903955,
      2130903956,
      2130903957,
      2130903958,
      2130903959,
      2130903960,
      2130903961,
      2130903962,
      2130903963,
      2130903964,
      2130903965
  };
}
