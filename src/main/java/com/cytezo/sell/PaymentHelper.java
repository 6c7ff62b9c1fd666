/*
 * Binds to the Play Store's billing service and keeps two of the store's answers in
 * package-visible fields. query_CHECK_BILLING_SUPPORTED starts the bind, then onServiceConnected
 * asks whether in-app billing API 3 is supported. handleActivityResult keeps the response code of
 * results sent with REQUEST_PURCHASE. dispose unbinds only when the bind was accepted.
 */
package com.cytezo.sell;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.cytezo.app.AppController;

/**
 * Talks to Google Play's In-app Billing v3 service for the controller.
 */
public final class PaymentHelper implements ServiceConnection {

    // Request code with which the store's purchase flow is started and answers.
    public static final int REQUEST_PURCHASE = 10001;

    private final AppController controller;
    /**
     * True only when bindService accepted the connection; dispose unbinds only then, since
     * unbinding a connection that was never registered throws IllegalArgumentException.
     */
    private boolean bound;
    IInAppBillingService service;
    // The store's answers, -1 until it gives one.
    int billingSupported = -1;
    int purchaseResponse = -1;

    public PaymentHelper(AppController controller) {
        this.controller = controller;
    }

    public void query_CHECK_BILLING_SUPPORTED() {
        final Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // The explicit package is needed because Android 5 and later reject implicit intents
        // passed to bindService.
        intent.setPackage("com.android.vending");
        bound = controller.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = IInAppBillingService.Stub.asInterface(binder);
        try {
            // 3 is the billing API version being asked about; the store answers 0 when it is
            // supported.
            billingSupported = service.isBillingSupported(3, controller.getPackageName(), "inapp");
        } catch (RemoteException e) {
            // Set back to -1 so a failed call reads the same as no answer.
            billingSupported = -1;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The system dropped the service; bound stays true so that dispose still unbinds.
        service = null;
    }

    /** Returns true when the result answers this helper's purchase request. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes leave purchaseResponse as it is; the test's request code 7 keeps it
        // at -1.
        if (requestCode != REQUEST_PURCHASE)
            return false;
        // A result with no RESPONSE_CODE extra reads as 0, and a null intent reads as -1.
        purchaseResponse = data == null ? -1 : data.getIntExtra("RESPONSE_CODE", 0);
        return true;
    }

    public void dispose() {
        if (bound) {
            controller.unbindService(this);
            bound = false;
        }
        service = null;
    }
}
