package app.launcher

import android.location.Address

/**
 * Falls back to an empty string when the address has none of the three.
 */
object LocationHelper {
    /** The address's locality, else its first address line, else its country. */
    @JvmStatic
    fun formatAddress(address: Address): String =
        address.locality ?: address.getAddressLine(0) ?: address.countryName ?: ""
}
