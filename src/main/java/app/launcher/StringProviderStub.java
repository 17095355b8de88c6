/*
 * Binder stub that passes its binder and the string provider's interface descriptor to BinderStub.
 */
package app.launcher;

import android.os.IBinder;

public final class StringProviderStub
    extends BinderStub implements StringProvider {
  public StringProviderStub(IBinder binder) {
    super(binder, "com.google.android.gms.measurement.api.internal.IStringProvider");
  }
}
