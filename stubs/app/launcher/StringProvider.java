// Stands in for play-services-measurement's IStringProvider binder interface (obfuscated, not served).
package app.launcher;

import android.os.IInterface;

public interface StringProvider extends IInterface {
}
