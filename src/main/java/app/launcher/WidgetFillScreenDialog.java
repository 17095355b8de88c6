/*
 * Fills a dialog for toggling whether a widget fills the screen, taking the current setting from
 * fillScreen. It sets a title, a tutorial image, a summary, one action item and a negative button,
 * and the current state flips the button labels.
 */
package app.launcher;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import dralalio.launcher.R;
import dralalio.launcher.widget.WidgetManager;

public final class WidgetFillScreenDialog extends Lambda implements Function1 {

   public final boolean fillScreen;
   public final WidgetManager widgetManager;
   public final SwapWidgetConfig config;

   public WidgetFillScreenDialog(boolean fillScreen, WidgetManager widgetManager, SwapWidgetConfig config) {
      super(1);
      this.fillScreen = fillScreen;
      this.widgetManager = widgetManager;
      this.config = config;
   }

   public final Object invoke(Object o) {
      DialogContent dialog = (DialogContent)o;
      dialog.setTitleRes(R.string.app_options_widget_fill_screen);
      dialog.setContentView(R.layout.widget_dialog_content, new TutorialImageContent(R.drawable.widget_fill_screen_tutorial));
      DialogContent.DefaultImpls.showTitleDefaults(dialog, R.string.app_options_widget_fill_screen_summary, false, 6);
      // The item reads disable when fill is on and enable when it is off. Its continuation
      // receives the current state, the widget manager and the config.
      DialogContent.DefaultImpls.addItemAtDefaults(dialog, this.fillScreen ? R.string.button_disable : R.string.button_enable, false, false, new WidgetVisibilityContinuation(this.fillScreen, this.widgetManager, this.config, null), 14);
      dialog.setNegativeButtonRes(this.fillScreen ? R.string.button_keep_enabled : R.string.button_keep_disabled, null);
      return Unit.INSTANCE;
   }
}
