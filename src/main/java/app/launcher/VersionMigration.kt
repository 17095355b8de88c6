/*
 * Upgrades stored launcher data from an older install by running a chain of version-gated steps
 * inside one suspend call. Each step runs when fromVersion is below its threshold, so an older
 * version runs every later step in order. For example, fromVersion 460 runs the steps for 500,
 * 700, 702 and 800 but skips those for 390, 450 and 460. Components are resolved through scopeOf
 * each time they are needed. After the steps, the current build code is written to preferences,
 * and remote config is enabled when no home is set.
 */
package app.launcher

import app.OnboardingManager
import android.content.Context
import android.content.SharedPreferences
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import java.io.File

/**
 * Holds the prior version number plus the context and preferences that the steps read and edit;
 * the provider only decides which scope supplies components.
 */
class VersionMigration(
    private val fromVersion: Int,
    private val provider: ComponentProvider,
    private val context: Context,
    private val preferences: SharedPreferences
) {

    /**
     * Runs the data migrations needed when upgrading from [fromVersion].
     */
    suspend fun migrate() {
        // This step needs the feature flag to be on as well as the version check to pass.
        if (fromVersion < 390 && FeatureFlags.migrationEnabled) {
            // Collect the stored package/user pairs on the background dispatcher.
            val restored = withContext(Dispatchers.IO) {
                val db = scopeOf().get(key = Database::class) as Database
                val entries = db.appDao().getAll()
                val pkgKeys = entries.map { PackageUserKey(it.packageName, it.user) }
                // toSet drops duplicate package/user pairs, so excludes holds each pair once.
                pkgKeys.toSet()
            }
            val syncConfig = scopeOf().get(key = SyncConfig::class) as SyncConfig
            // Runs on the caller's context after the IO block returns, passing the restored pairs
            // as excludes with dryRun set; the other settings come straight from SyncConfig.
            SyncTask(
                wasInstalled = false,
                dryRun = true,
                excludes = restored,
                mode = syncConfig.mode,
                limit = syncConfig.limit,
                batchSize = syncConfig.batch,
                maxAttempts = syncConfig.retry,
                timeoutMs = syncConfig.timeout,
                backoffSeconds = syncConfig.backoff
            ).run()
        }

        // Remove the old weather cache directory.
        if (fromVersion < 450) {
            val cacheDir = File(context.cacheDir, "weather")
            // A SecurityException from the check or delete is reported and migration continues;
            // the delete result is ignored, so a partial delete passes silently.
            try {
                if (cacheDir.exists()) cacheDir.deleteRecursively()
            } catch (e: SecurityException) {
                Logger.report(e)
            }
        }

        // Reload the cached app properties.
        if (fromVersion < 460) {
            val props = scopeOf().get(key = ServiceContainer::class) as ServiceContainer
            val loader = props.createLoader(ContentLoader.Params.APP_ALL_PROPERTIES)
            loader.load()
        }

        if (fromVersion < 500) {
            val keyCustomFontName = "dralalio.launcher.key.CUSTOM_FONT_NAME"
            // The font file and key are cleared only when the key exists, while the locale update
            // below runs for every version under 500.
            if (preferences.contains(keyCustomFontName)) {
                // Delete the stored custom font file together with its preference key.
                try {
                    val fontFile = File(context.filesDir, "launcher_font.ttf")
                    if (fontFile.exists()) fontFile.delete()
                } catch (e: Exception) {
                    Logger.logError(e)
                }

                // The key is removed even if the file delete failed, since the catch above lets
                // execution continue.
                val editor = preferences.edit()
                editor.remove(keyCustomFontName)
                editor.apply()
            }
            val localeProvider = scopeOf().get(key = LocaleProvider::class) as LocaleProvider
            localeProvider.update()
        }

        if (fromVersion < 700) {
            val throttle = scopeOf().get(key = Throttle::class) as Throttle
            Throttle.perform(throttle)

            // Set bit 14 when the device state is supported; otherwise set each bit of 0xa401.
            val onboarding = scopeOf().get(key = OnboardingManager::class) as OnboardingManager
            // When isLocked returns true, only the single value 16384 is set; otherwise each set
            // bit of the mask is set on its own.
            if (!onboarding.deviceState.isLocked()) {
                var i = 0
                while (i < 64) {
                    val flag = 1L shl i
                    // Single-bit values grow with i, so once one exceeds the mask's value no
                    // higher bit can belong to it and the loop ends.
                    if (flag > 41985L) break
                    if ((flag and 0xa401L) == flag) onboarding.setFlag(true, flag)
                    i++
                }
            } else onboarding.setFlag(true, 16384L)
        }

        // Reload all icons.
        if (fromVersion < 702) {
            val icons = scopeOf().get(key = ServiceContainer::class) as ServiceContainer
            val loader = icons.createLoader(ContentLoader.Params.ALL_ICONS)
            loader.load()
        }

        if (fromVersion < 800) {
            val host = scopeOf().get(key = PreferenceHost::class) as PreferenceHost
            host.refresh()
        }

        // Store the current version record.
        preferences.edit().putInt("dralalio.launcher.key.VERSION_NAME", BuildConfig.VERSION_CODE).apply()

        // Runs on every call, whatever fromVersion is.
        if (!HomeGate.isHomeSet(preferences)) {
            val remote = scopeOf().get(key = RemoteConfig::class) as RemoteConfig
            remote.isEnabled = true
        }
    }

    /**
     * Uses the provider's own scope when it is a ComponentHolder, otherwise wraps the global Koin
     * root scope.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private fun scopeOf(): ComponentScope =
        if (provider is ComponentHolder) provider.scope()
        else ComponentScope(GlobalContext.get().scopeRegistry.rootScope)
}
