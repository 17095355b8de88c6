/*
 * Walks the pro purchase screen against a local checkout server and the StoreBilling stub. Helpers
 * fetch Koin components, reach the pro screen through the integration sheet and a quick action,
 * click links in spanned text and serve checkout answers over HTTP. The test lists the plans,
 * follows a failed store purchase into the error mail and a licence purchase into the web
 * checkout, tries a restore, then sets the stub's purchased product so buying unlocks pro, and
 * finally opens the screen as a subscriber. That product is static state on StoreBilling.INSTANCE,
 * reset by clearPurchase after each test.
 */
package dralalio.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.UserManager;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import app.launcher.ActionContext;
import app.launcher.ActivityRow;
import app.launcher.ProfileStore;
import app.launcher.SesameIntegration;
import app.launcher.ClickSpan;
import app.launcher.EntryPoint;
import app.launcher.ImageLoader;
import app.launcher.PurchaseRepository;
import app.launcher.QuickAction;
import com.android.vending.billing.StoreBilling;
import com.sun.net.httpserver.HttpServer;

import dralalio.launcher.purchase.ui.PurchaseProActivity;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.ui.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import ninja.sesame.lib.bridge.v1.SesameFrontend;

/** The pro quick action opens the plan sheet with the store's prices; the store answers unpaid, so pro stays locked. */
@RunWith(RobolectricTestRunner.class)
public class ProPurchaseTest {
    /**
     * Without this reset a product set in a test could make the store report a paid plan to later
     * tests in the same process.
     */
    @After
    public void clearPurchase() {
        StoreBilling.INSTANCE.setPurchased(null);
    }

    /**
     * Looks a component up by its Kotlin class; the two nulls mean no qualifier and no parameters.
     */
    private static <T> T koin(Class<T> type) {
        return GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type), null, null);
    }

    /** With the Sesame app installed and pro locked, the integration sheet's "More" button starts the pro screen. */
    private static Intent moreOnSesameSheet(HomeActivity home) throws InterruptedException {
        // A launcher row for the integration app's main activity, filed under the current user's
        // serial number, makes that app count as installed.
        ActivityRow row = new ActivityRow();
        row.packageName = SesameFrontend.SESAME_PACKAGE;
        row.className = SesameFrontend.SESAME_PACKAGE + ".Main";
        row.user = home.getSystemService(UserManager.class).getSerialNumberForUser(Process.myUserHandle());
        koin(Database.class).appDao().insert(row);
        SesameIntegration sesame = koin(SesameIntegration.class);
        koin(ProfileStore.class).addListener(sesame.edgeListener);
        // Polls at most 50 times, 100 ms apart, idling the main looper each time, until the
        // integration's listener is paused; after about five seconds it goes on regardless.
        for (int i = 0; i < 50 && !sesame.edgeListener.paused; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        sesame.showIntegrationDialog(true, null);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.button_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started.
        return shadowOf(home.getApplication()).getNextStartedActivity();
    }

    private PurchaseProActivity openFromQuickAction() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The More button must have started PurchaseProActivity; a null intent would fail here at
        // getComponent.
        assertEquals(PurchaseProActivity.class.getName(), moreOnSesameSheet(home).getComponent().getClassName());
        ActionContext.EntryType entryType = GlobalContext.INSTANCE.get().get(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ActionContext.EntryType.class), null, null);
        // QuickAction id 20 with the Koin entry type is performed with no further arguments; the
        // intent it starts is then built into the activity.
        new QuickAction(20, entryType).performAction(home, null, null, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(PurchaseProActivity.class, intent).setup().get();
    }

    /**
     * Clicks every ClickSpan whose covered text equals label; with no match nothing is clicked,
     * with two matches both are.
     */
    private static void clickLink(TextView text, String label) {
        Spanned links = (Spanned) text.getText();
        for (ClickSpan span : links.getSpans(0, links.length(), ClickSpan.class)) {
            if (links.subSequence(links.getSpanStart(span), links.getSpanEnd(span)).toString().equals(label)) {
                span.onClick(text);
            }
        }
    }

    private static PurchaseRepository repository() {
        return GlobalContext.INSTANCE.get().get(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PurchaseRepository.class), null, null);
    }

    /** A checkout server on this machine: it answers with a checkout page named after the licence and profile asked for. */
    private static HttpServer startCheckoutServer() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress for every URL
        // built below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/external-purchases/checkout", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Pulls the upper-case licence type out of the JSON body; for a body holding
            // "license_type":"LIFETIME" it yields LIFETIME, and a body without that field is left
            // whole.
            String license = body.replaceAll(".*\"license_type\":\"([A-Z]+)\".*", "$1");
            byte[] answer = ("{\"checkout_url\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/checkout/"
                    + license.toLowerCase() + "?profile=" + exchange.getRequestHeaders().getFirst("X-Profile-Id") + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            // The length is sent up front, so exactly those bytes must follow; closing the stream
            // ends the exchange.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return server;
    }

    @Test
    public void plansAreListedAndBuyingLeavesProLocked() throws Exception {
        HttpServer server = startCheckoutServer();
        Application app = RuntimeEnvironment.getApplication();
        // The remote setting that offers only the subscription at first, and the checkout server of the pro licence.
        app.getSharedPreferences("remote_config_active", Context.MODE_PRIVATE).edit().putString("show_monthly_sub", "true").commit();
        // Points the licence checkout at the local server instead of a remote API.
        app.getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE).edit()
                .putString("dralalio.launcher.key.PURCHASE_PRO_API_URL", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        PurchaseProActivity pro = openFromQuickAction();
        TextView footer = pro.findViewById(R.id.header_text_view);
        System.out.println("footer: " + footer.getText());
        // Before the plans are opened only the secondary button, which later holds the yearly
        // plan, is visible.
        assertEquals(View.GONE, pro.findViewById(R.id.button_primary).getVisibility());
        assertEquals(View.VISIBLE, pro.findViewById(R.id.button_secondary).getVisibility());
        assertEquals(View.GONE, pro.findViewById(R.id.button_tertiary).getVisibility());
        // "View plans" in the footer lists every plan.
        Spanned links = (Spanned) footer.getText();
        // Same search as clickLink: only the span whose text is View plans is clicked.
        for (ClickSpan span : links.getSpans(0, links.length(), ClickSpan.class)) {
            if (links.subSequence(links.getSpanStart(span), links.getSpanEnd(span)).toString().equals("View plans")) {
                span.onClick(footer);
            }
        }
        // After that click all three plan buttons show and the footer offers a way back.
        assertEquals(View.VISIBLE, pro.findViewById(R.id.button_primary).getVisibility());
        assertEquals(View.VISIBLE, pro.findViewById(R.id.button_tertiary).getVisibility());
        assertTrue(footer.getText().toString().contains("Go back"));
        TextView monthly = pro.findViewById(R.id.button_primary);
        TextView yearly = pro.findViewById(R.id.button_secondary);
        TextView lifetime = pro.findViewById(R.id.button_tertiary);
        System.out.println("plans: [" + monthly.getText() + "] [" + yearly.getText() + "] [" + lifetime.getText() + "]");
        // contains allows extra text around each price in the button labels.
        assertTrue(monthly.getText().toString().contains("€2.99 / month"));
        assertTrue(yearly.getText().toString().contains("€9.99 / year"));
        assertTrue(lifetime.getText().toString().contains("€29.99"));
        // The pro button's data from the buy-button provider (ImageLoader): its click opens the pro screen from its entry point.
        ImageLoader.PurchaseButtonData button = koin(ImageLoader.class).buildData(false, EntryPoint.SETTINGS);
        // The click runs with the footer as its view; the started intent must carry the entry
        // point's name.
        button.onClick.invoke(footer);
        assertEquals("SETTINGS", shadowOf(app).getNextStartedActivity().getStringExtra(PurchaseProActivity.EXTRA_ENTRY_POINT));

        // While the stub reports nothing paid, buying the yearly plan fails, leaves pro locked and
        // keeps the screen open.
        yearly.performClick();
        String shown = ((TextView) pro.findViewById(R.id.info_text_view)).getText().toString();
        System.out.println("after buying: " + shown);
        assertTrue(shown.startsWith("Purchase failed"));
        assertFalse(repository().isPro());
        assertFalse(pro.isFinishing());
        // The failure offers an e-mail to the developers with the store's error, the plans and the device.
        pro.findViewById(R.id.button_error_mail).performClick();
        // Taking the mail intent off the queue means later reads see only newer starts.
        Intent mail = shadowOf(app).getNextStartedActivity();
        System.out.println("mail: " + mail.getStringExtra(Intent.EXTRA_SUBJECT) + "\n" + mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Error: BILLING_UNAVAILABLE: the store did not charge for pro_yearly"));

        // The store does not charge for the licence either; the web checkout the server names opens, pro stays locked.
        lifetime.performClick();
        // The checkout is fetched in the background, so this polls up to 50 times, 100 ms apart,
        // passing over any started intent that is not a VIEW; a null after the loop would fail at
        // getData.
        Intent checkout = null;
        for (int i = 0; i < 50 && (checkout == null || !Intent.ACTION_VIEW.equals(checkout.getAction())); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            checkout = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("checkout: " + checkout.getData());
        // The profile in the URL is the current user handle's hash code, echoed back by the server
        // from the request header.
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/checkout/lifetime?profile=" + android.os.Process.myUserHandle().hashCode(),
                checkout.getData().toString());
        assertFalse(repository().isPro());
        // The server is stopped with no delay once the checkout URL has been checked.
        server.stop(0);

        // "Restore membership" asks the store: nothing is paid, so it fails and pro stays locked.
        clickLink(footer, "Restore membership");
        // The info text joins the failure and the action tried with a middle dot.
        assertEquals("Purchase failed · Restore membership", ((TextView) pro.findViewById(R.id.info_text_view)).getText().toString());
        assertFalse(pro.isFinishing());

        // Only the test's own call makes the store say a plan is paid; then buying it unlocks pro.
        StoreBilling.INSTANCE.setPurchased("pro_lifetime");
        lifetime.performClick();
        assertTrue(repository().isPro());
        assertTrue(pro.isFinishing());

        // Pro bought through the subscription: every plan is listed without asterisks and the lifetime plan has its own
        // button (ActionViewHolder); the store's taking it closes the sheet (PlansState.collect resumed by its frame).
        StoreBilling.INSTANCE.setPurchased("pro_monthly");
        // A fresh pro screen built with no intent, while the monthly subscription is the paid
        // product.
        PurchaseProActivity subscriber = Robolectric.buildActivity(PurchaseProActivity.class).setup().get();
        TextView offer = subscriber.findViewById(R.id.button_tertiary);
        assertEquals(View.VISIBLE, subscriber.findViewById(R.id.button_primary).getVisibility());
        // With a subscription held, the secondary label carries no asterisk.
        assertFalse(((TextView) subscriber.findViewById(R.id.button_secondary)).getText().toString().contains("*"));
        offer.performClick();
        // With only the monthly product paid, buying the lifetime plan fails and the message ends
        // with that product id.
        assertTrue(((TextView) subscriber.findViewById(R.id.info_text_view)).getText().toString().endsWith("did not charge for pro_lifetime"));
        StoreBilling.INSTANCE.setPurchased("pro_lifetime");
        offer.performClick();
        // Closing runs through posted work, so the main looper is idled before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(subscriber.isFinishing());
    }
}
