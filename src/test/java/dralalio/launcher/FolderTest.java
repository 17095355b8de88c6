/*
 * Tests folders made from an app's options sheet, working through program objects fetched with
 * AppDataTest.get. The option helper builds an app's options menu by calling the suspending
 * collectFolders with runBlocking, and pick then reads tiles from the MultiSelectFlow that
 * ConfigStore2 holds as its state. The first test makes a folder through a long press, restarts
 * the application over the same database and checks that the folder and its member are still
 * there. It then clears the store. The second test makes a folder from two apps, finds it by
 * search and opens it from the home list.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.AppItem;
import app.launcher.AuthClient;
import app.launcher.ConfigStore2;
import app.launcher.FolderRules;
import app.launcher.MultiSelectFlow;
import app.launcher.ProfileManager;
import app.launcher.SheetItem;
import app.launcher.SimpleSheetDialog;
import app.launcher.ShortcutItem;
import app.launcher.ViewItem;

import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.core.startup.KoinInitializer;
import dralalio.launcher.ui.HomeActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App options on an app: "Create folder" stores a folder with the app; it stays after a restart; clearing empties it. */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {
    /**
     * A shorthand for AppDataTest.get, used for every program object these tests read.
     */
    static <T> T get(Class<T> type) {
        return AppDataTest.get(type);
    }

    @Before
    public void startProgram() {
        TestApps.startProgram();
    }

    @Test
    public void appPutIntoAFolderStaysAfterRestartAndClearingEmptiesIt() throws Exception {
        TestApps.install("com.example.music", Process.myUserHandle());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The enabled items fill in the background; index 0 is the single app installed here.
        TestApps.await(() -> !get(ProfileManager.class).getEnabledItems().isEmpty());
        AppItem app = get(ProfileManager.class).getEnabledItems().get(0);

        // A long press on the app's row; its popup's last entry, "Add to category", opens the app's options:
        // music, hide, create folder (no folder yet).
        RecyclerView list = home.findViewById(R.id.home_list);
        // A manual layout gives the list view holders for its rows, so rows can be looked up by
        // adapter position.
        HomeScreenTest.layout(home.getWindow().getDecorView());
        TestApps.await(() -> HomeScreenTest.labels(home).contains(app.getLabel()));
        assertTrue(list.findViewHolderForAdapterPosition(HomeScreenTest.labels(home).indexOf(app.getLabel())).itemView.performLongClick());
        TestApps.await(() -> home.getCurrentCallbacks() instanceof SimpleSheetDialog);
        ViewGroup items = ((SimpleSheetDialog) home.getCurrentCallbacks()).getCustomContentView().findViewById(R.id.popup_items);
        // Clicks the popup's last entry; the options menu then shows up as the state of
        // ConfigStore2.
        assertTrue(items.getChildAt(items.getChildCount() - 1).performClick());
        TestApps.await(() -> get(ConfigStore2.class).getState() instanceof MultiSelectFlow);
        SheetItem.TileItem create = pick("Create folder");
        // Invoking the tile's callback with a throwaway view stands in for a tap; true is passed
        // in every such call in these tests.
        create.onClick.invoke(new View(home), true);
        // The folder shortcut and its child list fill separately, so the wait checks both.
        TestApps.await(() -> folder() != null && !children(folder()).isEmpty());
        assertEquals(app.getId(), ((AppItem) children(folder()).iterator().next()).getId());

        // A restart of the program over the same database file.
        Application application = RuntimeEnvironment.getApplication();
        // The application lifecycle is run again in the same process: pendingComponent is cleared
        // and KoinInitializer is run by hand before the activity starts again, while the database
        // file stays.
        application.onTerminate();
        LauncherApplication.pendingComponent = null;
        application.onCreate();
        new KoinInitializer().create(application);
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestApps.await(() -> !get(ProfileManager.class).getEnabledItems().isEmpty());

        ShortcutItem folder = folder();
        assertNotNull(folder);
        // The app is fetched again after the restart rather than reusing the item read before it.
        AppItem sameApp = get(ProfileManager.class).getEnabledItems().get(0);
        assertEquals(app.getId(), ((AppItem) children(folder).iterator().next()).getId());
        // The folder is offered with its member's name.
        SheetItem.TileItem offered = option(sameApp, "New folder");
        assertEquals(sameApp.getTitle().toString(), offered.subtitle.toString());

        // Clearing the store empties the folder.
        get(AuthClient.class).clear();
        assertTrue(children(folder).isEmpty());
    }

    /** A folder made from the options of two apps is a home row; a tap opens it with its apps, named by their labels. */
    @Test
    public void createdFolderIsListedAndOpensWithItsApps() throws Exception {
        // startHome installs the three sample apps and waits until all three are listed.
        HomeActivity home = HomeScreenTest.startHome();
        View view = new View(home);
        // Notes makes the folder; Camera is then offered that folder with "Notes" as the subtitle,
        // and choosing it adds Camera to the folder.
        option(app("org.example.notes"), "Create folder").onClick.invoke(view, true);
        TestApps.await(() -> folder() != null && !children(folder()).isEmpty());
        SheetItem.TileItem offered = option(app("org.example.camera"), "New folder");
        assertEquals("Notes", offered.subtitle.toString());
        offered.onClick.invoke(view, true);

        TestApps.await(() -> HomeScreenTest.labels(home).contains("New folder"));
        // The search finds it by its name.
        EditText field = home.findViewById(R.id.toolbar_text);
        // Idling the looper after typing "fold" lets the search run, and the folder comes first
        // among the results.
        field.setText("fold");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("New folder", HomeScreenTest.labels(home).get(0));
        // Clearing the field brings back the full list; it is laid out again so that the folder's
        // row has a view holder.
        field.setText("");
        HomeScreenTest.layout(home.getWindow().getDecorView());
        RecyclerView list = home.findViewById(R.id.home_list);
        // The current state is kept so that the wait can tell when the tap has put up a new menu.
        Object options = get(ConfigStore2.class).getState();
        assertTrue(list.findViewHolderForAdapterPosition(HomeScreenTest.labels(home).indexOf("New folder")).itemView.performClick());
        TestApps.await(() -> get(ConfigStore2.class).getState() != options);
        // pick throws when a title is missing, so this checks that Notes is in the opened folder;
        // tapping Camera then starts its main activity.
        pick("Notes");
        pick("Camera").onClick.invoke(view, true);
        assertEquals(new ComponentName("org.example.camera", "org.example.camera.Main"),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
    }

    /**
     * Finds the enabled item of a package by its app key name, or fails the test.
     */
    private static AppItem app(String pkg) {
        for (AppItem item : get(ProfileManager.class).getEnabledItems())
            if (item.getAppKey().getName().equals(pkg)) return item;
        throw new AssertionError("no app " + pkg);
    }

    /** Builds the app's options menu as a long press does and returns the option of that title. */
    private static SheetItem.TileItem option(AppItem app, String title) throws Exception {
        ViewItem options = get(ViewItem.class);
        // runBlocking calls the suspending collectFolders from Java and waits for it, after which
        // the menu is the state of ConfigStore2.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> options.collectFolders(app, cont));
        return pick(title);
    }

    /**
     * Matches tiles by their title text and skips items of other kinds; fails the test when no
     * tile matches.
     */
    private static SheetItem.TileItem pick(String title) {
        MultiSelectFlow<?> menu = (MultiSelectFlow<?>) get(ConfigStore2.class).getState();
        for (Object item : menu.buildResult().items) {
            if (item instanceof SheetItem.TileItem && title.equals(((SheetItem.TileItem) item).title.toString()))
                return (SheetItem.TileItem) item;
        }
        throw new AssertionError("no option " + title);
    }

    /**
     * Returns the first shortcut that FolderRules counts as a folder, or null while there is none.
     */
    private static ShortcutItem folder() {
        for (ShortcutItem item : get(ProfileManager.class).getShortcuts())
            if (FolderRules.isFolderItem(item)) return item;
        return null;
    }

    /**
     * The folder's members, as AuthClient's result for the folder gives them through getPriority.
     */
    private static java.util.Collection<?> children(ShortcutItem folder) {
        return get(AuthClient.class).getChildren(folder).getPriority();
    }
}
