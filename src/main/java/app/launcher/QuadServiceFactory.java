package app.launcher;
import kotlinx.coroutines.CoroutineDispatcher;
import common.AppScope;

/**
 * Builds FeedService from app scope, profile manager, feed repository and dispatcher, all taken
 * from the scope.
 */
public final class QuadServiceFactory extends ArityLambda implements BinaryFunction {

    public static final QuadServiceFactory INSTANCE = new QuadServiceFactory();

    public QuadServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope s = (DependencyScope) scope;
        InvocationArgs a = (InvocationArgs) args;

        // The same AppScope and ProfileManager keys also feed DatabaseService.
        return new FeedService(
            (AppScope) s.resolve(null, TypeKeys.keyOf(AppScope.class), null),
            (ProfileManager) s.resolve(null, TypeKeys.keyOf(ProfileManager.class), null),
            (FeedRepository) s.resolve(null, TypeKeys.keyOf(FeedRepository.class), null),
            (CoroutineDispatcher) s.resolve(null, TypeKeys.keyOf(CoroutineDispatcher.class), null)
        );
    }
}
