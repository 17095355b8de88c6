/*
 * A callback, invoked with a view, that refreshes view-model state. It sets the controller to a
 * snapshot of the cache's entries and state, passes the builder's flow to the store's listener
 * setup, and queues a refresh event. The argument is cast to View but not otherwise read.
 */
package app.launcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.View;

public final class ViewSetupAction extends Lambda implements Function1 {

   public final AnalyticsHost viewModel;
   public final MultiSelectFlow<Integer>.Builder parentReference;

   public ViewSetupAction(AnalyticsHost viewModel, MultiSelectFlow<Integer>.Builder parentReference) {
      super(1);
      this.viewModel = viewModel;
      this.parentReference = parentReference;
   }

   public final Object invoke(Object o) {
      View view = (View)o;
      this.viewModel.controller.setState(new CacheState(this.viewModel.cache.entries, this.viewModel.cache.state));
      ConfigStore2.DefaultImpls.setListenerDefaults(this.viewModel.store, this.parentReference.getFlow(), false, null, 4);
      this.viewModel.events.enqueue(new RefreshEvent(false, null));
      return Unit.INSTANCE;
   }
}
