package com.elvilio.schwimmen.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.elvilio.schwimmen.GameWorld_And_Renderer.Gamerenderer;
import com.elvilio.schwimmen.GameWorld_And_Renderer.Gameworld;
import com.elvilio.schwimmen.Helper.Inputhandler;
import com.elvilio.schwimmen.Helper.Variables;
import com.elvilio.schwimmen.ThirtyOne;

/**
 * Screen that runs the game each frame and turns the flags in Variables, set elsewhere, into ad,
 * purchase and unlock calls on the main game.
 */
public class Gamescreen implements Screen{

	// the reference to the main game
	private ThirtyOne gameReference;
	
	// The gameworld
	private Gameworld gameworld;
	
	// The gamerenderer
	private Gamerenderer gameRenderer;
	
	// The inputhandler with the camera is needed
	private Inputhandler inputhandler;
	
	/**
	 * Seconds counted towards adTimerGoal; it grows by the frame delta in render.
	 */
	private float adTimer;
	
	// the goal for the timer is how long to reach till a interstitial should be cached
	private float adTimerGoal = 30;
	
	public Gamescreen(ThirtyOne gameReference) {
		this.gameReference = gameReference;
		
		// init the gameworld
		this.gameworld = new Gameworld(gameReference.assets);
		
		// init the gamerenderer, it needs a reference to the gameworld
		this.gameRenderer = new Gamerenderer(this.gameworld);
		
		// init the inputhandler, it needs a ref to the gameworld, and the camera
		this.inputhandler = new Inputhandler(this.gameworld, this.gameRenderer.getCamera());
		
		// the timer starts at 20
		this.adTimer = 20;
	}
	
	/**
	 * Each Variables flag is set back to false right after it is handled, so one raise of a flag
	 * leads to at most one call. The ad flag is cleared even when no ad is shown.
	 */
	@Override
	public void render(float delta) {
		// update the gameworld
		gameworld.update(delta);
		
		// draw the gamerenderer
		gameRenderer.render(delta);
		
		// check if an ad should be shown
		if (Variables.SHOULD_SHOW_AD) {
			// only show it if the user hasnt all assets unlocked yet
			if (!gameworld.getAssets().getAllAssetsUnlocked()) {
				// show the ad
				gameReference.showInterstitial();
			}
			// set it to false
			Variables.SHOULD_SHOW_AD = false;
		}
		
		// check if the user tries to unlock all assets
		if (Variables.SHOW_PURCHASE_DIALOG_UNLOCK_ALL_ASSETS) {
			// show the dialog, where the user gets asked for the premium version
			gameReference.showPurchaseDialog();
			// set it to false
			Variables.SHOW_PURCHASE_DIALOG_UNLOCK_ALL_ASSETS = false;
		}
		
		// check if the user buys the premium version
		if (Variables.USER_BOUGHT_PREMIUM_UNLOCK_ALL_ASSETS) {
			// unlock all assets
			gameworld.unlockAllAssets();
			// set the variable back to false
			Variables.USER_BOUGHT_PREMIUM_UNLOCK_ALL_ASSETS = false;
		}
		
		// update the ad timer
		adTimer += delta;
		// The timer starts at 20 of 30, so the first cache comes about 10 seconds after creation
		// and then every 30 seconds. Resetting to 0 drops any overshoot past the goal.
		if (adTimer >= adTimerGoal) {
			// only cache it if not all assets are unlocked
			if (!gameworld.getAssets().getAllAssetsUnlocked()) {
				// cache the ad
				gameReference.cacheInterstitital();
			}
			// reset timer
			adTimer = 0;
		}
	}
	
	/**
	 * Catching the back key sends it to the inputhandler instead of the system.
	 */
	@Override
	public void show() {
		// set the input processor of the inputhandler
		Gdx.input.setInputProcessor(inputhandler);
		
		// we want to catch the android back button
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void dispose() {

	}
	
}
