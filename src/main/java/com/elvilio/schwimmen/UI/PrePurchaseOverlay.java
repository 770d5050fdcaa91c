/*
 * Shows an information screen listing what a purchase unlocks, over a dark backdrop with OK and
 * Cancel buttons. OK sets shouldShowPurchaseDialog and Cancel sets shouldExitDialog. The overlay
 * never clears these flags, so the caller polls them and resets them through the setters. The
 * backdrop fades to 0.9 alpha instead of the 0.6 used by the other overlays, over 0.35 like the
 * texts and buttons. Both update() and draw() must be called each frame for the animations to
 * advance and show.
 */
package com.elvilio.schwimmen.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elvilio.schwimmen.Helper.CustomAssetManager;

import java.text.DecimalFormat;

public class PrePurchaseOverlay {
	// Attributes
	private CustomAssetManager assets;
	
	public FadeInText txtTitle;
	public FadeInText txtDescription;

	public FadeInButton btnOk;
	public FadeInButton btnCancel;
	
	// alpha
	private float alpha2;
	private float alphaAdded2;
	private float alphaToAdd2;
	private float alphaToGetTo2;
	private float deltaAlpha2;
	
	// booleans
	private boolean shouldExitDialog;
	private boolean shouldShowPurchaseDialog;
	private boolean isAnimating;
	
	DecimalFormat df;

	public PrePurchaseOverlay(CustomAssetManager assets) {
		this.assets = assets;
		
		shouldExitDialog = false;
		shouldShowPurchaseDialog = false;
		
		// Initialize Texts
		txtTitle = new FadeInText(assets, assets.fntLevelUp, assets.V_GAMEHEIGHT - 150f);
		txtTitle.setText("Information");
		txtTitle.reset();
		
		txtDescription = new FadeInText(assets, assets.fntLevelUp2, assets.V_GAMEHEIGHT - 275f);
		// The line breaks make the description show as separate lines within one text.
		txtDescription.setText("- Unlock all Cardsets\n- Unlock all Backgrounds\n- Remove Ads");
		txtDescription.reset();
		
		// Initialize Buttons			
		btnOk = new FadeInButton(assets, assets.img_btnOk, ((assets.V_GAMEWIDTH - assets.BTN_OK_WIDTH) * 0.5f), 
													   assets.V_GAMEHEIGHT - 300f - (assets.BTN_OK_HEIGHT * 3f), 
													   assets.BTN_OK_WIDTH, assets.BTN_OK_HEIGHT);
		btnOk.setOnlyAnimateAlpha(true);
		
		btnCancel = new FadeInButton(assets, assets.img_btnCancel, ((assets.V_GAMEWIDTH - assets.BTN_OK_WIDTH) * 0.5f), 
				   assets.V_GAMEHEIGHT - 300f - (assets.BTN_OK_HEIGHT * 4.1f), 
				   assets.BTN_OK_WIDTH, assets.BTN_OK_HEIGHT);
		btnCancel.setOnlyAnimateAlpha(true);
		
		// decimalFormat
		df = new DecimalFormat();
		df.applyPattern("#,###,###");
	}
	
	public void setAnimation_fadeIn() {
		alpha2 = 0f;
		// 0.9 / 0.35 gives this rate, so the backdrop reaches 0.9 in the same 0.35 as the texts
		// and buttons.
		deltaAlpha2 = 2.5714285f;
		alphaAdded2 = 0;
		alphaToAdd2 = 0.9f;
		alphaToGetTo2 = 0.9f;
		
		txtTitle.setDuration(0.35f);
		txtDescription.setDuration(0.35f);
			
		txtTitle.setAnimating_fadeIn();
		txtDescription.setAnimating_fadeIn();
			
		btnOk.setAnimating_fadeIn(0.35f, 0);
		btnCancel.setAnimating_fadeIn(0.35f, 0);
		
		isAnimating = true;
	}
	
	public void setAnimation_fadeOut() {
		// This starts from a fixed 0.9 whatever the current alpha, and fades back to 0 at the same
		// speed.
		alpha2 = 0.9f;
		deltaAlpha2 = -2.5714285f;
		alphaAdded2 = 0;
		alphaToAdd2 = 0.9f;
		alphaToGetTo2 = 0f;
		
		txtTitle.setDuration(0.35f);
		txtDescription.setDuration(0.35f);
			
		txtTitle.setAnimating_fadeOut();
		txtDescription.setAnimating_fadeOut();
			
		btnOk.setAnimating_fadeOut(0.35f, 0);	
		btnCancel.setAnimating_fadeOut(0.35f, 0);	
		
		isAnimating = true;
	}
	
	public void onTouchDown (float fingerX, float fingerY) {
		// Each button records a press only if the touch begins on it.
		if (btnOk.onTouch(fingerX, fingerY)) {
			btnOk.setPressed(true);
	    }
		
		if (btnCancel.onTouch(fingerX, fingerY)) {
			btnCancel.setPressed(true);
	    }
	}
	
	public void onTouchUp (float fingerX, float fingerY) {
		// The purchase request fires only when OK was pressed and the finger lifts on it. The
		// pressed state is cleared either way, so moving off the button cancels.
		if (btnOk.isPressed()){
			if (btnOk.onTouch(fingerX, fingerY)) {
				shouldShowPurchaseDialog = true;
		    }
			btnOk.setPressed(false);
		}
		
		// Cancel follows the same press-then-release rule and only requests closing.
		if (btnCancel.isPressed()){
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
			// Counting the absolute change lets one end check serve both directions, and the final
			// alpha is snapped exactly.
			alphaAdded2 += Math.abs(deltaAlpha2 * delta);
			if (alphaAdded2 >= alphaToAdd2) {
				alpha2 = alphaToGetTo2;
				isAnimating = false;
			}
		}
		
		txtTitle.update(delta);
		txtDescription.update(delta);
		
		btnOk.update(delta);	
		btnCancel.update(delta);	
	}
	
	public void draw(SpriteBatch batch) {	
		// The backdrop alpha is set on its own and restored to 1, so the foreground elements are
		// not dimmed by it.
		batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, alpha2);
		batch.draw(assets.img_Black, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
		batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1f);
		
		txtTitle.draw(batch);
		txtDescription.draw(batch);
		
		btnOk.draw(batch);	
		btnCancel.draw(batch);	
	}
	
	public boolean shouldExitDialog() { return shouldExitDialog; }
	public void setShouldExitDialog(boolean bool) { shouldExitDialog = bool; };
	
	/**
	 * Remains true after OK is released until the caller resets it.
	 */
	public boolean shouldShowPurchaseDialog() { return shouldShowPurchaseDialog; }
	public void setShouldShowPurchaseDialog(boolean bool) { shouldShowPurchaseDialog = bool; }
}
