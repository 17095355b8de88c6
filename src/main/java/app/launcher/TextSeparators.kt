/*
 * Holds the default separator, a comma then a space.
 */
package app.launcher

object TextSeparators {
    const val DEFAULT = ", "
}
