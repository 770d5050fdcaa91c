package com.elvilio.schwimmen.Helper;

/**
 * Global static flags for ads and in-app purchases, all starting false.
 */
public class Variables {

    // For ads:
    public static boolean SHOULD_SHOW_AD = false;

    // For InAppPurchases:
    public static boolean SHOW_PURCHASE_DIALOG_UNLOCK_ALL_ASSETS = false;
    public static boolean USER_BOUGHT_PREMIUM_UNLOCK_ALL_ASSETS = false;
}
