package app.launcher;

import java.util.List;

import org.koin.core.parameter.ParametersHolder;

/** Koin's definition parameters under the name some definitions use. */
public final class InvocationArgs extends ParametersHolder {
    public InvocationArgs(List<Object> values) {
        super(values, null);
    }
}
