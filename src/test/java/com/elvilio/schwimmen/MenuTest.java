/*
 * Walks through the menu: each splash-screen button opens its screen, and the way back returns to
 * the menu. The tutorial moves forward from page 1 up to page 4 and stops there.
 */
package com.elvilio.schwimmen;

import static org.junit.Assert.assertEquals;

import com.elvilio.schwimmen.GameWorld_And_Renderer.Gameworld.GameState;
import com.elvilio.schwimmen.Screens.Splashscreen;
import com.elvilio.schwimmen.Screens.TutorialScreen;

import org.junit.Test;

public class MenuTest extends AppTest {

    @Test
    public void playTutorialAndSettingsOpenTheirScreens() {
        start();
        Splashscreen menu = world().getSplashScreen();

        tap(get(menu, "btnTutorial"));
        assertEquals(GameState.TUTORIAL, state());
        // Prev on the first tutorial page leaves the tutorial.
        tap(world().getTutorialScreen().btnPrevPage);
        assertEquals(GameState.SPLASH, state());

        tap(get(menu, "btnSettings"));
        assertEquals(GameState.SETTINGS, state());
        tap(world().getSettingsScreen().btnBackToSplash);
        assertEquals(GameState.SPLASH, state());

        tap(get(menu, "btnPlay"));
        assertEquals(GameState.GAME, state());
    }

    @Test
    public void tutorialPagesGoForwardToFourAndBackToTheMenu() {
        start();
        tap(get(world().getSplashScreen(), "btnTutorial"));
        TutorialScreen tutorial = world().getTutorialScreen();

        // The tutorial starts on page 1, so three Next presses reach page 4.
        for (int page = 2; page <= 4; page++) {
            tap(tutorial.btnNextPage);
            assertEquals(page, (int) get(tutorial, "tutorialPage"));
        }
        // A fifth page does not exist, so the page stays at 4.
        tap(tutorial.btnNextPage);
        assertEquals(4, (int) get(tutorial, "tutorialPage"));

        for (int page = 3; page >= 1; page--) {
            tap(tutorial.btnPrevPage);
            assertEquals(page, (int) get(tutorial, "tutorialPage"));
        }
        // Back on page 1, the tutorial is still open; only one more Prev returns to the menu.
        assertEquals(GameState.TUTORIAL, state());
        tap(tutorial.btnPrevPage);
        assertEquals(GameState.SPLASH, state());
    }
}
