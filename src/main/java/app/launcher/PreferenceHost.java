package app.launcher;

import android.os.Bundle;

public interface PreferenceHost {
   boolean isChecked();

   boolean isEnabled();

   Object loadTitle(Continuation2<? super String> continuation);

   void setArguments(Bundle arguments, String key);

   String getTitle();

   void setTitle(String title);

   void setVisible(boolean visible);

   void toggle();

   /**
    * Opening a fragment here means passing an empty Bundle plus the key to the host.
    */
   public static final class Navigator {
      public static void openFragment(PreferenceHost host, String key) {
         host.setArguments(new Bundle(), key);
      }
   }
}
