/*
 * Finds the device location, turns it into header text and shows the result in a sheet dialog
 * before closing it. invoke picks one of three location paths. When a fix arrives, it sets
 * weatherState to loading and resolves an address on the IO dispatcher, falling back to
 * coordinates. Then the animation gives way to the text and an optional haptic, and the dialog
 * closes after fixed pauses.
 */
package app.launcher

import android.location.Location
import android.location.LocationManager
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.TextView
import dralalio.launcher.R
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.lang.ref.WeakReference

class LocationWeatherUpdater(
    private val weatherViewModel: WeatherViewModel,
    private val contextRef: WeakReference<BaseLauncherActivity>,
    private val forceRefresh: Boolean,
    private val animate: Boolean
) {
    suspend operator fun invoke(dialog: SimpleSheetDialog, view: View) {
        // The !! makes invoke throw before any location work if the layout lacks either view.
        val animationView = view.findViewById<LottieAnimationView>(R.id.animation_view)!!
        val headerTextView = view.findViewById<TextView>(R.id.header_text_view)!!

        val locationPolicy = weatherViewModel.locationSource
        // Only forceRefresh passes allowPrompt = true, so only this path may show a permission
        // prompt.
        val location: Location? = if (forceRefresh) {
            locationPolicy.requestLocation(contextRef, allowPrompt = true)
        } else if (FeatureFlags.enabled) {
            ContextCompat.getSystemService(locationPolicy.context, LocationManager::class.java)
                ?.let { manager ->
                    val provider = if (FeatureFlags.useFusedProvider) {
                        LocationManager.FUSED_PROVIDER
                    } else {
                        LocationManager.GPS_PROVIDER
                    }

                    if (manager.isProviderEnabled(provider)) {
                        // If the provider gives no fix within 16 seconds, this yields null, which
                        // ends in the error text and a REJECT haptic.
                        withTimeoutOrNull(16_000) {
                            manager.awaitLocation(provider)
                        }
                    } else null
                }
        } else {
            // Before LocationManager.getCurrentLocation (Android 11) the location comes from the
            // policy, without a permission prompt.
            locationPolicy.requestLocation(contextRef, allowPrompt = false)
        }

        // When location is null, resultText stays null and both the loading state and the address
        // lookup are skipped.
        val resultText = location?.let { loc ->
            weatherViewModel.weatherState.setLoading(animate = animate)
            val address = withContext(Dispatchers.IO) {
                locationPolicy.resolveAddress(loc.latitude, loc.longitude)
            }

            if (address != null) {
                weatherViewModel.weatherState.showAddress(address)
            } else {
                weatherViewModel.weatherState.showLocationOnly(loc)
            }

            // Fall back to plain coordinates when no readable address is available
            address?.let { LocationHelper.formatAddress(it) }
                ?: weatherViewModel.formatCoordinates(
                    Coordinates(loc.latitude.toFloat(), loc.longitude.toFloat())
                )
        }

        delay(600)
        // Awaiting the fade-out means the animation is hidden and stopped before the header text
        // changes.
        animationView.fadeOut().await()
        animationView.apply {
            visibility = View.GONE
            cancelAnimation()
        }
        headerTextView.text = resultText ?: dialog.context.activity.getText(R.string.error_unknown)

        val hapticController = weatherViewModel.hapticController
        // CONFIRM depends only on having a location, so it also plays when the address lookup
        // failed.
        if (hapticController.allowHaptic && FeatureFlags.enabled) {
            headerTextView.performHapticFeedback(
                if (location != null) {
                    HapticFeedbackConstants.CONFIRM
                } else {
                    HapticFeedbackConstants.REJECT
                }
            )
        }
        headerTextView.fadeIn(300).await()
        delay(2000)
        // The text stays up for the 300 ms fade-in plus 2 seconds before both dialogs close.
        dialog.dialog.finish()
        dialog.dismiss()
    }
}
