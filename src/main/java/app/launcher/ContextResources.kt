package app.launcher

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/** A colour resource for this context's theme, on every API level. */
fun Context.getColsafe(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)

/** A drawable resource, vector drawables included, on every API level. */
fun Context.getCompatDrawable(@DrawableRes res: Int): Drawable? = AppCompatResources.getDrawable(this, res)
