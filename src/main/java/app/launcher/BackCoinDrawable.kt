package app.launcher

import android.content.Context
import android.graphics.drawable.DrawableWrapper
import androidx.appcompat.content.res.AppCompatResources

/** The coin's back: the given drawable resource, which the caller tints. */
class BackCoinDrawable(context: Context, resId: Int) :
    DrawableWrapper(AppCompatResources.getDrawable(context, resId)!!.mutate())
