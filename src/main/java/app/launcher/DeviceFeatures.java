package app.launcher;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import com.google.android.gms.common.util.PlatformVersion;

public final class DeviceFeatures {

   /**
    * Each lookup is done once and kept in a static field; null means not yet queried.
    */
   public static Boolean cachedIsWearOs;
   public static Boolean cachedIsTv;
   public static Boolean cachedIsAutomotive;
   public static Boolean cachedIsChinaDevice;

   @TargetApi(26)
   public static boolean isWearOsDevice(Context context) {
      PackageManager pm = context.getPackageManager();
      if (cachedIsWearOs == null) {
         cachedIsWearOs = pm.hasSystemFeature("android.hardware.type.watch");
      }

      // A watch below API 24 returns true without checking cn.google. Otherwise cn.google decides,
      // but API levels 26 to 29 get false; a device that is no watch always gets false.
      if (!cachedIsWearOs || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         if (cachedIsChinaDevice == null) {
            cachedIsChinaDevice = context.getPackageManager().hasSystemFeature("cn.google");
         }

         if (!cachedIsWearOs || !cachedIsChinaDevice || PlatformVersion.isAtLeastO() && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false;
         }
      }
      return true;
   }
}
