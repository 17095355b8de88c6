package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
/**
 * Builds an IndexService from the database and profile refresher in the scope.
 */
public final class DualServiceFactory extends Lambda implements Function2 {
   public static final DualServiceFactory INSTANCE = new DualServiceFactory();

   public DualServiceFactory() {
      super(2);
   }

   // Resolves the dependencies from the scope and builds the service.
   @Override
   public final Object invoke(Object scopeArg, Object parametersArg) {
      Scope scope = (Scope)scopeArg;
      ParametersHolder parameters = (ParametersHolder)parametersArg;
      Object database = scope.get(null, Reflection.getOrCreateKotlinClass(Database2.class), null);
      Object profileRefresher = scope.get(null, Reflection.getOrCreateKotlinClass(ProfileRefresher.class), null);
      // Database2 comes first and ProfileRefresher second, matching the constructor; parameters
      // are ignored.
      return new IndexService((Database2)database, (ProfileRefresher)profileRefresher);
   }
}
