package app.launcher;

/**
 * Builds AppStartup from six dependencies taken from the scope: config store, decorations manager,
 * dimensions listener, app list controller, metrics and locale provider.
 */
public final class CompositeServiceFactory extends ArityLambda implements BinaryFunction {

    public static final CompositeServiceFactory INSTANCE = new CompositeServiceFactory();

    public CompositeServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope s = (DependencyScope) scope;
        InvocationArgs a = (InvocationArgs) args;

        // The DimensionsListener and AppListController keys are shared with EventHub and
        // PreferencesService. Each cast fails with ClassCastException if the scope binds another
        // type under that key.
        return new AppStartup(
            (ConfigStore2) s.resolve(null, TypeKeys.keyOf(ConfigStore2.class), null),
            (ScreenDecorationsManager) s.resolve(null, TypeKeys.keyOf(ScreenDecorationsManager.class), null),
            (DimensionsListener) s.resolve(null, TypeKeys.keyOf(DimensionsListener.class), null),
            (AppListController) s.resolve(null, TypeKeys.keyOf(AppListController.class), null),
            (Metrics) s.resolve(null, TypeKeys.keyOf(Metrics.class), null),
            (LocaleProvider) s.resolve(null, TypeKeys.keyOf(LocaleProvider.class), null)
        );
    }
}
