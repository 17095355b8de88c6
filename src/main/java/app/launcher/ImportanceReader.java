/*
 * Static pass-throughs to Android framework calls that forward their arguments unchanged and
 * return the framework's result: notification ranking importance, job trigger authorities, code
 * points, the cleartext policy for a host, listener rebinding and HTML parsing with custom image
 * and tag handlers.
 */
package app.launcher;

import android.app.job.JobParameters;
import android.content.ComponentName;
import android.security.NetworkSecurityPolicy;
import android.service.notification.NotificationListenerService;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;

import java.util.stream.IntStream;

public final class ImportanceReader {

   public static int getRankingImportance(NotificationListenerService.Ranking ranking) {
      return ranking.getImportance();
   }

   public static String[] getTriggeredAuthorities(JobParameters parameters) {
      return parameters.getTriggeredContentAuthorities();
   }

   public static IntStream codePointStream(Spannable spannable) {
      // Yields Unicode code points, so a surrogate pair counts as one element.
      return spannable.codePoints();
   }

   public static boolean isCleartextPermitted(NetworkSecurityPolicy policy, String host) {
      return policy.isCleartextTrafficPermitted(host);
   }

   public static void requestListenerRebind(ComponentName name) {
      NotificationListenerService.requestRebind(name);
   }

   public static Spanned fromHtmlCompat(String source, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
      return Html.fromHtml(source, flags, imageGetter, tagHandler);
   }
}
