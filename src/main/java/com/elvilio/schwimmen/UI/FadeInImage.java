/*
 * Keeps a fade progress between 0 and 1 and turns it into a drawn box and an alpha. startFade sets
 * a target, a duration and a delay. update first uses up the delay, then moves progress towards
 * the target and calls applyProgress, which scales the box about the centre of the resting box.
 * draw multiplies the batch alpha by progress. Touch tests and getters use the resting box, not
 * the drawn one.
 */
package com.elvilio.schwimmen.UI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvilio.schwimmen.Helper.CustomAssetManager;

/**
 * An image that fades in and out after a delay. It starts hidden. Unless only the alpha is
 * animated, it also grows from or shrinks to its centre while fading. The resting box (orig) is
 * where it stands when fully shown.
 */
public class FadeInImage {
	protected CustomAssetManager assets;
	private TextureRegion tex;

	private float origX, origY, origWidth, origHeight;
	/**
	 * The drawn box. applyProgress recomputes it from the resting box and progress.
	 */
	private float x, y, width, height;

	// 0 is hidden and 1 fully shown; the fade moves it towards fadeTo
	private float progress;
	private float fadeTo;
	private float duration;
	private float delay;
	private boolean isAnimating;
	private boolean onlyAnimateAlpha;

	public FadeInImage(CustomAssetManager assets, TextureRegion tex, float x, float y, float width, float height) {
		this.assets = assets;
		this.tex = tex;
		this.origX = x;
		this.origY = y;
		this.origWidth = width;
		this.origHeight = height;
		// progress is still 0 here, so the drawn box starts with zero size at the centre of the
		// resting box.
		applyProgress();
	}

	/**
	 * A duration of 0 completes on the next update after the delay.
	 */
	public void setAnimating_fadeIn(float duration, float delay) {
		startFade(1, duration, delay);
	}

	public void setAnimating_fadeOut(float duration, float delay) {
		startFade(0, duration, delay);
	}

	/**
	 * progress is not reset, so a fade-out started during a fade-in carries on from the current
	 * value.
	 */
	private void startFade(float fadeTo, float duration, float delay) {
		this.fadeTo = fadeTo;
		this.duration = duration;
		this.delay = delay;
		isAnimating = true;
	}

	public void update(float delta) {
		if (!isAnimating)
			return;
		// The frame that uses up the delay does not advance progress, and any overshoot is
		// dropped. For example, with a delay of 0.1 and a delta of 0.15, delay becomes -0.05 and
		// the first step comes on the next frame.
		if (delay > 0) {
			delay -= delta;
			return;
		}
		// For example, with a duration of 0.5 and frames of 0.1, the step is 0.2, so a fade-in
		// from 0 reaches 1 on the fifth frame. The min and max clamp progress exactly onto fadeTo,
		// which makes the equality test below reliable.
		float step = duration <= 0 ? 1 : delta / duration;
		progress = fadeTo > progress ? Math.min(fadeTo, progress + step) : Math.max(fadeTo, progress - step);
		if (progress == fadeTo)
			isAnimating = false;
		applyProgress();
	}

	private void applyProgress() {
		// For example, with a 100 by 40 resting box at (0,0) and progress 0.5, the drawn box is 50
		// by 20 at (25,10).
		float scale = onlyAnimateAlpha ? 1 : progress;
		width = origWidth * scale;
		height = origHeight * scale;
		x = origX + (origWidth - width) * 0.5f;
		y = origY + (origHeight - height) * 0.5f;
	}

	public void draw(SpriteBatch batch) {
		draw(batch, tex);
	}

	/**
	 * Draws with the batch alpha times the fade and puts the batch colour back afterwards.
	 */
	protected void draw(SpriteBatch batch, TextureRegion region) {
		// While hidden, nothing is drawn and the batch colour is left alone.
		if (progress <= 0)
			return;
		Color c = batch.getColor();
		float alpha = c.a;
		batch.setColor(c.r, c.g, c.b, alpha * progress);
		batch.draw(region, x, y, width, height);
		batch.setColor(c.r, c.g, c.b, alpha);
	}

	/**
	 * Tells whether the point lies inside the resting box, edges included, shown or not.
	 */
	public boolean onTouch(float fingerX, float fingerY) {
		return fingerX >= origX && fingerX <= origX + origWidth && fingerY >= origY && fingerY <= origY + origHeight;
	}

	public void setOnlyAnimateAlpha(boolean bool) {
		onlyAnimateAlpha = bool;
		// Reapplies the box at once, so the change shows even when no fade is running.
		applyProgress();
	}

	/**
	 * These move only the resting box and do not call applyProgress, so the drawn box catches up
	 * on the next update of a running fade. setX and setY move the drawn box, and the next
	 * applyProgress overwrites them.
	 */
	public void setOrigX(float val) { origX = val; }
	public void setOrigY(float val) { origY = val; }
	public void setX(float val) { x = val; }
	public void setY(float val) { y = val; }

	/**
	 * These all report the resting box, not the scaled box that is drawn.
	 */
	public float getX() { return origX; }
	public float getY() { return origY; }
	public float getWidth() { return origWidth; }
	public float getHeight() { return origHeight; }
	public float getOrigWidth() { return origWidth; }
	public float getOrigHeight() { return origHeight; }
}
