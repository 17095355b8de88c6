/*
 * Builds a RepositoryService from a BottomSheetController, an EventBus and a Cache, each taken
 * from the scope by type and passed in that order.
 */
package app.launcher;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
public final class RepositoryServiceFactory extends Lambda implements Function2 {
   public static final RepositoryServiceFactory INSTANCE = new RepositoryServiceFactory();

   public RepositoryServiceFactory() {
      super(2);
   }

   // Resolves the dependencies from the scope and builds the service.
   @Override
   public final Object invoke(Object scopeArg, Object parametersArg) {
      Scope scope = (Scope)scopeArg;
      ParametersHolder parameters = (ParametersHolder)parametersArg;
      Object bottomSheetController = scope.get(null, Reflection.getOrCreateKotlinClass(BottomSheetController.class), null);
      Object eventBus = scope.get(null, Reflection.getOrCreateKotlinClass(EventBus.class), null);
      // Cache is the same type LargeServiceFactory asks for; whether both receive one shared
      // object depends on how the container binds Cache.
      Object cache = scope.get(null, Reflection.getOrCreateKotlinClass(Cache.class), null);
      return new RepositoryService((BottomSheetController)bottomSheetController, (EventBus)eventBus, (Cache)cache);
   }
}
