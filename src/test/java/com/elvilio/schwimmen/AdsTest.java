/*
 * Plays three new deals from the top panel and checks that an interstitial is requested only after
 * the third. It then pushes the ad timer close to its limit and checks that an interstitial gets
 * cached.
 */
package com.elvilio.schwimmen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvilio.schwimmen.Screens.Playscreen;
import com.elvilio.schwimmen.Screens.Playscreen.PlayState;

import org.junit.Test;

public class AdsTest extends AppTest {

    @Test
    public void everyThirdDealAsksForAnInterstitialAndOneIsCachedEvery30Seconds() {
        Playscreen play = startGame();
        // Three deals after the first. The count is checked before each one, so a request that
        // comes early fails inside the loop.
        for (int deal = 2; deal <= 4; deal++) {
            assertEquals(0, countLogged("showInterstitialAd called"));
            tap(get(get(play, "panelTop"), "btnNewGame"));
            tap(get(play, "newGameOverlay"), "btnOk");
            waitFor(() -> play.getPlayState() == PlayState.PLAYER_1_WAIT_ACTION, 8);
        }
        // One more frame lets the request be logged before it is counted.
        phone.frame();
        assertEquals(1, countLogged("showInterstitialAd called"));

        set(get(phone.game(), "gameScreen"), "adTimer", 29.9f);
        phone.seconds(0.3f);
        assertTrue(logged("cacheInterstitialAd called"));
        assertTrue(logged("cached an interstitial for Home Screen"));
    }

    /**
     * Reads the button field by name from owner, then taps its middle.
     */
    private void tap(Object owner, String button) {
        tap(get(owner, button));
    }
}
