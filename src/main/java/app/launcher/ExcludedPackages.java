/*
 * A no-argument function object that builds a fixed set of three package names; IconFactory's lazy
 * field invokes it once, on first use.
 */
package app.launcher;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Packages whose icons are not badged with their app icon.
public final class ExcludedPackages extends Lambda implements Function0 {
    public static final ExcludedPackages INSTANCE = new ExcludedPackages();

    public ExcludedPackages() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return SetsKt.setOf(new String[]{"dralalio.launcher", "rk.android.app.shortcutmaker", "rk.android.app.themedicons"});
    }
}
