package app.launcher;

public final class ParamKeys {
  /**
   * Keys are matched in this order: index 0 "nm", 1 "hd", 2 "it".
   */
  public static final NamedKeys.Options keys =
      NamedKeys.Options.of("nm", "hd", "it");
}
