/*
 * Runs after the installation ID and auth token tasks settle and turns their results into a remote
 * config fetch. The ID task is checked before the token task, and a failure of either becomes a
 * failed task that wraps that task's exception. Otherwise the backend is queried with the ID, the
 * token and the fetch time. A FirebaseRemoteConfigException from that call is returned as a failed
 * task instead of being thrown.
 */
package app.launcher;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;

public final class RemoteConfigFetchTask implements Continuation {

   public final ConfigFetchHandler fetchHandler;
   public final Task installationId;
   public final Task authToken;
   public final Date fetchTime;

   public RemoteConfigFetchTask(ConfigFetchHandler fetchHandler, Task installationId, Task authToken, Date fetchTime) {
      this.fetchHandler = fetchHandler;
      this.installationId = installationId;
      this.authToken = authToken;
      this.fetchTime = fetchTime;
   }

   @Override
   public final Object then(Task task) {
      ConfigFetchHandler fetchHandler = this.fetchHandler;
      Task installationId = this.installationId;
      Task authToken = this.authToken;
      Date fetchTime = this.fetchTime;
      Task result;
      if (!installationId.isSuccessful()) {
         result = Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.",
               installationId.getException()));
      } else if (!authToken.isSuccessful()) {
         result = Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.",
               authToken.getException()));
      } else {
         String id = (String) installationId.getResult();
         String token = ((InstallationTokenResult) authToken.getResult()).getToken();
         try {
            ConfigFetchHandler.FetchResponse response = fetchHandler.fetchFromBackend(id, token, fetchTime);
            // only a response carrying freshly fetched configs is written to the cache
            if (response.status != 0) {
               result = Tasks.forResult(response);
            } else {
               TaskAwaiter cache = fetchHandler.fetchedConfigsCache;
               ConfigContainer configs = response.fetchedConfigs;
               // The three steps run in order, and each runs only if the previous one succeeded.
               // The first two run on the cache's executor and the last on the fetch handler's
               // executor; the caller receives the last step's result.
               result = Tasks.call(cache.executor, new CacheCallable(1, cache, configs))
                     .onSuccessTask(cache.executor, new CacheUpdateContinuation(cache, configs))
                     .onSuccessTask(fetchHandler.executor, new ResultContinuation(4, response));
            }
         } catch (FirebaseRemoteConfigException e) {
            result = Tasks.forException(e);
         }
      }
      return result;
   }

}
