/*
 * Asks whether to start a new game over a dimmed backdrop with OK and Cancel buttons. OK sets
 * shouldStartNewGame and Cancel sets shouldExitDialog. Neither flag is cleared here, so the caller
 * polls them and resets them through the setters. Fade-in and fade-out each move the backdrop
 * alpha by 0.6 at 2.4 per unit of delta, which takes 0.25 and matches the 0.25 duration given to
 * the text and buttons.
 */
package com.elvilio.schwimmen.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elvilio.schwimmen.Helper.CustomAssetManager;

import java.text.DecimalFormat;

public class NewGameOverlay {

	private CustomAssetManager assets;
	
	public FadeInText txtNewGame;	
	public FadeInButton btnOk;
	public FadeInButton btnCancel;
	
	private float alpha2;
	private float alphaAdded2;
	private float alphaToAdd2;
	private float alphaToGetTo2;
	private float deltaAlpha2;
	
	private boolean shouldExitDialog;
	private boolean isAnimating;
	
	private boolean shouldStartNewGame;
	
	DecimalFormat df;

	public NewGameOverlay(CustomAssetManager assets) {
		this.assets = assets;

		shouldExitDialog = false;
		shouldStartNewGame = false;
		
		txtNewGame = new FadeInText(assets, assets.fntNewGame, assets.V_GAMEHEIGHT - 200f);
		txtNewGame.setText("Start a new game?");
		txtNewGame.reset();
			
		// OK sits two button heights below the 300 line and Cancel three, so Cancel is exactly one
		// button height under OK. Both buttons use the OK button size.
		btnOk = new FadeInButton(assets, assets.img_btnOk, ((assets.V_GAMEWIDTH - assets.BTN_OK_WIDTH) * 0.5f), 
													   assets.V_GAMEHEIGHT - 300f - (assets.BTN_OK_HEIGHT * 2f), 
													   assets.BTN_OK_WIDTH, assets.BTN_OK_HEIGHT);
		btnOk.setOnlyAnimateAlpha(true);
		
		btnCancel = new FadeInButton(assets, assets.img_btnCancel, ((assets.V_GAMEWIDTH - assets.BTN_OK_WIDTH) * 0.5f), 
				   assets.V_GAMEHEIGHT - 300f - (assets.BTN_OK_HEIGHT * 3f), 
				   assets.BTN_OK_WIDTH, assets.BTN_OK_HEIGHT);
		btnCancel.setOnlyAnimateAlpha(true);
		
		df = new DecimalFormat();
		df.applyPattern("#,###,###");
	}
	
	public void setAnimation_fadeIn() {
		alpha2 = 0f;
		deltaAlpha2 = 2.4f;
		alphaAdded2 = 0;
		alphaToAdd2 = 0.6f;
		alphaToGetTo2 = 0.6f;
				
		txtNewGame.setDuration(0.25f);
		
		txtNewGame.setAnimating_fadeIn();
			
		btnOk.setAnimating_fadeIn(0.25f, 0);
		
		btnCancel.setAnimating_fadeIn(0.25f, 0);
		
		isAnimating = true;
	}
	
	public void setAnimation_fadeOut() {
		// Unlike fade-in, this starts from a fixed 0.6 whatever the current alpha, so calling it
		// during a fade-in makes the backdrop jump.
		alpha2 = 0.6f;
		deltaAlpha2 = -2.4f;
		alphaAdded2 = 0;
		alphaToAdd2 = 0.6f;
		alphaToGetTo2 = 0f;
				
		txtNewGame.setDuration(0.25f);
		
		txtNewGame.setAnimating_fadeOut();
			
		btnOk.setAnimating_fadeOut(0.25f, 0);		
					
		btnCancel.setAnimating_fadeOut(0.25f, 0);
		
		isAnimating = true;
	}
	
	public void onTouchDown (float fingerX, float fingerY) {
		// Both buttons are checked independently, so if their areas overlapped one touch would
		// press both.
		if (btnOk.onTouch(fingerX, fingerY)) {
			btnOk.setPressed(true);
	    }
		
		if (btnCancel.onTouch(fingerX, fingerY)) {
			btnCancel.setPressed(true);
	    }
	}
	
	public void onTouchUp (float fingerX, float fingerY) {
		// An action fires only when the same button was pressed and the release is still on it.
		// The pressed state is reset in both cases.
		if (btnOk.isPressed()){
			if (btnOk.onTouch(fingerX, fingerY)) {
				shouldStartNewGame = true;
		    }
			btnOk.setPressed(false);
		}
		
		if (btnCancel.isPressed()) {
			if (btnCancel.onTouch(fingerX, fingerY)) {
				shouldExitDialog = true;
		    }
			btnCancel.setPressed(false);
		}
	}
	
	public void update(float delta) {
		// OverlayFrame animating
		if (isAnimating) {
			alpha2 += deltaAlpha2 * delta;	
			// Using absolute distance ends the animation in either direction once 0.6 has been
			// covered, and alpha then snaps to the target.
			alphaAdded2 += Math.abs(deltaAlpha2 * delta);
			if (alphaAdded2 >= alphaToAdd2) {
				alpha2 = alphaToGetTo2;
				isAnimating = false;
			}
		}
		
		txtNewGame.update(delta);
		btnOk.update(delta);
		btnCancel.update(delta);
	}
	
	public void draw(SpriteBatch batch) {	
		// The alpha applies only to the backdrop and is restored to 1 before the text and buttons
		// are drawn.
		batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, alpha2);
		batch.draw(assets.img_Black, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
		batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1f);
		
		txtNewGame.draw(batch);
		btnOk.draw(batch);	
		btnCancel.draw(batch);
	}
	
	public boolean shouldExitDialog() { return shouldExitDialog; }
	public void setShouldExitDialog(boolean bool) { shouldExitDialog = bool; };
	
	/**
	 * Stays true after OK is released until the caller resets it.
	 */
	public boolean shouldStartNewGame() { return shouldStartNewGame; }
	public void setShouldStartNewGame(boolean bool) { shouldStartNewGame = bool; };
}
