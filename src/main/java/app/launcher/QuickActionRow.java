package app.launcher;

import android.content.Context;

/** A search list row of one of the launcher's own actions (QuickAction); a tap performs it in the home activity. */
public final class QuickActionRow extends ScreenKey {
    /** Action rows have their own id type, numbered by action id. */
    public static final int TYPE = 102;
    /** The ids QuickAction knows. */
    static final int[] IDS = {1, 2, 3, 4, 6, 7, 16, 17, 18, 20, 21, 24, 90, 100};
    public final QuickAction action;
    private final ItemId id;

    public QuickActionRow(QuickAction action) {
        this.action = action;
        // The id is (102, actionId), so two rows of one action share an id.
        this.id = new ItemId(TYPE, action.actionId);
    }

    @Override
    public ItemId getId() {
        return id;
    }

    @Override
    public String getLabel() {
        return action.title;
    }

    @Override
    public void open(Context context) {
        // context must be a BaseLauncherActivity or the cast throws; each tap gets a fresh
        // ActionState.
        action.performAction((BaseLauncherActivity) context, null, new ActionState(), null);
    }
}
