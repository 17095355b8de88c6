package app.launcher;

import kotlin.jvm.internal.Lambda;
/**
 * Builds a UserService from the UserSession bound in the scope.
 */
public final class PlainServiceFactory extends Lambda implements BinaryFunction {
    public static final PlainServiceFactory INSTANCE = new PlainServiceFactory();

    public PlainServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The first argument must be a DependencyScope; the second is never read.
        DependencyScope factory = (DependencyScope) o;
        return new UserService(
                (UserSession) factory.get(null, TypeKeys.of(UserSession.class), null)
        );
    }
}
