/*
 * Represents a launcher entry for an app shortcut, built from a ShortcutInfoHolder whose package,
 * user and key become the ActionContext base. The constructor parses the stored intent URIs once,
 * and invoke then picks one launch route by actionType: 0 goes through
 * ProfileRefresher.startShortcut, 1 through Context.startActivity or startActivities, 2 through
 * IntentLauncher, and 3 through TemplateLauncher. Bits in flags decide whether the entry is
 * enabled, whether it has a stored icon and whether it was disabled by the user. Removal runs on a
 * coroutine, where a user-disabled shortcut goes to ShortcutErrorHandler and any other one may ask
 * confirmDelete before it is unpinned.
 */
package app.launcher

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.SQLException
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Process
import android.os.UserManager
import android.app.ActivityOptions
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import dralalio.launcher.R
import dralalio.launcher.shortcut.NougatShortcutOpException
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.get
import org.koin.java.KoinJavaComponent
import dralalio.launcher.savesystem.Database
import java.net.URISyntaxException

/**
 * The user handle comes from the serial number in getOptions2 through UserManager. If no
 * UserManager is returned the user is null, and startShortcut calls then fall back to
 * Process.myUserHandle().
 */
open class AppShortcutItem(info: ShortcutInfoHolder, type: ActionContext.EntryType) :
  ActionContext(
    PackageUserHandle(
      info.getOptions(),
      type.context.getSystemService(UserManager::class.java)?.getUserForSerialNumber(info.getOptions2())
    ),
    UsageKey(info.getId(), 2),
    info.isAvailable(),
    info.refreshWithOptions(),
    0,
    info.isLaunchable(),
    type
  ),
  EditableItem {

  @JvmField val activityName: String = info.getContainer()
  /**
   * isEnabled is false exactly when bit 8 of the flags is set; launch then reports the item as
   * disabled instead of starting it.
   */
  @JvmField val isEnabled: Boolean = !((info.isPinnable() and 8) == 8)
  @JvmField val intentsText: String = info.getActionType()
  @JvmField val intents: Array<Intent>
  /**
   * Raw bit field read by isEnabled, hasIconResource, isDisabledByUser and hasFlag. For example,
   * 0x20A gives isEnabled false (8 set), hasIconResource true (2 set) and isDisabledByUser true
   * (0x200 set).
   */
  @JvmField val flags: Int = info.isPinnable()
  /**
   * Selects the branch in invoke, and any value outside 0 to 3 throws SwitchCaseException there.
   */
  @JvmField val actionType: Int = info.getState()
  @JvmField val isVisible: Boolean = true
  @JvmField val isEditable: Boolean = true
  @JvmField val isAvailable: Boolean = true
  /**
   * Holds the same getOptions2 value that the constructor uses as the user serial number.
   */
  @JvmField val timestamp: Long = info.getOptions2()
  @JvmField val rowId: Long? = info.getRowId()
  @JvmField val shortcutId: String = info.getShortcutId()

  init {
    val list = mutableListOf<Intent>()
    if (intentsText.isNotEmpty()) {
      // Each line of intentsText is parsed as a separate intent URI; a line that fails to parse
      // is dropped, so intents can be shorter than the line count and is empty when no line
      // parses.
      intentsText.split("\n").forEachIndexed { index, uri ->
        val intent: Intent? = try {
          Intent.parseUri(uri, 0).also {
            // Only the first intent gets NEW_TASK, because startActivities from a non-Activity
            // context needs the first intent to open a task and the later intents stack inside it.
            if (index == 0) {
              it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
          }
        } catch (e: URISyntaxException) {
          null
        }
        intent?.let { list.add(it) }
      }
      intents = list.toTypedArray()
    } else intents = arrayOf()
  }

  final override fun getActionType(): Int = actionType

  final override fun getRowId(): Long? = rowId

  final override fun isPinnable(): Boolean = true

  final override fun isShortcut(): Boolean = true

  final override fun isFlagAvailable(): Boolean = isAvailable

  final override fun isEditableFlag(): Boolean = isEditable

  final override fun isShortcutVisible(): Boolean = isVisible

  /**
   * Type 3 is not launchable, so startShortcut rejects it through its require check.
   */
  final override fun isLaunchable(): Boolean = when (actionType) {
    0, 1, 2 -> true
    else -> false
  }

  final override fun toString(): String {
    // Only the usage key is printed in the string, and the other fields are masked.
    return "Sii(l=***, i=${usageKey}, si=***)"
  }

  override fun getIcon(context: Context): Drawable? {
    // A stored icon is looked up only when flag bit 2 is set. Otherwise the method returns null
    // without touching the database.
    if (hasIconResource()) {
      val record = try {
        // The row is found by usageKey.id. A SQLException is reported and gives null.
        KoinJavaComponent.get<Database>(Database::class.java).shortcutDao().findById(usageKey.id)
      } catch (e: SQLException) {
        ErrorReporter.report(e)
        null
      }
      return record?.let { record ->
        record.icon?.let { icon ->
          try {
            // decodeByteArray returns null for bytes it cannot decode, and a thrown
            // IllegalArgumentException also gives null, so no drawable is made in either case.
            BitmapFactory.decodeByteArray(icon, 0, icon.size, null)
          } catch (e: IllegalArgumentException) {
            null
          }?.let { BitmapDrawable(context.resources, it) }
        }
      }
    } else return null
  }

  fun isDisabledByUser(): Boolean {
    return (flags and 0x200 == 0x200)
  }

  fun hasIconResource(): Boolean {
    return (flags and 2 == 2)
  }

  /** This shortcut when its app is still installed in [context]; null for a row of an app removed since (resolveAppShortcut). */
  fun applyTo(context: Context): AppShortcutItem? = try {
    // The result is ignored, and the call only checks whether the package still resolves or
    // throws.
    context.packageManager.getApplicationInfo(profile.packageName, 0)
    this
  } catch (e: PackageManager.NameNotFoundException) {
    null
  }

  /** The shortcut's own flags (ActionContext's flags field is hidden by them outside this class). */
  fun hasFlag(bit: Int): Boolean = (flags and bit) == bit

  final override fun invoke(component: LauncherComponent, v: View?, state: ActionState, bundle: Bundle?) {
    if (!isEnabled) {
      // A disabled entry reports itself asynchronously and launches nothing.
      scope.launch {
        component.get<ShortcutErrorHandler>().onDisabled(this@AppShortcutItem)
      }
      return
    }
    when (actionType) {
      0 -> {
        if (!FeatureFlags.shortcutManagerEnabled) {
          component.get<ErrorPresenter>().showError(IllegalStateException("Android version to low"), null)
          return
        }
        try {
          // When v is null, both the bounds and the clip-reveal options are null. When v is set,
          // the animation reveals from the view's full width and height.
          component.get<ProfileRefresher>().startShortcut(
            profile.packageName,
            shortcutId,
            v?.boundsOnScreen(),
            v?.let { ActivityOptions.makeClipRevealAnimation(it, 0, 0, it.width, it.height).toBundle() },
            profile.user ?: Process.myUserHandle()
          )
          // The launch is recorded only if startShortcut returned without throwing.
          component.get<UsageRepository>().recordLaunch(profile.packageName)
        } catch (e: NougatShortcutOpException) {
          scope.launch {
            component.get<ShortcutErrorHandler>().onError(this@AppShortcutItem, e)
          }
        }
      }
      1 -> {
        try {
          if (intents.size == 1) {
            context.startActivity(intents[0], bundle)
          } else {
            context.startActivities(intents, bundle)
          }
          component.get<UsageRepository>().recordLaunch(profile.packageName)
        } catch (e: SecurityException) {
          // Tracks whether the permission request handled the failure, so the error is not
          // reported as well.
          var caught = false
          if (intents.size == 1) {
            val permissionChecker = component.get<PermissionChecker2>()
            val intent = intents[0]
            // a call intent that lacks the CALL_PHONE permission asks for it instead of reporting the failure
            if (!FeatureFlags.callBlocked && FeatureFlags.callEnabled && intent.component == null
              && intent.action == Intent.ACTION_CALL
              && !permissionChecker.isPermissionGranted(Manifest.permission.CALL_PHONE) && permissionChecker.hasTelephony()) {
              scope.launch { permissionChecker.requestPermission(Manifest.permission.CALL_PHONE) }
              caught = true
            }
          }
          if (!caught) {
            ErrorReporter.report(e)
            ErrorReporter.showStartError(context)
          }
        } catch (e: Exception) {
          ErrorReporter.report(e)
          ErrorReporter.showStartError(context)
        }
      }
      2 -> {
        if (intents.isEmpty()) {
          component.get<ErrorPresenter>().showError(RuntimeException("no intent found"), null)
          return
        }
        // Only the first parsed intent is used, and the rest are ignored.
        component.get<IntentLauncher>().startIntent(intents.first())
        component.get<UsageRepository>().recordLaunch(profile.packageName)
      }
      3 -> {
        // Type 3 needs an anchor view, so a null v throws IllegalArgumentException.
        require(v != null)
        component.get<TemplateLauncher>().open(this, state, v)
      }
      else -> throw SwitchCaseException(actionType)
    }
  }

  final override fun startShortcut(store: ProfileStore, rect: Rect?, bundle: Bundle?) {
    require(isLaunchable())
    // The refresher route is used whatever the actionType, once isLaunchable allowed it.
    store.refresher.startShortcut(profile.packageName, shortcutId, rect, bundle, profile.user ?: Process.myUserHandle())
  }

  final override fun removeShortcut(component: LauncherComponent) {
    // Runs on the shared scope because confirmDelete may suspend while a dialog is open.
    component.get<CoroutineScope>().launch {
      if (isDisabledByUser()) {
        // A user-disabled shortcut is handed to the error handler, with no dialog and no
        // unpinning.
        component.get<ShortcutErrorHandler>().onDisabledByUser(this@AppShortcutItem, false)
      } else if (confirmDelete(component.get(), component.get(), false)) {
        try {
          // Unpinning is the actual removal, and an operation failure goes to the error handler.
          component.get<ProfileRefresher>().setPinned(profile, shortcutId, false)
        } catch (e: NougatShortcutOpException) {
          component.get<ShortcutErrorHandler>().onError(this@AppShortcutItem, e)
        }
      }
    }
  }

  suspend fun confirmDelete(repository: AuthClient, dialogs: ConfigStore2, isUserInteraction: Boolean): Boolean {
    // A user-disabled item is accepted without a dialog unless the request came from the user.
    if (isDisabledByUser() && !isUserInteraction) {
      return true
    }
    if (EditableItem.isEditable(this)) {
      val folderItems = repository.findFolder(this, false)?.priority
      // An editable shortcut whose folder lookup is null or has an empty priority list is removed
      // without asking.
      if (!(folderItems != null && folderItems.isNotEmpty())) {
        return true
      }
    }
    val result = dialogs.showDialog {
      setTitle(this@AppShortcutItem.title)
      // The icon is loaded lazily inside the dialog's context.
      setSmallImage(false) { this@AppShortcutItem.getIcon(this) }
      setMessageRes(R.string.dialog_delete_item)
      setPositiveButtonRes(R.string.button_delete)
      setCancelButton(null)
    }
    // Only a positive answer confirms, and cancel or dismiss return false.
    return result == DialogResult.POSITIVE
  }

  fun toSnapshot(): ShortcutUpdateRecord {
    // Copies the current fields, including the raw intentsText rather than the parsed intents, so
    // the record can be stored again.
    return ShortcutUpdateRecord(
      usageKey.id,
      profile.packageName,
      shortcutId,
      timestamp,
      activityName,
      intentsText,
      title,
      section,
      flags,
      actionType,
      lockable,
      rowId
    )
  }
}
