/*
 * Holds six consecutive int values, 2130903101 through 2130903106, in one public static array.
 */
package app.ids.themes;

public final class ThemeIds {
  public static final int[] attrs = new int[] {
      2130903101,
      2130903102,
      2130903103,
      2130903104,
      2130903105,
      2130903106
  };
}
