// Stands in for play-services-measurement's script runtime command base (obfuscated, not served): evaluates a
// named command in an evaluation context.
package app.launcher;

import java.util.ArrayList;

public abstract class BaseFunction {
    public abstract ScriptValue evaluate(String name, EvaluationContext evaluationContext, ArrayList args);
}
