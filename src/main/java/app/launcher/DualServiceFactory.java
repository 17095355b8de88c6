/*
 * Holds two factories for a dependency container. The outer invoke builds an IndexService from a
 * Database and a ProfileRefresher taken from a Scope. The nested SyncServiceFactory builds a
 * SyncService from an AppScope and a NetworkClient obtained through a DependencyScope's resolve
 * method. Neither keeps state between calls, so each exposes a single shared INSTANCE.
 */
package app.launcher;
import common.AppScope;
import dralalio.launcher.savesystem.Database;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
public final class DualServiceFactory extends Lambda implements Function2 {
   public static final DualServiceFactory INSTANCE = new DualServiceFactory();

   public DualServiceFactory() {
      // Arity 2 tells the Kotlin Lambda base that invoke expects the scope and the parameter
      // holder.
      super(2);
   }

   // Resolves the dependencies from the scope and builds the service.
   @Override
   public final Object invoke(Object scopeArg, Object parametersArg) {
      Scope scope = (Scope)scopeArg;
      ParametersHolder parameters = (ParametersHolder)parametersArg;
      Object database = scope.get(null, Reflection.getOrCreateKotlinClass(Database.class), null);
      Object profileRefresher = scope.get(null, Reflection.getOrCreateKotlinClass(ProfileRefresher.class), null);
      // Database comes first and ProfileRefresher second, matching the constructor; parameters
      // are ignored.
      return new IndexService((Database)database, (ProfileRefresher)profileRefresher);
   }

   /**
    * Builds a SyncService from the app scope and network client in the scope.
    */
   public static final class SyncServiceFactory extends Lambda implements Function2 {
       public static final SyncServiceFactory INSTANCE = new SyncServiceFactory();

       public SyncServiceFactory() {
           super(2);
       }

       @Override
       public final Object invoke(Object scope, Object args) {
           // Unlike the outer factory, this one casts its first argument to DependencyScope, so it
           // works only with a container that passes that type; any other type throws
           // ClassCastException.
           DependencyScope dependencyScope = (DependencyScope) scope;
           ParametersHolder parameters = (ParametersHolder) args;
           Object appScope = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(AppScope.class), null);
           Object networkClient = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(NetworkClient.class), null);
           return new SyncService((AppScope) appScope, (NetworkClient) networkClient);
       }
   }
}
