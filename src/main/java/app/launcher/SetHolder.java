/*
 * Wraps one mutable HashSet behind a volatile static reference that starts out null.
 */
package app.launcher;

import java.util.HashSet;

public final class SetHolder {
    public static volatile SetHolder INSTANCE;
    public final HashSet entries = new HashSet();
}
