/*
 * Holds nine ascending int values, with gaps between some neighbours, in one public static array.
 */
package app.ids.styles;

public final class StyleIds {
  public static final int[] attrs = new int[] {
      2130903142,
      2130903144,
      2130903145,
      2130903252,
      2130903486,
      2130903916,
      2130903951,
      2130903952,
      2130904057
  };
}
