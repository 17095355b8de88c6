package app.launcher;

import android.os.IBinder;

/**
 * The record ParcelCreator reads: a name, a binder and two flags (fields 1 to 4).
 */
public final class ParcelPayload {
    public final String text;
    public final IBinder binder;
    public final boolean flag1;
    public final boolean flag2;

    /**
     * Kept exactly as read; every field is final, so a payload never changes.
     */
    public ParcelPayload(String text, IBinder binder, boolean flag1, boolean flag2) {
        this.text = text;
        this.binder = binder;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }
}
