/*
 * Supplies a UserService: invoke treats its first argument as a DependencyScope, fetches the
 * UserSession by its Kotlin class and passes it to the UserService constructor.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
public final class PlainServiceFactory extends Lambda implements Function2 {
    public static final PlainServiceFactory INSTANCE = new PlainServiceFactory();

    public PlainServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        return new UserService(
                (UserSession) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(UserSession.class), null)
        );
    }
}
