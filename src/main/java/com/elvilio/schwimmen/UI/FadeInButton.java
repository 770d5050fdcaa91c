/*
 * Adds a pressed look to FadeInImage. It keeps the whole image array and gives image 0 to the
 * parent. On draw it hands the parent's protected draw whichever image matches isPressed, so the
 * scale and alpha still come from the parent's fade.
 */
package com.elvilio.schwimmen.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvilio.schwimmen.Helper.CustomAssetManager;

/**
 * A fading image that can be pressed. With two images, index 1 is drawn while it is pressed.
 */
public class FadeInButton extends FadeInImage {
	private TextureRegion[] tex;
	private boolean isPressed;

	public FadeInButton(CustomAssetManager assets, TextureRegion tex, float x, float y, float width, float height) {
		// A single image is wrapped in a one-element array, so the button looks the same pressed
		// or not.
		this(assets, new TextureRegion[] { tex }, x, y, width, height);
	}

	public FadeInButton(CustomAssetManager assets, TextureRegion[] tex, float x, float y, float width, float height) {
		// tex needs at least one element, because tex[0] also becomes the parent's own image.
		super(assets, tex[0], x, y, width, height);
		this.tex = tex;
	}

	@Override
	public void draw(SpriteBatch batch) {
		draw(batch, isPressed && tex.length > 1 ? tex[1] : tex[0]);
	}

	/**
	 * Replaces only this array. The parent keeps its first image, but this class's draw never uses
	 * it.
	 */
	public void setTexture(TextureRegion[] tex) { this.tex = tex; }

	public void setPressed(boolean bool) { isPressed = bool; }
	public boolean isPressed() { return isPressed; }
}
