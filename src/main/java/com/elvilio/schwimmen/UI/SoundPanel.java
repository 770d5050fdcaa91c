/*
 * Draws a volume panel of up to ten bar segments between a minus and a plus button, and changes
 * the shared sound-bar count. increaseBars() and decreaseBars() keep assets.NUM_SOUND_BARS within
 * 0 to 10 and pass the new value to setNumSoundBars. draw() reads the same count every frame.
 */
package com.elvilio.schwimmen.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.schwimmen.Helper.CustomAssetManager;

public class SoundPanel {
	// Attributes
	private CustomAssetManager assets;
	
	// panel position
	private Vector2 position;
	
	// panel dimension
	private float width;
	private float height;
	private float soundBarElementWidth;
	private float soundBarElementHeight;
	
	// buttons
	public FadeInButton btnSoundMinus;
	public FadeInButton btnSoundPlus;
		
	public SoundPanel(CustomAssetManager assets, float x, float y, float width, float height) {
		this.assets = assets;
		
		this.position = new Vector2(x, y);
		this.width = width;
		this.height = height;
		
		// Ten segments fill the panel, e.g. a panel 300 wide gives segments 30 wide. These sizes
		// are set only here, so later setWidth or setHeight calls neither resize the segments nor
		// move the buttons.
		soundBarElementWidth = (getWidth() / 10); 
		soundBarElementHeight = getHeight();
		
		// Both buttons are centred vertically on the panel using the minus button's size.
		float btnSoundY = getY() + (getHeight() * 0.5f) - (assets.BTN_SOUND_MINUS_SIZE * 0.5f);
		
		// Minus is placed 5 units left of the panel and plus 5 units right of it.
		btnSoundMinus = new FadeInButton(assets, assets.img_btnMinus, getX() - assets.BTN_SOUND_MINUS_SIZE - 5, btnSoundY,
				assets.BTN_SOUND_MINUS_SIZE, assets.BTN_SOUND_MINUS_SIZE);				
		btnSoundPlus = new FadeInButton(assets, assets.img_btnPlus, getX() + getWidth() + 5, btnSoundY,
				assets.BTN_SOUND_PLUS_SIZE, assets.BTN_SOUND_PLUS_SIZE);
	}

	public void set() {
		
		btnSoundPlus.setAnimating_fadeIn(0, 0);	
		btnSoundMinus.setAnimating_fadeIn(0, 0);
	}
	public void update(float delta) {
		btnSoundPlus.update(delta);
		btnSoundMinus.update(delta);
	}
	
	public void draw(SpriteBatch batch) {
		batch.draw(assets.img_panelSound, getX(), getY(), getWidth(), getHeight());
		
		// Segments are drawn from the left edge, one for each current bar.
		for (int i = 0; i < assets.NUM_SOUND_BARS; i++){
			batch.draw(assets.img_settingsSoundBar, getX() + (i * soundBarElementWidth), getY(), soundBarElementWidth, soundBarElementHeight);
		}
		
		btnSoundPlus.draw(batch);
		btnSoundMinus.draw(batch);
	}	
	
	public void increaseBars(){
		// The count is capped at 10, the number of segments the panel width is divided into.
		if ((assets.NUM_SOUND_BARS + 1) <= 10){
			assets.NUM_SOUND_BARS++;
			assets.setNumSoundBars(assets.NUM_SOUND_BARS);
		}
	}
	
	public void decreaseBars(){
		// The count stops at 0, which draws no segments.
		if ((assets.NUM_SOUND_BARS - 1) >= 0){
			assets.NUM_SOUND_BARS--;
			assets.setNumSoundBars(assets.NUM_SOUND_BARS);
		}
	}
	
	// setter
	public void setX(float val) { position.x = val; };
	public void setY(float val) { position.y = val; };
	public void setWidth(float val) { width = val; };
	public void setHeight(float val) { height = val; };
	
	// getter
	public float getX(){ return position.x; }
	public float getY(){ return position.y; }
	public float getWidth() { return width; }
	public float getHeight() { return height; }
	
	
}
