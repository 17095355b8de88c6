/*
 * Prebuilds Moshi JsonReader options for six JSON field names, so selectName returns indexes 0 for
 * "s" through 5 for "hd".
 */
package app.launcher;

import com.squareup.moshi.JsonReader;

public final class KeyNames {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("s", "e", "o", "nm", "m",
                                                                           "hd"
                                                                           );
}
