package app.launcher;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

public final class AndroidApiCompat {
   /**
    * These are thin static wrappers over framework calls that exist only on newer API levels.
    * Callers must check the device's SDK level first, because on older versions these methods
    * throw NoSuchMethodError.
    */
   public static ComponentName startForegroundService(Context receiver, Intent service) {
      // Once a service is started this way, it must call startForeground promptly or the system
      // stops it.
      return receiver.startForegroundService(service);
   }

   public static int getImportantForAutofill(View obj) {
      return obj.getImportantForAutofill();
   }

   public static int getNextClusterForwardId(View obj) {
      return obj.getNextClusterForwardId();
   }

   public static String getFontVariationSettings(TextPaint obj) {
      return obj.getFontVariationSettings();
   }

   public static boolean isFocusedByDefault(View obj) {
      return obj.isFocusedByDefault();
   }

   /**
    * Unlike clipRect, this removes the rectangle from the current clip.
    */
   public static void clipOutRect(Canvas obj, RectF rect) {
      obj.clipOutRect(rect);
   }

   /**
    * This can return null when the notification has no shortcut attached.
    */
   public static String getShortcutId(Notification obj) {
      return obj.getShortcutId();
   }

   /**
    * The tint list passes straight through, and the method returns the same MenuItem for chaining.
    */
   public static MenuItem setIconTintList(MenuItem obj, ColorStateList tint) {
      return obj.setIconTintList(tint);
   }

   public static float getScaledHorizontalScrollFactor(ViewConfiguration obj) {
      return obj.getScaledHorizontalScrollFactor();
   }

   /**
    * A null tooltip text removes the tooltip.
    */
   public static void setTooltipText(View obj, CharSequence tooltipText) {
      obj.setTooltipText(tooltipText);
   }

   public static MenuItem setTooltipText(MenuItem obj, CharSequence tooltipText) {
      return obj.setTooltipText(tooltipText);
   }

   /**
    * The sizes are in the given TypedValue unit. The framework rejects a minimum above the maximum
    * or a non-positive step.
    */
   public static void setAutoSizeTextTypeUniformWithConfiguration(
      TextView obj, int autoSizeMinTextSize, int autoSizeMaxTextSize, int autoSizeStepGranularity, int unit
   ) {
      obj.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
   }

   /**
    * The modifiers are KeyEvent meta-state masks applied to the numeric and alphabetic shortcut
    * keys separately.
    */
   public static MenuItem setShortcut(
      MenuItem obj, char numericChar, char alphaChar, int numericModifiers, int alphaModifiers
   ) {
      return obj.setShortcut(numericChar, alphaChar, numericModifiers, alphaModifiers);
   }

   /**
    * Creating a channel with an existing id does not duplicate it. The channel is updated only
    * within what the system allows.
    */
   public static void createNotificationChannel(NotificationManager obj, NotificationChannel channel) {
      obj.createNotificationChannel(channel);
   }
}
