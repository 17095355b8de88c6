// Stands in for play-services-measurement's script runtime function value (obfuscated, not served): a value that
// evaluates to a result from its arguments.
package app.launcher;

import java.util.ArrayList;

public interface Function extends ScriptValue {
    ScriptValue evaluate(EvaluationContext context, ArrayList args);
}
