/*
 * Value holding an optional language, SDK version and manufacturer. It has null-safe equals and
 * hashCode over all three fields and a toString that joins the non-null parts, each behind its own
 * prefix, with single spaces. The no-argument constructor leaves every field null, which toString
 * renders as an empty string.
 */
package app.launcher;

import kotlin.jvm.internal.Intrinsics;

public final class UserAgent {
    public static final Companion Companion = new Companion();
    public final String language;
    public final Integer sdkVersion;
    public final String manufacturer;

    public UserAgent() {
        this(null, null, null);
    }

    public UserAgent(String language, Integer sdkVersion, String manufacturer) {
        this.language = language;
        this.sdkVersion = sdkVersion;
        this.manufacturer = manufacturer;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserAgent)) {
            return false;
        } else {
            UserAgent that = (UserAgent) other;
            // Intrinsics.areEqual treats two nulls as equal, so any all-null instance equals one
            // built by the no-argument constructor.
            if (!Intrinsics.areEqual(this.language, that.language)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sdkVersion, that.sdkVersion)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.manufacturer, that.manufacturer);
            }
        }
    }

    @Override
    public int hashCode() {
        // Null fields count as 0; for example, only sdkVersion 5 set gives (0*31 + 5)*31 + 0 =
        // 155.
        String language = this.language;
        int sdkHash = 0;
        int result;
        if (language != null) {
            result = language.hashCode();
        } else {
            result = 0;
        }

        int shifted = result * 31;
        Integer sdkVersion = this.sdkVersion;
        if (sdkVersion != null) {
            sdkHash = sdkVersion.hashCode();
        }

        result = (shifted + sdkHash) * 31;
        String manufacturer = this.manufacturer;
        result += manufacturer != null ? manufacturer.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        String manufacturerPart = null;
        String languagePart;
        if (this.language != null) {
            // A part is built only for a non-null field and is left null otherwise, so
            // filterNotNull below drops it.
            languagePart = MessageBuilder.startWith("NL/").append(this.language).toString();
        } else {
            languagePart = null;
        }

        String sdkPart;
        if (this.sdkVersion != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("SDK/");
            builder.append(this.sdkVersion);
            sdkPart = builder.toString();
        } else {
            sdkPart = null;
        }

        if (this.manufacturer != null) {
            manufacturerPart = MessageBuilder.startWith("MF/").append(this.manufacturer).toString();
        }

        String[] parts = new String[]{languagePart, sdkPart, manufacturerPart};
        // A limit of -1 means no truncation, so the "..." marker never appears; with only
        // sdkVersion 33 set the result is SDK/33.
        return kotlin.collections.CollectionsKt.joinToString(kotlin.collections.ArraysKt.filterNotNull(parts), " ", "", "", -1, "...", null);
    }

    public static final class Companion {
    }
}
