package dralalio.launcher.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The dimmed background behind a sheet; BottomSheetDialog fades it with the sheet. */
class DialogDismissView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
