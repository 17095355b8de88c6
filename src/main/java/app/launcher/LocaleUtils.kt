/*
 * Copies a LocaleList into an ArrayList in the same order; an empty list gives an empty one.
 */
package app.launcher

import android.os.LocaleList
import java.util.Locale

object LocaleUtils {
    @JvmStatic
    fun toArrayList(locales: LocaleList): ArrayList<Locale> {
        val list = ArrayList<Locale>(locales.size())
        for (i in 0 until locales.size()) list.add(locales[i])
        return list
    }
}
