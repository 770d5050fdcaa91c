/*
 * Drives the Customize overlay to check three things: browsing through card and rug sets wraps
 * round, Select loads the chosen set's textures and stores its id, and sets above the player's
 * level open the purchase dialog instead of being selected.
 */
package com.elvilio.schwimmen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.elvilio.schwimmen.Helper.Variables;
import com.elvilio.schwimmen.UI.ChangeGraphicsOverlay;

import org.junit.Test;

public class CustomizeTest extends AppTest {

    @Test
    public void browsingWrapsAndSelectSwapsTheSetAtOnceAndSavesIt() {
        ChangeGraphicsOverlay overlay = openCustomize(15);
        tap(overlay.btnCards);
        // Prev from set 0 wraps to 4, and Next from 4 returns to 0, so card sets run from 0 to 4.
        tap(overlay.btnPrevCardSet);
        assertEquals(4, overlay.curCardSetId);
        tap(overlay.btnNextCardSet);
        assertEquals(0, overlay.curCardSetId);

        select(overlay, true, 1);
        AssetManager manager = get(assets(), "assetManager");
        // assertSame checks that the atlas in use is the very instance the AssetManager loaded.
        assertSame(manager.get("data/tex/cards_2_alt.atlas"), assets().atlas_cards);
        assertEquals(1, assets().getCurCardSet());

        tap(overlay.btnBack);
        tap(overlay.btnRugs);
        tap(overlay.btnPrevCardSet);
        // Rug sets wrap to 6, so they run from 0 to 6.
        assertEquals(6, overlay.curBgSetId);
        // Back at 0 before select steps forward to set 1.
        tap(overlay.btnNextCardSet);
        select(overlay, false, 1);
        assertSame(manager.get("data/tex/backgroundGame2.png", Texture.class), assets().img_backgroundGame.getTexture());
        assertEquals(1, assets().getCurBgSet());
    }

    @Test
    public void levelsOpenSomeSetsAndTheOthersNeedThePurchase() {
        // At level 19, card set 1 and rug set 1 are open, while card set 2 and rug set 2 are not.
        ChangeGraphicsOverlay overlay = openCustomize(19);
        select(overlay, true, 1);
        assertEquals(1, assets().CUR_CARD_SET);
        select(overlay, true, 2);
        assertTrue(purchaseDialogShows(overlay));
        // A refused set leaves the current one in place.
        assertEquals(1, assets().CUR_CARD_SET);
        tap(get(get(overlay, "prePurchaseOverlay"), "btnCancel"));
        assertFalse(purchaseDialogShows(overlay));
        // Cancelling does not raise the global purchase flag.
        assertFalse(Variables.SHOW_PURCHASE_DIALOG_UNLOCK_ALL_ASSETS);

        tap(overlay.btnBack);
        select(overlay, false, 1);
        assertEquals(1, assets().CUR_BACKGROUND_SET);
        select(overlay, false, 2);
        // The availability text names the level that set 2 needs.
        assertEquals("Reach Level 20", get(overlay.txtAvailability, "text"));
        assertTrue(purchaseDialogShows(overlay));
        tap(get(get(overlay, "prePurchaseOverlay"), "btnCancel"));

        assets().setPlayerLevel(20);
        // The overlay still shows rug set 2, so pressing Select now takes it without reopening the
        // dialog.
        tap(overlay.btnSelect);
        phone.seconds(0.2f);
        assertEquals(2, assets().CUR_BACKGROUND_SET);
        // Rug set 3 still needs the purchase at level 20.
        select(overlay, false, 3);
        assertTrue(purchaseDialogShows(overlay));
        assertEquals(2, assets().CUR_BACKGROUND_SET);
    }
}
