package app.launcher

/** The home screen prompts about the launcher itself, queued in SettingsStore2. */
enum class PromptType {
    /**
     * Each entry is a type a PromptProvider<PromptType> builds and gates.
     */
    SET_DEFAULT_LAUNCHER,
    UPDATE_LAUNCHER,
    SESAME_PERMISSION_PROMPT,
    SESAME_PRO_PROMOTION,
}
