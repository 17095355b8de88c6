/*
 * Holds a country code string with equality, hashing and toString all based on that string alone;
 * a separate static check tests its two-letter uppercase shape.
 */
package app.launcher;

import kotlin.jvm.internal.Intrinsics;

public final class CountryCode {

    public CountryCode(String code) {
        this.code = code;
    }

    /**
     * Throws IllegalArgumentException for any length other than 2 or any character failing
     * Character.isUpperCase; e.g. "DE" passes, while "De" and "DEU" fail.
     */
    public static void validate(String code) {
        if (code.length() != 2) {
            throw new IllegalArgumentException(("ISO-3166-1 ALPHA-2 country codes must be exactly 2 characters long"));
        }
        for (var i = 0; i < code.length(); i++) {
            if (!Character.isUpperCase(code.charAt(i))) {
                throw new IllegalArgumentException(("ISO-3166-1 ALPHA-2 country codes must be all uppercase"));
            }
        }
    }

    public static String describe(String code) {
        return "CountryCode(code=" + code + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof CountryCode) && Intrinsics.areEqual(this.code, ((CountryCode) obj).code);
    }

    @Override
    public final int hashCode() {
        return this.code.hashCode();
    }

    @Override
    public final String toString() {
        return describe(this.code);
    }

    public final String code;
}
