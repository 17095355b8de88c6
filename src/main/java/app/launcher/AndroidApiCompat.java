/*
 * Static pass-through helpers that each take the receiver (a View, MenuItem, Canvas,
 * NotificationManager and so on) as the first argument and call the matching framework method on
 * it. They return exactly what the framework returns. No state is kept, so the calls can happen in
 * any order. All of the wrapped methods are newer platform APIs, so callers must check the running
 * SDK level before using them.
 */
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
    * Returns the framework's result, which is null when the intent resolves to no service.
    */
   public static ComponentName startForegroundService(Context context, Intent service) {
      return context.startForegroundService(service);
   }

   public static int getImportantForAutofill(View view) {
      return view.getImportantForAutofill();
   }

   public static int getNextClusterForwardId(View view) {
      return view.getNextClusterForwardId();
   }

   public static String getFontVariationSettings(TextPaint paint) {
      return paint.getFontVariationSettings();
   }

   public static boolean isFocusedByDefault(View view) {
      return view.isFocusedByDefault();
   }

   /**
    * Removes the rectangle from the current clip, so anything drawn afterwards skips that area
    * until the canvas state is restored.
    */
   public static void clipOutRect(Canvas canvas, RectF rect) {
      canvas.clipOutRect(rect);
   }

   public static String getShortcutId(Notification notification) {
      return notification.getShortcutId();
   }

   public static MenuItem setIconTintList(MenuItem menuItem, ColorStateList tint) {
      return menuItem.setIconTintList(tint);
   }

   public static float getScaledHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
      return viewConfiguration.getScaledHorizontalScrollFactor();
   }

   public static void setTooltipText(View view, CharSequence tooltipText) {
      view.setTooltipText(tooltipText);
   }

   /**
    * Overload for menu items; unlike the View version it returns the item so calls can be chained.
    */
   public static MenuItem setTooltipText(MenuItem menuItem, CharSequence tooltipText) {
      return menuItem.setTooltipText(tooltipText);
   }

   /**
    * The three sizes are read in the given unit, for example TypedValue.COMPLEX_UNIT_SP, and the
    * step sets how far apart the candidate sizes are.
    */
   public static void setAutoSizeTextTypeUniformWithConfiguration(
      TextView textView, int autoSizeMinTextSize, int autoSizeMaxTextSize, int autoSizeStepGranularity, int unit
   ) {
      textView.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
   }

   /**
    * The modifier arguments are KeyEvent meta-state masks applied separately to the numeric and
    * the alphabetic shortcut.
    */
   public static MenuItem setShortcut(
      MenuItem menuItem, char numericChar, char alphaChar, int numericModifiers, int alphaModifiers
   ) {
      return menuItem.setShortcut(numericChar, alphaChar, numericModifiers, alphaModifiers);
   }

   /**
    * Creating a channel whose ID already exists does not duplicate it, so this can be called on
    * every start.
    */
   public static void createNotificationChannel(NotificationManager notificationManager, NotificationChannel channel) {
      notificationManager.createNotificationChannel(channel);
   }
}
