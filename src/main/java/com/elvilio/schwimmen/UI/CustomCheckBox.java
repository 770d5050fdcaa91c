/*
 * A square toggle image: onTouch flips isChecked when the touch falls inside the size-by-size box
 * at position, and draw picks the checked or unchecked image from assets by that flag.
 */
package com.elvilio.schwimmen.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.schwimmen.Helper.CustomAssetManager;

/**
 * A square checkbox that toggles when touched.
 */
public class CustomCheckBox {
	private CustomAssetManager assets;
	private Vector2 position;
	private float size;
	/**
	 * Starts false. setChecked sets it directly, with no touch test.
	 */
	private boolean isChecked;

	public CustomCheckBox(CustomAssetManager assets, float x, float y, float size) {
		this.assets = assets;
		this.position = new Vector2(x, y);
		this.size = size;
	}

	/**
	 * Toggles when the point lies inside the box, edges included.
	 */
	public void onTouch(float fingerX, float fingerY) {
		// For example, with a box at (10,10) of size 20, a touch at (30,30) on the corner toggles
		// it, but a touch at (30.1,10) does not.
		if (fingerX >= position.x && fingerX <= position.x + size && fingerY >= position.y && fingerY <= position.y + size)
			isChecked = !isChecked;
	}

	public void draw(SpriteBatch batch) {
		batch.draw(isChecked ? assets.img_CheckBoxChecked : assets.img_CheckBoxUnchecked, position.x, position.y, size, size);
	}

	public void setChecked(boolean bool) { isChecked = bool; }
	public boolean isChecked() { return isChecked; }
}
