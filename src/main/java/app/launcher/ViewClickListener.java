package app.launcher;

import android.view.View;

public final class ViewClickListener extends LambdaBase
        implements UnaryFunction {
    public final NoArgFunction<UnitValue> callback;

    public ViewClickListener(NoArgFunction<UnitValue> callback) {
        super(1);
        this.callback = callback;
    }

    /**
     * The clicked view is ignored. Each call runs callback once and returns UnitValue.instance.
     */
    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        this.callback.invoke();
        return UnitValue.instance;
    }
}
