/*
 * Protobuf-lite message holding a repeated Page field. The static block creates a shared default
 * instance and registers it. addPage appends in place, replacing an unmodifiable list with a
 * mutable copy first. dynamicMethod answers the runtime's requests for initialization state,
 * schema, new instances, builders and the default instance.
 */
package app.launcher;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Container message holding an ordered list of {@link Page}s.
 */
public final class PageList extends GeneratedMessageLite<PageList, PageListBuilder> implements MessageLiteOrBuilder {
    private static final PageList DEFAULT_INSTANCE;

    private Internal.ProtobufList pages = emptyProtobufList();

    static {
        DEFAULT_INSTANCE = new PageList();
        GeneratedMessageLite.registerDefaultInstance(PageList.class, DEFAULT_INSTANCE);
    }

    public static void addPage(PageList list, Page page) {
        Internal.ProtobufList current = list.pages;
        // The initial list from emptyProtobufList is unmodifiable and would throw on add, so an
        // unmodifiable list is swapped for a mutable copy before adding.
        if (!current.isModifiable()) {
            list.pages = GeneratedMessageLite.mutableCopy(current);
        }
        list.pages.add(page);
    }

    public static PageList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns a new builder created from the default instance, not a parser.
     */
    public static PageListBuilder getParser() {
        return (PageListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final Page getFirstPage() {
        // Throws if no page has been added, because index 0 is read with no size check.
        return (Page) this.pages.get(0);
    }

    // Protobuf-lite dynamic dispatch
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Ordinal 0 reports the message as initialized (1), 2 supplies the schema with Page as the
        // element class, 3 and 4 create an empty message and a builder, and 5 returns the shared
        // default. Other ordinals, including 1, yield null.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", Page.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new PageList();
            case 4:
                return new PageListBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final Internal.ProtobufList getPages() {
        return this.pages;
    }
}
