/*
 * Creates an AccountService from the ServiceContainer and SessionStore bound in the dependency
 * scope, resolving the container first. The parameter holder passed by the caller is not read.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class PairServiceFactory extends Lambda implements Function2 {
    public static final PairServiceFactory INSTANCE = new PairServiceFactory();

    public PairServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        ServiceContainer serviceContainer = (ServiceContainer) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ServiceContainer.class), null);
        // The session store is cast only when it is passed to the constructor, so a wrong binding
        // there shows up after both lookups have run.
        Object sessionStore = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(SessionStore.class), null);
        return new AccountService(serviceContainer, (SessionStore) sessionStore);
    }
}
