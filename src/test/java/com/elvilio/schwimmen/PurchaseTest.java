/*
 * Drives the premium purchase through the customize screen against the billing stub.
 * buyFromTheInformationDialog selects item 2, confirms the information overlay and checks that a
 * purchase dialog was requested. The tests then check three outcomes: a failed purchase leaves the
 * sets locked and card set 0 in use; a successful one unlocks everything, selects set 2 and keeps
 * interstitial ads from being shown or cached; and an item owned before start unlocks everything
 * at start-up.
 */
package com.elvilio.schwimmen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvilio.schwimmen.Helper.Variables;
import com.elvilio.schwimmen.UI.ChangeGraphicsOverlay;
import com.elvilio.schwimmen.android.util.IabHelper;

import org.junit.Test;

public class PurchaseTest extends AppTest {

    private void buyFromTheInformationDialog(ChangeGraphicsOverlay overlay) {
        select(overlay, true, 2);
        assertTrue(purchaseDialogShows(overlay));
        tap(get(get(overlay, "prePurchaseOverlay"), "btnOk"));
        // The stub posts its answers to the main looper, so frames must run before the purchase
        // dialog and the flow's result can be seen.
        phone.seconds(0.3f);
        assertTrue(logged("showInAppPurchaseDialog"));
    }

    @Test
    public void unpaidThePurchaseChangesNothing() {
        ChangeGraphicsOverlay overlay = openCustomize(1);
        buyFromTheInformationDialog(overlay);

        // With purchases left failing, the stub's flow ends as a user cancel, so the selected set
        // is not applied.
        assertTrue(logged("Error purchasing"));
        assertFalse(assets().getAllAssetsUnlocked());
        tap(overlay.btnSelect);
        assertTrue(purchaseDialogShows(overlay));
        assertEquals(0, assets().CUR_CARD_SET);
    }

    @Test
    public void aPurchaseUnlocksAllSetsAndStopsAds() {
        // The stub reads this flag only when its posted answer runs, so it must be set before the
        // frames that follow the purchase tap.
        IabHelper.letPurchasesSucceedForTest();
        ChangeGraphicsOverlay overlay = openCustomize(1);
        buyFromTheInformationDialog(overlay);

        assertTrue(logged("User bought the Premium-Item"));
        assertTrue(assets().getAllAssetsUnlocked());
        tap(overlay.btnSelect);
        phone.seconds(0.2f);
        assertFalse(purchaseDialogShows(overlay));
        assertEquals(2, assets().CUR_CARD_SET);

        // Ads are forced on and the game screen's adTimer is pushed to 29.9 s; the test relies on
        // that putting an ad inside the next 0.3 s of frames, which the unlock must still
        // suppress.
        Variables.SHOULD_SHOW_AD = true;
        set(get(phone.game(), "gameScreen"), "adTimer", 29.9f);
        phone.seconds(0.3f);
        assertFalse(logged("showInterstitialAd called"));
        assertFalse(logged("cacheInterstitialAd called"));
    }

    @Test
    public void anItemOwnedAtStartUnlocksAllSets() {
        // queryInventoryAsync copies the owned items when it is called, so this must come before
        // start() for the start-up query to report the item.
        IabHelper.ownForTest("unlock_all_assets_schwimmen31");
        start();
        assertTrue(logged("User has all assets unlocked"));
        assertTrue(assets().getAllAssetsUnlocked());
    }
}
