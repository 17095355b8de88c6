/*
 * Builds a LargeService by asking the scope for each of its twelve constructor dependencies by
 * type, with one call per dependency, and passing the results positionally. The locals stay plain
 * Object until the final line, where each is cast to its constructor type.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
/**
 * Builds a LargeService from twelve scoped dependencies; nothing is taken from the call-site
 * parameters.
 */
public final class LargeServiceFactory extends Lambda implements Function2 {
   public static final LargeServiceFactory INSTANCE = new LargeServiceFactory();

   public LargeServiceFactory() {
      // Arity 2 matches invoke's two arguments: the scope and the parameter holder.
      super(2);
   }

   // Resolves the dependencies from the scope and builds the service.
   @Override
   public final Object invoke(Object scopeArg, Object parametersArg) {
      Scope scope = (Scope)scopeArg;
      ParametersHolder parameters = (ParametersHolder)parametersArg;
      // Every lookup passes null as the first and third arguments, leaving the Kotlin class as the
      // only key given.
      Object screenState = scope.get(null, Reflection.getOrCreateKotlinClass(ScreenState.class), null);
      Object flipConfigProvider = scope.get(null, Reflection.getOrCreateKotlinClass(FlipConfigProvider.class), null);
      Object activityHooks = scope.get(null, Reflection.getOrCreateKotlinClass(ActivityHooks.class), null);
      Object appListController = scope.get(null, Reflection.getOrCreateKotlinClass(AppListController.class), null);
      Object packageNameSource = scope.get(null, Reflection.getOrCreateKotlinClass(PackageNameSource.class), null);
      Object throttle = scope.get(null, Reflection.getOrCreateKotlinClass(Throttle.class), null);
      Object inspector = scope.get(null, Reflection.getOrCreateKotlinClass(Inspector.class), null);
      Object cache = scope.get(null, Reflection.getOrCreateKotlinClass(Cache.class), null);
      Object credentials = scope.get(null, Reflection.getOrCreateKotlinClass(Credentials.class), null);
      Object token = scope.get(null, Reflection.getOrCreateKotlinClass(Token.class), null);
      Object prefetchScope = scope.get(null, Reflection.getOrCreateKotlinClass(PrefetchScope.class), null);
      Object scheduler = scope.get(null, Reflection.getOrCreateKotlinClass(Scheduler.class), null);
      // The casts are what give each Object local its type; pairing a local with the wrong cast
      // still compiles but throws ClassCastException when invoke runs.
      return new LargeService((ScreenState)screenState, (FlipConfigProvider)flipConfigProvider, (ActivityHooks)activityHooks, (AppListController)appListController, (PackageNameSource)packageNameSource, (Throttle)throttle, (Inspector)inspector, (Cache)cache, (Credentials)credentials, (Token)token, (PrefetchScope)prefetchScope, (Scheduler)scheduler);
   }
}
