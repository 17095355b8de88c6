package app.launcher;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The home screen of the list: its sections, each with the items it shows. */
public final class HomeView extends ScreenController {
    public final Map<Object, List> sections = new LinkedHashMap<>();

    public HomeView(Payload payload) {
        super(payload, ScreenState.HOME, null, 4);
    }

    /** Replaces the items of one section; the caller rebuilds the list afterwards. */
    public void setItems(Object section, List items) {
        sections.put(section, items);
    }
}
