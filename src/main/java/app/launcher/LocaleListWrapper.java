package app.launcher;

import android.os.LocaleList;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a platform LocaleList and answers whether Chinese or Japanese should win when both could
 * apply. Each check first tests the override or default locale, then walks the list in priority
 * order and stops at whichever of the two languages appears first. Equality and hashing use only
 * the list.
 */
public final class LocaleListWrapper {

    public static final Companion Companion = new Companion();
    public final LocaleList localeList;
    /**
     * Always null from the only constructor, so the checks fall back to Locale.getDefault().
     */
    public final Locale overrideLocale;

    public LocaleListWrapper(LocaleList localeList) {
        this.localeList = localeList;
        this.overrideLocale = null;
    }

    /**
     * For a list [en, ja, zh] with a non-Chinese default this returns false, because ja is met
     * before zh; an empty list returns false.
     */
    public final boolean prefersChinese() {
        Companion companion = Companion;
        Locale locale = this.overrideLocale;
        if (Companion.isChineseLocale(companion, locale == null ? Locale.getDefault() : locale)) {
            return true;
        }
        int size = this.localeList.size();
        for (int i = 0; i < size; i++) {
            Locale listLocale = this.localeList.get(i);
            Companion companion2 = Companion;
            if (Companion.isChineseLocale(companion2, listLocale)) {
                return true;
            }
            if (Companion.isJapaneseLocale(companion2, listLocale)) {
                return false;
            }
        }
        return false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocaleListWrapper)) {
            return false;
        }
        if (!Intrinsics.areEqual(localeList, ((LocaleListWrapper) obj).localeList)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return localeList.hashCode();
    }

    public final String toString() {
        return localeList.toString();
    }

    /**
     * Mirror of prefersChinese: for [en, zh, ja] this returns false because zh comes first, and
     * for [ja, zh] it returns true.
     */
    public final boolean prefersJapanese() {
        Companion companion = Companion;
        Locale locale = this.overrideLocale;
        if (Companion.isJapaneseLocale(companion, locale == null ? Locale.getDefault() : locale)) {
            return true;
        }
        int size = this.localeList.size();
        for (int i = 0; i < size; i++) {
            Locale listLocale = this.localeList.get(i);
            Companion companion2 = Companion;
            if (Companion.isJapaneseLocale(companion2, listLocale)) {
                return true;
            }
            if (Companion.isChineseLocale(companion2, listLocale)) {
                return false;
            }
        }
        return false;
    }

    public static final class Companion {
        public static final boolean isChineseLocale(Companion companion, Locale locale) {
            // Calling getClass throws NullPointerException when companion is null; a null locale
            // returns false.
            companion.getClass();
            return locale != null && Intrinsics.areEqual("zh", locale.getLanguage());
        }

        /**
         * Builds a wrapper around the current default LocaleList on each call.
         */
        public static LocaleListWrapper getCurrent() {
            return new LocaleListWrapper(LocaleList.getDefault());
        }

        public static final boolean isJapaneseLocale(Companion companion, Locale locale) {
            companion.getClass();
            return locale != null && Intrinsics.areEqual("ja", locale.getLanguage());
        }
    }
}
