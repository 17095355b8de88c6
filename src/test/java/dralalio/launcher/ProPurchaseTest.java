package dralalio.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.launcher.ActionContext;
import app.launcher.PurchaseRepository;
import app.launcher.QuickAction;
import com.android.vending.billing.StoreBilling;

import dralalio.launcher.purchase.ui.PurchaseProActivity;
import dralalio.launcher.ui.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pro quick action opens the plan sheet with the store's prices; the store answers unpaid, so pro stays locked. */
@RunWith(RobolectricTestRunner.class)
public class ProPurchaseTest {
    @After
    public void clearPurchase() {
        StoreBilling.INSTANCE.setPurchased(null);
    }

    private PurchaseProActivity openFromQuickAction() {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ActionContext.EntryType entryType = GlobalContext.INSTANCE.get().get(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ActionContext.EntryType.class), null, null);
        new QuickAction(20, entryType).performAction(home, null, null, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(PurchaseProActivity.class, intent).setup().get();
    }

    private static PurchaseRepository repository() {
        return GlobalContext.INSTANCE.get().get(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PurchaseRepository.class), null, null);
    }

    @Test
    public void plansAreListedAndBuyingLeavesProLocked() {
        PurchaseProActivity pro = openFromQuickAction();
        TextView monthly = pro.findViewById(R.id.button_primary);
        TextView yearly = pro.findViewById(R.id.button_secondary);
        TextView lifetime = pro.findViewById(R.id.button_tertiary);
        System.out.println("plans: [" + monthly.getText() + "] [" + yearly.getText() + "] [" + lifetime.getText() + "]");
        assertTrue(monthly.getText().toString().contains("€2.99 / month"));
        assertTrue(yearly.getText().toString().contains("€9.99 / year"));
        assertTrue(lifetime.getText().toString().contains("€29.99"));

        yearly.performClick();
        String shown = ((TextView) pro.findViewById(R.id.info_text_view)).getText().toString();
        System.out.println("after buying: " + shown);
        assertTrue(shown.startsWith("Purchase failed"));
        assertFalse(repository().isPro());
        assertFalse(pro.isFinishing());

        // Only the test's own call makes the store say a plan is paid; then buying it unlocks pro.
        StoreBilling.INSTANCE.setPurchased("pro_lifetime");
        lifetime.performClick();
        assertTrue(repository().isPro());
        assertTrue(pro.isFinishing());
    }
}
