package app.launcher

import android.content.Context
import android.os.UserHandle
import android.os.UserManager
import kotlin.jvm.internal.Lambda

/**
 * Gives PrefetchJob the user whose apps it reads ahead, from the profile's serial number (0: the device's owner).
 * Built as a Kotlin lambda class is, with its arity.
 */
class CoinFaceFactory(arity: Int) : Lambda<UserHandle?>(arity) {
    /**
     * The !! throws when there is no UserManager. A serial with no user gives null.
     */
    fun create(context: Context, serial: Long): UserHandle? =
        context.getSystemService(UserManager::class.java)!!.getUserForSerialNumber(serial)
}
