/*
 * An InitializableBase whose loadLocale does nothing and always reports false.
 */
package app.launcher;

public final class NoOpState extends InitializableBase {
    public NoOpState(ServiceHost scope) {
        super(scope);
    }

    @Override
    public final boolean loadLocale() {
        return false;
    }
}
