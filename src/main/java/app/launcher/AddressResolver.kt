package app.launcher

import android.content.Context
import android.location.Address
import android.location.Geocoder

/** Reverse geocoding of a point through the platform Geocoder; null when nothing is found. */
class AddressResolver(private val context: Context) {
    @Suppress("DEPRECATION")
    fun fromLocation(latitude: Double, longitude: Double): Address? =
        try {
            // Asks for at most one result. An empty or null list gives null.
            Geocoder(context).getFromLocation(latitude, longitude, 1)?.firstOrNull()
        } catch (e: java.io.IOException) {
            // No network or no geocoding service also ends in null.
            null
        }
}
