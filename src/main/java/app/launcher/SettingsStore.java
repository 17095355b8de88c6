/*
 * Declares the contract for a settings component that loads state for a launcher activity, applies
 * wallpaper colors, attaches to a view and a window, and reports progress to callbacks. The nested
 * DefaultImpls supply default-argument forms of the color calls and pick fallback values by bit
 * mask.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.app.WallpaperColors;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.View;

public interface SettingsStore {

   boolean isActive();

   boolean isAttached();

   Controller getController();

   Object loadInternal(ConfigStore2 state, BaseLauncherActivity activity, Continuation cont);

   void setState(ConfigStore2 state);

   int getStatus();

   void applyColors(boolean force, boolean animate, WallpaperColors colors);

   Object applyColorsSuspend(boolean force, boolean animate, WallpaperColors colors, Continuation<? super Unit> cont);

   Boolean getEnabledOverride();

   void setEnabledOverride(Boolean enabled);

   void attachView(View view);

   Rect getBounds();

   CharSequence getTitle();

   CharSequence getSubtitle();

   int getPriority();

   void addListener(Callback cb);

   int getLayer();

   boolean isVisible();

   void attachWindow(IBinder token, Point size);

   void detachWindow(IBinder token);

   final class DefaultImpls {

      public static void applyWithDefaults(SettingsStore settings, boolean force, boolean animate, WallpaperColors colors, int mask) {
         // Bit 2 replaces animate with false and bit 4 replaces colors with null, while force
         // always passes through. For example, mask 6 calls applyColors(force, false, null).
         settings.applyColors(force, (mask & 2) != 0 ? false : animate, (mask & 4) != 0 ? null : colors);
      }

      public static Object applyDefault(SettingsStore settings, Continuation cont) {
         // Forces a non-animated apply with no colors.
         return settings.applyColorsSuspend(true, false, null, cont);
      }
   }

   /** What getController hands out; nothing reads it yet, so it declares no members. */
   interface Controller {
   }

   interface Callback {

      void onError();

      void onReady();

      void onDone();
   }
}
