/*
 * Static helper that stores a binder in a bundle under a key.
 */
package app.launcher;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleUtils {
  public static void putBinder(Bundle bundle, String key, IBinder binder) {
    bundle.putBinder(key, binder);
  }
}
