package app.launcher;

/** Kotlin's two-argument function type under the name some files use. */
public interface BinaryFunction<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
