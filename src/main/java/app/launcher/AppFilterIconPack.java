/*
 * Looks up replacement icons in an installed icon pack. The pack's appfilter mapping is parsed
 * once, lazily and under the object's lock, into a map from component strings to drawable names,
 * and the map is cached for later lookups. Both icon methods turn their request into a component
 * name and go through load. load resolves the drawable name to a resource id in the pack and
 * fetches the drawable from the package manager, returning null at any missing step.
 */
package app.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * An installed icon pack: its res/raw/appfilter.xml maps components
 * ("ComponentInfo{package/class}") to drawable names of the pack.
 */
public final class AppFilterIconPack implements IconPack {
    private final PackageManager packageManager;
    public final String packageName;
    /**
     * Null until the first parse; afterwards it holds whatever was parsed, possibly nothing.
     */
    private Map<String, String> filter;

    public AppFilterIconPack(PackageManager packageManager, String packageName) {
        this.packageManager = packageManager;
        this.packageName = packageName;
    }

    private synchronized Map<String, String> filter(Resources resources) {
        if (filter != null)
            return filter;
        // The map is stored before parsing, so a pack without appfilter, or one that fails to
        // parse, is not read again.
        filter = new HashMap<>();
        int id = resources.getIdentifier("appfilter", "raw", packageName);
        if (id == 0)
            return filter;
        try (InputStream in = resources.openRawResource(id)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    String component = parser.getAttributeValue(null, "component");
                    String drawable = parser.getAttributeValue(null, "drawable");
                    // Items missing either attribute are skipped; a later item with the same
                    // component replaces the earlier one.
                    if (component != null && drawable != null)
                        filter.put(component, drawable);
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return filter;
    }

    private Drawable load(ComponentName component) {
        try {
            Resources resources = packageManager.getResourcesForApplication(packageName);
            // For package com.example and class com.example.Main, the key is
            // ComponentInfo{com.example/com.example.Main}.
            String name = filter(resources).get("ComponentInfo{" + component.flattenToString() + "}");
            if (name == null)
                return null;
            int id = resources.getIdentifier(name, "drawable", packageName);
            return id == 0 ? null : packageManager.getDrawable(packageName, id, null);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public Drawable getActivityDrawable(Context context, LauncherActivityInfo activityInfo, int iconDpi, int iconSize) {
        return load(activityInfo.getComponentName());
    }

    @Override
    public Drawable getIconDrawable(Context context, IconRequest iconRequest, Drawable drawable, int iconSize) {
        if (iconRequest.iconName == null)
            return null;
        return load(new ComponentName(iconRequest.packageName, iconRequest.iconName));
    }

    @Override
    public boolean hasPackageBadge() {
        return false;
    }
}
