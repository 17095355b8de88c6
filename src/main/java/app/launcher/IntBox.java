/*
 * Wraps a mutable int in a Serializable object whose toString prints the number.
 */
package app.launcher;

import java.io.Serializable;

public final class IntBox implements Serializable {
    public int value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
