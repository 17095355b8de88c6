package app.launcher;

/** A widget modifier: what it is made from and how it changes its target. */
public interface ActionSpec {
    int getPriority();

    /**
     * How the modifier changes the target, whose view is what it works on.
     */
    void applyTo(ActionTarget target);

    WidgetConfig getSource();

    boolean isVisible();

    int getOrder();

    int getType();
}
