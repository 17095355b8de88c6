/*
 * Prebuilt Lottie JSON reader options for the keys nm, hd and it.
 */
package app.launcher;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class ParamKeys {
  public static final JsonReader.Options keys =
      JsonReader.Options.of("nm", "hd", "it");
}
