/*
 * Gson JSON object node keeping string-keyed children in a LinkedTreeMap, whose iteration follows
 * insertion order. Copying, equality and hashing all work through that map.
 */
package app.launcher;

import com.google.gson.JsonElement;
import com.google.gson.internal.LinkedTreeMap;
import java.util.Map;

public final class JsonMapObject extends JsonElement {
    public final LinkedTreeMap<String, JsonElement> children = new LinkedTreeMap<>();
    public JsonMapObject() {
    }

    @Override
    public JsonMapObject deepCopy() {
        JsonMapObject result = new JsonMapObject();
        // Each child value is deep-copied in turn, and the keys are re-inserted in their original
        // order.
        for (Map.Entry<String, JsonElement> entry : children.entrySet()) {
            result.children.put(entry.getKey(), entry.getValue().deepCopy());
        }
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        // Equal only to another JsonMapObject whose children map is equal, which keeps equals
        // consistent with hashCode.
        return other == this ||
                other instanceof JsonMapObject && ((JsonMapObject) other).children.equals(this.children);
    }

    @Override
    public final int hashCode() {
        return this.children.hashCode();
    }
}
