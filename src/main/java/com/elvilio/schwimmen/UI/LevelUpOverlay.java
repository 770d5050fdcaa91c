/*
 * Shows a dimmed full-screen level-up message with one OK button and a money reward of 1000 per
 * player level. The caller starts setAnimation_fadeIn(), calls update() and draw() each frame,
 * forwards touches, and polls shouldExitDialog(). The overlay never clears that flag itself, so
 * the caller resets it through the setter. The black backdrop alpha is animated here, while the
 * texts and button animate themselves over matching durations.
 */
package com.elvilio.schwimmen.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elvilio.schwimmen.Helper.CustomAssetManager;

import java.text.DecimalFormat;

public class LevelUpOverlay {

	private CustomAssetManager assets;
	
	public FadeInText txtLevelUp;
	public FadeInText txtLevelUp2;
	public FadeInButton btnOk;
	
	private float alpha2;
	private float alphaAdded2;
	private float alphaToAdd2;
	private float alphaToGetTo2;
	private float deltaAlpha2;
	
	private boolean shouldExitDialog;
	private boolean isAnimating;
	
	private int moneyToGet;
	
	DecimalFormat df;

	public LevelUpOverlay(CustomAssetManager assets) {
		this.assets = assets;

		shouldExitDialog = false;
		
		// The reward is read from the current level, e.g. level 3 gives 3000. It is recomputed on
		// each fade-in because the level can change after construction.
		moneyToGet = assets.getPlayerLevel()*1000;
		
		txtLevelUp = new FadeInText(assets, assets.fntLevelUp, assets.V_GAMEHEIGHT - 200f);
		txtLevelUp.setText("Level Up!");
		txtLevelUp.reset();
		
		txtLevelUp2 = new FadeInText(assets, assets.fntLevelUp2, assets.V_GAMEHEIGHT - 300f );
		txtLevelUp2.setText("Level " + assets.getPlayerLevel() + " reached!");
		txtLevelUp2.reset();	
		
		btnOk = new FadeInButton(assets, assets.img_btnOk, ((assets.V_GAMEWIDTH - assets.BTN_OK_WIDTH) * 0.5f), 
													   assets.V_GAMEHEIGHT - 300f - (assets.BTN_OK_HEIGHT * 3f), 
													   assets.BTN_OK_WIDTH, assets.BTN_OK_HEIGHT);
		btnOk.setOnlyAnimateAlpha(true);
		
		df = new DecimalFormat();
		df.applyPattern("#,###,###");
	}
	
	public void setAnimation_fadeIn() {
		alpha2 = 0f;
		// 0.6 / 0.35 gives this rate, so the backdrop reaches 0.6 in the same 0.35 the texts take
		// to fade in.
		deltaAlpha2 = 1.7142859f;
		alphaAdded2 = 0;
		alphaToAdd2 = 0.6f;
		alphaToGetTo2 = 0.6f;
		
		txtLevelUp.setDuration(0.35f);
		txtLevelUp2.setDuration(0.35f);
		
		moneyToGet = assets.getPlayerLevel()*1000;
		df.format(moneyToGet);
		
		txtLevelUp2.setText("You reached Level " + assets.getPlayerLevel() + " !");
		
		txtLevelUp.setAnimating_fadeIn();
		txtLevelUp2.setAnimating_fadeIn();
			
		btnOk.setAnimating_fadeIn(0.35f, 0);
		
		isAnimating = true;
	}
	
	public void setAnimation_fadeOut() {
		// Ignored unless the backdrop has faded in past 0.1, so a fade-out cannot start on an
		// overlay that was never shown.
		if (alpha2 > 0.10f) {
			alpha2 = 0.6f;
			// 0.6 / 1.2 = 0.5, which matches the 0.5 fade-out given to the texts and button.
			deltaAlpha2 = -1.2f;
			alphaAdded2 = 0;
			alphaToAdd2 = 0.6f;
			alphaToGetTo2 = 0f;
			
			txtLevelUp.setDuration(0.5f);
			txtLevelUp2.setDuration(0.5f);
			
			txtLevelUp.setAnimating_fadeOut();
			txtLevelUp2.setAnimating_fadeOut();
				
			btnOk.setAnimating_fadeOut(0.5f, 0);		
			
			isAnimating = true;
		}
	}
	
	public void onTouchDown (float fingerX, float fingerY) {
		// A press only registers when it starts on the button.
		if (btnOk.onTouch(fingerX, fingerY)) {
			btnOk.setPressed(true);
	    }		
	}
	
	public void onTouchUp (float fingerX, float fingerY) {
		// Exit fires only when both press and release hit the button. The pressed state is cleared
		// either way, so dragging off the button cancels.
		if (btnOk.isPressed()){
			if (btnOk.onTouch(fingerX, fingerY)) {
				shouldExitDialog = true;
		    }
			btnOk.setPressed(false);
		}		
	}
	
	public void update(float delta) {
		// OverlayFrame animating
		if (isAnimating) {
			alpha2 += deltaAlpha2 * delta;	
			// Progress is counted as absolute distance so the same end check works for fading in
			// and out. On reaching it, alpha snaps to the exact target.
			alphaAdded2 += Math.abs(deltaAlpha2 * delta);
			if (alphaAdded2 >= alphaToAdd2) {
				alpha2 = alphaToGetTo2;
				isAnimating = false;
			}
		}
		
		txtLevelUp.update(delta);
		txtLevelUp2.update(delta);
		btnOk.update(delta);	
	}
	
	public void draw(SpriteBatch batch) {	
		// Only the alpha is changed, and it is reset to 1 afterwards so the texts and button draw
		// opaque over the backdrop.
		batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, alpha2);
		batch.draw(assets.img_Black, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
		batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1f);
		
		txtLevelUp.draw(batch);
		txtLevelUp2.draw(batch);
		btnOk.draw(batch);	
	}
	
	public boolean shouldExitDialog() { return shouldExitDialog; }
	public void setShouldExitDialog(boolean bool) { shouldExitDialog = bool; };
	
	public int getMoneyToGet(){ return moneyToGet; }
}
