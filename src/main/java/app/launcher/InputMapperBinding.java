package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;

import org.koin.core.parameter.ParametersHolder;
/**
 * Builds the InputMapper from four services in the scope.
 */
public final class InputMapperBinding extends Lambda implements Function2 {

    /**
     * Stateless singleton reused for every InputMapper resolution.
     */
    public static final InputMapperBinding INSTANCE = new InputMapperBinding();

    public InputMapperBinding() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        // The invocation arguments are cast but never read; every InputMapper input comes from the
        // scope.
        ParametersHolder parameters = (ParametersHolder) args;

        // Each call builds a new InputMapper; the four resolve calls run in parameter order.
        return new InputMapper(
                (SettingsRepository) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(SettingsRepository.class), null),
                (OnboardingViewModel) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(OnboardingViewModel.class), null),
                (SettingsStore2) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(SettingsStore2.class), null),
                (CoroutineScope) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(CoroutineScope.class), null)
        );
    }
}
