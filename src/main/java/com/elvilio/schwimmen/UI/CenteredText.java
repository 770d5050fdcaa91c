/*
 * Draws one line of text centred in the box at position with the given width and height, then
 * lifts it by offsetY. The setters change the text, font, x, width and alpha between draws, and
 * draw measures the text again on every call, so the latest values always decide the placement.
 */
package com.elvilio.schwimmen.UI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.schwimmen.Helper.CustomAssetManager;

/**
 * A text centred in a box, moved up by an optional offset. The font is shared with other texts,
 * so only its alpha is changed while drawing.
 */
public class CenteredText {
	private BitmapFont font;
	private GlyphLayout layout;
	private String text = "";

	private Vector2 position;
	private float width;
	private float height;
	private float offsetY;
	/**
	 * Starts at 1, so a new text is fully visible until setAlpha lowers it.
	 */
	private float alpha = 1;

	public CenteredText(float x, float y, float width, float height, BitmapFont font, CustomAssetManager assets) {
		this.font = font;
		this.position = new Vector2(x, y);
		this.width = width;
		this.height = height;
		layout = new GlyphLayout();
	}

	public void draw(SpriteBatch batch) {
		// Measured on every draw, since a shared font may have been scaled meanwhile.
		layout.setText(font, text);
		Color c = font.getColor();
		// The alpha is saved before setColor changes it, so the original value can be written back
		// afterwards.
		float fontAlpha = c.a;
		font.setColor(c.r, c.g, c.b, alpha);
		// draw takes y as the top of the text, so adding half the text height centres it
		// vertically. For example, with a box at (0,0) sized 100 by 50 and a text 40 wide and 20
		// high, the text is drawn at x 30 and top 35, so it spans 15 to 35.
		font.draw(batch, text, position.x + (width - layout.width) * 0.5f, position.y + (height + layout.height) * 0.5f + offsetY);
		// Without this line, every later text drawn with the same font would keep this text's
		// alpha.
		font.setColor(c.r, c.g, c.b, fontAlpha);
	}

	public void setText(String text) { this.text = text; }
	public void setOffsetY(float offsetY) { this.offsetY = offsetY; }
	public void setFont(BitmapFont font) { this.font = font; }
	public void setX(float x) { position.x = x; }
	public void setWidth(float width) { this.width = width; }
	public void setAlpha(float alpha) { this.alpha = alpha; }

	public float getOrigX() { return position.x; }
	public float getOrigY() { return position.y; }
	public float getWidth() { return width; }
	public float getAlpha() { return alpha; }
}
