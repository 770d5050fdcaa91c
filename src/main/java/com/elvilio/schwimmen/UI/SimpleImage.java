/*
 * Holds one texture region and a box, and draw stretches the region over that box each frame.
 * Nothing here changes after construction.
 */
package com.elvilio.schwimmen.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * An image drawn as it is, in a fixed box.
 */
public class SimpleImage {
	private TextureRegion tex;
	private Vector2 position;
	private float width;
	private float height;

	public SimpleImage(TextureRegion tex, float x, float y, float width, float height) {
		this.tex = tex;
		this.position = new Vector2(x, y);
		this.width = width;
		this.height = height;
	}

	public void draw(SpriteBatch batch) {
		batch.draw(tex, getX(), getY(), getWidth(), height);
	}

	public float getX() { return position.x; }
	public float getY() { return position.y; }
	public float getWidth() { return width; }
}
