/*
 * Serves several unrelated helpers through the same two untyped fields, so each constructor fixes
 * which methods can run. The Context constructor stores Resources and a resource package name for
 * getStringByName. The EditText constructor stores the view and its EditTextState for
 * readAttributes, setEnabled, createInputConnection and wrapKeyListener. The two-argument
 * constructor feeds buildEntryMap (a DiagnosticsBundle and a name list) and buildValue (a ValueMap
 * and a key string). Calling a method whose casts don't match the constructor used throws
 * ClassCastException.
 */
package app.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import dralalio.launcher.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class EmojiEditTextHelper implements EditorFactory, KeyListenerFactory {

    public final Object host;
    public final Object extra;

    public EmojiEditTextHelper(Context context) {
        NullChecks.checkNotNull(context);
        this.host = context.getResources();
        android.content.res.Resources resources = (Resources) host;
        // The package that owns this resource becomes the default package for later getIdentifier
        // lookups.
        extra = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public EmojiEditTextHelper(Object host, Object extra) {
        this.host = host;
        this.extra = extra;
    }

    public EmojiEditTextHelper(EditText editText) {
        host = editText;
        extra = new EditTextState(editText);
    }

    @Override
    public final Object buildEntryMap() {
        DiagnosticsBundle serverConfig = (DiagnosticsBundle) this.host;
        List userIds = (List) this.extra;
        serverConfig.getClass();
        HashMap entryMap = new HashMap();
        // Keeps, per listed name, the entry with the highest order.
        Iterator iterator = serverConfig.entries.values().iterator();
        while (iterator.hasNext()) {
            EntryInfo entry = (EntryInfo) iterator.next();
            String name = entry.entry.name;
            if (userIds.contains(name)) {
                EntryInfo entry2 = (EntryInfo) entryMap.get(name);
                // A missing entry counts as order -1, so only orders above -1 are stored. Ties
                // keep the first one seen: orders 2 then 5 keep 5, and 5 then 2 also keep 5.
                if ((entry2 == null ? -1 : entry2.order) < entry.order) {
                    entryMap.put(name, entry);
                }
            }
        }
        return entryMap;
    }

    public final InputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EditTextState state = (EditTextState) this.extra;
        // A null connection is returned as null rather than wrapped.
        if (inputConnection == null) {
            state.getClass();
            return null;
        }
        EditTextState.Helper helper = state.state;
        // Wrapping is skipped for a connection that is already an EmojiInputConnection, so
        // repeated calls never nest wrappers.
        return !(inputConnection instanceof EmojiInputConnection) ? new EmojiInputConnection(helper.view, inputConnection, editorInfo) : inputConnection;
    }

    @Override
    public final ValueMap buildValue(ValueSpec key) {
        // The copy keeps the source map unchanged. The key goes in under the stored name, and that
        // name is also flagged TRUE in the copy's values map.
        ValueMap builder = ((ValueMap) host).copy();
        String str = (String) this.extra;
        builder.put(str, key);
        ((Map) builder.values).put(str, Boolean.TRUE);
        return builder;
    }

    public final void readAttributes(AttributeSet attributeSet, int i) {
        EditText editText = (EditText) this.host;
        TypedArray typedArray = editText.getContext().obtainStyledAttributes(attributeSet, DelayKt.EmojiEditTextStyleable, i, 0);
        boolean enabled;
        try {
            // Index 14 of the styleable array is read, and a missing value means enabled. The
            // finally block recycles the TypedArray even if reading throws.
            enabled = typedArray.hasValue(14) ? typedArray.getBoolean(14, true) : true;
        } finally {
            typedArray.recycle();
        }
        setEnabled(enabled);
    }

    public final String getStringByName(String str) {
        int identifier = ((Resources) this.host).getIdentifier(str, "string", (String) this.extra);
        // getIdentifier returns 0 when no string of that name exists in the package, which becomes
        // null here.
        return identifier == 0 ? null : ((Resources) this.host).getString(identifier);
    }

    public final void setEnabled(boolean z) {
        EmojiRegistry registry = ((EditTextState) this.extra).state.registry;
        // Setting the current value again does nothing. Otherwise any pending init callback is
        // unregistered before the flag flips, and enabling registers again using EmojiCompat's
        // current load state.
        if (registry.enabled != z) {
            if (registry.initCallback != null) {
                EmojiCompat.get().unregisterInitCallback(registry.initCallback);
            }
            registry.enabled = z;
            if (z) {
                EmojiRegistry.register(registry.context, EmojiCompat.get().getLoadState());
            }
        }
    }

    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        EditTextState state = (EditTextState) this.extra;
        // Returns number key listeners unwrapped, passes null through as null, does not wrap an
        // EmojiKeyListener again, and wraps any other listener.
        if ((keyListener instanceof NumberKeyListener)) {
            return keyListener;
        }
        state.getClass();
        return (keyListener instanceof EmojiKeyListener) ? keyListener : keyListener == null ? null : (keyListener instanceof NumberKeyListener) ? keyListener : new EmojiKeyListener(keyListener);
    }
}
