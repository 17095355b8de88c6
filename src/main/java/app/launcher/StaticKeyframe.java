/*
 * Lottie keyframe animation that never interpolates between keyframes. Every read asks the value
 * callback for a value, passing the stored value as both start and end along with the current
 * progress. Progress is assigned directly, and listeners are notified only when a callback is set.
 */
package app.launcher;

import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * Keyframe animation with a single static value, resolved through a value callback.
 */
public final class StaticKeyframe<K, A> extends ValueCallbackKeyframeAnimation<K, A> {

    /** Value handed to the callback as both start and end value. */
    public final A staticValue;

    public final float getEndProgress() {
        return 1.0f;
    }

    /**
     * Ignores both the keyframe and the progress argument and defers to getValue.
     */
    public final A getValueAt(Keyframe<K> keysInfo, float progressValue) {
        return getValue();
    }

    @Override
    public final void notifyListeners() {
        // Listener notification is skipped while no callback is set.
        if (this.valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override
    public final void setProgress(float progress) {
        this.progress = progress;
    }

    public StaticKeyframe(LottieValueCallback callback, A value) {
        super(callback);
        setValueCallback(callback);
        this.staticValue = value;
    }

    @Override
    public final A getValue() {
        LottieValueCallback callback = this.valueCallback;
        A value = this.staticValue;
        float progress = this.progress;
        // Frame times are 0 and all three progress slots carry the same value, so the callback
        // sees a flat keyframe; a null callback throws NullPointerException here.
        return (A) callback.getValueInternal(0.0f, 0.0f, value, value, progress, progress, progress);
    }
}
