package app.launcher;

import android.graphics.drawable.Drawable;

/** An item that supplies its own icon drawable. */
public abstract class IconResourceItem extends IconItem {
    /**
     * The source gives the current pack and findPack, so the drawable can follow the chosen pack.
     */
    public abstract Drawable getDrawable(PackageNameSource source);
}
