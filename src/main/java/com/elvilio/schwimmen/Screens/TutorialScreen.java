package com.elvilio.schwimmen.Screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elvilio.schwimmen.Helper.CustomAssetManager;
import com.elvilio.schwimmen.UI.FadeInButton;
import com.elvilio.schwimmen.UI.SimpleImage;

/**
 * Four-page tutorial. tutorialPage stays within 1 to 4: next only advances from pages 1 to 3, and
 * back only decrements above 1. Back on page 1 raises shouldGoBackToSplash, which the caller reads
 * and clears with the setter.
 */
public class TutorialScreen {
	// Instance reference to the AssetManager
	private CustomAssetManager assets;

	public SimpleImage imgTxtHowToPlay;

	public SimpleImage imgTutorial1;
	public SimpleImage imgTutorial2;
	public SimpleImage imgTutorial3;
	public SimpleImage imgTutorial4;
	
	public FadeInButton btnNextPage;
	public FadeInButton btnPrevPage;
	
	public FadeInButton btnBackToSplash;
	
	// the tutorialpage that we currently display
	private int tutorialPage;

	private boolean shouldGoBackToSplash;
	
	public TutorialScreen(CustomAssetManager assets) {
		this.assets = assets;
		
		// create the image of the headline
		imgTxtHowToPlay = new SimpleImage(assets.img_txtHowToPlay, (assets.V_GAMEWIDTH - assets.TXT_TUTORIAL_WIDTH) * 0.5f, assets.V_GAMEHEIGHT - assets.TXT_TUTORIAL_HEIGHT * 2.25f, assets.TXT_TUTORIAL_WIDTH, assets.TXT_TUTORIAL_HEIGHT);

		// create the images for the tutorial
		imgTutorial1 = new SimpleImage(assets.img_Tutorial[0], (assets.V_GAMEWIDTH - assets.IMG_TUTORIAL_WIDTH) * 0.5f, imgTxtHowToPlay.getY() - assets.IMG_TUTORIAL_HEIGHT - 20, assets.IMG_TUTORIAL_WIDTH, assets.IMG_TUTORIAL_HEIGHT);
		// All four pages share one set of bounds: centred, with the top 20 below the headline.
		// Draw picks one by tutorialPage.
		imgTutorial2 = new SimpleImage(assets.img_Tutorial[1], (assets.V_GAMEWIDTH - assets.IMG_TUTORIAL_WIDTH) * 0.5f, imgTxtHowToPlay.getY() - assets.IMG_TUTORIAL_HEIGHT - 20, assets.IMG_TUTORIAL_WIDTH, assets.IMG_TUTORIAL_HEIGHT);
		imgTutorial3 = new SimpleImage(assets.img_Tutorial[2], (assets.V_GAMEWIDTH - assets.IMG_TUTORIAL_WIDTH) * 0.5f, imgTxtHowToPlay.getY() - assets.IMG_TUTORIAL_HEIGHT - 20, assets.IMG_TUTORIAL_WIDTH, assets.IMG_TUTORIAL_HEIGHT);
		imgTutorial4 = new SimpleImage(assets.img_Tutorial[3], (assets.V_GAMEWIDTH - assets.IMG_TUTORIAL_WIDTH) * 0.5f, imgTxtHowToPlay.getY() - assets.IMG_TUTORIAL_HEIGHT - 20, assets.IMG_TUTORIAL_WIDTH, assets.IMG_TUTORIAL_HEIGHT);

		// create the nav buttons
		btnNextPage = new FadeInButton(assets, assets.img_btnNext, imgTutorial1.getX() + imgTutorial1.getWidth() - 50, imgTutorial1.getY() - 50 - 30, 50, 50);
		// Both nav buttons are 50x50 and sit 30 below the image. Prev is aligned to its left edge
		// and next to its right edge (x + width - 50).
		btnPrevPage = new FadeInButton(assets, assets.img_btnBack, imgTutorial1.getX(), imgTutorial1.getY() - 50 - 30, 50, 50);

		// disable the animation for the page buttons
		btnNextPage.setAnimating_fadeIn(0, 0);
		btnPrevPage.setAnimating_fadeIn(0, 0);
		
		// set the current tutorialpage to 1
		tutorialPage = 1;
		
		// should not go back
		shouldGoBackToSplash = false;
	}
	
	// method called when the player touches the screen
	public void onTouchDown(float fingerX, float fingerY) {
		if (tutorialPage == 1) {
			
		}
		
		// nextPageButton
		if (btnNextPage.onTouch(fingerX, fingerY)) {
			// Same press-then-release rule as onTouchUp: a button only counts when both touches
			// hit it.
			btnNextPage.setPressed(true);
		}
		
		// prevPageButton
		if (btnPrevPage.onTouch(fingerX, fingerY)) {
			btnPrevPage.setPressed(true);
		}
	}
	
	// method called when the player lifts the finger
	public void onTouchUp(float fingerX, float fingerY) {
		// only, if page 4 is not reached yet
		if (btnNextPage.isPressed()) {
			// valid click?
			if ((tutorialPage == 1 || tutorialPage == 2 || tutorialPage == 3) && btnNextPage.onTouch(fingerX, fingerY)) {
				// goto next page
				tutorialPage++;
			}
			// reset pressed
			btnNextPage.setPressed(false);
		}

		
		// for prevPage
		if (btnPrevPage.isPressed()) {
			// valid click?
			if (btnPrevPage.onTouch(fingerX, fingerY)) {
				// when on page 1 -> go the Splash
				if (tutorialPage == 1) {
					// Page 1 has no earlier page, so back leaves the tutorial and tutorialPage
					// stays 1.
					setShouldGoBackToSplash(true);
				}
				// else go back a page
				else {
					tutorialPage--;
				}
			}
			// reset pressed
			btnPrevPage.setPressed(false);
		}
	}
	
	// tutorialscreen update method
	public void update(float delta) {
		btnNextPage.update(delta);
		btnPrevPage.update(delta);
	}
	
	// draw method
	public void draw(SpriteBatch batch) {
		imgTxtHowToPlay.draw(batch);

		// draw the correct tutorialPage
		if (tutorialPage == 1) {
			imgTutorial1.draw(batch);
		}
		else if (tutorialPage == 2) {
			imgTutorial2.draw(batch);
		}
		else if (tutorialPage == 3) {
			imgTutorial3.draw(batch);
		}
		else if (tutorialPage == 4) {
			imgTutorial4.draw(batch);
		}
		
		// only draw the nextButton on the first three pages
		if (tutorialPage == 1 || tutorialPage == 2 || tutorialPage == 3) {
			// On page 4 it is the page check in onTouchUp, not hiding the button, that stops
			// paging past 4.
			btnNextPage.draw(batch);
		}
		
		// Prev is drawn on every page, since on page 1 it leads back to the splash.
		btnPrevPage.draw(batch);
	}
	

	public boolean shouldGoBackToSplash() {
		return shouldGoBackToSplash;
	}
	
	public void setShouldGoBackToSplash(boolean value) {
		shouldGoBackToSplash = value;
	}
}
