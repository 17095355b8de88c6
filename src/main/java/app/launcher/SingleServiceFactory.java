/*
 * Builds a NetworkClient from the Resolver that the scope returns by type.
 */
package app.launcher;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
public final class SingleServiceFactory extends Lambda implements Function2 {
   public static final SingleServiceFactory INSTANCE = new SingleServiceFactory();

   public SingleServiceFactory() {
      super(2);
   }

   // Resolves the dependency from the scope and builds the client.
   @Override
   public final Object invoke(Object scopeArg, Object parametersArg) {
      Scope scope = (Scope)scopeArg;
      ParametersHolder parameters = (ParametersHolder)parametersArg;
      // Lookup and cast are inline; a non-Resolver result from the scope throws ClassCastException
      // before the client is built.
      return new NetworkClient((Resolver)scope.get(null, Reflection.getOrCreateKotlinClass(Resolver.class), null));
   }
}
