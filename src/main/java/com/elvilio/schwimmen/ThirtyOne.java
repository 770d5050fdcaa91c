/*
 * Boots the game: create makes the asset manager, and render polls it until loading finishes, then
 * builds the single game screen once. After that it renders the screen each frame, pausing
 * whenever assets are loading again. Ad and purchase calls pass straight to the platform
 * ActionResolver.
 */
package com.elvilio.schwimmen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.elvilio.schwimmen.Helper.ActionResolver;
import com.elvilio.schwimmen.Helper.CustomAssetManager;
import com.elvilio.schwimmen.Screens.Gamescreen;

public class ThirtyOne extends Game {
	public CustomAssetManager assets;
	private Gamescreen gameScreen;
	private boolean isGameScreenSet;

	public ActionResolver actionResolver;
	private boolean isFirstStartUp;

	public ThirtyOne(ActionResolver actionResolver) {
		this.actionResolver = actionResolver;
		this.isFirstStartUp = true;
	}

	@Override
	public void create() {
		assets = new CustomAssetManager();
	}

	@Override
	public void render() {
		if (!isGameScreenSet) {
			assets.update();
			if (assets.hasFinishedLoading()) {
				gameScreen = new Gamescreen(this);
				setGameScreen();
				isGameScreenSet = true;
			}
		} else {
			if (!assets.hasFinishedLoading()) {
				assets.update();
			} else {
				// Only this call draws the screen, since Game's own render is not invoked.
				gameScreen.render(Gdx.graphics.getDeltaTime());
			}
		}
	}

	public void setGameScreen() {
		setScreen(gameScreen);
	}

	public void showPurchaseDialog() {
		actionResolver.showInAppPurchaseDialog();
	}

	public void cacheInterstitital() {
		actionResolver.cacheInterstitialAd();
	}

	public void showInterstitial() {
		actionResolver.showInterstitialAd();
	}
}
