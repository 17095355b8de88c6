package app.launcher;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import dralalio.launcher.R;
import dralalio.launcher.widget.WidgetManager;

/**
 * Builds the fill-screen dialog. fillScreen is the current state, so the buttons offer the
 * opposite change.
 */
public final class WidgetFillScreenDialog extends Lambda implements Function1 {

   public final boolean fillScreen;
   public final WidgetManager widgetManager;
   public final SwapWidgetConfig callback;

   public WidgetFillScreenDialog(boolean enabled, WidgetManager widgetManager, SwapWidgetConfig callback) {
      super(1);
      this.fillScreen = enabled;
      this.widgetManager = widgetManager;
      this.callback = callback;
   }

   public final Object invoke(Object o) {
      DialogContent $this$showDefaultDialog = (DialogContent)o;
      $this$showDefaultDialog.setTitleRes(R.string.app_options_widget_fill_screen);
      $this$showDefaultDialog.setContentView(R.layout.widget_dialog_content, new TutorialImageContent(R.drawable.widget_fill_screen_tutorial));
      DialogContent.DefaultImpls.showTitleDefaults($this$showDefaultDialog, R.string.app_options_widget_fill_screen_summary, false, 6);
      // The primary label is "disable" when fill-screen is on and "enable" when it is off. The
      // continuation gets the current state, not the target.
      DialogContent.DefaultImpls.addItemAtDefaults($this$showDefaultDialog, this.fillScreen ? R.string.button_disable : R.string.button_enable, false, false, new WidgetVisibilityContinuation(this.fillScreen, this.widgetManager, this.callback, null), 14);
      // The negative button keeps the current state, worded to match it.
      $this$showDefaultDialog.setNegativeButtonRes(this.fillScreen ? R.string.button_keep_enabled : R.string.button_keep_disabled, null);
      return Unit.INSTANCE;
   }
}
