/*
 * Stand-in for the store's in-app billing interface, which is not served by a package registry.
 * It has only the members that the shop calls, for a store where nothing is paid: every call
 * answers that billing is unavailable (RESPONSE_CODE 3), with no details and no buy intent.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

    int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {

        /** No store app is installed, so whatever the binder, the service is the unavailable one. */
        public static IInAppBillingService asInterface(IBinder binder) {
            return new Stub() {
                public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
                    return unavailable();
                }

                public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                    return unavailable();
                }

                public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                    return BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
                }
            };
        }

        public IBinder asBinder() {
            return this;
        }

        private static Bundle unavailable() {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
            return bundle;
        }
    }
}
