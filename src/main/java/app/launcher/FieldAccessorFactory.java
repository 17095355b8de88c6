package app.launcher;

/**
 * Exposes the value field of the scope's FieldHolder as its own binding.
 */
public final class FieldAccessorFactory extends LambdaBase implements BinaryFunction {
    public static final FieldAccessorFactory INSTANCE = new FieldAccessorFactory();

    public FieldAccessorFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object rawScope, Object rawArgs) {
        DependencyScope scope = (DependencyScope) rawScope;
        InvocationArgs args = (InvocationArgs) rawArgs;
        // The field is read at resolve time, so later changes to it are not reflected.
        return ((FieldHolder) scope.resolve(null, TypeKeys.<FieldHolder>keyOf(FieldHolder.class), null)).value;
    }
}
