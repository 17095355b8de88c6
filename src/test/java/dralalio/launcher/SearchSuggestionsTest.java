/*
 * Runs a local HTTP server that answers suggestion requests, points the launcher's suggestion and
 * search URL preferences at it, types a query and waits for the engine's suggestions to appear
 * among the home list rows. Tapping a suggestion must start a view intent on the search URL with
 * that suggestion as the query. The server is stopped in the finally block so a failed assertion
 * does not leave it running.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.SuggestionRow;
import com.sun.net.httpserver.HttpServer;
import dralalio.launcher.ui.HomeActivity;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Typing in the search field asks the engine the settings name (a server on this machine) for suggestions. */
@RunWith(RobolectricTestRunner.class)
public class SearchSuggestionsTest {
    @Test
    public void typedQueryShowsTheEnginesSuggestions() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/suggest", exchange -> {
            // The raw query is "q=maps"; substring(2) drops "q=" and the rest is URL-decoded, so
            // typing "maps" yields "maps".
            String query = URLDecoder.decode(exchange.getRequestURI().getRawQuery().substring(2), "UTF-8");
            // Answers with a JSON array of the query and its suggestions, e.g. ["maps",["maps
            // one","maps two"]]; the content length is the byte count of the UTF-8 body.
            byte[] body = ("[\"" + query + "\",[\"" + query + " one\",\"" + query + " two\"]]").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            SharedPreferences prefs = RuntimeEnvironment.getApplication()
                    .getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE);
            // The %s in each URL is where the launcher puts the query; commit writes the values
            // synchronously so they are in place before home starts.
            prefs.edit().putInt("dralalio.launcher.key.WEB_SEARCH_SUGGESTIONS_ENGINE", 1)
                    .putString("dralalio.launcher.key.WEB_SEARCH_SUGGESTIONS_URL", base + "/suggest?q=%s")
                    .putString("dralalio.launcher.key.WEB_SEARCH_ENGINE_URL", base + "/search?q=%s")
                    .commit();
            HomeScreenTest.installApps();
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

            EditText field = home.findViewById(R.id.toolbar_text);
            field.setText("maps");
            // The suggestion request runs on another thread, so the loop sleeps 50 ms and drains
            // the main looper until "maps two" shows or 10 seconds pass.
            long end = System.currentTimeMillis() + 10_000;
            List<String> labels = HomeScreenTest.labels(home);
            while (!labels.contains("maps two") && end > System.currentTimeMillis()) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                labels = HomeScreenTest.labels(home);
            }
            // The app first, then the query itself and the engine's two suggestions.
            assertEquals(List.of("Maps", "maps", "maps one", "maps two"), labels);
            // Row 2 is the first engine suggestion, and the adapter backs it with a SuggestionRow.
            assertTrue(home.appList.adapter.screen.get(2) instanceof SuggestionRow);

            RecyclerView list = home.findViewById(R.id.home_list);
            HomeScreenTest.layout(home.getWindow().getDecorView());
            list.findViewHolderForAdapterPosition(2).itemView.performClick();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            // The space in "maps one" is percent-encoded as %20 when it is put into the search
            // URL.
            assertEquals(Uri.parse(base + "/search?q=maps%20one"), started.getData());
        } finally {
            server.stop(0);
        }
    }
}
