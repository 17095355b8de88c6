package app.launcher;

import app.OnboardingManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Called with each bit of the pro prompts once the pro bundle is done: reopens that prompt. */
public final class ProBundleLambda extends Lambda<Object> implements Function1<Object, Object> {
    public final OnboardingManager manager;

    public ProBundleLambda(OnboardingManager manager) {
        // Arity 1, as Lambda requires.
        super(1);
        this.manager = manager;
    }

    @Override
    public Object invoke(Object bit) {
        // The bit comes boxed as any Number, and anything else throws ClassCastException. Clearing
        // its flag reopens that prompt.
        manager.setFlag(false, ((Number) bit).longValue());
        return Unit.INSTANCE;
    }
}
