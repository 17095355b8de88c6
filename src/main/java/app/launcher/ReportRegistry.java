package app.launcher;

import java.util.HashSet;

/** The messages ErrorLog has already reported, so each is reported once (Lottie's log-once set). */
public final class ReportRegistry {
    /**
     * It is static, so entries last as long as the class stays loaded.
     */
    public static final HashSet<String> reported = new HashSet<>();
}
