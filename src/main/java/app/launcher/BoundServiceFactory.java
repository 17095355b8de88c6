/*
 * Builds a ListenerService from the ActionContext.EntryType instance that the scope resolves by
 * type; invoke takes the scope and a parameter holder as its two arguments.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
public final class BoundServiceFactory extends Lambda implements Function2 {
   public static final BoundServiceFactory INSTANCE = new BoundServiceFactory();

   public BoundServiceFactory() {
      super(2);
   }

   // Resolves the dependency from the scope and builds the service.
   @Override
   public final Object invoke(Object scopeArg, Object parametersArg) {
      Scope scope = (Scope)scopeArg;
      ParametersHolder parameters = (ParametersHolder)parametersArg;
      // Reflection turns the nested Java class into the Kotlin class reference that the lookup
      // takes.
      Object entryType = scope.get(null, Reflection.getOrCreateKotlinClass(ActionContext.EntryType.class), null);
      return new ListenerService((ActionContext.EntryType)entryType);
   }
}
