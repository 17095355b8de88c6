/*
 * Sets up the sheet's view as a text field; the view must be an EditText, or the cast throws
 * ClassCastException. The setup applies the input type, the hint, the content description and a
 * leading icon, and can strip whitespace from input. Both callbacks run as coroutines launched on
 * the dialog, so neither blocks the UI thread.
 */
package app.launcher

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import kotlinx.coroutines.launch

/**
 * A text field as a sheet's content: [onTextChanged] hears every change, and the keyboard's done action
 * checks the text with [validator] and hands it to [onSubmit].
 */
class TextInputContent(
    private val type: Int,
    private val hintIcon: Drawable?,
    private val hintTitle: CharSequence?,
    private val hintDescription: CharSequence?,
    private val hintTitleLocal: CharSequence?,
    private val hintDescriptionLocal: CharSequence?,
    private val onSubmit: (suspend SimpleSheetDialog.(String) -> Unit)?,
    private val onTextChanged: (suspend SimpleSheetDialog.(String) -> Unit)?,
    private val validator: InputValidator?,
    private val hasNoSpaces: Boolean
) : (SimpleSheetDialog, View) -> Unit {
    override fun invoke(dialog: SimpleSheetDialog, view: View) {
        val input = view as EditText
        input.inputType = type
        // The local hint wins over hintTitle; if both are null, the field shows no hint.
        input.hint = hintTitleLocal ?: hintTitle
        input.contentDescription = hintDescriptionLocal ?: hintDescription
        input.setCompoundDrawablesRelativeWithIntrinsicBounds(hintIcon, null, null, null)
        if (hasNoSpaces) {
            input.filters = arrayOf(InputFilter { source, start, end, _, _, _ ->
                val kept = source.subSequence(start, end).filterNot { it.isWhitespace() }
                // Returning null keeps the input as typed; otherwise the stripped text replaces
                // it, so pasting "a b" (3 chars, 2 kept) inserts "ab".
                if (kept.length == end - start) null else kept
            })
        }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Any edit clears an error left by a failed validation.
                input.error = null
                val changed = onTextChanged ?: return
                // The text is copied to a String first, so the coroutine sees it as it was at this
                // change, even if the Editable changes later.
                val text = s.toString()
                dialog.launch { changed(dialog, text) }
            }
        })
        input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_NULL) return@setOnEditorActionListener false
            val text = input.text.toString()
            // With no validator, any text is accepted; a non-null error is shown on the field, and
            // submit is skipped.
            val error = validator?.validate(text)
            if (error != null) {
                input.error = error
            } else {
                val submit = onSubmit
                if (submit != null) dialog.launch { submit(dialog, text) }
            }
            // The action is consumed even when validation failed, so the keyboard's default done
            // handling does not run.
            true
        }
    }
}
