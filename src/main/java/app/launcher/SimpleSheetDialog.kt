/*
 * Builds a bottom sheet from a BuilderResult. The init block fills in the title, the message, an
 * optional custom content view and two buttons, and hides any part whose text is null or empty. A
 * button press first records its DialogResult. A launched coroutine then runs the matching
 * callback and, depending on the options and builder flags, submits, finishes or closes the sheet.
 * When the views are removed, onDialogClosed receives the recorded result, but only for a priority
 * dialog.
 */
package app.launcher

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dralalio.launcher.R
import dralalio.launcher.ui.ButtonDefaultBackground
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SimpleSheetDialog(
    activity: ActivityHost,
    builder: DialogModel,
    params: DialogParams.Builder,
    val options: DialogContentBuilder.BuilderResult
) : BottomSheetDialog<DialogModel>(
    activity,
    builder,
    params,
    R.layout.dialog_sheet_simple
) {
    /**
     * Stays NEUTRAL when the sheet closes without either button being pressed, so onDialogClosed
     * can tell a dismissal apart from a choice.
     */
    var result: DialogResult = DialogResult.NEUTRAL

    /** The showing activity's scope: work a button starts there goes on after the sheet closes. */
    val scope: CoroutineScope get() = (context.activity as LifecycleOwner).lifecycleScope

    /**
     * Set only when contentViewLayoutRes is non-zero; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var customContentView: View

    init {
        // Each !! throws NullPointerException if the layout lacks that id.
        val headerTextView = rootView.findViewById<TextView>(R.id.header_text_view)!!
        val contentTextView = rootView.findViewById<TextView>(R.id.content_text_view)!!
        val buttonPositive = rootView.findViewById<TextView>(R.id.button_positive)!!
        val buttonNegative = rootView.findViewById<TextView>(R.id.button_negative)!!

        if (options.contentViewLayoutRes != 0) {
            val container = rootView.findViewById<ViewGroup>(R.id.content_view_container)!!
            container.visibility = View.VISIBLE

            // attachToRoot is false so the view is added by hand and kept in customContentView before
            // the callback sees it.
            val view = layoutInflater.inflate(
                options.contentViewLayoutRes,
                container,
                false
            )
            customContentView = view
            container.addView(view)

            // Runs after the view is attached and stored, so the callback can already use
            // customContentView and the view's parent container.
            options.onContentViewInitialized?.invoke(
                this@SimpleSheetDialog,
                view
            )
        }

        // A null title and an empty title both hide the header.
        options.fullTitle?.let {
            if (it.isNotEmpty()) {
                headerTextView.text = it
                headerTextView.visibility = View.VISIBLE
            } else {
                headerTextView.visibility = View.GONE
            }
        } ?: run {
            headerTextView.visibility = View.GONE
        }

        // LinkMovementMethod makes link spans in the message clickable, and the SPANNABLE buffer
        // keeps those spans.
        options.message?.let {
            if (options.allowLinksInMessage) {
                contentTextView.movementMethod = LinkMovementMethod.getInstance()
                contentTextView.setText(
                    it,
                    TextView.BufferType.SPANNABLE
                )
            } else {
                contentTextView.text = it
            }

            if (options.isMessageSelectable) {
                contentTextView.setTextIsSelectable(true)
            }

            contentTextView.visibility = View.VISIBLE
        } ?: run {
            contentTextView.visibility = View.GONE
        }

        // Runs after the block above and decides the final state: an empty message ends up hidden,
        // and a non-empty one has its text assigned again.
        val message = options.message
        if (!message.isNullOrEmpty()) {
            contentTextView.visibility = View.VISIBLE
            contentTextView.text = message
        } else {
            contentTextView.visibility = View.GONE
        }

        // formatButtonText combines the primary and secondary texts; a null or empty combined
        // result hides the button.
        options.positiveButtonText?.let {
            ButtonDefaultBackground.formatButtonText(
                it,
                options.positiveButtonSecondaryText
            )
        }?.let {
            if (it.isNotEmpty()) {
                buttonPositive.text = it
                buttonPositive.visibility = View.VISIBLE
            } else {
                buttonPositive.visibility = View.GONE
            }
        } ?: run {
            buttonPositive.visibility = View.GONE
        }

        options.negativeButtonText?.let {
            if (it.isNotEmpty()) {
                buttonNegative.text = it
                buttonNegative.visibility = View.VISIBLE
            } else {
                buttonNegative.visibility = View.GONE
            }
        } ?: run {
            buttonNegative.visibility = View.GONE
        }

        buttonPositive.setOnClickListener {
            // Set before the coroutine starts, so the choice is already recorded when a later
            // close reports it.
            result = DialogResult.POSITIVE
            // The callback runs first, then submit, finish and close in that order, each gated by
            // its own flag.
            launch {
                options.onPositiveButtonPressed?.invoke(
                    this@SimpleSheetDialog,
                    it
                )

                if (options.positiveButtonClearsPreviousDialog) {
                    builder.submit()
                }

                if (options.positiveButtonClearsDialogGroupFromBackstack) {
                    builder.finish()
                }

                if (builder.closeOnButtonPress) {
                    close()
                }
            }
        }

        buttonNegative.setOnClickListener {
            result = DialogResult.NEGATIVE
            launch {
                options.onNegativeButtonPressed?.invoke(
                    this@SimpleSheetDialog,
                    it
                )

                if (builder.closeOnButtonPress) {
                    close()
                }
            }
        }
    }

    /**
     * The sheet animates in only when the options ask for it to open fully expanded.
     */
    override fun shouldAnimateIn() = options.fullyExpandOnOpen

    override fun removeViews() {
        super.removeViews()

        // Non-priority dialogs close without calling onDialogClosed.
        if (dialog.priority) {
            options.onDialogClosed?.invoke(
                this,
                result
            )
        }
    }
}
