/*
 * Platform hooks for interstitial ads and the in-app purchase dialog.
 */
package com.elvilio.schwimmen.Helper;

public interface ActionResolver {
    void showInterstitialAd();

    void cacheInterstitialAd();

    void showInAppPurchaseDialog();
}
