/*
 * Implementations gather these settings for an owning DialogModel. Text comes either as a
 * CharSequence or as a resource id, in matching pairs such as setTitle and setTitleRes. Button,
 * toggle and input callbacks are suspend functions with the SimpleSheetDialog as receiver, getting
 * the clicked view, the new state or the typed text. Omitted defaults come from the interface.
 */
package app.launcher

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

/**
 * What a dialog's content block may set: title, message, icon, buttons and one content view.
 * Most values can be set only once.
 */
interface DialogBuilderScope {
    val owner: DialogModel
    val context: Context

    fun setTitle(title: CharSequence)
    fun setTitleRes(id: Int)
    fun setMessage(message: CharSequence, allowLinks: Boolean = false, isSelectable: Boolean = false)
    fun setMessageRes(id: Int, allowLinks: Boolean = false, isSelectable: Boolean = false)
    fun setLinkMessage(url: String, messageRes: Int)
    fun setTag(tag: String)
    fun setDrawableIcon(icon: Drawable?, tint: Boolean = true)
    fun setIconRes(id: Int, tint: Boolean = true)
    /**
     * The drawable comes from a suspend function with the Context as receiver, so it may suspend
     * while loading; a null result is allowed by the type.
     */
    fun setSmallImage(tint: Boolean = true, drawable: (suspend Context.() -> Drawable?))
    fun setShowProBadge(show: Boolean)
    fun setFullyExpandOnOpen(expand: Boolean)
    fun setOnDialogClosed(onClosed: (SimpleSheetDialog, DialogResult) -> Unit)

    fun setPositiveButtonText(
        buttonText: CharSequence?,
        secondaryText: CharSequence? = null,
        clearsPreviousDialog: Boolean = false,
        clearsDialogGroupFromBackstack: Boolean = false,
        onClick: (suspend SimpleSheetDialog.(View) -> Unit)? = null
    )

    /**
     * The resource form; secondaryText defaults to 0, the resource id that names no resource.
     */
    fun setPositiveButtonRes(
        buttonText: Int,
        secondaryText: Int = 0,
        clearsPreviousDialog: Boolean = false,
        clearsDialogGroupFromBackstack: Boolean = false,
        onClick: (suspend SimpleSheetDialog.(View) -> Unit)? = null
    )

    /**
     * Unlike the positive form, the text here cannot be null.
     */
    fun setNegativeButton(buttonText: CharSequence, onClick: (suspend SimpleSheetDialog.(View) -> Unit)? = null)
    fun setNegativeButtonRes(buttonText: Int, onClick: (suspend SimpleSheetDialog.(View) -> Unit)? = null)
    fun setCancelButton(action: (suspend SimpleSheetDialog.(View) -> Unit)? = null)
    fun setKeepEnabledButton(isEnabled: Boolean, onClick: (suspend SimpleSheetDialog.(View) -> Unit)? = null)

    /**
     * onToggle receives the new state as a Boolean; onFinished has no default, so callers supply
     * both.
     */
    fun setEnableDisableAction(
        isEnabled: Boolean,
        onFinished: suspend SimpleSheetDialog.() -> Unit,
        onToggle: suspend SimpleSheetDialog.(Boolean) -> Unit
    )

    /**
     * Also takes the FeatureAccess and UpgradeOffer; clearsPreviousDialog defaults to false as on
     * the positive buttons.
     */
    fun setToggleAction(
        access: FeatureAccess,
        offer: UpgradeOffer,
        isEnabled: Boolean,
        clearsPreviousDialog: Boolean = false,
        onFinished: suspend SimpleSheetDialog.() -> Unit,
        onToggle: suspend SimpleSheetDialog.(Boolean) -> Unit
    )

    fun setUpgradeButton(offer: UpgradeOffer, clearsPreviousDialog: Boolean = false)

    /**
     * initialized runs with the dialog as receiver and the view as argument; it is nullable and
     * defaults to null.
     */
    fun setContentView(layoutRes: Int, initialized: (SimpleSheetDialog.(view: View) -> Unit)? = null)
    /**
     * loop and autoPlay default to true, and onAnimationLoaded to a function that does nothing.
     */
    fun setPreview(animationRes: Int, onAnimationLoaded: (View) -> Unit = {}, loop: Boolean = true, autoPlay: Boolean = true)
    fun setHighlightedText(icon: Drawable?, text: String?)
    fun setLargeImage()
    fun setShortcutPreview(text: CharSequence, icon: (suspend Context.() -> Drawable?))
    fun setLoadingLocation(action: (suspend SimpleSheetDialog.(View) -> Unit))

    /**
     * Only type is required; the hint texts, both callbacks and the validator default to null, and
     * hasNoSpaces to false.
     */
    fun setInputText(
        type: Int,
        hintIcon: Drawable? = null,
        hintTitle: CharSequence? = null,
        hintDescription: CharSequence? = null,
        hintTitleLocal: CharSequence? = null,
        hintDescriptionLocal: CharSequence? = null,
        onTextChanged: (suspend SimpleSheetDialog.(String) -> Unit)? = null,
        onSubmit: (suspend SimpleSheetDialog.(String) -> Unit)? = null,
        validator: InputValidator? = null,
        hasNoSpaces: Boolean = false
    )
}
