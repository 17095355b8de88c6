/*
 * Supplies prompt cards for three notification-type cases and decides whether each should show,
 * reading its flags from settingsRepo. The constructor subscribes it to notifier for two types and
 * registers it with settingsRepo; onListenerBroken subscribes the third type. createPrompt and
 * shouldShowPrompt branch on the same three ordinals. Each prompt's button action starts its work
 * in a coroutine and returns without waiting: the first two use viewModel.scope and the third uses
 * this object's own scope.
 */
package app.launcher;

import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.util.SwitchCaseException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class InputMapper implements PromptProvider<NotificationType>, SettingsRepository.Listener {

    public final SettingsRepository settingsRepo;
    public final OnboardingViewModel viewModel;
    public final SettingsStore2 notifier;
    /**
     * Scope used only by the third prompt's action; the other two actions launch in
     * viewModel.scope instead.
     */
    public final CoroutineScope scope;

    public InputMapper(SettingsRepository settingsRepo,
                       OnboardingViewModel viewModel,
                       SettingsStore2 notifier,
                       CoroutineScope scope) {
        super();
        this.settingsRepo = settingsRepo;
        this.viewModel = viewModel;
        this.notifier = notifier;
        this.scope = scope;

        // Only these two types are subscribed at construction; NOTIFICATION_LISTENER_BROKEN is
        // left for onListenerBroken, onPause and onDestroy.
        notifier.addListener(NotificationType.NOTIFICATION_ENABLE_DOTS, this);
        notifier.addListener(NotificationType.NOTIFICATION_NO_PERMISSION, this);

        // Registers this object with settingsRepo through its Listener interface.
        settingsRepo.registerListener(this);
    }

    @Override
    public final void onPause() {
        // Subscribes this object to all three types, including the broken-listener type that the
        // constructor leaves out.
        notifier.addListener(NotificationType.NOTIFICATION_NO_PERMISSION, this);
        notifier.addListener(NotificationType.NOTIFICATION_ENABLE_DOTS, this);
        notifier.addListener(NotificationType.NOTIFICATION_LISTENER_BROKEN, this);
    }

    @Override
    public final Prompt createPrompt(NotificationType type, Prompt.Builder host) {
        int title, button;
        int buttonIcon, badgeIcon = 0;

        Prompt dialog;

        switch (type.ordinal()) {
            case 0:
                final class OnboardingDialogAction extends Lambda
                        implements Function2 {

                    public OnboardingDialogAction() {
                        super(2);
                    }

                    @Override
                    public final Object invoke(Object promptArg, Object viewArg) {
                        Prompt prompt = (Prompt) promptArg;
                        View view = (View) viewArg;

                        // Delegates to enableDots, which launches SyncRunnable on the view model's
                        // scope.
                        enableDots();

                        return Unit.INSTANCE;
                    }
                }

                title = R.string.notification_onboarding_title;
                button = R.string.button_great;
                buttonIcon = R.drawable.ic_message_24dp;
                dialog = PromptFactory.create(host.context, host, title,
                        null, button, null, buttonIcon, badgeIcon,
                        new OnboardingDialogAction(), 212);
                break;
            case 1:
                final class EnableDotsDialogAction extends Lambda implements Function2 {
                    public EnableDotsDialogAction() {
                        super(2);
                    }

                    @Override
                    public final Object invoke(Object promptArg, Object viewArg) {
                        Prompt prompt = (Prompt) promptArg;
                        View view = (View) viewArg;

                        // launch returns at once, and ActionRunnable then runs in viewModel.scope
                        // while the prompt callback finishes.
                        CoroutineBuilders.launch(viewModel.scope, null, new ActionRunnable(viewModel), 3);

                        return Unit.INSTANCE;
                    }
                }

                title = R.string.notification_dots_enable_title_long;
                button = R.string.button_enable;
                buttonIcon = R.drawable.ic_switch_on_24dp;
                dialog = PromptFactory.create(host.context, host, title,
                        null, button, null, buttonIcon,
                        badgeIcon, new EnableDotsDialogAction(), 212);
                break;
            case 2:
                final class BrokenListenerDialogAction extends Lambda implements Function2 {
                    public BrokenListenerDialogAction() {
                        super(2);
                    }

                    @Override
                    public final Object invoke(Object promptArg, Object viewArg) {
                        Prompt prompt = (Prompt) promptArg;
                        View view = (View) viewArg;

                        // InputMapper.this passes the outer instance to SheetSetupAction, and the
                        // coroutine runs in this object's own scope rather than the view model's.
                        CoroutineBuilders.launch(scope, null, new SheetSetupAction(InputMapper.this, null), 3);

                        return Unit.INSTANCE;
                    }
                }

                title = R.string.dialog_notifications_broken_title;
                button = R.string.dialog_notifications_broken_info_button;
                buttonIcon = R.drawable.ic_message_24dp;
                dialog = PromptFactory.create(host.context, host, title,
                        null, button, null, buttonIcon,
                        badgeIcon, new BrokenListenerDialogAction(), 212);
                break;
            default:
                throw new SwitchCaseException(type);
        }

        return dialog;
    }

    @Override
    public final void onListenerBroken() {
        // Subscribes the broken-listener type once the listener is reported broken; the
        // constructor never subscribes it.
        notifier.addListener(NotificationType.NOTIFICATION_LISTENER_BROKEN, this);
    }

    @Override
    public final boolean shouldShowPrompt(NotificationType type) {
        boolean result = false;

        // Same ordinals as createPrompt. Any other ordinal throws.
        switch (type.ordinal()) {
            case 0:
                if (settingsRepo.isNotificationsEnabled() &&
                        !settingsRepo.isDotsEnabled()) {
                    result = true;
                }
                break;

            case 1:
                if (settingsRepo.isNotificationsEnabled() &&
                        !settingsRepo.isListenerBroken() &&
                        settingsRepo.isDotsEnabled()) {
                    result = true;
                }
                break;

            case 2:
                // True whenever notification access is granted, regardless of the notification and
                // dots flags.
                if (settingsRepo.hasNotificationAccess()) {
                    result = true;
                }
                break;

            default:
                throw new SwitchCaseException(type);
        }

        return result;
    }

    /**
     * Shared with the first prompt's action; it returns right after launching SyncRunnable and
     * does not wait for it.
     */
    public final void enableDots() {
        CoroutineBuilders.launch(viewModel.scope, null, new SyncRunnable(viewModel), 3);
    }


    @Override
    public final void onDestroy() {
        // Same three subscriptions as onPause.
        notifier.addListener(NotificationType.NOTIFICATION_NO_PERMISSION, this);
        notifier.addListener(NotificationType.NOTIFICATION_ENABLE_DOTS, this);
        notifier.addListener(NotificationType.NOTIFICATION_LISTENER_BROKEN, this);
    }

}
