// Stands in for play-services-measurement's script runtime scope (obfuscated, not served): the names defined in it
// and the script values they are bound to.
package app.launcher;

import java.util.Map;

public final class EvaluationContext {
    public final Map<String, ScriptValue> values;

    public EvaluationContext(Map<String, ScriptValue> values) {
        this.values = values;
    }

    public boolean isDefined(String name) {
        return values.containsKey(name);
    }

    public ScriptValue getFunction(String name) {
        return values.get(name);
    }
}
