/*
 * With weather enabled and the forecast URL pointing at a local HTTP server, a click on the clock
 * header opens a sheet that is fully expanded while it waits for a location. A simulated
 * fused-provider fix then drives two results: the sheet's header shows the fix's coordinates, and
 * the home screen shows the temperature fetched for them. After three more seconds of main-looper
 * time, the sheet has closed by itself.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import dralalio.launcher.ui.HomeActivity;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap on the clock opens the location sheet: the device's fix is shown, stored, and its weather fetched from this machine. */
@RunWith(RobolectricTestRunner.class)
public class WeatherLocationTest {
    @Test
    public void locationSheetFindsThePlaceAndShowsItsWeather() throws Exception {
        // The current temperature is latitude / 2.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only the lat query parameter shapes the reply; a request without a query string makes
        // getQuery() return null and the handler throw.
        server.createContext("/forecast", exchange -> {
            double lat = 0;
            for (String pair : exchange.getRequestURI().getQuery().split("&")) {
                // substring(4) drops the four characters of "lat=", so "lat=-30.0" parses to
                // -30.0.
                if (pair.startsWith("lat=")) lat = Double.parseDouble(pair.substring(4));
            }
            // Locale.ROOT keeps a dot as the decimal separator, so the JSON stays valid; for lat
            // -30 the temperature is written as -15.00, with time in epoch seconds.
            byte[] body = String.format(Locale.ROOT,
                    "{\"current\":{\"time\":%d,\"temperature\":%.2f,\"apparentTemperature\":%.2f,\"conditions\":[\"CLEAR\"]}}",
                    System.currentTimeMillis() / 1000, lat / 2, lat / 2).getBytes(StandardCharsets.UTF_8);
            // The header must state the body's exact byte length before the body stream is
            // written.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // commit() writes synchronously, so the settings are in place before HomeActivity is
            // built; the port is the one the system picked for port 0.
            app.getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE).edit()
                    .putBoolean("dralalio.launcher.key.WEATHER_ENABLED", true)
                    .putString("dralalio.launcher.key.WEATHER_SERVER_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/forecast")
                    .commit();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            LocationManager locations = app.getSystemService(LocationManager.class);
            // The fused provider is enabled on the shadow because the fix below is simulated on
            // that provider.
            shadowOf(locations).setProviderEnabled(LocationManager.FUSED_PROVIDER, true);

            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.clock_header).performClick();
            // Running the queued main-looper tasks lets the sheet open before its behavior state
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            // The sheet opens fully (expanded) while the place is looked up.
            assertEquals(3, ((app.launcher.SimpleSheetDialog) home.getCurrentCallbacks()).getBehavior().getState());
            TextView header = ((android.view.View) home.findViewById(R.id.animation_view).getParent()).findViewById(R.id.header_text_view);

            Location fix = new Location(LocationManager.FUSED_PROVIDER);
            fix.setLatitude(-30.0);
            fix.setLongitude(12.5);
            fix.setTime(System.currentTimeMillis());
            // Both the wall-clock and the elapsed-realtime timestamps are set to now, so the fix
            // reads as fresh by either clock.
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);

            TextView temperature = home.findViewById(R.id.weather_temperature);
            long deadline = System.currentTimeMillis() + 10_000;
            // Polls for up to 10 seconds: idleFor advances Robolectric's main looper by 100 ms,
            // and the real sleep gives the server thread time to answer; if the deadline passes,
            // the assertions below fail.
            while (!"-15°".contentEquals(temperature.getText()) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // No geocoder answer here, so the sheet shows the coordinates; the clock header shows their weather.
            assertEquals("-30.0000, 12.5000", header.getText().toString());
            // -30 / 2 = -15.00, which is shown rounded with a degree sign.
            assertEquals("-15°", temperature.getText().toString());
            // The sheet closes by itself once the place has been shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // The animation view can no longer be found, which shows that the sheet was dismissed.
            assertNull(home.findViewById(R.id.animation_view));
        } finally {
            // A delay of 0 stops the server at once, even after a failed assertion.
            server.stop(0);
        }
    }
}
