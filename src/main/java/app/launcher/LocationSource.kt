package app.launcher

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.withTimeoutOrNull
import java.lang.ref.WeakReference

/** Where the weather's location comes from: a fix from the LocationManager, and its address from the geocoder. */
class LocationSource(
    val context: Context,
    private val permissions: PermissionChecker2,
    private val geocoder: AddressResolver,
) {
    /** A current fix; with [allowPrompt] the location permission is asked for first. Null without permission or fix. */
    @SuppressLint("MissingPermission")
    @Suppress("UNUSED_PARAMETER")
    suspend fun requestLocation(activity: WeakReference<BaseLauncherActivity>, allowPrompt: Boolean): Location? {
        // Only with allowPrompt may the user be asked; otherwise the granted state is read and
        // nothing is shown.
        val granted = if (allowPrompt) permissions.requestPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        else ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!granted) return null
        // A device without a LocationManager gives null, like a missing permission.
        val manager = ContextCompat.getSystemService(context, LocationManager::class.java) ?: return null
        val provider = if (FeatureFlags.useFusedProvider) LocationManager.FUSED_PROVIDER else LocationManager.GPS_PROVIDER
        // A disabled provider returns null at once instead of waiting for a fix.
        if (!manager.isProviderEnabled(provider)) return null
        // A fresh fix waits at most 16 seconds, then gives null; otherwise the last known fix,
        // which may be old or null.
        return if (FeatureFlags.enabled) withTimeoutOrNull(16_000) { manager.awaitLocation(provider) }
        else manager.getLastKnownLocation(provider)
    }

    fun resolveAddress(latitude: Double, longitude: Double): Address? = geocoder.fromLocation(latitude, longitude)
}
