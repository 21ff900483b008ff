/*
 * Holds eighteen consecutive int values, 2130903971 through 2130903988, in one public static
 * array, so each element's index equals its value minus 2130903971.
 */
package app.ids.toolbar;

public final class ToolbarIds {
  public static final int[] attrs = new int[] {
      2130903971,
      2130903972,
      2130903973,
      2130903974,
      2130903975,
      2130903976,
      2130903977,
      2130903978,
      2130903979,
      2130903980,
      2130903981,
      2130903982,
      2130903983,
      2130903984,
      2130903985,
      2130903986,
      2130903987,
      2130903988
  };
}
