/*
 * Registers itself for the five managed-profile broadcasts as soon as it is built, then passes
 * each received intent, with its action, first to every Listener and then to every Observer.
 */
package app.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.CopyOnWriteArrayList;

/** Receives the work-profile broadcasts and passes each to its listeners. */
public class ProfileChangeListener extends BroadcastReceiver {
    public interface Listener {
        void onProfileBroadcast(Intent intent, String action);
    }

    /** Told of every broadcast this receiver gets, with its action. */
    public interface Observer {
        void onWallpaperBroadcast(Intent intent, String action);
    }

    /**
     * Copy-on-write lists let onReceive loop while listeners are added from another thread; each
     * loop sees the list as it was when the loop began.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();

    public ProfileChangeListener(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MANAGED_PROFILE_ADDED);
        filter.addAction(Intent.ACTION_MANAGED_PROFILE_REMOVED);
        filter.addAction(Intent.ACTION_MANAGED_PROFILE_AVAILABLE);
        filter.addAction(Intent.ACTION_MANAGED_PROFILE_UNAVAILABLE);
        filter.addAction(Intent.ACTION_MANAGED_PROFILE_UNLOCKED);
        // Registration happens in the constructor, before any listener can be added, so a
        // broadcast that arrives first reaches no one.
        context.registerReceiver(this, filter);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Duplicates are kept, so an observer added twice is called twice for each broadcast.
     */
    public void addListener(Observer observer) {
        observers.add(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (Listener listener : listeners) {
            listener.onProfileBroadcast(intent, intent.getAction());
        }
        for (Observer observer : observers) {
            observer.onWallpaperBroadcast(intent, intent.getAction());
        }
    }
}
