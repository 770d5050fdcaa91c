/*
 * Fades a wrapped, aligned text in and out by moving its own alpha towards fadeTo on each update,
 * at 1/duration per second. draw swaps that alpha into the shared font for one call. setText lays
 * the text out once, at the current font, width and alignment, only so that getLayoutHeight can
 * report the wrapped height.
 */
package com.elvilio.schwimmen.UI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.elvilio.schwimmen.Helper.CustomAssetManager;

/**
 * A text that fades in and out, wrapped in a box of width w whose top edge is at y. It starts
 * hidden. The font is shared with other texts, so only its alpha is changed while drawing.
 */
public class FadeInText {
	private BitmapFont font;
	private GlyphLayout layout;
	private String text = "";

	private float x, y, width;
	private int alignment = Align.center;

	private float alpha;
	private float fadeTo;
	/**
	 * With 60 frames a second, the default quarter second takes 15 frames.
	 */
	private float duration = 0.25f;
	private boolean isAnimating;

	/**
	 * Centred across the whole screen width.
	 */
	public FadeInText(CustomAssetManager assets, BitmapFont font, float y) {
		// x is 0 and the width is assets.V_GAMEWIDTH.
		this(assets, font, 0, y, assets.V_GAMEWIDTH);
	}

	public FadeInText(CustomAssetManager assets, BitmapFont font, float x, float y, float width) {
		this.font = font;
		this.x = x;
		this.y = y;
		this.width = width;
		layout = new GlyphLayout();
	}

	public void setText(String text) {
		this.text = text;
		// layout is used only for its height. draw wraps the text again itself, so after a font
		// change the height may not match what is drawn until setText runs again.
		layout.setText(font, text, font.getColor(), width, alignment, true);
	}

	/**
	 * Hidden at once, with no fade running.
	 */
	public void reset() {
		alpha = 0;
		isAnimating = false;
	}

	public void setDuration(float duration) { this.duration = duration; }

	/**
	 * alpha is not reset and there is no delay, unlike FadeInImage, so a repeated fade-in
	 * continues from where the alpha stands.
	 */
	public void setAnimating_fadeIn() {
		fadeTo = 1;
		isAnimating = true;
	}

	public void setAnimating_fadeOut() {
		fadeTo = 0;
		isAnimating = true;
	}

	public void update(float delta) {
		if (!isAnimating)
			return;
		// As in FadeInImage, a duration of 0 or less completes in one update, and the clamp lands
		// alpha exactly on fadeTo.
		float step = duration <= 0 ? 1 : delta / duration;
		alpha = fadeTo > alpha ? Math.min(fadeTo, alpha + step) : Math.max(fadeTo, alpha - step);
		if (alpha == fadeTo)
			isAnimating = false;
	}

	public void draw(SpriteBatch batch) {
		if (alpha <= 0)
			return;
		Color c = font.getColor();
		float fontAlpha = c.a;
		font.setColor(c.r, c.g, c.b, alpha);
		// y is the top edge of the box, and wrapping is on, so long text grows downwards within
		// width.
		font.draw(batch, text, x, y, width, alignment, true);
		font.setColor(c.r, c.g, c.b, fontAlpha);
	}

	public BitmapFont getFont() { return font; }
	public void setY(float y) { this.y = y; }
	public float getPositionY() { return y; }
	public float getLayoutHeight() { return layout.height; }

	public void setAlignment(int alignment) {
		this.alignment = alignment;
		// Lays out the current text again, so getLayoutHeight follows the new alignment.
		setText(text);
	}
}
