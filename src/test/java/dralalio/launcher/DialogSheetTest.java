/*
 * Drives the home activity's sheet manager from Java and checks the top sheet after each step.
 * Suspend calls are made by passing a hand-written Continuation that stores its outcome in an
 * array. Each step waits with TestApps.await until getCurrentCallbacks shows the sheet it expects.
 * The steps run in order: a plain sheet is shown, and a second sheet is shown above it. Back
 * removes only the top sheet and does not complete the first one; the first one's positive button
 * then completes it. After that, a choice sheet and a text-input sheet run on the same activity.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.launcher.DialogBuilderScope;
import app.launcher.DialogResult;
import app.launcher.MultiSelectFlow;
import app.launcher.PurchaseManager;
import app.launcher.SimpleSheetDialog;

import dralalio.launcher.ui.HomeActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sheets on the home screen through the dialog manager: content shown, back closes the top one, a button's choice comes back. */
@RunWith(RobolectricTestRunner.class)
public class DialogSheetTest {
    /**
     * Returns null for a hidden view, so a title or button that is not set reads as absent, not as
     * an empty string.
     */
    static String text(SimpleSheetDialog sheet, int id) {
        TextView view = sheet.getRootView().findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /**
     * The top sheet is the activity's current callbacks object; the cast fails if something other
     * than a SimpleSheetDialog is on top.
     */
    static SimpleSheetDialog shown(HomeActivity home) {
        return (SimpleSheetDialog) home.getCurrentCallbacks();
    }

    @Test
    public void sheetShowsContentBackClosesTopAndChoiceReturns() throws Exception {
        // Every onboarding prompt done: no prompt sheet comes up by itself.
        RuntimeEnvironment.getApplication().getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE)
                .edit().putLong("dralalio.launcher.key.ONBOARDING_FLAGS", 61433L).commit();
        // The activity is built after the flags are committed, so its startup reads them.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PurchaseManager sheets = home.getNavigationController();

        // A one-element array lets the anonymous continuation write back, since captured locals
        // must be effectively final; it stays null until the sheet completes.
        Object[] result = new Object[1];
        // The continuation stands for the caller of the suspend call: resumeWith gets its outcome,
        // and the asserts read that outcome from result[0].
        Continuation<Object> done = new Continuation<Object>() {
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object value) { result[0] = value; }
        };
        Function1<DialogBuilderScope, Unit> ask = d -> {
            d.setTitle("Tidy the list?");
            d.setMessage("Unused apps move to the end.", false, false);
            d.setPositiveButtonText("Tidy", null, false, false, null);
            d.setNegativeButton("Leave", null);
            return Unit.INSTANCE;
        };
        // Passing done as the continuation calls the suspend function from Java; the result
        // reaches done only when a button closes the sheet.
        sheets.resolveTarget(false, null, ask, done);
        TestApps.await(() -> home.getCurrentCallbacks() != null);
        SimpleSheetDialog first = shown(home);
        assertEquals("Tidy the list?", text(first, R.id.header_text_view));
        assertEquals("Unused apps move to the end.", text(first, R.id.content_text_view));
        assertEquals("Tidy", text(first, R.id.button_positive));
        assertEquals("Leave", text(first, R.id.button_negative));

        // The second sheet is built without a continuation of the test's own, and it is shown
        // above the first.
        sheets.newDialogBuilder(false, null, (Function1<DialogBuilderScope, Unit>) d -> {
            d.setTitle("On top");
            d.setCancelButton(null);
            return Unit.INSTANCE;
        });
        // The wait ends only when the top callbacks is non-null and not the first sheet, that is,
        // when the new sheet is on top.
        TestApps.await(() -> home.getCurrentCallbacks() != first && home.getCurrentCallbacks() != null);
        assertEquals("On top", text(shown(home), R.id.header_text_view));

        // Back closes only the top sheet; the first sheet comes back and its continuation is not
        // resumed.
        home.onBackPressed();
        TestApps.await(() -> shown(home) != null && "Tidy the list?".equals(text(shown(home), R.id.header_text_view)));
        assertEquals("Tidy the list?", text(shown(home), R.id.header_text_view));
        assertNull(result[0]);

        // The positive click completes the first sheet with DialogResult.POSITIVE and leaves no
        // sheet state in the manager.
        assertTrue(shown(home).getRootView().findViewById(R.id.button_positive).performClick());
        TestApps.await(() -> result[0] != null);
        assertEquals(DialogResult.POSITIVE, result[0]);
        assertNull(sheets.getState());

        // A choice sheet returns the picked item.
        Object[] picked = new Object[1];
        // The second argument of addTile (7 or 8) is the id returned when that tile is chosen; the
        // callback receives the list of chosen ids and closes the sheet.
        sheets.<Integer>collect(b -> {
            b.title = "Pick a row";
            b.addTile(2, 7, "Seven", null, null, null, false, true);
            b.addTile(2, 8, "Eight", null, null, null, false, true);
            MultiSelectFlow.Builder.setSelectionCallbackAndClose(b, (flow, ids) -> { picked[0] = ids; return Unit.INSTANCE; });
            return Unit.INSTANCE;
        });
        TestApps.await(() -> home.getCurrentCallbacks() instanceof app.launcher.MultiSelectSession);
        // The tiles are the children of the first child of the content container; child 1 is
        // "Eight", so clicking it yields [8].
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((app.launcher.MultiSelectSession<?>) home.getCurrentCallbacks()).getRootView().findViewById(R.id.content_view_container)).getChildAt(0);
        assertTrue(rows.getChildAt(1).performClick());
        TestApps.await(() -> picked[0] != null);
        assertEquals(java.util.Collections.singletonList(8), picked[0]);

        // A text-input sheet returns the typed text when the keyboard's done is pressed.
        String[] typed = new String[1];
        sheets.newDialogBuilder(false, null, (Function1<DialogBuilderScope, Unit>) d -> {
            d.setTitle("Name the folder");
            // Only the input type and the submit callback are given; the callback copies the
            // submitted text into typed[0].
            d.setInputText(InputType.TYPE_CLASS_TEXT, null, null, null, null, null, null,
                    (sheet, text, cont) -> { typed[0] = text; return Unit.INSTANCE; }, null, false);
            return Unit.INSTANCE;
        });
        TestApps.await(() -> home.getCurrentCallbacks() instanceof SimpleSheetDialog && "Name the folder".equals(text(shown(home), R.id.header_text_view)));
        // The sheet's custom content view is the text field itself.
        EditText input = (EditText) shown(home).getCustomContentView();
        input.setText("Work");
        // The keyboard's done action submits the text without any button.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestApps.await(() -> typed[0] != null);
        assertEquals("Work", typed[0]);
    }
}
