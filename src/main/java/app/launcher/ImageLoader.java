/*
 * Declares a component that is attached to and bound on a host View for an EntryPoint, builds
 * button data, exposes label and title flows, and answers lookups in the coroutine continuation
 * style. PurchaseButtonData is an immutable holder of two texts and a click handler, with
 * equality, hashing and toString over exactly those three fields.
 */
package app.launcher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import android.view.View;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public interface ImageLoader {
    void attachView(View host);

    PurchaseButtonData buildData(boolean measureLabeled, EntryPoint blockId);

    void clear();

    void reset();

    void refresh();

    Flow<String> observeLabels();

    Flow<String> observeTitles();

    LayoutSpec getLayoutSpec();

    /**
     * Takes a continuation in the Kotlin suspend style, so the Object result is either the value
     * itself or the coroutine-suspended marker; fetchData follows the same convention.
     */
    Object lookupOption(String tab, ContinuationImpl continuation);

    Set<String> getTags();

    CharSequence formatLabel(int item, boolean selected);

    int getCount();

    String getDisplayName();

    Object fetchData(BaseLauncherActivity baseLauncherActivity, Continuation<? super Unit> continuation);

    public static final class PurchaseButtonData {
        public final CharSequence primaryText;
        public final CharSequence secondaryText;
        public final Function1<View, Unit> onClick;

        public PurchaseButtonData(CharSequence primaryText, CharSequence secondaryText, PurchaseClickAction onClick) {
            this.primaryText = primaryText;
            this.secondaryText = secondaryText;
            this.onClick = onClick;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Wrong types become null here, so one null check rejects them together with a null
            // argument.
            object = object instanceof PurchaseButtonData ? (PurchaseButtonData) object : null;
            // Fields are compared primary text, secondary text, then click handler; areEqual is
            // null-safe, so a null secondaryText matches only another null one.
            if (object == null || !Intrinsics.areEqual(this.primaryText, ((PurchaseButtonData) object).primaryText))
                return false;
            else if (!Intrinsics.areEqual(this.secondaryText, ((PurchaseButtonData) object).secondaryText)
                    || !Intrinsics.areEqual(this.onClick, ((PurchaseButtonData) object).onClick)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            // Computes (primary*31 + secondary)*31 + onClick, using 0 for a null secondaryText;
            // e.g. hashes 1, null and 5 give 966.
            var primaryHash = this.primaryText.hashCode() * 31;
            CharSequence charSequence = this.secondaryText;
            int secondaryHash = charSequence == null ? 0 : charSequence.hashCode();
            return (primaryHash + secondaryHash) * 31 + this.onClick.hashCode();
        }

        @Override
        public final String toString() {
            var stringBuilder = new StringBuilder("PurchaseButtonData(primaryText=");
            stringBuilder.append((Object) this.primaryText);
            stringBuilder.append(", secondaryText=");
            stringBuilder.append((Object) this.secondaryText);
            stringBuilder.append(", onClick=");
            stringBuilder.append(this.onClick);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    void bindView(View host, EntryPoint blockId);

    boolean isActive();
}
