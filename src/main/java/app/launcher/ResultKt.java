package app.launcher;

/** Kotlin's kotlin.ResultKt.throwOnFailure under the name Kotlin files call (Kotlin cannot call it itself). */
public final class ResultKt {
    private ResultKt() {
    }

    /**
     * Throws the held exception when result is a failure; otherwise it returns normally.
     */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
