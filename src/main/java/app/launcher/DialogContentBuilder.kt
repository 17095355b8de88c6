/*
 * Builds a bottom-sheet dialog model whose title, message, buttons, image and content view are
 * described by a configuration lambda that runs again on every build. Each build makes a fresh
 * ContentBuilder, runs onBuilt against it, copies the collected fields into an immutable
 * BuilderResult and hands that result to SimpleSheetDialog. The title is assembled as a spannable
 * with optional inline icons in front of the text. Convenience setters resolve resources through
 * the constructor context and delegate to a few core setters. Those core setters reject a second
 * assignment, so helpers that share a slot cannot be combined in one lambda.
 */
package app.launcher

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import dralalio.launcher.R
import kotlinx.coroutines.launch

/**
 * A [DialogModel] whose content is collected from [onBuilt] every time the dialog is built. The passed
 * [dialogBuilder] is handed on to the created [BottomSheetDialog].
 */
class DialogContentBuilder(
    private val context: Context,
    private val dialogBuilder: DialogParams.Builder,
    private val showProBadge: Boolean,
    private val onBuilt: (DialogBuilderScope) -> Unit
) : DialogModel() {
    /**
     * Content is never cached: each call runs onBuilt again through buildResult, so every dialog
     * instance gets newly collected callbacks and text.
     */
    override suspend fun build(dependency: ActivityHost): BaseDialog<out DialogModel> {
        val builder = dialogBuilder
        // Title drawables are loaded with the host activity as context, while ContentBuilder
        // resolves its strings and drawables through the constructor context.
        val result = buildResult(dependency.activity)
        return SimpleSheetDialog(dependency, this, builder, result)
    }

    /**
     * Appends [drawable] as an inline icon; with a [tintAttr] it is tinted with that theme color instead of the text color
     */
    private fun appendIcon(context: Context, builder: SpannableStringBuilder, drawable: Drawable, tintAttr: Int?) {
        // mutate() gives this drawable its own state, so tinting it here does not change other
        // drawables loaded from the same resource.
        val icon = DrawableCompat.wrap(drawable.mutate())
        if (tintAttr != null) {
            val color = context.resolveColorAttribute(tintAttr)
            icon.setTintList(null)
            icon.setTint(color)
        }
        // The icon span covers only the single placeholder space and uses flags 0. The trailing
        // space separates the icon from whatever is appended next. The boolean passed to the span
        // is true exactly when no theme tint was applied above.
        builder.append(" ", CenteredIconSpan(icon, 1.2f, tintAttr == null), 0).append(' ')
    }

    /**
     * Builds the dialog title, prefixed with the pro badge and the small image (if any)
     */
    private suspend fun buildTitle(
        activity: Context,
        builder: ContentBuilder
    ): CharSequence {
        // A title is mandatory. If onBuilt never calls setTitle or setTitleRes, this throws
        // IllegalStateException and the whole build fails.
        val text = checkNotNull(builder.title) { "Title cannot be null" }
        val fullTitle = SpannableStringBuilder()
        // This reads the flag collected by the builder, which setShowProBadge, setToggleAction and
        // setUpgradeButton set. Example: with the badge and a small image set and title "Dock",
        // the result is icon, space, icon, space, "Dock", a length of 8.
        if (builder.showProBadge) {
            appendIcon(
                activity,
                fullTitle,
                ContextCompat.getDrawable(activity, R.drawable.ic_niagara_outlined_with_spark)!!,
                R.attr.primaryColor
            )
        }
        // The small image comes from a suspend lambda run with the activity as receiver. It is
        // loaded here, during the build, before the dialog exists.
        val iconSource = builder.loadSmallImage
        if (iconSource == null) {
            fullTitle.append(text)
            return fullTitle
        }
        // A null drawable just omits the icon. The image is always appended untinted by a theme
        // attribute; tintSmallImage is not applied here and is only forwarded in the result.
        val iconDrawable = iconSource(activity)
        if (iconDrawable != null) {
            appendIcon(activity, fullTitle, iconDrawable, null)
        }
        fullTitle.append(text)
        return fullTitle
    }

    /**
     * Runs onBuilt on a throwaway builder only to see whether a title was set, so any side effects
     * of onBuilt happen again. The title text is masked, giving "Ssm(t=***)", or "Ssm(t=null)"
     * when no title was set.
     */
    override fun toString(): String {
        val builder = ContentBuilder(this, context)
        onBuilt(builder)
        return "Ssm(t=" + (if (builder.title != null) "***" else null) + ")"
    }

    /**
     * Collects the content from [onBuilt] and creates the dialog build result from it
     */
    private suspend fun buildResult(activity: Context): BuilderResult {
        val builder = ContentBuilder(this, context)
        onBuilt(builder)
        // The model's tag is overwritten on every build, so it becomes null again whenever the
        // latest onBuilt run does not call setTag.
        tag = builder.tag
        return BuilderResult(
            buildTitle(activity, builder),
            builder.message,
            builder.onPositiveButtonPressed,
            builder.onNegativeButtonPressed,
            builder.onDialogClosed,
            builder.positiveButtonText,
            builder.positiveButtonSecondaryText,
            builder.positiveButtonClearsPreviousDialog,
            builder.positiveButtonClearsDialogGroupFromBackstack,
            builder.negativeButtonText,
            builder.loadSmallImage,
            builder.tintSmallImage,
            builder.allowLinksInMessage,
            builder.isMessageSelectable,
            builder.contentViewLayoutRes,
            builder.onContentViewInitialized,
            builder.showProBadge,
            builder.fullyExpandOnOpen
        )
    }

    /**
     * An immutable snapshot of one onBuilt run. A contentViewLayoutRes of 0 means no content view
     * was set.
     */
    data class BuilderResult(
        val fullTitle: CharSequence,
        val message: CharSequence?,
        val onPositiveButtonPressed: (suspend SimpleSheetDialog.(View) -> Unit)?,
        val onNegativeButtonPressed: (suspend SimpleSheetDialog.(View) -> Unit)?,
        val onDialogClosed: ((SimpleSheetDialog, DialogResult) -> Unit)?,
        val positiveButtonText: CharSequence?,
        val positiveButtonSecondaryText: CharSequence?,
        val positiveButtonClearsPreviousDialog: Boolean,
        val positiveButtonClearsDialogGroupFromBackstack: Boolean,
        val negativeButtonText: CharSequence?,
        val loadSmallImage: (suspend Context.() -> Drawable?)?,
        val tintSmallImage: Boolean,
        val allowLinksInMessage: Boolean,
        val isMessageSelectable: Boolean,
        val contentViewLayoutRes: Int,
        val onContentViewInitialized: (SimpleSheetDialog.(View) -> Unit)?,
        val showProBadge: Boolean,
        val fullyExpandOnOpen: Boolean
    )

    /**
     * Collects everything that is set through [DialogBuilderScope]; most values can only be set once
     */
    private class ContentBuilder(override val owner: DialogModel, override val context: Context) : DialogContent {
        /**
         * Null means not yet set, and the setters use that to refuse a second assignment.
         */
        @JvmField var title: CharSequence? = null
        @JvmField var message: CharSequence? = null
        @JvmField var onPositiveButtonPressed: (suspend SimpleSheetDialog.(View) -> Unit)? = null
        @JvmField var onNegativeButtonPressed: (suspend SimpleSheetDialog.(View) -> Unit)? = null
        @JvmField var onDialogClosed: ((SimpleSheetDialog, DialogResult) -> Unit)? = null
        @JvmField var positiveButtonText: CharSequence? = null
        @JvmField var positiveButtonSecondaryText: CharSequence? = null
        /**
         * Both clear flags stay false unless the positive button setter passes true.
         */
        @JvmField var positiveButtonClearsPreviousDialog = false
        @JvmField var positiveButtonClearsDialogGroupFromBackstack = false
        @JvmField var negativeButtonText: CharSequence? = null
        @JvmField var loadSmallImage: (suspend Context.() -> Drawable?)? = null
        /**
         * Defaults to true when no small image is set; setSmallImage overwrites it.
         */
        @JvmField var tintSmallImage = true
        @JvmField var allowLinksInMessage = false
        @JvmField var isMessageSelectable = false
        /**
         * 0 marks the content-view slot as empty; setContentView checks this sentinel.
         */
        @JvmField var contentViewLayoutRes = 0
        @JvmField var onContentViewInitialized: (SimpleSheetDialog.(View) -> Unit)? = null
        @JvmField var showProBadge = false
        @JvmField var fullyExpandOnOpen = false
        /**
         * Has no once-only guard, so the last setTag call wins.
         */
        @JvmField var tag: Any? = null

        /**
         * A second call throws IllegalStateException. The link and selectable flags are replaced
         * together with the message, so they always describe the message that was kept.
         */
        override fun setMessage(message: CharSequence, allowLinks: Boolean, isSelectable: Boolean) {
            check(this.message == null) { "You already set the message; it cannot be set twice." }
            this.message = message
            this.allowLinksInMessage = allowLinks
            this.isMessageSelectable = isSelectable
        }

        override fun setTitle(title: CharSequence) {
            check(this.title == null) { "You already set the title; it cannot be set twice." }
            this.title = title
        }

        /**
         * The guard checks only the button text. A call with null text therefore leaves the slot
         * open, and a later call may replace the callback and flags.
         */
        override fun setPositiveButtonText(
            buttonText: CharSequence?,
            secondaryText: CharSequence?,
            clearsPreviousDialog: Boolean,
            clearsDialogGroupFromBackstack: Boolean,
            onClick: (suspend SimpleSheetDialog.(View) -> Unit)?
        ) {
            check(this.positiveButtonText == null)
            positiveButtonText = buttonText
            positiveButtonSecondaryText = secondaryText
            positiveButtonClearsPreviousDialog = clearsPreviousDialog
            positiveButtonClearsDialogGroupFromBackstack = clearsDialogGroupFromBackstack
            onPositiveButtonPressed = onClick
        }

        override fun setTag(tag: String) {
            this.tag = tag
        }

        /**
         * Wraps the fixed drawable in a lambda, so setIconRes, setDrawableIcon and setSmallImage
         * share one slot. Even a null icon fills it, because the lambda itself is non-null.
         */
        override fun setDrawableIcon(icon: Drawable?, tint: Boolean) {
            setSmallImage(tint) { icon }
        }

        override fun setSmallImage(tint: Boolean, drawable: (suspend Context.() -> Drawable?)) {
            check(loadSmallImage == null)
            loadSmallImage = drawable
            tintSmallImage = tint
        }

        /**
         * Unguarded; the last value wins. setToggleAction and setUpgradeButton force it to true.
         */
        override fun setShowProBadge(show: Boolean) {
            showProBadge = show
        }

        override fun setFullyExpandOnOpen(expand: Boolean) {
            fullyExpandOnOpen = expand
        }

        override fun setOnDialogClosed(onClosed: (SimpleSheetDialog, DialogResult) -> Unit) {
            check(onDialogClosed == null) { "Another onDialogClosed callback was already registered" }
            onDialogClosed = onClosed
        }

        /**
         * Every content helper in this class routes through here: preview, highlighted text, large
         * image, shortcut preview, text input and loading location. Only one of them can be used
         * per dialog. Passing layoutRes 0 leaves the slot open.
         */
        override fun setContentView(
            layoutRes: Int,
            initialized: (SimpleSheetDialog.(view: View) -> Unit)?
        ) {
            check(contentViewLayoutRes == 0) { "Dialog cannot have two content views" }
            contentViewLayoutRes = layoutRes
            onContentViewInitialized = initialized
        }

        override fun setPreview(animationRes: Int, onAnimationLoaded: (View) -> Unit, loop: Boolean, autoPlay: Boolean) {
            setContentView(
                R.layout.dialog_content_animation,
                AnimationContent(animationRes, onAnimationLoaded, loop, autoPlay)
            )
        }

        override fun setHighlightedText(icon: Drawable?, text: String?) {
            setContentView(R.layout.dialog_content_highlighted_text, HighlightedTextContent(icon, text))
        }

        /**
         * Worked indices for message "Tap." and link text "Learn more". After the message and a
         * space the length is 5, so start=5, iconEnd=6 and end=6+10=16, matching the length after
         * appending " Learn more". The clickable span covers 5..16 and the icon span 5..6.
         */
        override fun setLinkMessage(url: String, messageRes: Int) {
            val builder = SpannableStringBuilder()
            builder.append(context.getText(messageRes))
            builder.append(' ')
            val icon = ContextCompat.getDrawable(context, R.drawable.ic_launch_24px)
            val iconSpan = CenteredIconSpan(icon, 1.2f, true)
            val start = builder.length
            val linkText = context.getText(R.string.button_learn_more)
            val iconEnd = start + 1
            val end = linkText.length + iconEnd
            builder.append(" ").append(linkText)
            // The icon replaces the leading space, and both icon and text open the link
            builder.setSpan(ClickableTextSpan(OpenUrlAction(context, url)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(iconSpan, start, iconEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Links are always enabled here, so the clickable span can receive taps. Because this
            // goes through setMessage, it cannot be combined with setMessage or setMessageRes.
            setMessage(builder, true)
        }

        override fun setLargeImage() {
            val image = ContextCompat.getDrawable(context, R.drawable.sesame_x_niagara)
            setContentView(R.layout.dialog_content_large_image, LargeImageContent(image))
        }

        override fun setShortcutPreview(
            text: CharSequence,
            icon: (suspend Context.() -> Drawable?)
        ) {
            // The description is set when the view is initialized. The icon is loaded
            // asynchronously in the view's lifecycle scope, so the preview stays empty until it
            // resolves. The load is cancelled with that lifecycle. If no lifecycle owner is found,
            // the safe call skips the load entirely.
            setContentView(R.layout.dialog_content_shortcut_preview) { view ->
                view.findViewById<TextView>(R.id.description)!!.text = text
                val preview = view.findViewById<ImageView>(R.id.preview)!!
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    preview.setImageDrawable(icon(view.context))
                }
            }
        }

        override fun setInputText(
            type: Int,
            hintIcon: Drawable?,
            hintTitle: CharSequence?,
            hintDescription: CharSequence?,
            hintTitleLocal: CharSequence?,
            hintDescriptionLocal: CharSequence?,
            onTextChanged: (suspend SimpleSheetDialog.(String) -> Unit)?,
            onSubmit: (suspend SimpleSheetDialog.(String) -> Unit)?,
            validator: InputValidator?,
            hasNoSpaces: Boolean
        ) {
            // The class bits must be present. For example, TYPE_TEXT_VARIATION_PASSWORD alone has
            // zero class bits and throws IllegalArgumentException, while TYPE_CLASS_TEXT or
            // TYPE_TEXT_VARIATION_PASSWORD passes. Here `and` binds tighter than `!=`.
            require(type and InputType.TYPE_MASK_CLASS != 0) {
                "You need to set the class of the input type, e.g. InputType.TYPE_CLASS_TEXT"
            }
            setContentView(
                R.layout.dialog_content_text_input,
                TextInputContent(
                    type,
                    hintIcon,
                    hintTitle,
                    hintDescription,
                    hintTitleLocal,
                    hintDescriptionLocal,
                    onSubmit,
                    onTextChanged,
                    validator,
                    hasNoSpaces
                )
            )
        }

        /**
         * Uses the negative slot, so it cannot be combined with setNegativeButton,
         * setKeepEnabledButton or the toggle helpers.
         */
        override fun setCancelButton(
            action: (suspend SimpleSheetDialog.(View) -> Unit)?
        ) {
            setNegativeButtonRes(R.string.button_cancel, action)
        }

        override fun setNegativeButton(
            buttonText: CharSequence,
            onClick: (suspend SimpleSheetDialog.(View) -> Unit)?
        ) {
            // Unlike the positive button, the text here is non-null, so any second negative-button
            // setter throws.
            check(negativeButtonText == null)
            negativeButtonText = buttonText
            onNegativeButtonPressed = onClick
        }

        override fun setNegativeButtonRes(
            buttonText: Int,
            onClick: (suspend SimpleSheetDialog.(View) -> Unit)?
        ) {
            setNegativeButton(context.getText(buttonText), onClick)
        }

        /**
         * Fills both button slots. If isEnabled is true, "keep enabled" only finishes, while the
         * negative "disable" calls onToggle(false) and then finishes. If it is false, "enable"
         * calls onToggle(true) and then finishes, while "keep disabled" only finishes.
         */
        override fun setEnableDisableAction(
            isEnabled: Boolean,
            onFinished: suspend SimpleSheetDialog.() -> Unit,
            onToggle: suspend SimpleSheetDialog.(Boolean) -> Unit
        ) {
            val positiveTextRes = if (isEnabled) R.string.button_keep_enabled else R.string.button_enable
            setPositiveButtonRes(positiveTextRes) {
                if (!isEnabled) onToggle(this, true)
                onFinished(this)
            }
            setKeepEnabledButton(isEnabled) {
                if (isEnabled) onToggle(this, false)
                onFinished(this)
            }
        }

        override fun setKeepEnabledButton(
            isEnabled: Boolean,
            onClick: (suspend SimpleSheetDialog.(View) -> Unit)?
        ) {
            setNegativeButtonRes(if (isEnabled) R.string.button_disable else R.string.button_keep_disabled, onClick)
        }

        /**
         * The badge is shown whether or not the feature is unlocked. When locked, the positive
         * slot offers the upgrade instead of enabling, and the negative button keeps the same
         * disable/keep-disabled behaviour as the unlocked path.
         */
        override fun setToggleAction(
            access: FeatureAccess,
            offer: UpgradeOffer,
            isEnabled: Boolean,
            clearsPreviousDialog: Boolean,
            onFinished: suspend SimpleSheetDialog.() -> Unit,
            onToggle: suspend SimpleSheetDialog.(Boolean) -> Unit
        ) {
            setShowProBadge(true)
            if (access.isUnlocked()) {
                setEnableDisableAction(isEnabled, onFinished, onToggle)
            } else {
                setUpgradeButton(offer, clearsPreviousDialog)
                setKeepEnabledButton(isEnabled) {
                    if (isEnabled) onToggle(this, false)
                    onFinished(this)
                }
            }
        }

        /**
         * clearsDialogGroupFromBackstack is not passed here. The offer's own click handler runs
         * with this dialog as receiver when the positive button is pressed.
         */
        override fun setUpgradeButton(offer: UpgradeOffer, clearsPreviousDialog: Boolean) {
            setShowProBadge(true)
            val texts = offer.buttonTexts(false, UpgradeSource.FEATURE_PREVIEW)
            setPositiveButtonText(texts.text, texts.secondaryText, clearsPreviousDialog) {
                texts.onClick(this)
            }
        }

        override fun setLoadingLocation(
            action: (suspend SimpleSheetDialog.(View) -> Unit)
        ) {
            setContentView(R.layout.dialog_content_loading_location) { view ->
                val dialog = this
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    action(dialog, view)
                }
            }
        }

        override fun setTitleRes(id: Int) {
            setTitle(context.getText(id))
        }

        override fun setMessageRes(id: Int, allowLinks: Boolean, isSelectable: Boolean) {
            setMessage(context.getText(id), allowLinks, isSelectable)
        }

        override fun setIconRes(id: Int, tint: Boolean) {
            setDrawableIcon(ContextCompat.getDrawable(context, id), tint)
        }

        override fun setPositiveButtonRes(
            buttonText: Int,
            secondaryText: Int,
            clearsPreviousDialog: Boolean,
            clearsDialogGroupFromBackstack: Boolean,
            onClick: (suspend SimpleSheetDialog.(View) -> Unit)?
        ) {
            // A secondaryText of 0 means none and becomes null instead of being resolved.
            setPositiveButtonText(
                context.getText(buttonText),
                if (secondaryText != 0) context.getText(secondaryText) else null,
                clearsPreviousDialog,
                clearsDialogGroupFromBackstack,
                onClick
            )
        }
    }
}
