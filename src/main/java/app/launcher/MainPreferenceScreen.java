/*
 * Root settings screen, keyed KEY_SCREEN_ROOT, with no parent key. The constructor builds the
 * main, pro, tools and about sub-screens from the fields of its four source objects and keeps them
 * as its screen list. buildScreen creates a child builder under the given parent and lets main and
 * pro add their items. It then adds its own usage, pro-sheet and help rows, lets tools and about
 * add theirs, builds the screen and attaches it to the parent.
 */
package app.launcher;

import dralalio.launcher.R;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MainPreferenceScreen extends PreferenceScreen {
   public final SettingsHost settingsHost;
   public final MainScreen mainScreen;
   public final ProScreen proScreen;
   public final List<PreferenceScreen> prefScreens;
   public final ToolsScreen tools;
   public final SharedPrefsStore prefsStore;
   public final AboutScreen aboutScreen;

   public MainPreferenceScreen(PreferenceScreen.Builder builder, SettingsHost host, ThemeController themeController, SessionService sessionService, ToolsSource toolsSource, AboutSource aboutSource, SharedPrefsStore prefsStore) {
      super(builder, "KEY_SCREEN_ROOT");
      this.settingsHost = host;
      this.prefsStore = prefsStore;
      // The twelve ThemeController fields are passed by position, so their order must match the
      // MainScreen constructor; ProScreen below takes the same twelve fields from SessionService.
      this.mainScreen = new MainScreen(themeController.title, themeController.subtitle, themeController.icon, themeController.enabled, themeController.label, themeController.onChange, themeController.visible, themeController.loadTitle, themeController.resolveTitle, themeController.resolveIcon, themeController.showSheet, themeController.sheetRoot);
      this.proScreen = new ProScreen(sessionService.title, sessionService.subtitle, sessionService.icon, sessionService.enabled, sessionService.label, sessionService.onChange, sessionService.visible, sessionService.loadTitle, sessionService.resolveTitle, sessionService.resolveIcon, sessionService.showSheet, sessionService.sheetRoot);
      this.tools = new ToolsScreen(toolsSource.title, toolsSource.subtitle, toolsSource.icon, toolsSource.enabled);
      this.aboutScreen = new AboutScreen(aboutSource.title, aboutSource.subtitle, aboutSource.icon);
      // getScreens returns this list in the order main, pro, tools, about.
      this.prefScreens = CollectionsKt.listOf(new PreferenceScreen[]{this.mainScreen, this.proScreen, this.tools, this.aboutScreen});
   }

   @Override
   public final Screen buildScreen(BaseLauncherActivity activity, Screen.Builder parent) {
      // Items attached from here on go into this child builder in the order of the calls below;
      // the parent receives only the finished screen at the end.
      Screen.Builder builder = new Screen.Builder(parent, this.key);
      String title = this.channelInfo.getString(R.string.pref_title);
      // free builds join the free version name and the title with a newline
      builder.title = !this.theme.isPro()
            ? this.channelInfo.getString(R.string.concatenation_newline, this.channelInfo.getString(R.string.free_version_name), title)
            : title;
      builder.showDividers = false;
      this.mainScreen.buildScreen(activity, builder);
      this.proScreen.buildScreen(activity, builder);
      // The yearly usage row is added only when the store reports usage access; otherwise the root
      // screen has no KEY_USAGE_STATS row.
      if (this.prefsStore.hasUsageAccess()) {
         int yearlyUsage = SharedPrefsStore.getYearlyUsage();
         ScreenItem usageItem = new ScreenItem("KEY_USAGE_STATS");
         // The yearly count is formatted into the row text, so a count of 12 fills the string's
         // placeholder with 12.
         usageItem.groupContext = this.channelInfo.getString(R.string.pref_yearly_usage_stats, Integer.valueOf(yearlyUsage));
         usageItem.iconRes = R.drawable.ic_rewind_24;
         usageItem.listener = new ScreenItem.OnClickListener() {
            @Override
            public final void onClick(PreferencesAdapter.ViewHolder holder) {
               SettingsHost settingsHost = MainPreferenceScreen.this.settingsHost;
               SharedPrefsStore store = MainPreferenceScreen.this.prefsStore;
               // Each click starts a new UsageStatsCoroutine, with the store and the host, in the
               // host's scope.
               CoroutineBuilders.launch(settingsHost.scope, null, new UsageStatsCoroutine(store, settingsHost, null), 3);
            }
         };
         builder.attach(usageItem);
      }

      // The returned config supplies the pro row's text and priority, and its controller opens the
      // sheet when the row is clicked.
      BottomSheetController.Config proConfig = this.sheets.show(true, EntryPoint.SETTINGS);
      ScreenItem proItem = new ScreenItem("KEY_NIAGARA_PRO");
      proItem.groupContext = proConfig.title;
      proItem.priority = proConfig.priority;
      proItem.iconRes = R.drawable.ic_niagara_outlined_with_spark;
      proItem.listener = new UsageStatsClickListener(proConfig);
      builder.attach(proItem);
      ScreenItem helpItem = new ScreenItem("KEY_HELP");
      helpItem.titleRes = R.string.pref_category_help;
      helpItem.iconRes = R.drawable.ic_help_24dp;
      helpItem.listener = new ScreenItem.OnClickListener() {
         @Override
         public final void onClick(PreferencesAdapter.ViewHolder holder) {
            // Logs the pref_help event through the host, then opens the help page.
            PreferenceHost.Navigator.openFragment(MainPreferenceScreen.this.preferenceHost, "pref_help");
            LazyFactory.openUrl(MainPreferenceScreen.this.channelInfo, "https://help.product.example");
         }
      };
      builder.attach(helpItem);
      this.tools.buildScreen(activity, builder);
      this.aboutScreen.buildScreen(activity, builder);
      Screen screen = builder.build();
      // The screen is attached to the parent only after build, and the same screen is returned to
      // the caller.
      parent.attach(screen);
      return screen;
   }

   @Override
   public final ScreenEntry createItem(ItemHost host, ScreenEntry.Listener listener) {
      return new ScreenEntry(host, listener, 0, true, 4);
   }

   @Override
   public final List<PreferenceScreen> getScreens() {
      return this.prefScreens;
   }

   @Override
   public final String getParentKey() {
      // Null marks this screen as the top one, with no parent.
      return null;
   }
}
