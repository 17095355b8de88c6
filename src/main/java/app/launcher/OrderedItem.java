/*
 * Sort key that first compares as an IntKey built with 1. On a tie it orders by channelInfo, then
 * by order. For example, with equal channelInfo, order 2 sorts before order 5.
 */
package app.launcher;

public class OrderedItem extends IntKey {
    public final int order;
    public final NotificationItem channelInfo;

    public OrderedItem(int order, NotificationItem channelInfo) {
        super(1);
        this.order = order;
        this.channelInfo = channelInfo;
    }

    @Override
    public int compareTo(SortKey other) {
        int res = super.compareTo(other);
        if (res != 0) return res;
        // A tie with a key of another type cannot be broken further, so it throws instead of
        // returning 0.
        if (!(other instanceof OrderedItem)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }

        OrderedItem otherItem = (OrderedItem) other;
        res = channelInfo.compareTo(otherItem.channelInfo);
        if (res != 0) return res;
        return Integer.compare(order, otherItem.order);
    }
}
