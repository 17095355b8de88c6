package app.launcher;

public final class JsonMapObject extends JsonElement {
    public final ElementMap<String, JsonElement> children = new ElementMap<>();
    public JsonMapObject() {
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hashCode depend only on the children map, so two maps with the same entries
        // are equal.
        return other == this ||
                other instanceof JsonMapObject && ((JsonMapObject) other).children.equals(this.children);
    }

    @Override
    public final int hashCode() {
        return this.children.hashCode();
    }
}
