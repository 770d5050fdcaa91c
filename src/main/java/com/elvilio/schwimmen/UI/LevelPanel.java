/*
 * Draws an experience bar with a level badge on its left edge and animates the filled part toward
 * a target width. set() animates within one level. set2() animates a level-up: it fills to the
 * first target, restarts from zero, then fills to the second target, each half taking half the
 * fill duration. update() must run each frame to advance barWidth, which draw() reads, while
 * setBarWidth() jumps straight to a width with no animation.
 */
package com.elvilio.schwimmen.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.schwimmen.Helper.CustomAssetManager;

public class LevelPanel {

	private CustomAssetManager assets;
	
	private Vector2 position;
	
	private float width;
	private float height;
	
	private SimpleImage imgLevelSymbol;
	private CenteredText txtLevel;
	
	private float barWidth;
	private float barWidthToGetTo;
	private float barWidthToGetTo2;
	private float deltaBarWidth;
	private float deltaBarWidth2;
	
	private boolean isAnimating;
	private boolean isOverCap;
	private boolean isOverCapAnimDone1;
	
	public LevelPanel(CustomAssetManager assets, float x, float y, float width, float height) {
		this.assets = assets;
		
		this.position = new Vector2(x, y);
		this.width = width;
		this.height = height;
		
		// The badge is centred horizontally on the panel's left edge x and vertically within the
		// panel height, and the level text uses the same box.
		imgLevelSymbol = new SimpleImage(assets.img_symbolLevel, x - (assets.SYMBOL_LEVEL_WIDTH * 0.5f), y + (height - assets.SYMBOL_LEVEL_HEIGHT) * 0.5f, assets.SYMBOL_LEVEL_WIDTH, assets.SYMBOL_LEVEL_HEIGHT); 
		txtLevel = new CenteredText(imgLevelSymbol.getX(), imgLevelSymbol.getY(), assets.SYMBOL_LEVEL_WIDTH, assets.SYMBOL_LEVEL_HEIGHT, assets.fntLevel, assets);
		txtLevel.setOffsetY(1.5f);
		txtLevel.setText("1");
	}

	/**
	 * The bar only grows, because the step is added every frame and the target check uses >=.
	 * Phase one of an over-cap animation ends by wrapping barWidth to 0 instead of clamping it to
	 * the target.
	 */
	public void update(float delta) {
		if (isAnimating) {
			if (isOverCap) {
				if (!isOverCapAnimDone1) {
					barWidth += deltaBarWidth * delta;
					if (barWidth >= barWidthToGetTo){
						barWidth = 0f;
						isOverCapAnimDone1 = true;
					}
				}
				else {
					barWidth += deltaBarWidth2 * delta;
					if (barWidth >= barWidthToGetTo2) {						
						barWidth = barWidthToGetTo2;
						isAnimating = false;
					}
				}				
			}
			else {
				barWidth += deltaBarWidth * delta;
				if (barWidth >= barWidthToGetTo) {
					barWidth = barWidthToGetTo;
					isAnimating = false;
				}					
			}
		}		
	}
	
	public void setBarWidth (int level, float curExp, float maxExp) {
		// Fill width is the experience fraction times the panel width, e.g. 30 of 120 on a
		// 200-wide panel gives 50.
		barWidth = ((curExp / maxExp) * getWidth());
		txtLevel.setText(level + "");
	}
	
	public void set(float curExp, float maxExp) {
		barWidthToGetTo = ((curExp / maxExp) * getWidth());
		// Speed is chosen so the remaining distance takes DURATION_LEVELPANEL_FILL units of delta,
		// e.g. going from 40 to 100 over 0.5 gives 120 per unit.
		deltaBarWidth = Math.abs(barWidthToGetTo - barWidth) / assets.DURATION_LEVELPANEL_FILL;
		isAnimating = true;
		isOverCap = false;
	}
	
	public void set2(float curExp, float maxExp, float curExp2, float maxExp2) {
		barWidthToGetTo = ((curExp / maxExp) * getWidth());
		deltaBarWidth = Math.abs(barWidthToGetTo - barWidth) / (assets.DURATION_LEVELPANEL_FILL / 2);
		
		barWidthToGetTo2 = ((curExp2 / maxExp2) * getWidth());
		// Phase two always starts from an empty bar, so its distance is just the second target.
		deltaBarWidth2 = Math.abs(barWidthToGetTo2 - 0) / (assets.DURATION_LEVELPANEL_FILL / 2);
		
		isOverCap = true;		
		isOverCapAnimDone1 = false;
		
		isAnimating = true;
	}
	
	public void setLevelText(int newLevel) {
		// The scale is set on the font object shared through assets, so it stays in effect for
		// every later text drawn with fntLevel.
		if (newLevel < 10){
			assets.fntLevel.getData().setScale(0.28f, 0.28f);
		}else if (newLevel >= 10){
			assets.fntLevel.getData().setScale(0.22f, 0.26f);
		}
		
		txtLevel.setText("" + newLevel);
	}
	
	public void draw (SpriteBatch batch) {
		batch.draw(assets.img_panelLevel, this.getX(), this.getY(), this.getWidth(), this.getHeight());
		// The filled texture is stretched to the current barWidth, not cropped.
		batch.draw(assets.img_panelLevelFilled, this.getX(), this.getY(), this.barWidth, this.getHeight());
		
		imgLevelSymbol.draw(batch);
		txtLevel.draw(batch);
	}
	
	public float getX(){ return position.x; }
	public float getY(){ return position.y; }
	public float getWidth() { return width; }
	public float getHeight() { return height; }
}
