package app.launcher;

/** Kotlin's {@link kotlin.jvm.internal.Lambda} under the name some files use. */
public abstract class FunctionBase<R> extends kotlin.jvm.internal.Lambda<R> {
    public FunctionBase(int arity) {
        super(arity);
    }
}
