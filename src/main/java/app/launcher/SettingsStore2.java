package app.launcher;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The queue of prompts waiting for the home screen: each provider hands in a prompt type, and the
 * home screen takes the first one its provider still offers.
 */
public final class SettingsStore2 {
    /**
     * Insertion-ordered with one entry per prompt type. Putting an existing type replaces its
     * provider but keeps its place.
     */
    private final LinkedHashMap<Enum<?>, PromptProvider<?>> pending = new LinkedHashMap<>();

    /** Queues [type]; handing the same type in again keeps its place. */
    public synchronized <T extends Enum<T>> void addListener(T type, PromptProvider<T> provider) {
        pending.put(type, provider);
    }

    /** Builds the first queued prompt that may be shown now; prompts no longer offered leave the queue. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized Prompt nextPrompt(Prompt.Builder builder) {
        Iterator<Map.Entry<Enum<?>, PromptProvider<?>>> iterator = pending.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Enum<?>, PromptProvider<?>> entry = iterator.next();
            PromptProvider provider = entry.getValue();
            // The first type still offered wins. Types before it that are no longer offered are
            // removed, and types after it are not checked.
            if (provider.shouldShowPrompt(entry.getKey())) {
                // The returned prompt's entry stays queued, so it is offered again until its
                // provider stops offering it.
                return provider.createPrompt(entry.getKey(), builder);
            }
            iterator.remove();
        }
        // Null when the queue is empty or nothing in it is still offered.
        return null;
    }
}
