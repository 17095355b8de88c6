/*
 * Static pass-throughs to MenuItem for shortcut modifiers, content description, icon tint and
 * tooltip text. Each one forwards its arguments unchanged and returns the platform's result. These
 * MenuItem methods belong to Android API level 26 and later.
 */
package app.launcher;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

public final class MenuItemCompat {
    public static int getAlphabeticModifiers(MenuItem menuItem) {
        return menuItem.getAlphabeticModifiers();
    }

    public static CharSequence getContentDescription(MenuItem menuItem) {
        return menuItem.getContentDescription();
    }

    /**
     * alphaModifiers is a KeyEvent meta-state mask such as KeyEvent.META_CTRL_ON, which is the
     * platform default for menu shortcuts.
     */
    public static MenuItem setAlphabeticShortcut(MenuItem menuItem, char alphaChar, int alphaModifiers) {
        return menuItem.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }

    /**
     * Sets the numeric and alphabetic characters and both modifier masks in one call, so neither
     * shortcut keeps an earlier value.
     */
    public static MenuItem setShortcut(
            MenuItem menuItem,
            char numericChar,
            char alphaChar,
            int numericModifiers,
            int alphaModifiers) {
        return menuItem.setShortcut(
                numericChar,
                alphaChar,
                numericModifiers,
                alphaModifiers);
    }

    public static MenuItem setNumericShortcut(MenuItem menuItem, char numericChar, int numericModifiers) {
        return menuItem.setNumericShortcut(numericChar, numericModifiers);
    }

    public static ColorStateList getIconTintList(MenuItem menuItem) {
        return menuItem.getIconTintList();
    }

    public static PorterDuff.Mode getIconTintMode(MenuItem menuItem) {
        return menuItem.getIconTintMode();
    }

    public static CharSequence getTooltipText(MenuItem menuItem) {
        return menuItem.getTooltipText();
    }

    public static MenuItem setContentDescription(MenuItem menuItem, CharSequence charSequence) {
        // Unlike the other setters, this one and setIconTintMode go through PlatformCompat rather
        // than the MenuItem method, and return whatever that helper returns.
        return PlatformCompat.setContentDescription(menuItem, charSequence);
    }

    public static MenuItem setIconTintList(MenuItem menuItem, ColorStateList colorStateList) {
        return menuItem.setIconTintList(colorStateList);
    }

    public static MenuItem setIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
        return PlatformCompat.setIconTintMode(menuItem, mode);
    }

    public static MenuItem setTooltipText(MenuItem menuItem, CharSequence charSequence) {
        return menuItem.setTooltipText(charSequence);
    }

    public static int getNumericModifiers(MenuItem menuItem) {
        return menuItem.getNumericModifiers();
    }
}
