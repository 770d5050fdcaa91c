package com.elvilio.schwimmen.Screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elvilio.schwimmen.Helper.CustomAssetManager;
import com.elvilio.schwimmen.UI.FadeInButton;
import com.elvilio.schwimmen.UI.SimpleImage;

/**
 * Main menu with a title and play, tutorial and settings buttons. A click only raises a flag. The
 * caller reads the flags and must clear them with the setters, because nothing here sets them back
 * to false.
 */
public class Splashscreen {
	// Instance reference to the AssetManager
	private CustomAssetManager assets;
	
	private SimpleImage imgTitle;
	
	// Button play
	private FadeInButton btnPlay;
	
	// Button Tutorial
	private FadeInButton btnTutorial;
	
	// Button Settings
	private FadeInButton btnSettings;

	// Should start the game?
	private boolean shouldStartGame;
	
	// Should show the Tutorial?
	private boolean shouldShowTutorial;
	
	// Should show the Settings?
	private boolean shouldShowSettings;

	
	/**
	 * Only shouldStartGame is reset here. The tutorial and settings flags start false as Java
	 * field defaults.
	 */
	public Splashscreen(CustomAssetManager assets) {
		this.assets = assets;
		
		// create title
		imgTitle = new SimpleImage(assets.img_splashTitle, (assets.V_GAMEWIDTH - assets.SPLASH_TITLE_WIDTH) * 0.5f, assets.V_GAMEHEIGHT * 0.5f - assets.SPLASH_TITLE_HEIGHT * 0.05f, assets.SPLASH_TITLE_WIDTH, assets.SPLASH_TITLE_HEIGHT);
		
		// create the buttons
		btnPlay = new FadeInButton(assets, assets.img_btnPlay, (assets.V_GAMEWIDTH - assets.BTN_PLAY_WIDTH) * 0.5f, imgTitle.getY() - assets.BTN_PLAY_HEIGHT * 1.6f, assets.BTN_PLAY_WIDTH, assets.BTN_PLAY_HEIGHT);
		// Layout runs downward from the title. Play sits 1.6 of its heights below the title's y.
		// Tutorial and settings share a row 2.2 heights below play, inset from the left and right
		// edges by 0.2 of their widths (settings x = width - 1.2 * its width).
		btnTutorial = new FadeInButton(assets, assets.img_btnTutorial, 0.2f * assets.BTN_TUTORIAL_WIDTH, btnPlay.getY() - assets.BTN_TUTORIAL_HEIGHT * 2.2f, assets.BTN_TUTORIAL_WIDTH, assets.BTN_TUTORIAL_HEIGHT);
		btnSettings = new FadeInButton(assets, assets.img_btnSettings, assets.V_GAMEWIDTH - assets.BTN_SETTINGS_WIDTH * 1.2f, btnPlay.getY() - assets.BTN_SETTINGS_HEIGHT * 2.2f, assets.BTN_SETTINGS_WIDTH, assets.BTN_SETTINGS_HEIGHT);
		
		// set animating_fadeIn (de)activate
		btnPlay.setAnimating_fadeIn(0, 0);
		btnTutorial.setAnimating_fadeIn(0, 0);
		btnSettings.setAnimating_fadeIn(0, 0);
		
		// set start game to false
		shouldStartGame = false;
	}
	
	// This method is called, when the user touches the screen
	public void onTouchDown(float fingerX, float fingerY) {
		// to make sure, that the user pressed the button
		
		// playbutton
		if (btnPlay.onTouch(fingerX, fingerY)) {
			// A click needs both the down and the up inside the same button. Pressed marks the
			// down half, and onTouchUp clears it even when the finger is lifted outside.
			btnPlay.setPressed(true);
		}
		// tutorialbutton
		if (btnTutorial.onTouch(fingerX, fingerY)) {
			btnTutorial.setPressed(true);
		}
		// settingsbutton
		if (btnSettings.onTouch(fingerX, fingerY)) {
			btnSettings.setPressed(true);
		}
	}
	
	// This method is called when the user lifts the finger
	public void onTouchUp(float fingerX, float fingerY) {
		// to make sure, that the user pressed the button
		
		// playbutton
		if (btnPlay.isPressed()) {
			// valid click?
			if (btnPlay.onTouch(fingerX, fingerY)) {
				// start the game
				shouldStartGame = true;
			}
			// reset pressed
			btnPlay.setPressed(false);
		}
		
		// TutorialButton
		if (btnTutorial.isPressed()) {
			// valid click?
			if (btnTutorial.onTouch(fingerX, fingerY)) {
				// show the tutorial
				shouldShowTutorial = true;
			}
			// reset pressed
			btnTutorial.setPressed(false);
		}
		
		// SettingsButton
		if (btnSettings.isPressed()) {
			// valid click?
			if (btnSettings.onTouch(fingerX, fingerY)) {
				// show the settings
				shouldShowSettings = true;
			}
			// reset pressed
			btnSettings.setPressed(false);
		}
		
	}
	
	// update method
	public void update(float delta) {
		// update all buttons
		btnPlay.update(delta);
		btnTutorial.update(delta);
		btnSettings.update(delta);
	}
	
	// draw method
	public void draw(SpriteBatch batch) {
		imgTitle.draw(batch);
		btnPlay.draw(batch);
		btnTutorial.draw(batch);
		btnSettings.draw(batch);
	}
	
	public void setShouldStartGame(boolean value) {
		shouldStartGame = value;
	}
	
	public boolean shouldStartGame() {
		return shouldStartGame;
	}
	
	public void setShouldShowTutorial(boolean value) {
		shouldShowTutorial = value;
	}
	
	public boolean shouldShowTutorial() {
		return shouldShowTutorial;
	}
	
	public void setShouldShowSettings(boolean value) {
		shouldShowSettings = value;
	}
	
	public boolean shouldShowSettings() {
		return shouldShowSettings;
	}
	
}
