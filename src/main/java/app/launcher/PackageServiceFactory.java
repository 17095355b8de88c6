/*
 * Builds a PackageService from five instances resolved by type: a UserProfileSource, a
 * DimensionsListener, a GameClock, and the Android PackageManager and Context, passed to the
 * constructor in that order.
 */
package app.launcher;

import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageServiceFactory extends Lambda implements Function2 {
   /**
    * The class has no fields apart from this one, so one object serves every lookup.
    */
   public static final PackageServiceFactory INSTANCE = new PackageServiceFactory();

   public PackageServiceFactory() {
      super(2);
   }

   // Resolves the dependencies from the scope and builds the service.
   @Override
   public final Object invoke(Object scopeArg, Object parametersArg) {
      Scope scope = (Scope)scopeArg;
      ParametersHolder parameters = (ParametersHolder)parametersArg;
      Object userProfileSource = scope.get(null, Reflection.getOrCreateKotlinClass(UserProfileSource.class), null);
      Object dimensionsListener = scope.get(null, Reflection.getOrCreateKotlinClass(DimensionsListener.class), null);
      Object gameClock = scope.get(null, Reflection.getOrCreateKotlinClass(GameClock.class), null);
      // PackageManager and Context are looked up as separate bindings; neither is derived from the
      // other here.
      Object packageManager = scope.get(null, Reflection.getOrCreateKotlinClass(PackageManager.class), null);
      Object context = scope.get(null, Reflection.getOrCreateKotlinClass(Context.class), null);
      return new PackageService((UserProfileSource)userProfileSource, (DimensionsListener)dimensionsListener, (GameClock)gameClock, (PackageManager)packageManager, (Context)context);
   }
}
