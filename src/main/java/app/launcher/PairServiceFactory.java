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
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope dependencyScope = (DependencyScope) receiver;
        ParametersHolder invocationArgs = (ParametersHolder) parameters;
        // ServiceContainer is cast before SessionStore is resolved, so its type is checked first.
        Object objResolve = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ServiceContainer.class), null);
        ServiceContainer serviceContainer = (ServiceContainer) objResolve;
        Object objResolve2 = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(SessionStore.class), null);
        // Each call builds a new AccountService from whatever the scope currently returns for both
        // keys.
        return new AccountService(serviceContainer, (SessionStore) objResolve2);
    }
}
