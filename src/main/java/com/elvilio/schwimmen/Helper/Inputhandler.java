/*
 * Passes libGDX input events to whichever screen the Gameworld state selects. Touch positions are
 * unprojected through the renderer's camera into virtual game coordinates. Touch down and up go to
 * the active screen, and drags go only to the play screen. The BACK key gives a double-press exit
 * through IS_BACK_BUTTONPRESSED, which Gamerenderer clears once its hint has faded. Key presses
 * and touches are reported as consumed, while the other events return false.
 */
package com.elvilio.schwimmen.Helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.elvilio.schwimmen.GameWorld_And_Renderer.Gameworld;

public class Inputhandler implements InputProcessor {

    private Gameworld gameworld;
    private OrthographicCamera camera;
    private CustomAssetManager assets;

    /**
     * One vector is reused for every event to avoid an allocation per touch. Its coordinates stay
     * valid only until the next event.
     */
    private Vector3 touch;

    public Inputhandler(Gameworld gameworld, OrthographicCamera camera) {
        this.gameworld = gameworld;
        this.camera = camera;
        this.assets = gameworld.getAssets();
        touch = new Vector3();
    }

    @Override
    public boolean keyDown(int keycode) {

        // The first BACK press sets the flag, which makes the renderer show the hint. A second
        // press while the flag is still set exits the app.
        if (keycode == Input.Keys.BACK) {
            if (assets.IS_BACK_BUTTONPRESSED)
                Gdx.app.exit();
            else assets.IS_BACK_BUTTONPRESSED = true;
        }

        // Returns true for every key, so all key presses count as handled.
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Screen pixels have y pointing down. unproject maps them through the camera into game
        // coordinates with y pointing up, so a touch at the top edge comes out near V_GAMEHEIGHT.
        camera.unproject(touch.set(screenX, screenY, 0));

        if (gameworld.getGameState() == Gameworld.GameState.SPLASH) {
            gameworld.getSplashScreen().onTouchDown(touch.x, touch.y);
        } else if (gameworld.getGameState() == Gameworld.GameState.TUTORIAL) {
            gameworld.getTutorialScreen().onTouchDown(touch.x, touch.y);
        } else if (gameworld.getGameState() == Gameworld.GameState.SETTINGS) {
            gameworld.getSettingsScreen().onTouchDown(touch.x, touch.y);
        } else if (gameworld.getGameState() == Gameworld.GameState.GAME) {
            gameworld.getPlayScreen().onTouchDown(touch.x, touch.y);
        }

        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        camera.unproject(touch.set(screenX, screenY, 0));

        if (gameworld.getGameState() == Gameworld.GameState.SPLASH) {
            gameworld.getSplashScreen().onTouchUp(touch.x, touch.y);
        } else if (gameworld.getGameState() == Gameworld.GameState.TUTORIAL) {
            gameworld.getTutorialScreen().onTouchUp(touch.x, touch.y);
        } else if (gameworld.getGameState() == Gameworld.GameState.SETTINGS) {
            gameworld.getSettingsScreen().onTouchUp(touch.x, touch.y);
        } else if (gameworld.getGameState() == Gameworld.GameState.GAME) {
            gameworld.getPlayScreen().onTouchUp(touch.x, touch.y);
        }

        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        camera.unproject(touch.set(screenX, screenY, 0));

        // Drags are only passed on in GAME; other screens get down and up only.
        if (gameworld.getGameState() == Gameworld.GameState.GAME) {
            gameworld.getPlayScreen().onTouchDrag(touch.x, touch.y);
        }

        return true;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
