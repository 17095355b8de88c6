/*
 * Stores a kind code, a target and an argument, and casts both to what that kind expects when it
 * runs. Kind 0 delivers a font to a callback, kind 3 applies a widget config, and the default
 * branch gives a provider its value once and hands that value to a waiting consumer.
 */
package app.launcher;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import dralalio.launcher.widget.WidgetManager;

import java.util.ArrayList;

// Runs one of several deferred actions, chosen by kind.
public final class DispatchRunnable implements Runnable {
  /**
   * Only 0, 2 and 3 have their own branches, so any other value, 1 included, reaches the provider
   * branch and needs a SingleProvider target.
   */
  public final int kind;
  public final Object target;
  public final Object argument;

  public DispatchRunnable(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        ((ResourcesCompat.FontCallback) target)
            .onFontRetrieved((Typeface) argument);
        return;
      case 2:
        ((RecyclerHolder) target).getClass();
        new ArrayList(0);
        throw null;
      case 3:
        ((WidgetManager) target)
            .applyWidgetConfig((SwapWidgetConfig) argument);
        return;
      default:
        SingleProvider provider = (SingleProvider) target;
        Provider value = (Provider) argument;
        if (provider.value != SingleProvider.UNSET) {
          throw new IllegalStateException("provide() can be called only once.");
        }
        Deferred.DeferredHandler consumer;
        // The pending consumer is taken and cleared, and the value is stored, under one lock, so
        // no handler is registered between the read and the write.
        synchronized (provider) {
          consumer = provider.pendingConsumer;
          provider.pendingConsumer = null;
          provider.value = value;
        }
        // The handler runs after the lock is released, so its work never holds the provider's
        // monitor.
        consumer.handle(value);
        return;
    }
  }
}
