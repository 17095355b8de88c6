/*
 * Builds a FeedService from an AppScope, a ProfileManager, a FeedRepository and a kotlinx
 * CoroutineDispatcher, each resolved from the DependencyScope passed to invoke. The shared
 * INSTANCE is the two-argument function that a caller invokes with that scope and a
 * ParametersHolder.
 */
package app.launcher;
import kotlinx.coroutines.CoroutineDispatcher;
import common.AppScope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class QuadServiceFactory extends Lambda implements Function2 {

    public static final QuadServiceFactory INSTANCE = new QuadServiceFactory();

    public QuadServiceFactory() {
        // Passes arity 2 to the Kotlin Lambda base, matching the two parameters of invoke.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;

        return new FeedService(
            (AppScope) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(AppScope.class), null),
            (ProfileManager) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ProfileManager.class), null),
            (FeedRepository) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(FeedRepository.class), null),
            (CoroutineDispatcher) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), null)
        );
    }
}
