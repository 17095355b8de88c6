package app.launcher

import android.content.Context
import androidx.recyclerview.widget.DefaultItemAnimator

/** The home list's item animator: the library's default animations. */
class RecyclerItemAnimator(val context: Context) : DefaultItemAnimator()
