/*
 * Builds a NotifierService around the NotificationChannels instance that the scope resolves by
 * type.
 */
package app.launcher;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
public final class ProviderFactory extends Lambda implements Function2 {
   public static final ProviderFactory INSTANCE = new ProviderFactory();

   public ProviderFactory() {
      super(2);
   }

   // Resolves the dependency from the scope and builds the service.
   @Override
   public final Object invoke(Object scopeArg, Object parametersArg) {
      Scope scope = (Scope)scopeArg;
      ParametersHolder parameters = (ParametersHolder)parametersArg;
      // Resolution and casting happen inline in the constructor call; if the scope returns
      // something other than NotificationChannels, the cast throws ClassCastException before
      // NotifierService is created.
      return new NotifierService((NotificationChannels)scope.get(null, Reflection.getOrCreateKotlinClass(NotificationChannels.class), null));
   }
}
