/*
 * Draws one of its images stretched over a fixed box and answers hit tests on that box. The
 * pressed flag is only stored here: whoever handles touches sets and clears it, and draw reads it
 * to choose the image.
 */
package com.elvilio.schwimmen.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * A button without animation. With two images, index 1 is drawn while it is pressed and index 0
 * otherwise.
 */
public class SimpleButton {
	private TextureRegion[] tex;
	private Vector2 position;
	private float width;
	private float height;
	private boolean isPressed;

	public SimpleButton(TextureRegion tex, float x, float y, float width, float height) {
		// With one image, the pressed and released looks are the same.
		this(new TextureRegion[] { tex }, x, y, width, height);
	}

	public SimpleButton(TextureRegion[] tex, float x, float y, float width, float height) {
		this.tex = tex;
		this.position = new Vector2(x, y);
		this.width = width;
		this.height = height;
	}

	/**
	 * Tells whether the point lies inside the button, edges included.
	 */
	public boolean onTouch(float fingerX, float fingerY) {
		// For example, a button at (10,20) sized 100 by 40 is hit at (110,60) but not at
		// (110.5,60).
		return fingerX >= getX() && fingerX <= getX() + width && fingerY >= position.y && fingerY <= position.y + height;
	}

	public void draw(SpriteBatch batch) {
		// tex needs at least one element. Images past index 1 are never drawn.
		batch.draw(isPressed && tex.length > 1 ? tex[1] : tex[0], getX(), position.y, getWidth(), height);
	}

	public void setPressed(boolean bool) { isPressed = bool; }
	public boolean isPressed() { return isPressed; }

	public float getX() { return position.x; }
	public float getWidth() { return width; }
}
