/*
 * Three weather tests share one local forecast server, whose reply is derived from the query's
 * latitude and longitude. The first gives a dynamic location fix to a freshly started app, then
 * reads WeatherViewModel until it holds the current temperature, the icon and the hourly entries
 * in time order. The second builds a forecast by hand and asks ConditionTimeline for the next
 * change when the coming minutes carry rain. The third restarts the application and Koin with a
 * saved fixed location, and expects a forecast without any fix. Name order runs locationFix…, then
 * nextStart…, then rain…, so the first test is the one that builds the app.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import app.launcher.ConditionChange;
import app.launcher.ConditionTimeline;
import app.launcher.WeatherViewModel;

import com.sun.net.httpserver.HttpServer;

import dralalio.launcher.backend.model.common.CurrentWeatherDataPoint;
import dralalio.launcher.backend.model.common.HourlyWeatherDataPoint;
import dralalio.launcher.backend.model.common.MinutelyWeatherDataPoint;
import dralalio.launcher.backend.model.common.WeatherCondition;
import dralalio.launcher.backend.model.common.WeatherForecast;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.core.startup.KoinInitializer;
import dralalio.launcher.ui.HomeActivity;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A location fix and a forecast served from this machine give the current condition and the coming hours. */
// The program starts once a test JVM, so the test that starts it runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    /** Current temperature is latitude / 2, each coming hour one degree warmer; cloudy east of 0, else clear. */
    private static HttpServer startServer() throws Exception {
        // Binding to port 0 lets the system choose a free port, which the tests read back with
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/forecast", exchange -> {
            double lat = 0, lon = 0;
            for (String pair : exchange.getRequestURI().getQuery().split("&")) {
                // Parameters other than lat and lon are ignored; a missing one stays 0, which
                // gives CLEAR.
                String[] kv = pair.split("=");
                if (kv[0].equals("lat")) lat = Double.parseDouble(kv[1]);
                if (kv[0].equals("lon")) lon = Double.parseDouble(kv[1]);
            }
            long t0 = System.currentTimeMillis() / 1000;
            // lon 16.4 gives CLOUDY; lon -5, or a missing lon, gives CLEAR.
            String condition = lon > 0 ? "CLOUDY" : "CLEAR";
            StringBuilder hourly = new StringBuilder();
            // served out of order: the timeline sorts them
            for (int i : new int[] {3, 1, 2}) {
                // A comma is added only between entries, never before the first.
                if (hourly.length() > 0) hourly.append(',');
                // Hour i is stamped t0 + 3600·i with a temperature of lat / 2 + i; for lat 40 the
                // served order is 23, 21, 22.
                hourly.append(String.format(Locale.ROOT, "{\"time\":%d,\"temperature\":%.2f,\"apparentTemperature\":%.2f,\"conditions\":[\"%s\"]}",
                        t0 + 3600L * i, lat / 2 + i, lat / 2 + i, condition));
            }
            // The body carries "current" and "hourly" only, with no minutely data.
            String body = String.format(Locale.ROOT, "{\"current\":{\"time\":%d,\"temperature\":%.2f,\"apparentTemperature\":%.2f,\"conditions\":[\"%s\"]},\"hourly\":[%s]}",
                    t0, lat / 2, lat / 2, condition, hourly);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // The server answers on its own thread, so the test thread must sleep while polling to let
        // the response arrive.
        server.start();
        return server;
    }

    @Test
    public void locationFixShowsCurrentConditionAndComingHours() throws Exception {
        HttpServer server = startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The preferences object is kept so that the saved latitude can be read back after the
            // fix.
            SharedPreferences prefs = app.getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE);
            prefs.edit()
                    .putBoolean("dralalio.launcher.key.WEATHER_ENABLED", true)
                    .putBoolean("dralalio.launcher.key.WEATHER_LOCATION_IS_DYNAMIC", true)
                    .putString("dralalio.launcher.key.WEATHER_SERVER_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/forecast")
                    .commit();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

            // Building HomeActivity starts the app, after which Koin's global container holds a
            // WeatherViewModel.
            Robolectric.buildActivity(HomeActivity.class).setup();
            // A lookup from Java needs the KClass made by Reflection; the two nulls mean no
            // qualifier and no parameters.
            WeatherViewModel weather = GlobalContext.INSTANCE.get().get(
                    kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeatherViewModel.class), null, null);

            // Unlike the sheet test, this fix uses the passive provider and sets no
            // elapsed-realtime time.
            Location fix = new Location(LocationManager.PASSIVE_PROVIDER);
            fix.setLatitude(40.0);
            fix.setLongitude(16.4);
            fix.setTime(System.currentTimeMillis());
            shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);

            long deadline = System.currentTimeMillis() + 10_000;
            // Waits up to 10 seconds for the LiveData value; idle() runs the main-looper tasks
            // that deliver it, and the sleep lets the server answer.
            while (weather.getWeather().getValue() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            WeatherViewModel.Weather shown = weather.getWeather().getValue();
            // If the deadline passed with no value, this fails with the given message.
            assertNotNull("no forecast arrived", shown);
            // The fix's latitude is stored as a float; the default of -1 makes a missing key fail.
            assertEquals(40.0f, prefs.getFloat("dralalio.launcher.key.WEATHER_LOCATION_LAT", -1f), 0.001f);
            // 40 / 2 = 20, shown as "20°".
            assertEquals("20°", shown.current.temperature.toString());
            // Longitude 16.4 is east of 0, so the server reported CLOUDY.
            assertEquals(R.drawable.ic_weather_cloudy, shown.current.icon);
            assertEquals(3, shown.comingHours.size());
            for (int i = 0; i < 3; i++) {
                // The entries come out as 21, 22, 23 even though they were served as 23, 21, 22.
                assertEquals(21f + i, shown.comingHours.get(i).getTemperature(), 0.01f);
            }
        } finally {
            server.stop(0);
        }
    }

    /**
     * No server or activity is used; the forecast is built directly and checked against
     * ConditionTimeline.
     */
    @Test
    public void rainInTheMinutesAheadShowsRainOverADryHour() {
        long now = System.currentTimeMillis();
        // now is in milliseconds, while the data points take epoch seconds.
        long t0 = now / 1000;
        List<WeatherCondition> clear = Collections.singletonList(WeatherCondition.CLEAR);
        List<HourlyWeatherDataPoint> hourly = new ArrayList<>();
        // A single dry, clear hour one hour ahead, which the minutely rain has to override.
        hourly.add(new HourlyWeatherDataPoint(t0 + 3600, 10f, 10f, 0f, 0.1f, clear));
        List<MinutelyWeatherDataPoint> minutely = new ArrayList<>();
        for (int m = 1; m <= 30; m++) {
            // Minutes 1 to 30 each carry 3.0, so the peak over the coming half hour is 3.0.
            minutely.add(new MinutelyWeatherDataPoint(t0 + 60L * m, 3f));
        }
        // The current point is clear at t0, and the last list is empty.
        WeatherForecast forecast = new WeatherForecast(new CurrentWeatherDataPoint(t0, 10f, 10f, 0f, clear), minutely, hourly, new ArrayList<>());

        ConditionChange change = new ConditionTimeline(forecast, now, false).getNextConditionChange(now);

        // peak 3.0 lies between 2.5 and 7.6: moderate rain
        assertEquals(R.drawable.ic_weather_rain_moderate, change.icon);
        // The change lies ahead of now, not at it.
        assertTrue(change.changeTime > now);
    }
    /** Start-up (WeatherSyncJob) fetches the forecast of the saved fixed location without a new fix. */
    @Test
    public void nextStartSyncsTheSavedLocation() throws Exception {
        HttpServer server = startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Fixed location at 30, -5 with dynamic location off, so no fix is needed to fetch.
            app.getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE).edit()
                    .putBoolean("dralalio.launcher.key.WEATHER_ENABLED", true)
                    .putBoolean("dralalio.launcher.key.WEATHER_LOCATION_IS_DYNAMIC", false)
                    .putFloat("dralalio.launcher.key.WEATHER_LOCATION_LAT", 30f)
                    .putFloat("dralalio.launcher.key.WEATHER_LOCATION_LONG", -5f)
                    .putString("dralalio.launcher.key.WEATHER_SERVER_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/forecast")
                    .commit();
            // the program starts again, now with the saved location
            app.onTerminate();
            // Reset to null before the application's onCreate runs again.
            LauncherApplication.pendingComponent = null;
            app.onCreate();
            // Koin is started again for the restarted application.
            new KoinInitializer().create(app);
            Robolectric.buildActivity(HomeActivity.class).setup();
            WeatherViewModel weather = GlobalContext.INSTANCE.get().get(
                    kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeatherViewModel.class), null, null);

            long deadline = System.currentTimeMillis() + 10_000;
            // The same polling as in the first test, waiting for the start-up fetch.
            while (weather.getWeather().getValue() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            WeatherViewModel.Weather shown = weather.getWeather().getValue();
            assertNotNull("no forecast at start-up", shown);
            // 30 / 2 = 15, which shows the request carried the saved latitude.
            assertEquals("15°", shown.current.temperature.toString());
            // Longitude -5 is not east of 0, so the server reported CLEAR.
            assertEquals(R.drawable.ic_weather_clear, shown.current.icon);
        } finally {
            // The server is stopped at once, even after a failed assertion.
            server.stop(0);
        }
    }
}
