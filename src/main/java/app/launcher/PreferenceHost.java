/*
 * Contract for a preference element's state (checked, enabled, title, visibility), plus an event
 * logger. Navigator.openFragment only logs an event named by the key with an empty Bundle. The
 * Context overload looks up a PreferenceHost in the global Koin container and delegates to the
 * first overload.
 */
package app.launcher;

import android.content.Context;
import android.os.Bundle;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;

public interface PreferenceHost {
   boolean isChecked();

   boolean isEnabled();

   Object loadTitle(Continuation<? super String> continuation);

   void logEvent(String name, Bundle params);

   void refresh();

   String getTitle();

   void setTitle(String title);

   void setVisible(boolean visible);

   void toggle();

   public static final class Navigator {
      public static void openFragment(PreferenceHost host, String key) {
         host.logEvent(key, new Bundle());
      }

      /** The same event through the one logger that Koin holds. */
      public static void openFragment(Context context, String key) {
         openFragment((PreferenceHost) GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(PreferenceHost.class), null, null), key);
      }
   }
}
