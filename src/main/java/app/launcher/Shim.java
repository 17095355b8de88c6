package app.launcher;

import kotlin.jvm.functions.Function2;

/** A selection callback of a sheet that closes on selection; it reports the selection as given. */
public final class Shim implements Function2<Object, Object, Object> {
    public final Function2 callback;

    public Shim(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object flow, Object ids) {
        // Passes both arguments through unchanged and returns the callback's result.
        return callback.invoke(flow, ids);
    }
}
