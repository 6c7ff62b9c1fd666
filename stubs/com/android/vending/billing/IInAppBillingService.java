// Plain stand-in for Google Play's In-app Billing v3 service: a store that supports billing for
// API version 3 and holds no purchases, so the player has paid for nothing.
package com.android.vending.billing;

import android.os.IBinder;
import android.os.RemoteException;

public interface IInAppBillingService {
    /**
     * Never throws RemoteException here, unlike the store's service over binder.
     */
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    abstract class Stub {
        /** Any binder, Robolectric's null one too, reaches the stand-in store. */
        public static IInAppBillingService asInterface(IBinder binder) {
            // 0: RESULT_OK; 3: RESULT_BILLING_UNAVAILABLE.
            return (apiVersion, packageName, type) -> apiVersion == 3 ? 0 : 3;
        }
    }
}
