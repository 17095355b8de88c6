package app.launcher;

import android.os.IInterface;

/**
 * The location listener binder interface as LocationListenerProxy presents it.
 */
public interface LocationListenerApi extends IInterface {
}
