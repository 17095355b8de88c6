/*
 * Pairs a single View-matching test with a family of empty, final Variant subclasses; the variants
 * hold no state, so only their class tells them apart.
 */
package app.launcher;

import android.view.View;

public interface ButtonStyle {
    public static abstract class Variant {
    }

    public static final class DefaultVariant extends Variant {
    }

    public static final class DisabledVariant extends Variant {
    }

    public static final class LinkVariant extends Variant {
    }

    public static final class OverlayVariant extends Variant {
    }

    public static final class PrimaryVariant extends Variant {
    }

    public static final class SecondaryVariant extends Variant {
    }

    public static final class TertiaryVariant extends Variant {
    }

    boolean matches(View view);
}
