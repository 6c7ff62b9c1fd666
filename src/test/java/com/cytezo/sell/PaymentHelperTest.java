/*
 * Checks PaymentHelper through a launched game. The helper is bound to the store at launch and
 * already holds the billing answer. Only results sent with REQUEST_PURCHASE change
 * purchaseResponse. Teardown unbinds the helper, clears its service and drops it from the
 * controller.
 */
package com.cytezo.sell;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cytezo.app.AppController;
import com.cytezo.hizamakura2.Hizamakura2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class PaymentHelperTest {
    @Test
    public void helperAsksTheStoreTakesItsOwnResultsAndUnbinds() {
        ActivityController<Hizamakura2> launch = Robolectric.buildActivity(Hizamakura2.class).setup();
        ShadowActivity game = shadowOf(launch.get());
        ShadowApplication store = shadowOf(RuntimeEnvironment.getApplication());
        PaymentHelper helper = AppController.paymentHelper();
        assertTrue(store.getBoundServiceConnections().contains(helper));
        // billingSupported is already 0, the store's answer for API version 3, with no idle
        // needed.
        assertEquals(0, helper.billingSupported);

        Intent purchase = new Intent("purchase");
        Intent answer = new Intent().putExtra("RESPONSE_CODE", 1);
        launch.get().startActivityForResult(purchase, 7);
        game.receiveResult(purchase, Activity.RESULT_OK, answer);
        // Request code 7 isn't the helper's, so purchaseResponse keeps its -1.
        assertEquals(-1, helper.purchaseResponse);
        launch.get().startActivityForResult(purchase, PaymentHelper.REQUEST_PURCHASE);
        game.receiveResult(purchase, Activity.RESULT_OK, answer);
        // With REQUEST_PURCHASE the extra's value, 1, is kept.
        assertEquals(1, helper.purchaseResponse);

        launch.pause().stop().destroy();
        assertNull(AppController.paymentHelper());
        // Teardown must unbind the same connection object it bound, and clear the service.
        assertTrue(store.getUnboundServiceConnections().contains(helper));
        assertNull(helper.service);
    }
}
