/*
 * Shows a popup of recently installed apps at the tapped entry once the feed is ready. handle asks
 * the action to prepare the feed with a continuation. If that call suspends, the popup is posted
 * to the anchor when the continuation resumes; otherwise it is shown at once. show reads the
 * recently installed package names from the feed repository and adds one menu item for each
 * package it can launch.
 */
package app.launcher;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.CoroutineContext;

/** Quick action 24: a popup at the entry listing the recently installed apps; a tap starts one. */
public final class ActionHandler {
    public final FeedRepository feedRepository;

    public ActionHandler(FeedRepository feedRepository) {
        this.feedRepository = feedRepository;
    }

    public final void handle(BaseAction action, ActionState actionState, View anchor) {
        Object result = action.prepareContent(feedRepository, new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                // Posting moves show onto the view's UI thread, whichever thread resumes the
                // continuation.
                anchor.post(() -> show(anchor));
            }
        });
        // Shown at once when the feed was read without suspending.
        if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            show(anchor);
        }
    }

    private void show(View anchor) {
        PackageManager pm = anchor.getContext().getPackageManager();
        List<String> packages = feedRepository.getFeed().getRecentlyInstalled();
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        for (String packageName : packages) {
            Intent launch = pm.getLaunchIntentForPackage(packageName);
            // Packages with no launch intent, such as ones without a launcher activity, are left
            // out of the menu.
            if (launch == null) {
                continue;
            }
            CharSequence label;
            try {
                label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
            } catch (PackageManager.NameNotFoundException e) {
                // A package uninstalled since the feed was read throws here and is skipped.
                continue;
            }
            popup.getMenu().add(label).setOnMenuItemClickListener(item -> {
                anchor.getContext().startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            });
        }
        popup.show();
    }
}
