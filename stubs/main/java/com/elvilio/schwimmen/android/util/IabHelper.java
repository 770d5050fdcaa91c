// Stand-in for the in-app billing helper (a client of the store's billing service, which cannot be
// had here). It answers as for a user who has bought nothing: setup succeeds, the inventory owns
// nothing and a purchase flow ends in a failure. Only a test's own call to ownForTest or
// letPurchasesSucceedForTest changes that. Answers arrive on the main thread, as the real ones do.
package com.elvilio.schwimmen.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
    private static final String TAG = "IabHelper";

    private static final Set<String> ownedForTest = new HashSet<>();
    private static boolean purchasesSucceedForTest;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private boolean debugLogging;
    private boolean disposed;
    private int flowRequestCode = -1;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    /**
     * The context and key are ignored here, while the real helper keeps the key to verify purchase
     * signatures.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: the user owns this item from now on (cleared by resetForTest). */
    public static void ownForTest(String sku) {
        ownedForTest.add(sku);
    }

    /** For tests only: purchase flows end in success from now on (cleared by resetForTest). */
    public static void letPurchasesSucceedForTest() {
        purchasesSucceedForTest = true;
    }

    /** For tests only: back to a user who owns nothing and whose purchases fail. */
    public static void resetForTest() {
        ownedForTest.clear();
        purchasesSucceedForTest = false;
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        log("Starting in-app billing setup.");
        post(new Runnable() {
            public void run() {
                listener.onIabSetupFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    /**
     * The real helper throws IllegalStateException when called before setup finishes or after
     * dispose; this stub has no such check and drops answers after dispose.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        log("Querying owned items.");
        final Inventory inventory = new Inventory();
        for (String sku : ownedForTest)
            inventory.addPurchase(new Purchase(sku));
        post(new Runnable() {
            public void run() {
                listener.onQueryInventoryFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    /**
     * No store answers here, so the flow ends by itself through handleActivityResult with its own
     * request code: cancelled, unless a test has let purchases succeed.
     */
    public void launchPurchaseFlow(Activity act, final String sku, final int requestCode, final OnIabPurchaseFinishedListener listener) {
        log("Launching purchase flow for " + sku);
        flowRequestCode = requestCode;
        post(new Runnable() {
            public void run() {
                if (!handleActivityResult(requestCode, purchasesSucceedForTest ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null))
                    return;
                if (purchasesSucceedForTest)
                    listener.onIabPurchaseFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku));
                else
                    listener.onIabPurchaseFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null);
            }
        });
    }

    /** Takes only the result of the flow this helper started; any other is left to the caller. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != flowRequestCode)
            return false;
        flowRequestCode = -1;
        log("Purchase flow ended with result code " + resultCode);
        return true;
    }

    public void dispose() {
        log("Disposing.");
        disposed = true;
    }

    private void post(Runnable answer) {
        if (!disposed)
            mainThread.post(answer);
    }

    private void log(String msg) {
        if (debugLogging)
            Log.d(TAG, msg);
    }
}
