/*
 * Builds a SyncService through an eight-argument constructor, unlike the
 * AppScope-and-NetworkClient constructor used by DualServiceFactory.SyncServiceFactory. Each
 * argument is resolved from the scope by type in constructor order: a CoroutineScope, the Android
 * Context and SharedPreferences, then PermissionChecker2, Settings2, CalendarContext,
 * SettingsStore2 and ConfigStore.
 */
package app.launcher;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.content.SharedPreferences;

public final class ServiceBundleFactory extends Lambda implements Function2 {
   /**
    * One stateless instance is enough because invoke reads nothing but its two arguments.
    */
   public static final ServiceBundleFactory INSTANCE = new ServiceBundleFactory();

   public ServiceBundleFactory() {
      super(2);
   }

   // Resolves the dependencies from the scope and builds the service.
   @Override
   public final Object invoke(Object scopeArg, Object parametersArg) {
      Scope scope = (Scope)scopeArg;
      ParametersHolder parameters = (ParametersHolder)parametersArg;
      Object coroutineScope = scope.get(null, Reflection.getOrCreateKotlinClass(CoroutineScope.class), null);
      Object context = scope.get(null, Reflection.getOrCreateKotlinClass(Context.class), null);
      // SharedPreferences is resolved as its own binding rather than opened from the Context
      // fetched just above.
      Object sharedPreferences = scope.get(null, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null);
      Object permissionChecker = scope.get(null, Reflection.getOrCreateKotlinClass(PermissionChecker2.class), null);
      Object settings = scope.get(null, Reflection.getOrCreateKotlinClass(Settings2.class), null);
      Object calendarContext = scope.get(null, Reflection.getOrCreateKotlinClass(CalendarContext.class), null);
      Object settingsStore = scope.get(null, Reflection.getOrCreateKotlinClass(SettingsStore2.class), null);
      Object configStore = scope.get(null, Reflection.getOrCreateKotlinClass(ConfigStore.class), null);
      // Settings2 and SettingsStore2 are distinct types, so each cast and its argument position
      // must stay paired as written.
      return new SyncService((CoroutineScope)coroutineScope, (Context)context, (SharedPreferences)sharedPreferences, (PermissionChecker2)permissionChecker, (Settings2)settings, (CalendarContext)calendarContext, (SettingsStore2)settingsStore, (ConfigStore)configStore);
   }
}
