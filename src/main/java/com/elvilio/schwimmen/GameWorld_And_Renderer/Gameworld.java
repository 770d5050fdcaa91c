/*
 * Holds the current GameState and one instance of each screen, all made once in the constructor,
 * and drives the transitions between them. update advances only the active screen, then polls its
 * request flags. On a set flag it switches state and clears that flag, so each request is handled
 * once. Every transition through the show methods starts a full black fade at alpha 1. update
 * lowers that alpha and Gamerenderer draws it. The from field records where settings was opened so
 * its back request returns there.
 */
package com.elvilio.schwimmen.GameWorld_And_Renderer;

import com.elvilio.schwimmen.Helper.CustomAssetManager;
import com.elvilio.schwimmen.Screens.Playscreen;
import com.elvilio.schwimmen.Screens.SettingsScreen;
import com.elvilio.schwimmen.Screens.Splashscreen;
import com.elvilio.schwimmen.Screens.TutorialScreen;

public class Gameworld {
    public enum GameState {
        SPLASH, SETTINGS, TUTORIAL, GAME
    }

    /**
     * Set only by showSettingsScreen: "splash" sends the settings back request to the splash
     * screen, any other value to the game screen. It must be set before that back request is
     * handled.
     */
    private String from;

    private CustomAssetManager assets;
    private GameState gameState;

    // The different screens
    private Splashscreen splashscreen;
    private SettingsScreen settingsScreen;
    private TutorialScreen tutorialScreen;
    private Playscreen playscreen;

    // Custom tweening vars (tween color 1 = white, 2 = black)
    public boolean isCustomTweening;
    public float tweenAlpha;
    public int tweenColor;

    public Gameworld(CustomAssetManager assets) {
        this.assets = assets;

        splashscreen = new Splashscreen(assets);
        settingsScreen = new SettingsScreen(assets);
        tutorialScreen = new TutorialScreen(assets);
        playscreen = new Playscreen(assets);

        setGameState(GameState.SPLASH);
    }

    public void update(float delta) {
        // Update the custom tween if needed
        if (isCustomTweening) {
            // Alpha falls by 2 per second, so a fade from 1 ends after about 0.5 s. It may end
            // slightly below 0; the flag turning false stops the renderer drawing it.
            tweenAlpha -= 2 * delta;
            if (tweenAlpha <= 0) {
                isCustomTweening = false;
            }
        }

        // The state is tested once on entry, but all splash flags are still checked in that frame.
        // If both start and settings were requested, the game state is set first and then
        // overwritten by settings.
        if (getGameState() == GameState.SPLASH) {

            splashscreen.update(delta);

            // If the user clicked on 'Start'
            if (splashscreen.shouldStartGame()) {
                showGameScreen();
                splashscreen.setShouldStartGame(false);
            }

            // If the user clicked on 'Settings'
            if (splashscreen.shouldShowSettings()) {
                showSettingsScreen("splash");
                splashscreen.setShouldShowSettings(false);
            }

            // If the user clicked on 'Tutorial'
            if (splashscreen.shouldShowTutorial()) {
                showTutorialScreen();
                splashscreen.setShouldShowTutorial(false);
            }

        } else if (getGameState() == GameState.TUTORIAL) {

            tutorialScreen.update(delta);

            if (tutorialScreen.shouldGoBackToSplash()) {
                showSplashScreen();
                tutorialScreen.setShouldGoBackToSplash(false);
            }

        } else if (getGameState() == GameState.SETTINGS) {

            settingsScreen.update(delta);

            if (settingsScreen.shouldGoBackToSplash()) {
                // Any value other than "splash" falls through to the game screen.
                if (from.equals("splash")) {
                    showSplashScreen();
                } else {
                    showGameScreen();
                }
                settingsScreen.setShouldGoBackToSplash(false);
            }

            // This fade is requested by the settings screen without any change of state.
            if (settingsScreen.shouldMakeCustomTween()) {
                setCustomTween(assets.TWEEN_COLOR_BLACK);
                settingsScreen.setShouldMakeCustomTween(false);
            }

        } else if (getGameState() == GameState.GAME) {

            playscreen.update(delta);

            if (playscreen.shouldGoToSettings()) {
                showSettingsScreen("game");
                playscreen.setShouldGoToSettings(false);
            }

            if (playscreen.shouldGoToSplash()) {
                showSplashScreen();
                playscreen.setShouldGoToSplash(false);
            }

        }
    }

    /**
     * Always restarts at full alpha, even if a fade is still running.
     */
    public void setCustomTween(int color) {
        isCustomTweening = true;
        tweenColor = color;
        tweenAlpha = 1;
    }

    private void showSplashScreen() {
        setCustomTween(assets.TWEEN_COLOR_BLACK);
        setGameState(GameState.SPLASH);
    }

    private void showGameScreen() {
        setCustomTween(assets.TWEEN_COLOR_BLACK);
        setGameState(GameState.GAME);
    }

    private void showSettingsScreen(String from) {
        this.from = from;
        setCustomTween(assets.TWEEN_COLOR_BLACK);
        setGameState(GameState.SETTINGS);
    }

    private void showTutorialScreen() {
        setCustomTween(assets.TWEEN_COLOR_BLACK);
        setGameState(GameState.TUTORIAL);
    }

    public void unlockAllAssets(){
        assets.setAllAssetsUnlocked(true);
    }

    public Splashscreen getSplashScreen() {
        return splashscreen;
    }

    public TutorialScreen getTutorialScreen() {
        return tutorialScreen;
    }

    public SettingsScreen getSettingsScreen() {
        return settingsScreen;
    }

    public Playscreen getPlayScreen() {
        return playscreen;
    }

    public GameState getGameState() {
        return gameState;
    }

    /**
     * Unlike the show methods, this sets the state with no fade.
     */
    public void setGameState(GameState newState) {
        gameState = newState;
    }

    public CustomAssetManager getAssets() {
        return assets;
    }
}
