/*
 * Converts platform TextLinks into a plain result holding the full text and an unmodifiable list
 * of spans. Each span records a start, an end and a map of entity type to confidence score.
 * fromTextLinks walks each platform link, copies its scores and builds a TextLinkItem, whose
 * constructor checks the span and the map. LinkRequestBuilder goes the other way, wrapping input
 * text in a TextLinks.Request with a default entity config.
 */
package app.launcher;

import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.text.SpannedString;
import android.view.textclassifier.TextClassifier;
import android.view.textclassifier.TextLinks;

import androidx.collection.ArrayMap;
import androidx.core.os.LocaleListCompat;
import androidx.core.util.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

@Deprecated
public final class TextLinksResult {
    public final CharSequence fullText;
    public final List<TextLinkItem> links;

    @Deprecated
    public static final class TextLinkItem {
        public final int end;
        public final Map<String, Float> entityScores;
        public final int start;

        public TextLinkItem(int start, int end, Map<String, Float> entityScores) {
            // The getClass call throws NullPointerException for a null map before any check runs.
            entityScores.getClass();
            // An empty score map or a start after the end fails with IllegalArgumentException;
            // start equal to end is allowed.
            Preconditions.checkArgument(!entityScores.isEmpty());
            Preconditions.checkArgument(start <= end);
            this.start = start;
            this.end = end;
            // The scores are copied, so later changes to the caller's map do not reach this item.
            this.entityScores = new java.util.HashMap<>(entityScores);
        }

        @Override
        public final String toString() {
            return String.format(Locale.US, "TextLink{start=%s, end=%s, entityScores=%s}", Integer.valueOf(this.start), Integer.valueOf(this.end), this.entityScores);
        }
    }

    public TextLinksResult(CharSequence fullText, ArrayList links) {
        this.fullText = fullText;
        // The list is wrapped in a read-only view, so this object cannot add or remove links but
        // changes the caller makes to the passed list show through.
        this.links = Collections.unmodifiableList(links);
    }

    static {
        Executors.newFixedThreadPool(1);
        new Handler(Looper.getMainLooper());
    }

    @Override
    public final String toString() {
        return String.format(Locale.US, "TextLinks{fullText=%s, links=%s}", this.fullText, this.links);
    }

    @Deprecated
    public static final class LinkRequestBuilder {
        public final SpannedString text;
        public final LocaleListCompat localeHolder;
        public final TextClassifier.EntityConfig.Builder entityConfigHolder;

        public LinkRequestBuilder(CharSequence input) {
            text = SpannedString.valueOf(input);
            // The locale holder stays null, so buildRequest always passes null default locales.
            localeHolder = null;
            entityConfigHolder = new TextClassifier.EntityConfig.Builder();
        }

        public final TextLinks.Request buildRequest() {
            TextLinks.Request.Builder builder = new TextLinks.Request.Builder(text);
            LocaleListCompat localeHolder = this.localeHolder;
            // The platform builder receives the wrapped text, no locales, and the entity config
            // built from a fresh builder.
            return builder.setDefaultLocales(localeHolder == null ? null : (LocaleList
                            ) localeHolder.unwrap())
                    .setEntityConfig(entityConfigHolder != null ? entityConfigHolder.build() : null).build();
        }
    }

    /**
     * For example, a link spanning 4 to 9 with one entity scored 0.9 becomes TextLinkItem(4, 9,
     * {entity=0.9}) in the returned list.
     */
    public static TextLinksResult fromTextLinks(TextLinks links, SpannedString text) {
        links.getClass();
        text.getClass();
        Collection<TextLinks.TextLink> textLinks = links.getLinks();
        String fullText = text.toString();
        fullText.getClass();
        ArrayList<TextLinkItem> list = new ArrayList<>();
        for (TextLinks.TextLink link : textLinks) {
            int start = link.getStart();
            int end = link.getEnd();
            int entityCount = link.getEntityCount();
            ArrayMap<String, Float> scores =
                    new ArrayMap<>(entityCount);
            // Entities are read by index and each is mapped to its own confidence score; a
            // repeated entity name keeps only its last score.
            for (int i = 0; i < entityCount; i++) {
                String entity = link.getEntity(i);
                scores.put(entity, link.getConfidenceScore(entity));
            }
            // A platform link with zero entities yields an empty map, which makes this constructor
            // throw and aborts the whole conversion.
            list.add(new TextLinkItem(start, end, scores));
        }
        Bundle extras = Bundle.EMPTY;
        return new TextLinksResult(fullText, list);
    }
}
