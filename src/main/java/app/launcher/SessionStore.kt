package app.launcher

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The session of the running launcher: once started it passes the wallpaper broadcasts to its
 * observers and the device's location fixes to its location listeners. Its analytics calls go to
 * the one logger.
 */
class SessionStore(
  private val context: Context,
  private val scope: CoroutineScope,
  analytics: PreferenceHost,
) : BroadcastReceiver(), PreferenceHost by analytics {

  /**
   * The action is passed separately and may be null.
   */
  interface Observer {
    fun onWallpaperBroadcast(intent: Intent, action: String?)
  }

  interface LocationListener {
    fun onAddressResolved(address: Address)

    suspend fun onLocationChanged(location: Location)
  }

  /**
   * Stays true even when start returns early below, so a later start cannot register the location
   * updates after permission is granted.
   */
  private val started = AtomicBoolean(false)
  /**
   * Copy-on-write, so a listener added while a broadcast or fix is being delivered does not break
   * the loop in progress.
   */
  private val observers = CopyOnWriteArrayList<Observer>()
  private val locationListeners = CopyOnWriteArrayList<LocationListener>()

  fun addListener(observer: Observer) {
    observers.add(observer)
  }

  fun addListener(listener: LocationListener) {
    locationListeners.add(listener)
  }

  /**
   * Logs the event with an empty Bundle of parameters.
   */
  fun logEvent(name: String) = logEvent(name, Bundle())

  /** Registers for the broadcasts and, where the permission is held, the passive location fixes; later calls do nothing. */
  fun start() {
    if (!started.compareAndSet(false, true)) return
    @Suppress("DEPRECATION")
    val filter = IntentFilter(Intent.ACTION_WALLPAPER_CHANGED)
    // RECEIVER_EXPORTED exists from API 33, so earlier versions register without a flag.
    if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED)
    else context.registerReceiver(this, filter)

    // Without a LocationManager, only the wallpaper broadcast is registered.
    val manager = context.getSystemService(LocationManager::class.java) ?: return
    // The passive provider asks for the fine permission before Android 12 and for either one after.
    val permission = if (Build.VERSION.SDK_INT >= 31) Manifest.permission.ACCESS_COARSE_LOCATION else Manifest.permission.ACCESS_FINE_LOCATION
    // Without the permission, no location updates are requested, but the broadcast stays
    // registered.
    if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return
    // Passive fixes arrive at most every 15 × 60 × 1000 = 900,000 ms (15 min) and after a move of
    // 1000 m. The callback runs on the main looper and starts a coroutine in scope that calls each
    // listener in turn.
    manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 15 * 60 * 1000L, 1000f, { location: Location ->
      scope.launch { for (listener in locationListeners) listener.onLocationChanged(location) }
    }, Looper.getMainLooper())
  }

  override fun onReceive(context: Context, intent: Intent) {
    // Every broadcast the filter admits goes to all observers.
    for (observer in observers) observer.onWallpaperBroadcast(intent, intent.action)
  }

  companion object {
    /**
     * Lets Java call SessionStore.track without going through Companion.
     */
    @JvmStatic
    fun track(handler: PreferenceHost, event: String) = PreferenceHost.Navigator.openFragment(handler, event)
  }
}
