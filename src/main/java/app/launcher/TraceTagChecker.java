/*
 * Reports whether app-level tracing is enabled. It prefers Trace.isEnabled(). Where that API is
 * missing, it looks up TRACE_TAG_APP and Trace.isTagEnabled reflectively, caches both in static
 * fields, and invokes the cached method on later calls.
 */
package app.launcher;

import android.annotation.SuppressLint;
import android.os.Trace;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TraceTagChecker {
    public static Method isTagEnabledMethod;
    public static long traceTagApp;

    @SuppressLint({"NewApi"})
    public static boolean isTraceEnabled() {
        try {
            // Once the reflective method is cached, every later call skips Trace.isEnabled() and
            // uses the cached method instead.
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError e) {
        }
        // Fall back to looking up Trace.isTagEnabled(TRACE_TAG_APP) reflectively.
        try {
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", new Class[]{Long.TYPE});
            }
            return ((Boolean) isTagEnabledMethod.invoke(null, new Object[]{Long.valueOf(traceTagApp)})).booleanValue();
        } catch (Exception e) {
            // Exceptions thrown by isTagEnabled itself propagate: runtime ones are rethrown
            // unwrapped and others are wrapped. Lookup or access failures yield false.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw ((RuntimeException) cause);
                }
                throw new RuntimeException(cause);
            }
            return false;
        }
    }
}
