package app.launcher;

/** What an item action did: the action code and the packed key of the item (id in the low 24 bits, kind in the high 8). */
public final class ActionResult {
    public final int action;
    /**
     * For example, kind 2 and id 5 pack to 0x02000005, which is 33554437.
     */
    public final int packedKey;

    public ActionResult(int action, int packedKey) {
        this.action = action;
        this.packedKey = packedKey;
    }
}
