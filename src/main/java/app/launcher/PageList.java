package app.launcher;

/**
 * Container message holding an ordered list of {@link Page}s.
 */
public final class PageList extends GeneratedBase implements MessageContract {
    private static final PageList DEFAULT_INSTANCE;

    private BaseMarker pages = EmptyMarkers.EMPTY;

    static {
        DEFAULT_INSTANCE = new PageList();
        GeneratedBase.registerDefaultInstance(PageList.class, DEFAULT_INSTANCE);
    }

    public static void addPage(PageList list, Page page) {
        BaseMarker current = list.pages;
        if (!current.isMutable()) {
            list.pages = GeneratedBase.mutableCopy(current);
        }
        list.pages.add(page);
    }

    public static PageList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PageListBuilder getParser() {
        return (PageListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final Page getFirstPage() {
        return (Page) this.pages.get(0);
    }

    // Protobuf-lite dynamic dispatch
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", Page.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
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

    public final BaseMarker getPages() {
        return this.pages;
    }
}
