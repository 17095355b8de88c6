/*
 * Wraps an Android StatusBarNotification as a launcher notification entry. The constructor reads
 * the notification and its ChannelInfo once to fix the user key, template, category, the group and
 * dismiss flags, the conversation state and a priority level from 0 to 3. The view state, the
 * media check and the content model are built only on first use. bindView fills a compact holder,
 * bind fills an expanded holder with conversation rows and chips, and both use bindAppName.
 * handleClick and dismiss record a remove reason and time once and then tell the listener. Items
 * sort by compareTo or compareForDisplay, and equality and hashing use only the notification key.
 */
package app.launcher;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import dralalio.launcher.R;
import dralalio.launcher.notification.NotificationListener;

import android.os.UserManager;

import androidx.core.view.ViewGroupKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Equality and hashCode depend only on the notification key, while ordering also uses priority,
 * channel and timing fields.
 */
public final class NotificationItem implements NotificationData, Comparable<NotificationItem> {
    public static final Companion Companion = new Companion();

    public final StatusBarNotification statusBarNotification;
    public final Context context;
    /**
     * Cached hash of the notification key, checked before the full string compare in equals and
     * isSameNotification and returned by hashCode.
     */
    public final int keyHash;

    public final Notification notification;
    public final PackageUserKey userKey;
    public final ChannelInfo channelInfo;

    public final String template;
    public final String category;

    public final Bundle extras;

    /**
     * removeTime and removeReason are set together, only while removeReason is still null, by
     * handleClick or dismiss, so the first removal wins.
     */
    public Long removeTime;
    public Integer removeReason;
    public Long updateTime;
    public final boolean priority;
    /**
     * Null when the mask constructor is called without bit 8; handed unchanged to ContentModel.
     */
    public final Collection<NotificationAction> groupedItems;

    /**
     * True only for a group summary that also carries a group key.
     */
    public final boolean hasGroup;

    public final boolean dismissible;
    public final boolean isGroupConversation;
    public final boolean isConversation;

    public boolean expanded;

    /**
     * Created with LazyThreadSafetyMode.NONE, so the value is computed without locking and should
     * be read from one thread only.
     */
    public final Lazy<Boolean> mediaCheck;

    /**
     * Built on the first getViewState call, with the default synchronized lazy.
     */
    public final Lazy<ViewState> lazyViewState;
    /**
     * Fixed at construction by computePriority; isSilent and compareTo read it.
     */
    public final int priorityLevel;

    /**
     * Empty until getContentModel fills it; after that, the stored model is returned.
     */
    public AtomicReference<ContentModel> contentRef;

    /**
     * Templates that can rank above level 0; a null template is also accepted. MediaStyle is not
     * listed, so a media-style notification always gets level 0.
     */
    public static final Set<String> styleClassNames = SetsKt.setOf(new String[]{
            "android.app.Notification$Style",
            "android.app.Notification$MessagingStyle",
            "android.app.Notification$BigTextStyle",
            "android.app.Notification$InboxStyle",
            "android.app.Notification$BigPictureStyle",
            "android.app.Notification$DecoratedCustomViewStyle"
    });

    /**
     * Categories that bring a non-conversation item from level 2 down to 1.
     */
    public static final Set<String> quietCategories = SetsKt.setOf(new String[]{
            "promo",
            "sys",
            "progress",
            "err",
            "service"
    });

    public NotificationItem() {
        throw null;
    }

    // bits of mask select the default for each omitted argument
    public NotificationItem(
            Context context,
            StatusBarNotification statusBarNotification,
            ChannelInfo channelInfo,
            boolean priority,
            int mask
    ) {
        // For example, mask 0x18 gives an empty groupedItems list and priority false, while mask 0
        // gives null groupedItems and keeps the passed priority.
        this(context, statusBarNotification, channelInfo,
                (mask & 8) != 0 ? EmptyList.INSTANCE : null,
                (mask & 0x10) != 0 ? false : priority);
    }

    // bits of mask select the source item's value for each omitted argument
    public NotificationItem(NotificationItem source, ChannelInfo channelInfo, Collection groupedItems, int mask) {
        // For example, mask 6 copies both channelInfo and groupedItems from source. Priority is
        // false whatever the mask.
        this(source.context, source.statusBarNotification,
                (mask & 2) != 0 ? source.channelInfo : channelInfo,
                (mask & 4) != 0 ? source.groupedItems : groupedItems,
                false);
    }

    public NotificationItem(
            Context context,
            StatusBarNotification statusBarNotification,
            ChannelInfo channelInfo,
            Collection<NotificationAction> groupedItems,
            boolean priority
    ) {
        this.context = context;
        this.statusBarNotification = statusBarNotification;
        this.channelInfo = channelInfo;
        this.groupedItems = groupedItems;
        this.priority = priority;
        // The key pairs the package with the UserManager serial number of the posting user, so the
        // same app under two profiles gets distinct keys.
        userKey = new PackageUserKey(statusBarNotification.getPackageName(), context.getSystemService(UserManager.class).getSerialNumberForUser(statusBarNotification.getUser()));
        notification = statusBarNotification.getNotification();
        extras = notification.extras;
        // The style class name from the extras, or null when the notification sets no style.
        template = extras.getString("android.template");
        category = notification.category;
        // Must come after statusBarNotification is assigned, because getKey reads it.
        keyHash = getKey().hashCode();
        hasGroup = notification.getGroup() != null
                && (notification.flags & Notification.FLAG_GROUP_SUMMARY) == Notification.FLAG_GROUP_SUMMARY;
        // An ongoing-event notification is never dismissible, which makes dismiss return false for
        // it and keeps it at priority level 1 or lower.
        dismissible = !((notification.flags & Notification.FLAG_ONGOING_EVENT) == Notification.FLAG_ONGOING_EVENT);

        // Reads the item's template and extras when first invoked, and these are already assigned
        // by then.
        final class ViewStateFactory extends Lambda implements Function0 {
            ViewStateFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                NotificationItem item = NotificationItem.this;
                return new ViewState(item, item.context, item.template, item.extras);
            }
        }
        lazyViewState = LazyKt.lazy(new ViewStateFactory());

        contentRef = new AtomicReference<>();

        // A notification counts as a conversation if its channel has a group id, its category is
        // "msg", or it uses MessagingStyle.
        isConversation = channelInfo.groupId != null
                || Intrinsics.areEqual(category, "msg")
                || Intrinsics.areEqual(template, "android.app.Notification$MessagingStyle");
        // Only conversations can be group conversations. CONVERSATION_GROUP_FLAG makes the boolean
        // extra decide; otherwise CONVERSATION_TITLE makes the presence of a conversation title
        // decide; with neither flag the result is false.
        isGroupConversation = isConversation
                ? (FeatureFlags.CONVERSATION_GROUP_FLAG ? extras.getBoolean("android.isGroupConversation") : FeatureFlags.CONVERSATION_TITLE ? extras.containsKey("android.conversationTitle") : false)
                : false;

        final class MediaCheck extends Lambda implements Function0 {
            MediaCheck() {
                super(0);
            }

            @Override
            public final Object invoke() {
                NotificationItem item = NotificationItem.this;
                return Intrinsics.areEqual(item.template, "android.app.Notification$MediaStyle")
                        || Intrinsics.areEqual(item.category, "transport")
                        || item.extras.get("android.mediaSession") != null
                        || item.extras.getBoolean("android.contains.customView", false);
            }
        }
        // This lazy check tests for media: MediaStyle, the "transport" category, a media session
        // or a custom view.
        this.mediaCheck = LazyKt.lazy(LazyThreadSafetyMode.NONE, new MediaCheck());

        // Runs last because it reads template, category, dismissible and isConversation, which are
        // all set above.
        this.priorityLevel = computePriority();
    }

    /**
     * Derives the priority level with early exits. An unsupported style, a blocked or deleted
     * channel gives 0. A channel without sound gives 1, even for a conversation. An ongoing
     * notification or a public lockscreen visibility gives 1. Otherwise a conversation gives 3, a
     * quiet category such as "promo" gives 1, and anything else, for example category "email",
     * gives 2.
     */
    private int computePriority() {
        boolean supportedStyle = (template == null || styleClassNames.contains(template));
        if (!supportedStyle || channelInfo.isBlocked || channelInfo.deleted) return 0;
        if (!channelInfo.hasSound) return 1;

        boolean isPublicOnLockscreen = (channelInfo.lockscreenVisibility == Notification.VISIBILITY_PUBLIC);
        if (!dismissible || isPublicOnLockscreen) return 1;

        return isConversation ? 3 : CollectionsKt.contains(quietCategories, category) ? 1 : 2;
    }

    public final String getKey() {
        return statusBarNotification.getKey();
    }

    @Override
    public final boolean isDismissible() {
        return dismissible;
    }

    @Override
    public final boolean isConversation() {
        return isConversation;
    }

    /**
     * Builds a ContentModel on first request and tries to store it; later calls return the stored
     * one without rebuilding.
     */
    public final ContentModel getContentModel() {
        final ContentModel cached = contentRef.get();
        if (cached != null) return cached;

        final ContentModel created = new ContentModel(
                this,
                notification,
                extras,
                template,
                context,
                channelInfo,
                groupedItems
        );
        AtomicReference<ContentModel> reference = contentRef;
        // retries only while the slot is still empty; the new model is returned in any case
        while (!reference.compareAndSet(null, created) && reference.get() == null) {
        }
        return created;
    }

    /**
     * The compact binding puts the action's title in titleView, the notification title in bodyView
     * and the body in subtitleView. The last two show only when expanded is true and their text is
     * non-empty. body is read without a null check, so ViewState.body must be non-null.
     */
    public final void bindView(ActionContext action, NotificationViewHolder holder, boolean expanded) {
        final ViewState viewState = getViewState();
        final CharSequence title = viewState.title;
        final CharSequence body = viewState.body;
        bindAppName(holder);
        holder.titleView.setText(action.title);
        final boolean showTitle = !(title == null || title.length() == 0) && expanded;
        final boolean showBody = body.length() > 0 && expanded;
        final TextView bodyView = holder.bodyView;
        bodyView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        if (showTitle) {
            bodyView.setText(title);
        }

        AppCompatTextView subtitleView = holder.subtitleView;
        subtitleView.setVisibility(showBody ? View.VISIBLE : View.GONE);
        if (showBody) {
            final boolean conversation = isConversation;
            // A conversation body gets up to three lines and any other body one line. The setter
            // is skipped when the value already matches, so a reused holder is not asked to lay
            // out again.
            int maxLines = conversation ? 3 : 1;
            if (subtitleView.getMaxLines() != maxLines) {
                subtitleView.setMaxLines(maxLines);
            }
            subtitleView.setText(body);
        }
    }

    /**
     * Holds the views of one conversation row. bind stores it as the row's tag when the row is
     * inflated, and registers the icon with the cache registry as a POPUP view.
     */
    public static final class ConversationViewHolder {
        public final ImageView icon;
        public final TextView header;
        public final TextView content;

        public ConversationViewHolder(CacheRegistry cacheRegistry, View view) {

            icon = (ImageView) view.findViewById(R.id.icon_image_view);
            header = (TextView) view.findViewById(R.id.header_text_view);
            content = (TextView) view.findViewById(R.id.content_text_view);

            cacheRegistry.register(icon, ViewKind.POPUP);
        }
    }

    public static final class Companion {
    }

    /**
     * Prefers contentIntent and falls back to fullScreenIntent. On a successful launch it returns
     * true. If the notification is also auto-cancel, it first records reason -3 for a priority
     * item or -6 otherwise, but only if no reason is set yet, and then reports the dismissal. On
     * failure it shows a start error and returns false.
     */
    public final boolean handleClick(NotificationListener listener, View view) {
        final PendingIntent pendingIntent = notification.contentIntent != null ? notification.contentIntent : notification.fullScreenIntent;
        boolean launched = SettingsGate.tryLaunch(
                context,
                view,
                pendingIntent,
                null
        );
        if (launched) {
            final boolean autoCancel = (notification.flags & Notification.FLAG_AUTO_CANCEL) != 0;
            if (autoCancel) {
                int reason = (priority ? -3 : -6);
                if (removeReason == null) {
                    removeReason = (reason);
                    removeTime = (System.currentTimeMillis());
                }
                listener.onDismissed(this);
            }
            return true;
        }
        ErrorReporter.showStartError(context);
        return false;
    }

    /**
     * Acts only when the item's package matches the source's package; otherwise nothing starts and
     * false is returned. The return value depends only on that match, so it is true even when
     * starting the activity throws.
     */
    public static boolean openAppSettings(NotificationItem item, NotificationData userProfileSource, View view) {
        final boolean isSameSource = Intrinsics.areEqual(item.userKey.getPackageName(), userProfileSource.getPackageName());
        if (isSameSource) {
            final String channelId = item.channelInfo.channelId;
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            Bundle bundle = new Bundle();
            // The channel id goes in twice, as a direct extra and inside the fragment-args bundle,
            // so that the settings screen can open on that channel.
            intent.putExtra(":settings:fragment_args_key", channelId);
            bundle.putString(":settings:fragment_args_key", channelId);
            intent.putExtra(":settings:show_fragment_args", bundle);
            intent.putExtra("android.provider.extra.APP_PACKAGE", item.userKey.getPackageName());
            Context ctx = item.context;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            intent.setSourceBounds(view != null ? ViewBounds.of(view) : null);
            Bundle options = ActivityOptionsHelper.makeOptions(view);
            if (options == null) options = ActivityOptionsHelper.fallbackOptions(ctx);
            try {
                ctx.startActivity(intent, options);
            } catch (ActivityNotFoundException ex) {
                ErrorReporter.showStartError(ctx);
            } catch (Exception e) {
                ErrorReporter.logError(ctx, e);
            }
        }
        return isSameSource;
    }

    public final ViewState getViewState() {
        return lazyViewState.getValue();
    }

    /**
     * An identical reference is always the same notification. Otherwise the key must match, tested
     * through keyHash first, and the post time and an equal channelInfo must also match, so a
     * reposted notification under the same key counts as different.
     */
    public final boolean isSameNotification(NotificationItem other) {
        if (this != other) {
            final boolean differs = keyHash != other.keyHash
                    ? true
                    : !Intrinsics.areEqual(getKey(), other.getKey());
            if (differs) return false;

            if (statusBarNotification.getPostTime() != other.statusBarNotification.getPostTime()
                    || !Intrinsics.areEqual(channelInfo, other.channelInfo)
            ) return false;
        }
        return true;
    }

    /**
     * Compares only the sizes of the action and chip-label lists, not their contents.
     */
    public final boolean hasSameCounts(NotificationItem other) {
        return channelInfo.actions.size() == other.channelInfo.actions.size()
                &&
                channelInfo.chipLabels.size() == other.channelInfo.chipLabels.size();
    }

    /**
     * Expanded mode takes the title, avatar, subtitle, conversation entries and chips from
     * content. Compact mode takes the title and body from the view state and clears the subtitle,
     * rows and chips. The header shows the title, or the summary when the title is empty, and is
     * hidden when both are empty.
     */
    public final void bind(
            CacheRegistry cacheRegistry,
            FlipConfigProvider flipConfig,
            NotificationListener listener,
            ContentModel content,
            ExpandedViewHolder holder,
            boolean showLarge,
            boolean useExpandedMode,
            boolean showChips
    ) {
        Intrinsics.areEqual(null, java.util.Objects.requireNonNull(holder.contextHolder));

        CharSequence title = useExpandedMode ? content.title : getViewState().title;
        String summary = getViewState().summary;
        boolean hasTitle = !(title == null || title.length() == 0);
        boolean hasSummary = !(summary == null || summary.length() == 0);
        TextView headerView = holder.titleView;
        boolean showTitleView = hasTitle || hasSummary;
        headerView.setVisibility(showTitleView ? View.VISIBLE : View.GONE);
        if (showTitleView) {
            headerView.setText(hasTitle ? title : summary);
        }
        bindAppName(holder);
        Drawable icon = content.icon;
        AvatarDrawable avatar = useExpandedMode ? content.avatar : null;
        CharSequence body = useExpandedMode ? content.subtitle : getViewState().body;
        boolean hasAvatar = avatar != null;
        ImageView iconView = holder.iconView;
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageDrawable(icon);
        if (useExpandedMode) {
            holder.bodyView.setVisibility(View.GONE);
            AppCompatTextView subtitleView = holder.subtitleView;
            // content.subtitle is read without a null check here, so it must be non-null in
            // expanded mode.
            boolean showSubtitleView = body.length() > 0;
            subtitleView.setVisibility(showSubtitleView ? View.VISIBLE : View.GONE);
            if (showSubtitleView) {
                subtitleView.setText(body);
            }
        } else {
            TextView bodyView = holder.bodyView;
            boolean showTextView = !(body == null || body.length() == 0);
            bodyView.setVisibility(showTextView ? View.VISIBLE : View.GONE);
            if (showTextView) {
                bodyView.setText(body);
            }
            holder.subtitleView.setVisibility(View.GONE);
        }
        ImageView avatarView = holder.avatarView;
        avatarView.setVisibility(hasAvatar ? View.VISIBLE : View.GONE);
        if (hasAvatar) {
            avatarView.setImageDrawable(avatar);
            avatarView.setContentDescription(content.contentDescription);
        }
        List<ContentModel.Entry> entries = content.entries;
        int entriesCount = entries.size();
        ViewGroup entriesGroup = holder.entriesGroup;
        // Reuses the existing rows and changes only the difference. For example, 5 entries over 3
        // rows inflates 2 more rows, and 2 entries over 3 rows removes the one row from index 2.
        if (!useExpandedMode || entriesCount == 0) {
            if (entriesGroup.getChildCount() > 0) {
                holder.entriesGroup.removeAllViews();
            }
        } else {
            int childCountDiff = entriesCount - entriesGroup.getChildCount();
            if (childCountDiff != 0) {
                if (childCountDiff > 0) {
                    for (int i = 0; i < childCountDiff; i++) {
                        // Inflated with attachToRoot false so that the row can get its holder tag
                        // before addView attaches it.
                        View row = android.view.LayoutInflater.from(entriesGroup.getContext()).inflate(R.layout.popup_tile_notification_conversation_item, entriesGroup, false);
                        row.setTag(new ConversationViewHolder(cacheRegistry, row));
                        entriesGroup.addView(row);
                    }
                } else {
                    entriesGroup.removeViews(entriesCount, -childCountDiff);
                }
            }
            for (int i = 0; i < entriesCount; i++) {
                ContentModel.Entry entry = entries.get(i);
                ConversationViewHolder viewHolder =
                        (ConversationViewHolder) ViewGroupKt.get(entriesGroup, i).getTag();
                viewHolder.icon.setImageDrawable(entry.avatar);

                // Header
                TextView header = viewHolder.header;
                CharSequence entryTitle = entry.title;
                boolean hasEntryTitle = !(entryTitle == null || entryTitle.length() == 0);
                header.setVisibility(hasEntryTitle ? View.VISIBLE : View.GONE);
                if (hasEntryTitle) {
                    header.setText(entryTitle);
                }

                // Content
                TextView contentView = viewHolder.content;
                CharSequence entryText = entry.text;
                boolean hasEntryText = !(entryText == null || entryText.length() == 0);
                contentView.setVisibility(hasEntryText ? View.VISIBLE : View.GONE);
                if (hasEntryText) {
                    contentView.setText(entryText);
                }
            }
        }
        if (!useExpandedMode || !showChips) {
            if (holder.chipGroup.getChildCount() > 0) {
                holder.chipGroup.removeAllViews();
            }
        } else {
            ArrayList<NotificationAction> actions = content.actions;
            // Chips are laid out as action chips first, then reply chips. For example, 3 actions,
            // 2 labels and showLarge with chipData give skipped 1, actionCount 2 and chipCount 4.
            // Chips 0 and 1 show actions 1 and 2, and chips 2 and 3 show labels 0 and 1.
            ChipItem chipData = content.chipData;
            // the first action is left out when the reply chips are shown in the large layout
            int skipped = chipData != null && showLarge ? 1 : 0;
            Context context = holder.itemView.getContext();
            ChipGroup group = holder.chipGroup;
            group.getContext();
            int actionCount = actions.size() - skipped;
            List<CharSequence> labels = chipData != null ? chipData.labels : null;
            int chipCount = (labels != null ? labels.size() : 0) + actionCount;
            int childCountDiff = chipCount - group.getChildCount();
            if (childCountDiff != 0) {
                if (childCountDiff > 0) {
                    for (int i = 0; i < childCountDiff; i++) {
                        Chip chip = new Chip(context, null);
                        chip.setTypeface(flipConfig.getFontProvider().getTypeface(true, true));
                        group.addView(chip);
                    }
                } else {
                    group.removeViews(chipCount, -childCountDiff);
                }
            }
            // After the reconciliation above, the child count equals chipCount.
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (i < actionCount) {
                    final NotificationAction action = actions.get(i + skipped);
                    Chip actionChip = (Chip) ViewGroupKt.get(group, i);
                    actionChip.setText(action.title);
                    actionChip.setTag(action);
                    actionChip.setChipIcon(action.icon);
                    // Chips are reused between binds, so text, tag, icon, stroke and listener are
                    // set again on every bind, giving action chips no stroke and reply chips a
                    // stroked outline.
                    actionChip.setChipStrokeWidth(0.0f);
                    actionChip.setOnClickListener(new ChipClickListener(this, listener, content, action));
                } else {
                    final float chipStrokeWidth = context.getResources().getDimension(R.dimen.notification_reply_chip_stroke_width);
                    // labels is non-null here: when chipData is null, chipCount equals
                    // actionCount, so this branch is never reached.
                    CharSequence label = labels.get(i - actionCount);
                    Chip replyChip = (Chip) ViewGroupKt.get(group, i);
                    replyChip.setText(label);
                    replyChip.setTag(label);
                    replyChip.setChipIcon(null);
                    replyChip.setChipStrokeWidth(chipStrokeWidth);
                    replyChip.setOnClickListener(new EventClickListener(1, listener, chipData, replyChip));
                }
            }
        }
    }

    /**
     * Shows " • " followed by the provider text, such as " • Work" for "Work". The joined string
     * is cached in ViewState and rebuilt only when the provider text changes. A null provider or
     * an empty result hides the view.
     */
    public final void bindAppName(NotificationViewHolder holder) {
        ViewState viewState = getViewState();
        TextProvider textProvider = viewState.subtitleSource;
        String text;
        if (textProvider == null) {
            text = null;
        } else {
            CharSequence providerText = textProvider.getText();
            if (Intrinsics.areEqual(providerText, viewState.lastSubtitleText)) {
                text = viewState.cachedSubtitle;
            } else {
                viewState.lastSubtitleText = providerText;
                viewState.cachedSubtitle = " • " + providerText;
                text = viewState.cachedSubtitle;
            }
        }
        TextView textView = holder.appNameView;
        boolean shouldShow = !(text == null || text.length() == 0);
        textView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        if (shouldShow) textView.setText(text);
    }

    @Override
    public final boolean hasGroup() {
        return hasGroup;
    }

    @Override
    public final PackageUserKey getUserKey(UserProfileSource userProfileSource) {
        return userKey;
    }

    @Override
    public final boolean isSilent() {
        // Only level 0, meaning an unsupported style or a blocked or deleted channel, counts as
        // silent.
        return priorityLevel == 0;
    }

    @Override
    public final int getVisibility() {
        return channelInfo.lockscreenVisibility;
    }

    /**
     * Returns null when the feature flag is off or the notification has no large icon.
     */
    public final Drawable getLargeIconDrawable() {
        Drawable drawable = null;

        if (FeatureFlags.LARGE_ICON_ENABLED) {
            Icon largeIcon = notification.getLargeIcon();
            if (largeIcon != null) {
                drawable = largeIcon.loadDrawable(context);
            }
        }

        return drawable;
    }

    public final String getGroupKey() {
        return notification.getGroup();
    }

    public final int getColor() {
        return StringUtils.orDefault(
                notification.color,
                -1,
                3.0
        );
    }

    @Override
    public final CharSequence getChannelName() {
        return channelInfo.channelName;
    }

    @Override
    public final String getPackageName() {
        return statusBarNotification.getPackageName();
    }

    @Override
    public final String getChannelId() {
        return channelInfo.channelId;
    }

    @Override
    public final String getCategory() {
        return category;
    }

    @Override
    public final boolean hasChannelGroup() {
        return channelInfo.groupId != null;
    }

    @Override
    public final Integer getImportance() {
        return channelInfo.importance;
    }

    @Override
    public final int hashCode() {
        return keyHash;
    }

    /**
     * A non-dismissible item returns false and records nothing. Otherwise it records reason -2 for
     * a priority item or -5 otherwise, only if no reason is set yet, and returns the listener's
     * result.
     */
    public final boolean dismiss(NotificationListener listener) {
        if (!dismissible) return false;

        final int reason = priority ? -2 : -5;
        if (removeReason == null) {
            removeReason = reason;
            removeTime = System.currentTimeMillis();
        }
        return listener.onDismissed(this);
    }

    /**
     * Group summaries come first, then items with a sort key before those without, then sort keys
     * in string order, and finally compareTo. For example, an item with sort key "a" comes before
     * one with none, giving -1.
     */
    public final int compareForDisplay(NotificationItem other) {
        int groupCompare = Boolean.compare(hasGroup, other.hasGroup);
        if (groupCompare != 0) return -groupCompare;
        final String sortKey = notification.getSortKey();
        final String oSortKey = other.notification.getSortKey();
        // True when exactly one of the two sort keys is null.
        if (sortKey != null ? oSortKey == null : oSortKey != null) return sortKey != null ? -1 : 1;
        if (sortKey != null) {
            int sCompare = sortKey.compareTo(oSortKey);
            if (sCompare != 0) return sCompare;
        }
        return compareTo(other);
    }

    /**
     * Orders by priority level, channel importance and lockscreen visibility, each highest first.
     * Then an item with a category comes before one without, then the later "when" time comes
     * first, and the key in ascending order breaks the remaining ties.
     */
    @Override
    public final int compareTo(NotificationItem other) {
        int priorityLevelCompare = Intrinsics.compare(priorityLevel, other.priorityLevel);
        if (priorityLevelCompare != 0) return -priorityLevelCompare;

        int importanceCompare = Intrinsics.compare(channelInfo.importance, other.channelInfo.importance);
        if (importanceCompare != 0) return -importanceCompare;

        int lockScreenVisibilityCompare = Intrinsics.compare(channelInfo.lockscreenVisibility, other.channelInfo.lockscreenVisibility);
        if (lockScreenVisibilityCompare != 0) return -lockScreenVisibilityCompare;

        final int categoryCompare = Boolean.compare(category == null, other.category == null);
        if (categoryCompare != 0) return categoryCompare;

        final int whenCompare = Intrinsics.compare(notification.when, other.notification.when);
        if (whenCompare != 0) return -whenCompare;

        return getKey().compareTo(other.getKey());
    }

    @Override
    public final boolean equals(Object obj) {
        // Two items are equal when their keys match, with the cached hash compared first as a
        // cheap filter.
        if (this == obj) return true;
        if (!(obj instanceof NotificationItem)) return false;
        NotificationItem other = (NotificationItem) obj;
        return keyHash == other.keyHash
                ? Intrinsics.areEqual(getKey(), other.getKey())
                : false;
    }

    @Override
    public final String toString() {
        return MessageBuilder
                .startWith("Ln=(cc=")
                .append(getViewState())
                .append(')')
                .toString();
    }
}
