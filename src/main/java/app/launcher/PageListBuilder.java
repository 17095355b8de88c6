package app.launcher;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builds a PageList message from its default instance.
 */
public final class PageListBuilder extends GeneratedMessageLite.Builder<PageList, PageListBuilder> {
    /**
     * Every builder starts from PageList's default instance, whatever the argument is.
     */
    public PageListBuilder(int unused) {
        super(PageList.getDefaultInstance());
    }
}
