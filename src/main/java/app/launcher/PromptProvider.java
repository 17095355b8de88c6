package app.launcher;

/** Builds the prompts of one prompt type and says which of them may be shown now. */
public interface PromptProvider<T extends Enum<T>> {
    /**
     * The builder carries the host's context, from which the prompt's texts are resolved.
     */
    Prompt createPrompt(T type, Prompt.Builder builder);

    boolean shouldShowPrompt(T type);
}
