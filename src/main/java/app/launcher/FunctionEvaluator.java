/*
 * Resolves a named function in the evaluation context and calls it with the given arguments,
 * throwing IllegalArgumentException for a name that is null, empty, undefined, or bound to
 * something other than a Function.
 */
package app.launcher;

import java.util.ArrayList;

public final class FunctionEvaluator extends BaseFunction {
    @Override
    public final ScriptValue evaluate(String name, EvaluationContext evaluationContext, ArrayList args) {
        // The checks short-circuit, so isDefined is never asked about a null or empty name.
        if (name == null || name.isEmpty() || !evaluationContext.isDefined(name)) {
            throw new IllegalArgumentException(String.format("Command not found: %s", name));
        }
        ScriptValue function = evaluationContext.getFunction(name);
        // A defined name may hold a non-Function value, which gets its own error message.
        if (function instanceof Function) {
            return ((Function) function).evaluate(evaluationContext, args);
        }
        throw new IllegalArgumentException(String.format("Function %s is not defined", name));
    }
}
