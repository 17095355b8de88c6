/*
 * Process-wide mutable static state: an enabled switch that starts true, a set of pending ids, and
 * a completion callback that starts null.
 */
package app.launcher;

import java.util.TreeSet;

import ninja.sesame.lib.bridge.v1.IntegrationOnComplete;

public final class BridgeState {

    public static boolean enabled = true;
    /**
     * Raw TreeSet, so elements are kept sorted and must be mutually comparable or insertion throws
     * ClassCastException.
     */
    public static final TreeSet pendingIds = new TreeSet();
    public static IntegrationOnComplete completionCallback = null;
}
