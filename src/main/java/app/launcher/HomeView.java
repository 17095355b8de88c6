package app.launcher;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;

/** The home screen of the list: its sections, each with the items it shows. */
public final class HomeView extends ScreenController {
    public final Map<Object, List> sections = new LinkedHashMap<>();
    /** The media-section options, the one instance Koin holds. */
    public final MusicOptions musicOptions = (MusicOptions) GlobalContext.INSTANCE.get()
        .get(Reflection.getOrCreateKotlinClass(MusicOptions.class), null, null);

    public HomeView(Payload payload) {
        super(payload, ScreenState.HOME, null, 4);
    }

    /** Replaces the items of one section; the caller rebuilds the list afterwards. */
    public void setItems(Object section, List items) {
        sections.put(section, items);
    }
}
