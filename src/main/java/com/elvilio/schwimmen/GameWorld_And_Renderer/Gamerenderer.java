/*
 * Draws one frame per render call in a single SpriteBatch pass. It draws the background first,
 * then the overlay and content of the screen picked by the Gameworld's current state, then a
 * full-screen fade layer and the back-button hint on top. The camera covers the virtual game size
 * taken from CustomAssetManager. Gameworld.update lowers the fade alpha, while this class animates
 * the hint alpha itself. When the hint has faded out, it clears IS_BACK_BUTTONPRESSED, the flag
 * Inputhandler sets.
 */
package com.elvilio.schwimmen.GameWorld_And_Renderer;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elvilio.schwimmen.GameObjects.AnimationCard;
import com.elvilio.schwimmen.Helper.CustomAssetManager;

import java.util.ArrayList;

public class Gamerenderer {

    // The card objects of the game
    public AnimationCard animationCards[] = new AnimationCard[108];

    // ArrayLists to save the cards' states
    public ArrayList<Integer> StockStack = new ArrayList<Integer>();
    public ArrayList<Integer> DiscardStack = new ArrayList<Integer>();
    public ArrayList<Integer> PlayerStack = new ArrayList<Integer>();

    private CustomAssetManager assets;
    private Gameworld gameworld;

    private OrthographicCamera camera;
    private SpriteBatch batch;

    private boolean textPressAgainToExitHasShown;

    /**
     * The camera's combined matrix is applied to the batch only here, so any later camera change
     * reaches the batch only if the projection matrix is set again.
     */
    public Gamerenderer(Gameworld gameworld) {
        this.gameworld = gameworld;
        this.assets = gameworld.getAssets();
        camera = new OrthographicCamera();
        camera.setToOrtho(false, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
        batch = new SpriteBatch();
        batch.setProjectionMatrix(camera.combined);
    }

    /**
     * Draw order sets the layering: later draws cover earlier ones. The fade and the exit hint
     * therefore come last, so they sit above whichever screen is active.
     */
    public void render(float delta) {
        // Render the background img with the batch
        batch.begin();
        batch.draw(assets.img_backgroundGame, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);

        // Only the background is shared; SPLASH gets its own overlay, TUTORIAL and SETTINGS share
        // the settings overlay, and GAME draws no overlay.
        if (gameworld.getGameState() == Gameworld.GameState.SPLASH) {
            batch.draw(assets.img_backgroundSplashOverlay, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
            drawSplashScreen(batch);

        } else if (gameworld.getGameState() == Gameworld.GameState.TUTORIAL) {
            batch.draw(assets.img_backgroundSettingsOverlay, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
            drawTutorialScreen(batch);

        } else if (gameworld.getGameState() == Gameworld.GameState.SETTINGS) {
            batch.draw(assets.img_backgroundSettingsOverlay, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
            drawSettingsScreen(batch);

        } else if (gameworld.getGameState() == Gameworld.GameState.GAME) {
            drawPlayScreen(batch);
        }

        // Draw a custom tween if needed (tween color 1 = white, 2 = black)
        if (gameworld.isCustomTweening) {
            if (gameworld.tweenColor == assets.TWEEN_COLOR_WHITE) {
                // The batch tint alpha takes tweenAlpha for the full-screen image only. For
                // example, 0.5 draws the colour at half opacity over the frame. Alpha goes back to
                // 1 afterwards so draws in later frames are not faded too.
                batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, gameworld.tweenAlpha);
                batch.draw(assets.img_White, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
                batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1);
            } else if (gameworld.tweenColor == assets.TWEEN_COLOR_BLACK) {
                batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, gameworld.tweenAlpha);
                batch.draw(assets.img_Black, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
                batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1);
            }
        }

        // Draw the 'Press again to exit' Text if the back button was pressed
        if (assets.IS_BACK_BUTTONPRESSED) {
            gameworld.getPlayScreen().getTextPressAgainToExit().draw(batch);

            // The hint runs in two phases at 1.5 alpha per second. It fades in, about 0.67 s from
            // 0 to 1, or 0.025 per frame at delta 1/60. It is clamped at 1 and the phase flag is
            // set. It then fades out at the same rate.
            if (!textPressAgainToExitHasShown) {
                if (gameworld.getPlayScreen().getTextPressAgainToExit().getAlpha() < 1) {
                    gameworld.getPlayScreen().getTextPressAgainToExit().setAlpha(gameworld.getPlayScreen().getTextPressAgainToExit().getAlpha() + 1.5f * delta);
                    if (gameworld.getPlayScreen().getTextPressAgainToExit().getAlpha() >= 1) {
                        textPressAgainToExitHasShown = true;
                        gameworld.getPlayScreen().getTextPressAgainToExit().setAlpha(1);
                    }
                }
            } else {
                if (gameworld.getPlayScreen().getTextPressAgainToExit().getAlpha() > 0) {
                    gameworld.getPlayScreen().getTextPressAgainToExit().setAlpha(gameworld.getPlayScreen().getTextPressAgainToExit().getAlpha() - 1.5f * delta);
                    if (gameworld.getPlayScreen().getTextPressAgainToExit().getAlpha() <= 0) {
                        // Clearing the flag at alpha 0 ends the exit window of about 1.33 s. A
                        // later BACK press in Inputhandler then shows the hint again instead of
                        // exiting.
                        assets.IS_BACK_BUTTONPRESSED = false;
                        textPressAgainToExitHasShown = false;
                        gameworld.getPlayScreen().getTextPressAgainToExit().setAlpha(0);
                    }
                }
            }


        }


        // end() flushes every draw queued since begin(); nothing reaches the screen before this
        // call.
        batch.end();


    }

    private void drawSplashScreen(SpriteBatch batch) {
        gameworld.getSplashScreen().draw(batch);
    }

    private void drawTutorialScreen(SpriteBatch batch) {
        gameworld.getTutorialScreen().draw(batch);
    }

    private void drawSettingsScreen(SpriteBatch batch) {
        gameworld.getSettingsScreen().draw(batch);
    }

    private void drawPlayScreen(SpriteBatch batch) {
        gameworld.getPlayScreen().draw(batch);
    }

    /**
     * Inputhandler needs this camera to turn touch positions into the same coordinates the batch
     * draws in.
     */
    public OrthographicCamera getCamera() {
        return camera;
    }
}
