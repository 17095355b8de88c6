/*
 * Shows a popup panel over the home screen with one entry's notification rows, an inline reply box
 * that sends typed text through a notification action's remote input, and an optional widget
 * resize slider. Construction takes shared views from the activity's reply host, positions the
 * panel beside the tap point, registers listeners and LiveData observers, and starts a coroutine
 * that guards list swipes. Reply state flows from the view model's replyLiveData into
 * showReplyAction, which shows or hides the reply group, restores or saves a per-entry draft and
 * attaches the text watcher that drives the send button. Layout changes go through
 * updateVerticalPosition, which plays the entry animation once and afterwards only moves the panel
 * vertically. dismissAndCleanUp removes the listeners and observers registered here, plays an exit
 * animation and only then dismisses.
 */
package app.launcher

import android.app.Notification
import android.app.PendingIntent
import android.app.RemoteInput
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import dralalio.launcher.R
import dralalio.launcher.dialog.DialogDismissView
import dralalio.launcher.ui.ElasticDragDismissFrameLayout
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.ui.MaxLinearLayout
import dralalio.launcher.widget.WidgetManager

import com.google.android.material.color.MaterialColors
import com.google.android.material.slider.Slider

import kotlinx.coroutines.launch

class QuickReplyView constructor(activity: ActivityHost, viewModel: QuickReplyViewModel, draftStore: DraftStore, actionHandler: NetworkClient, params: DialogParams.Builder, replyState: Codec, analytics: SessionStore, keyboardHost: KeyboardHost, widgetManager: WidgetManager, hapticFeedback: HapticFeedbackController): PopupDialog<QuickReplyViewModel>(activity, viewModel, params), ElasticDragDismissFrameLayout.Listener,
    View.OnLayoutChangeListener, TextWatcher, KeyboardHost.Listener {
    val draftStore: DraftStore
    val actionHandler: NetworkClient
    val replyState: Codec
    val analytics: SessionStore
    val keyboardHost: KeyboardHost
    val widgetManager: WidgetManager
    val host: ReplyHost
    override val rootView: View
    val contentLayout: MaxLinearLayout
    val dragDismissLayout: ElasticDragDismissFrameLayout
    val recyclerView: RecyclerView
    val headerText: TextView
    val editView: View
    val clearAllView: View
    val dismissView: DialogDismissView
    val replyGroup: View
    val sendButton: AppCompatImageView
    val replyInput: EditText
    /**
     * Set only when the resize layout ends up visible, so dismissAndCleanUp can clear its change
     * listeners.
     */
    var resizeSlider: Slider? = null
    /**
     * Both observers are kept in fields because removeObserver needs the same function instances
     * that were passed to observeForever; observeForever has no lifecycle, so nothing else would
     * remove them.
     */
    val visibilityObserver: Function1<Boolean, Unit>
    val replyObserver: Function1<ChipItem?, Unit>
    /**
     * Chooses between snapping and animating the panel when its target Y changes after the entry
     * animation.
     */
    var animateOffset: Boolean = false
    /**
     * Makes the entry animation run at most once per popup.
     */
    var entryAnimated: Boolean = false
    val itemTouchHelper: ItemTouchHelper
    init {
        this.draftStore = draftStore
        this.actionHandler = actionHandler
        this.replyState = replyState
        this.analytics = analytics
        this.keyboardHost = keyboardHost
        this.widgetManager = widgetManager
        // The cast throws ClassCastException for any ActivityHost that is not a HomeActivity; the
        // root, list, layouts and input belong to that host and are reused rather than inflated
        // here.
        this.host = (activity as HomeActivity).replyHost
        this.rootView = this.host.rootView
        this.contentLayout = this.host.contentLayout
        this.dragDismissLayout = this.host.dragDismissLayout
        this.recyclerView = this.host.recyclerView
        // Each lookup with !! throws at construction if the shared root lacks the id.
        this.headerText = this.rootView.findViewById(R.id.header_text_view)!!
        this.editView = this.rootView.findViewById(R.id.edit_view)!!
        this.clearAllView = this.rootView.findViewById(R.id.clear_all_view)!!
        this.dismissView = this.rootView.findViewById(R.id.dismiss_view)!!
        this.rootView.findViewById<View>(R.id.reply_box)
        this.replyGroup = this.rootView.findViewById(R.id.reply_group)!!
        this.sendButton = this.rootView.findViewById(R.id.reply_button_send)!!
        this.replyInput = this.host.input
        this.visibilityObserver = { visible -> this.clearAllView.setVisibility(if (visible) View.VISIBLE else View.GONE) }
        this.replyObserver = { chip -> this.showReplyAction(chip) }
        this.host.animateAllowed = true
        // Caps the panel height before its first layout, for example a 2400 px screen with a 200
        // px top offset gives 2200 px.
        onMaxHeightChanged(this.dimensions)
        // With a 1080 px wide root, halfWidth is 540, so a tap at x=700 picks END and a tap at
        // exactly x=540 picks START because the comparison is strict.
        val halfWidth = this.rootView.width / 2
        // The panel anchors to the edge nearest the tap point: a tap right of the root's midline
        // aligns it to the end side.
        val horizontalGravity = if (viewModel.point.x > halfWidth) Gravity.END else Gravity.START
        val frameLayoutParams: FrameLayout.LayoutParams = this.contentLayout.getLayoutParams() as FrameLayout.LayoutParams
        // Top gravity only; vertical placement is then set explicitly through setY in
        // updateVerticalPosition rather than by gravity.
        frameLayoutParams.gravity = horizontalGravity or Gravity.TOP
        this.contentLayout.setLayoutParams(frameLayoutParams)
        // These three registrations are each undone in dismissAndCleanUp.
        this.dragDismissLayout.listeners.add(this)
        this.contentLayout.addOnLayoutChangeListener(this)
        keyboardHost.attach(this)
        this.clearAllView.setOnClickListener(View.OnClickListener { viewModel.clearAll() })
        this.sendButton.setOnClickListener(View.OnClickListener { sendReply(this.replyInput.getText()) })
        this.dismissView.setOnClickListener(View.OnClickListener { dismissAndCleanUp() })
        this.editView.setOnClickListener(DispatchClickListener(2, this))
        // observeForever delivers a value already held by the LiveData at once, so showReplyAction
        // may run during construction.
        viewModel.replyLiveData.observeForever(this.replyObserver)
        viewModel.replyGroupLiveData.observeForever(this.visibilityObserver)
        val resizeConfig: WidgetResizeConfig? = viewModel.resizeConfig
        val hasResizeConfig: Boolean = resizeConfig != null
        // On the shared root the resize layout can already exist from an earlier popup; then only
        // its visibility is toggled, and the stub is inflated only when the layout is absent and a
        // config is present.
        var resizeLayout: ViewGroup? = this.rootView.findViewById(R.id.action_widget_resize_layout)
        if (resizeLayout != null) {
            resizeLayout.setVisibility(if (hasResizeConfig) View.VISIBLE else View.GONE)
        } else if (hasResizeConfig) {
            resizeLayout = (this.rootView.findViewById<View>(R.id.action_widget_resize_stub) as ViewStub).inflate() as ViewGroup
        }
        if (resizeLayout != null && resizeLayout.getVisibility() == View.VISIBLE) {
            // Visibility implies a config here; a config without a listener throws
            // IllegalStateException.
            check(resizeConfig != null && resizeConfig.listener != null)
            val slider: Slider = resizeLayout.findViewById(R.id.action_widget_resize_slider)!!
            this.resizeSlider = slider
            val doneButton: View = resizeLayout.findViewById(R.id.action_widget_resize_done_button)!!
            val state = resizeConfig.state
            val size = state.size
            // The range is set before the value so the value is checked against the new bounds,
            // for example min 1, max 4, then value 2.
            slider.valueFrom = size.min
            slider.valueTo = size.max
            slider.value = state.value
            // Added after the initial value so that assignment does not reach the listener.
            slider.addOnChangeListener(SliderListener(this, resizeConfig))
            doneButton.setOnClickListener { this.onSwapDone() }
        }
        // Lay the list out once while visible, then hide the root until the entry animation runs.
        this.rootView.setVisibility(View.VISIBLE)
        this.recyclerView.requestLayout()
        this.rootView.setVisibility(View.INVISIBLE)
        // The adapter is attached after the hidden layout pass above.
        this.recyclerView.setAdapter(viewModel.adapter)
        val entry: Entry = viewModel.entry
        this.headerText.setText(entry.title)
        this.headerText.setOnLongClickListener(View.OnLongClickListener { onHeaderLongClick(entry) })
        // Attached to the shared list and detached in dismissAndCleanUp.
        this.itemTouchHelper = ItemTouchHelper(SwipeActionCallback(viewModel.adapter, hapticFeedback))
        this.itemTouchHelper.attachToRecyclerView(this.recyclerView)
        this.replyInput.setOnEditorActionListener(ReplyEditorActionListener(this))
        // The scroll listener exists only under the flag, and dismissAndCleanUp checks the same
        // flag to remove it.
        if (FeatureFlags.enabled) {
            val scrollState = ScrollState()
            scrollState.enabled = true
            this.recyclerView.setOnScrollChangeListener(ScrollChangeListener(scrollState, this))
        }
        launchStateCollector()
        this.contentLayout.requestFocus()
    }
    /**
     * Runs on the popup's scope until that scope is cancelled: while a swipe is in progress the
     * list asks its parents not to intercept touches, so they cannot take over the gesture, and
     * the end of a swipe releases them; other events are ignored.
     */
    private fun launchStateCollector() {
        scope.launch {
            replyState.state().collect { event ->
                when (event) {
                    StateEvent.Swiping -> recyclerView.requestDisallowInterceptTouchEvent(true)
                    StateEvent.SwipeEnd -> recyclerView.requestDisallowInterceptTouchEvent(false)
                    else -> Unit
                }
            }
        }
    }

    fun showReplyAction(chip: ChipItem?) {
        // Returns when the group's visibility already matches whether a chip is present, so a
        // repeated emission neither resets the text nor adds the watcher twice; a switch from one
        // chip to another while visible is also skipped, leaving the first chip's hint.
        if ((this.replyGroup.getVisibility() == View.VISIBLE) == (chip != null)) {
            return
        }
        this.replyGroup.setVisibility(if (chip != null) View.VISIBLE else View.GONE)
        var replyText: CharSequence = ""
        if (chip == null) {
            this.activity.getInputMethodManager().hideSoftInputFromWindow(this.replyInput.getWindowToken(), 0)
            val typedText = ViewExtensions.text(this.replyInput)
            // Keep unsent text as a draft for this entry.
            if (typedText != null && typedText.isNotEmpty()) {
                // The store holds one draft, so saving here replaces a draft kept for any other
                // entry.
                this.draftStore.draft = DraftStore.Draft(this.viewModel.entry.key, System.currentTimeMillis(), typedText)
            }
            // Clearing before removing the watcher lets onTextChanged see empty text and disable
            // the send button.
            this.replyInput.setText("")
            this.replyInput.removeTextChangedListener(this)
            return
        }
        val action: Notification.Action = chip.action
        val draft: DraftStore.Draft? = this.draftStore.draft
        // A draft is restored only when its key matches this entry.
        if (draft != null && draft.key == this.viewModel.entry.key) {
            val draftText = draft.text
            if (draftText != null) {
                replyText = draftText
            }
        }
        // Restores the draft text stored for this entry, or an empty string when there is none
        // or its text is null.
        this.replyInput.setText(replyText)
        this.replyInput.setHint(action.title)
        setSendEnabled(replyText.length > 0)
        // The keyboard opens only while a chip is still set and the view model is enabled; the
        // cursor then goes to the end of any restored draft.
        if (this.viewModel.replyLiveData.value != null && this.viewModel.enabled) {
            this.replyInput.setVisibility(View.VISIBLE)
            this.replyInput.requestFocus()
            this.activity.getInputMethodManager().showSoftInput(this.replyInput, InputMethodManager.SHOW_IMPLICIT)
            this.replyInput.setSelection(this.replyInput.getText().length)
        }
        // Added last so the setText above does not fire onTextChanged; setSendEnabled was called
        // directly instead.
        this.replyInput.addTextChangedListener(this)
    }

    override fun dismissAndCleanUp() {
        // Closing the reply first saves typed text as a draft and hides the keyboard before the
        // panel shrinks.
        if (this.viewModel.replyLiveData.value != null) {
            showReplyAction(null)
        }
        val tapPoint: Point = this.viewModel.point
        val location = IntArray(2)
        this.contentLayout.getLocationOnScreen(location)
        val panelOrigin = Point(location[0], location[1])
        // The pivot is the tap point relative to the panel: a tap at (700, 900) with the panel at
        // (400, 600) shrinks toward (300, 300).
        this.contentLayout.setPivotX((tapPoint.x - panelOrigin.x).toFloat())
        this.contentLayout.setPivotY((tapPoint.y - panelOrigin.y).toFloat())
        // The panel shrinks and fades over 250 ms and only then is dismissed; the listeners below
        // are removed at once, so taps during the exit do nothing.
        this.contentLayout.animate().scaleX(0.2f).scaleY(0.2f).alpha(0.0f).setDuration(250L).setInterpolator(Interpolators.decelerate).withEndAction(Runnable { this.onDismissRequested() }).start()
        this.editView.setOnClickListener(null)
        this.clearAllView.setOnClickListener(null)
        this.sendButton.setOnClickListener(null)
        this.dismissView.setOnClickListener(null)
        this.headerText.setOnLongClickListener(null)
        this.contentLayout.removeOnLayoutChangeListener(this)
        this.dragDismissLayout.listeners.remove(this)
        this.replyInput.setOnEditorActionListener(null)
        this.viewModel.replyGroupLiveData.removeObserver(this.visibilityObserver)
        this.viewModel.replyLiveData.removeObserver(this.replyObserver)
        this.keyboardHost.detach(this)
        if (FeatureFlags.enabled) {
            this.recyclerView.setOnScrollChangeListener(null)
        }
        // The list is the home screen's own, shared by every popup, so the swipe helper leaves it.
        this.itemTouchHelper.attachToRecyclerView(null)
        val slider: Slider? = this.resizeSlider
        if (slider != null) {
            slider.clearOnChangeListeners()
        }
        // The base class cleanup runs last, after this view has dropped its own registrations.
        super.dismissAndCleanUp()
    }
    override fun onMaxHeightChanged(dimensions: DimensionsListener) {
        // The panel may grow up to the screen height minus the top offset.
        this.contentLayout.setMaxHeight(dimensions.screenHeight - dimensions.topOffset)
    }

    fun setSendEnabled(enabled: Boolean) {
        // The tint comes from a theme attribute, falling back to 0 when the attribute is missing;
        // disabling the button as well stops clicks on empty text.
        val tint: Int = MaterialColors.getColor(this.replyInput.getContext(), if (enabled) R.attr.onBackgroundColor else R.attr.onBackgroundSecondaryColor, 0)
        ColorStateLists.setTint(this.sendButton, ColorStateList.valueOf(tint))
        this.sendButton.setEnabled(enabled)
    }
    override fun onNotificationChanged(key: PackageUserKey2, notification: android.service.notification.StatusBarNotification?, updated: Boolean) {
        // Two separate checks: a match on the notification group key reloads items asynchronously,
        // and a match on any entry key rebuilds the adapter; both can run for one change.
        if (key == this.viewModel.notificationGroup.key) {
            scope.launch {
                this@QuickReplyView.viewModel.updateItems(this@QuickReplyView.recyclerView)
            }
        }
        val entries: List<Entry> = this.viewModel.entries
        var found = false
        // A linear search over the entries; an empty list leaves found false.
        if (!entries.isEmpty()) {
            val iterator = entries.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    break
                }
                val next: Entry = iterator.next()
                if (next.key == key) {
                    found = true
                    break
                }
            }
        }
        if (found) {
            val recycler: RecyclerView? = this.recyclerView
            val adapter = this.viewModel.adapter
            // Items and footers are captured now, but the adapter receives them only when the
            // posted runnable runs on the list's message queue, after the current callback
            // returns.
            val items = this.viewModel.buildItems()
            val footerItems = adapter.footerItems
            if (recycler == null) {
                adapter.rebuildItems(items, footerItems)
                return
            }
            ViewExtensions.post(recycler, Runnable { adapter.rebuildItems(items, footerItems) })
        }
    }

    /**
     * Reached at the end of the exit animation.
     */
    override fun onDismissRequested() {
        this.dismiss()
    }

    fun sendReply(editable: Editable?) {
        // Null or empty text returns without clearing the field or the draft.
        if (editable == null || editable.isEmpty()) {
            return
        }
        val chip: ChipItem? = this.viewModel.replyLiveData.value
        if (chip != null) {
            val context = this.activity.activity
            val analytics = this.analytics
            // FLAG_ACTIVITY_NEW_TASK is needed when the reply intent may start an activity from a
            // non-activity context.
            val intent = Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val bundle = Bundle()
            // The reply is stored under the remote input's result key, and addResultsToIntent
            // places the bundle on the fill-in intent for the action's remote inputs.
            bundle.putString(chip.remoteInput.resultKey, editable.toString())
            RemoteInput.addResultsToIntent(chip.action.remoteInputs, intent, bundle)
            try {
                // The intent is a fill-in for the chip's PendingIntent, sent with result code 0.
                chip.pendingIntent.send(context, 0, intent)
            } catch (e: PendingIntent.CanceledException) {
                // A cancelled PendingIntent is reported, and the typed reply stays in the field.
                ReplyErrors.onSendFailed(context)
                return
            }
            // Logged only after the send did not throw.
            analytics.logEvent("quick_reply_sent")
        }
        // Runs also when no chip is set, so a send clears the field and drops the saved draft.
        this.replyInput.setText("")
        this.draftStore.draft = null
    }

    override fun onDragStarted(state: DragDismissHelper.DragState?) {
        // no-op
    }

    override fun onDragFinished() {
        // no-op
    }

    override fun onLayoutRequested() {
        this.updateVerticalPosition()
    }

    /**
     * Returns true at once to consume the editor action; the chip submission and any text restore
     * happen later in the coroutine, with the cursor placed at the end of the restored text.
     */
    override fun handleEditorAction(chip: ChipItem?, charSequence: CharSequence?): Boolean {
        scope.launch {
            this@QuickReplyView.viewModel.submitChip(this@QuickReplyView.recyclerView, chip)
            charSequence?.let { sequence ->
                this@QuickReplyView.replyInput.setText(sequence)
                this@QuickReplyView.replyInput.setSelection(sequence.length)
            }
        }
        return true
    }
    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        this.onLayoutRequested()
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Send is enabled for any non-empty text.
        setSendEnabled(!(charSequence == null || charSequence.isEmpty()))
    }

    fun updateVerticalPosition() {
        // The target depends on the tap's y and the panel's current height, so it is recomputed on
        // each layout change.
        val targetY = this.dimensions.computeItemOffset(this.viewModel.point.y, this.contentLayout.height).toFloat()
        // Before the root is attached this branch is skipped and entryAnimated stays false, so the
        // else branch snaps the panel and a later layout change starts the animation.
        if (!this.entryAnimated && this.rootView.isAttachedToWindow) {
            this.entryAnimated = true
            this.contentLayout.setY(targetY)
            val tapPoint = this.viewModel.point
            val entryAnimator = Interpolators.createEntry(this.rootView, tapPoint.x, tapPoint.y)
            entryAnimator.duration = 300L
            entryAnimator.addListener(EntryListener(this))
            // Posting starts the animator after the current layout pass instead of inside it.
            this.rootView.post(Runnable { entryAnimator.start() })
        } else if (targetY != this.contentLayout.y) {
            if (!this.animateOffset) {
                this.contentLayout.setY(targetY)
            } else {
                // A ViewPropertyAnimator starts on its own without start(); when the move ends the
                // max height is applied again.
                this.contentLayout.animate().setInterpolator(Interpolators.standard).y(targetY).withEndAction(Runnable { this.onMaxHeightChanged(this.dimensions) })
            }
        }
    }

    /** The resize slider's done button: the size is kept and the popup closes. */
    fun onSwapDone() {
        dismissAndCleanUp()
    }

    /** A long press on the app's name opens its notification settings. */
    fun onHeaderLongClick(entry: Entry): Boolean {
        // The package comes from the entry's key; NEW_TASK is added to the settings intent.
        val intent = Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, entry.key.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        this.activity.activity.startActivity(intent)
        return true
    }

    /** Reloads the rows from the current notifications. */
    fun refresh() {
        // Reloads asynchronously on the popup's scope, in the same way as a group notification
        // change.
        scope.launch { viewModel.updateItems(recyclerView) }
    }
}
