package app.launcher;

import java.util.Collections;

/**
 * Keyframe animation with a single static value, resolved through a value callback.
 */
public final class StaticKeyframe<K, A> extends Keyframe<K, A> {

    /** Value handed to the callback as both start and end value. */
    public final A staticValue;

    @Override
    public final float getEndProgress() {
        return 1.0f;
    }

    @Override
    public final A getValueAt(KeyframeInfo<K> keysInfo, float progressValue) {
        return getValue();
    }

    @Override
    public final void notifyValueChanged() {
        if (this.valueCallback != null) {
            super.notifyValueChanged();
        }
    }

    @Override
    public final void setProgress(float progress) {
        this.progress = progress;
    }

    public StaticKeyframe(ValueCallback callback, A value) {
        super(Collections.emptyList());
        setValueCallback(callback);
        this.staticValue = value;
    }

    @Override
    public final A getValue() {
        ValueCallback callback = this.valueCallback;
        A value = this.staticValue;
        float f = this.progress;
        return (A) callback.computeValue(0.0f, 0.0f, value, value, f, f, f);
    }
}
