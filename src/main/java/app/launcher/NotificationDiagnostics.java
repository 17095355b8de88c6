/*
 * Serves four unrelated uses, one per constructor, all stored in the same four untyped fields. One
 * form holds four constraint trackers built on the application context and is shared through
 * getInstance. Another holds four suppliers, which combine turns into a DiagnosticsBundle. A third
 * captures a throwable's message, class name, filtered stack and cause chain. The last builds a
 * plain-text report of the active notifications, with device details and optional ranking data.
 * combine casts the fields to suppliers, so it fits only the four-supplier form.
 */
package app.launcher;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import dralalio.launcher.R;
import dralalio.launcher.notification.NotificationListener;

import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTrackerKt;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.Objects;

public final class NotificationDiagnostics implements Supplier {
    /**
     * The single shared instance, created on the first getInstance call.
     */
    public static NotificationDiagnostics instance;

    /**
     * Creation is guarded by the class lock, so at most one instance is ever built; later calls
     * return that instance and ignore their own arguments.
     */
    public static NotificationDiagnostics getInstance(Context context, TaskExecutor taskExecutor) {
        synchronized (NotificationDiagnostics.class) {
            if (instance == null) {
                instance = new NotificationDiagnostics(context, taskExecutor);
            }
            return instance;
        }
    }

    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public NotificationDiagnostics(Context context, TaskExecutor taskExecutor) {
        // The trackers receive the application context rather than the context passed in.
        context = context.getApplicationContext();
        this.first = new BatteryChargingTracker(context, taskExecutor);
        this.second = new BatteryNotLowTracker(context, taskExecutor);
        this.third = NetworkStateTrackerKt.NetworkStateTracker(context, taskExecutor);
        this.fourth = new StorageNotLowTracker(context, taskExecutor);
    }

    public NotificationDiagnostics(Supplier firstSupplier, DelegateSupplier secondSupplier, Supplier thirdSupplier, Supplier fourthSupplier) {
        this.first = firstSupplier;
        this.second = secondSupplier;
        this.third = thirdSupplier;
        this.fourth = fourthSupplier;
    }

    /**
     * Each cause becomes another nested instance in fourth, so the nesting depth matches the
     * length of the cause chain and ends with null.
     */
    public NotificationDiagnostics(Throwable throwable, StackTraceFilter stackTraceFilter) {
        this.first = throwable.getLocalizedMessage();
        this.second = throwable.getClass().getName();
        this.third = stackTraceFilter.filterStackTrace(throwable.getStackTrace());
        Throwable cause = throwable.getCause();
        this.fourth = cause != null ? new NotificationDiagnostics(cause, stackTraceFilter) : null;
    }

    /**
     * After construction, first holds the context, second the listener, third a single Ranking
     * reused for every notification, and fourth the finished report text.
     */
    public NotificationDiagnostics(Context context, NotificationListener notificationListener) {
        String key;

        this.first = context;
        this.second = notificationListener;
        final NotificationListenerService.Ranking ranking = new NotificationListenerService.Ranking();
        this.third = ranking;
        final StringBuilder stringBuilder = new StringBuilder();
        StatusBarNotification[] activeNotifications;
        // If the active notifications cannot be read, the report is still built and shows a count
        // of zero.
        try {
            activeNotifications = notificationListener.getActiveNotifications();
        } catch (Exception e) {
            // fall back to an empty list if the notifications can't be read
            activeNotifications = new StatusBarNotification[0];
        }
        stringBuilder.append(context.getString(R.string.dialog_notif_log_disclaimer)).append('\n').append('\n');
        stringBuilder.append("Device: ").append(Build.PRODUCT).append('\n');
        stringBuilder.append("Manufacturer: ").append(Build.BRAND).append('\n');
        stringBuilder.append("Android version: ").append(Build.VERSION.SDK_INT).append('\n');
        // The count includes null entries, which the loop below skips without writing a line.
        stringBuilder.append("No. of visible notifications: ").append(activeNotifications.length).append('\n');
        stringBuilder.append('\n');
        for (StatusBarNotification statusBarNotification : activeNotifications) {
            if (statusBarNotification != null) {
                Notification notification = statusBarNotification.getNotification();
                if (notification != null) {
                    Bundle bundle = notification.extras;
                    // When extras are missing, only this marker line is written, with no package
                    // name, fields or trailing blank line.
                    if (bundle == null) {
                        stringBuilder.append("extras are null").append('\n');
                    } else {
                        Iterable<String> sortedKeys;
                        stringBuilder.append(statusBarNotification.getPackageName());
                        CharSequence title = bundle.getCharSequence("android.title");
                        if (!TextUtils.isEmpty(title)) {
                            stringBuilder.append(" - ").append(title);
                        }
                        CharSequence text = bundle.getCharSequence("android.text");
                        if (!TextUtils.isEmpty(text)) {
                            stringBuilder.append(" - ").append(text);
                        }
                        stringBuilder.append('\n');
                        stringBuilder.append("prio: ").append(notification.priority).append('\n');
                        // Only the minimum (-2) and low (-1) priorities count as low, so the
                        // default priority 0 prints false.
                        stringBuilder.append("has low priority: ").append(notification.priority == Notification.PRIORITY_MIN || notification.priority == Notification.PRIORITY_LOW).append('\n');
                        stringBuilder.append("cat: ").append(notification.category).append('\n');

                        // Keys are sorted so that every entry lists its extras in the same order;
                        // a null value prints as "null".
                        sortedKeys = CollectionsKt.sorted(bundle.keySet());
                        Iterator<String> keyIterator = sortedKeys.iterator();
                        while (keyIterator.hasNext()) {
                            key = keyIterator.next();
                            stringBuilder.append(key);
                            stringBuilder.append(": ");
                            stringBuilder.append(Objects.toString(bundle.get(key)));
                            stringBuilder.append('\n');
                        }
                        // Each set flag bit adds its own line, so one notification can list
                        // several flags, or none.
                        if ((notification.flags & Notification.FLAG_SHOW_LIGHTS) != 0) {
                            stringBuilder.append("show_lights").append('\n');
                        }
                        if ((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0) {
                            stringBuilder.append("ongoing_event").append('\n');
                        }
                        if ((notification.flags & Notification.FLAG_INSISTENT) != 0) {
                            stringBuilder.append("insistent").append('\n');
                        }
                        if ((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0) {
                            stringBuilder.append("only_alert_once").append('\n');
                        }
                        if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                            stringBuilder.append("auto_cancel").append('\n');
                        }
                        if ((notification.flags & Notification.FLAG_NO_CLEAR) != 0) {
                            stringBuilder.append("no_clear").append('\n');
                        }
                        if ((notification.flags & Notification.FLAG_FOREGROUND_SERVICE) != 0) {
                            stringBuilder.append("foreground_service").append('\n');
                        }
                        if ((notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0) {
                            stringBuilder.append("high_priority").append('\n');
                        }
                        if ((notification.flags & Notification.FLAG_LOCAL_ONLY) != 0) {
                            stringBuilder.append("local_only").append('\n');
                        }
                        if ((notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
                            stringBuilder.append("group_summary").append('\n');
                        }
                        // Ranking lines appear only when the feature flag is on. getRanking fills
                        // the shared Ranking and returns false for an unknown key, in which case
                        // nothing is printed.
                        if (FeatureFlags.rankingEnabled) {
                            boolean hasRanking;
                            boolean lowImportance = false;
                            NotificationListenerService.RankingMap currentRanking = notificationListener.getCurrentRanking();
                            if (currentRanking != null) {
                                hasRanking = currentRanking.getRanking(statusBarNotification.getKey(), ranking);
                            } else {
                                hasRanking = false;
                            }
                            if (hasRanking) {
                                stringBuilder.append("show: ").append(ranking.canShowBadge()).append('\n');
                                stringBuilder.append("filter: ").append(ranking.matchesInterruptionFilter()).append('\n');
                                stringBuilder.append("imp. expl.: ").append(ranking.getImportanceExplanation()).append('\n');
                                int importance = ImportanceReader.getRankingImportance(ranking);
                                stringBuilder.append("importance: ").append(importance).append('\n');
                                StringBuilder append = stringBuilder.append("low importance: ");
                                // Importance at or below IMPORTANCE_MIN (1) counts as low, so both
                                // 1 and IMPORTANCE_NONE (0) print true, while IMPORTANCE_LOW (2)
                                // prints false.
                                if (importance <= NotificationManager.IMPORTANCE_MIN) {
                                    lowImportance = true;
                                }
                                append.append(lowImportance).append('\n');
                                if (FeatureFlags.sentimentEnabled) {
                                    int sentiment = ranking.getUserSentiment();
                                    stringBuilder.append("sentiment: ");
                                    switch (sentiment) {
                                        case NotificationListenerService.Ranking.USER_SENTIMENT_NEGATIVE:
                                            stringBuilder.append("negative").append('\n');
                                            break;
                                        case NotificationListenerService.Ranking.USER_SENTIMENT_NEUTRAL:
                                            stringBuilder.append("neutral").append('\n');
                                            break;
                                        case NotificationListenerService.Ranking.USER_SENTIMENT_POSITIVE:
                                            stringBuilder.append("positive").append('\n');
                                            break;
                                        // A sentiment value outside the three known constants is
                                        // printed as its raw number.
                                        default:
                                            stringBuilder.append(sentiment).append('\n');
                                            break;
                                    }
                                }
                            }
                        }
                        // A blank line ends each notification's block so that entries are visually
                        // separated.
                        stringBuilder.append('\n');
                    }
                }
            }
        }
        this.fourth = stringBuilder.toString();
    }

    @Override
    public final Object combine() {
        // Only first and third are combined at once; second and fourth go through
        // SupplierUtil.wrap, so when they are evaluated depends on that wrapper.
        return new DiagnosticsBundle((PrimaryComponent) ((Supplier) this.first).combine(), SupplierUtil.wrap((Supplier) this.second), (SecondaryComponent) ((Supplier) this.third).combine(), SupplierUtil.wrap((Supplier) this.fourth));
    }
}
