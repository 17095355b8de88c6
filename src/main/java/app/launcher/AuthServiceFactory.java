/*
 * Builds an AuthService for a dependency container: invoke takes a scope and a parameter holder,
 * pulls a FeedRepository and a CoroutineScope out of the scope by type, and passes them to the
 * constructor in that order.
 */
package app.launcher;

import kotlinx.coroutines.CoroutineScope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
public final class AuthServiceFactory extends Lambda implements Function2 {
   /**
    * Holds no state, so one shared instance serves every call.
    */
   public static final AuthServiceFactory INSTANCE = new AuthServiceFactory();

   public AuthServiceFactory() {
      super(2);
   }

   // Resolves the dependencies from the scope and builds the service.
   @Override
   public final Object invoke(Object scopeArg, Object parametersArg) {
      Scope scope = (Scope)scopeArg;
      ParametersHolder parameters = (ParametersHolder)parametersArg;
      Object feedRepository = scope.get(null, Reflection.getOrCreateKotlinClass(FeedRepository.class), null);
      Object coroutineScope = scope.get(null, Reflection.getOrCreateKotlinClass(CoroutineScope.class), null);
      return new AuthService((FeedRepository)feedRepository, (CoroutineScope)coroutineScope);
   }
}
