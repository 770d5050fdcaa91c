/*
 * Checks the settings screen through its buttons. Taps change the public values of
 * CustomAssetManager, each value stops at its bounds, and a second Handset starts the app again,
 * then checks that the values were read back and shown on the settings screen. The second test
 * also checks that the getters agree with the fields.
 */
package com.elvilio.schwimmen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elvilio.schwimmen.Helper.CustomAssetManager;
import com.elvilio.schwimmen.Screens.SettingsScreen;
import com.elvilio.schwimmen.phone.Handset;

import org.junit.Test;

public class SettingsTest extends AppTest {

    /**
     * The settings screen is reached through the splash screen's settings button after a normal
     * start.
     */
    private SettingsScreen openSettings() {
        start();
        tap(get(world().getSplashScreen(), "btnSettings"));
        return world().getSettingsScreen();
    }

    private void tap(Object button, int times) {
        for (int i = 0; i < times; i++)
            tap(button);
    }

    @Test
    public void eachSettingIsSavedAndReadBackAtTheNextStart() {
        SettingsScreen settings = openSettings();
        tap(settings.soundPanel.btnSoundPlus, 2);
        tap(settings.btnDeckCountPlus, 1);
        tap(settings.btnPlayerCountMinus, 1);
        tap(settings.btnDifficultyPlus, 1);
        tap(settings.btnWhoShouldBeginPlus, 2);
        tap(settings.checkBoxThreeOfAKind);

        // Starting a second Handset runs the app's start-up again; the asserts below read that
        // run's asset manager and settings screen.
        phone = new Handset().untilMenu();
        CustomAssetManager next = assets();
        // At one step per tap, sound went from 4 to 6, decks from 1 to 2, players from 3 to 2 and
        // who-begins from 1 to 3, and the check box, tapped once, was on before.
        assertEquals(6, next.NUM_SOUND_BARS);
        assertEquals(2, next.NUM_DECK_COUNT);
        assertEquals(2, next.NUM_PLAYER_COUNT);
        assertEquals("Hard", next.DIFFICULTY);
        assertEquals(3, next.WHO_SHOULD_BEGIN);
        assertFalse(next.THREE_OF_A_KIND);
        SettingsScreen shown = world().getSettingsScreen();
        assertEquals("2", get(shown.txtDeckCountNum, "text"));
        // WHO_SHOULD_BEGIN 3 is shown as "Random".
        assertEquals("Random", get(shown.txtWhoShouldBeginInfo, "text"));
        assertFalse(shown.checkBoxThreeOfAKind.isChecked());
    }

    @Test
    public void valuesStayWithinTheirBounds() {
        SettingsScreen settings = openSettings();
        CustomAssetManager assets = assets();
        // From 4, eight taps would reach 12, but the value stops at 10, and eleven taps down stop
        // at 0.
        tap(settings.soundPanel.btnSoundPlus, 8);
        assertEquals(10, assets.NUM_SOUND_BARS);
        tap(settings.soundPanel.btnSoundMinus, 11);
        assertEquals(0, assets.NUM_SOUND_BARS);
        tap(settings.btnDeckCountPlus, 4);
        // 1 + 4 would be 5, so the deck count stops at 4, and four taps down stop at 1.
        assertEquals(4, assets.NUM_DECK_COUNT);
        tap(settings.btnDeckCountMinus, 4);
        assertEquals(1, assets.NUM_DECK_COUNT);
        tap(settings.btnPlayerCountPlus, 2);
        // From 3, two taps up stop at 4, and three taps down stop at 2, not 1.
        assertEquals(4, assets.NUM_PLAYER_COUNT);
        tap(settings.btnPlayerCountMinus, 3);
        assertEquals(2, assets.NUM_PLAYER_COUNT);
        tap(settings.btnDifficultyMinus, 2);
        assertEquals("Easy", assets.DIFFICULTY);
        tap(settings.btnDifficultyPlus, 3);
        assertEquals("Hard", assets.DIFFICULTY);
        tap(settings.btnWhoShouldBeginPlus, 3);
        assertEquals(3, assets.WHO_SHOULD_BEGIN);
        tap(settings.btnWhoShouldBeginMinus, 3);
        assertEquals(1, assets.WHO_SHOULD_BEGIN);
        assertEquals("Player 1", get(settings.txtWhoShouldBeginInfo, "text"));
        assertEquals(0, assets.getNumSoundBars());
        assertEquals(2, assets.getNumPlayerCount());
        assertEquals("Hard", assets.getDifficulty());
    }
}
