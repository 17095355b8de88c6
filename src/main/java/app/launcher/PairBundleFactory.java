package app.launcher;

import kotlin.jvm.internal.Lambda;
import android.content.SharedPreferences;
/**
 * Builds a PairBundle from two scope lookups; the invocation arguments are cast but never read.
 */
public final class PairBundleFactory extends Lambda implements BinaryFunction {

    public static final PairBundleFactory INSTANCE = new PairBundleFactory();

    public PairBundleFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object argsArg) {
        DependencyScope dependencyScope = (DependencyScope) scopeArg;
        InvocationArgs invocationArgs = (InvocationArgs) argsArg;
        // Order follows the PairBundle constructor parameters.
        return new PairBundle(
            (MonthlySubscriptionFlag) dependencyScope.get(null, TypeKeys.of(MonthlySubscriptionFlag.class), null),
            (SharedPreferences) dependencyScope.get(null, TypeKeys.of(SharedPreferences.class), null)
        );
    }
}
