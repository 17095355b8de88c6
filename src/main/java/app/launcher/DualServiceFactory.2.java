package app.launcher;

public final class DualServiceFactory extends ArityLambda implements BinaryFunction {
    public static final DualServiceFactory INSTANCE = new DualServiceFactory();

    public DualServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope dependencyScope = (DependencyScope) receiver;
        InvocationArgs invocationArgs = (InvocationArgs) parameters;
        // AppScope is resolved before NetworkClient, so a missing AppScope binding fails first.
        Object objResolve = dependencyScope.resolve(null, TypeKeys.keyOf(AppScope.class), null);
        Object objResolve2 = dependencyScope.resolve(null, TypeKeys.keyOf(NetworkClient.class), null);
        // Casts happen only here, so a wrongly typed binding surfaces when SyncService is
        // constructed.
        return new SyncService((AppScope) objResolve, (NetworkClient) objResolve2);
    }
}
