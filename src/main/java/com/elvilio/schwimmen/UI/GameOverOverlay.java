/*
 * Drives two FadeInImage objects over one box together: update and draw go to both, background
 * first, so the result image lies on top. The result image has the fixed size TXT_WIDTH by
 * TXT_HEIGHT from assets.
 */
package com.elvilio.schwimmen.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvilio.schwimmen.Helper.CustomAssetManager;

/**
 * The end-of-game message: a background over the box and a result image centred in it. The
 * background fades as asked, while the image grows in over DURATION_GAMEEND_DIALOG.
 */
public class GameOverOverlay {
	private FadeInImage imgBackground;
	private FadeInImage imgText;
	private CustomAssetManager assets;

	public GameOverOverlay(CustomAssetManager assets, TextureRegion background, TextureRegion text, float x, float y, float width, float height) {
		this.assets = assets;
		imgBackground = new FadeInImage(assets, background, x, y, width, height);
		// Only the alpha is animated, so the background keeps its full size while fading instead
		// of growing from the middle.
		imgBackground.setOnlyAnimateAlpha(true);
		// Centred in the box. For example, a box at x 0 that is 300 wide with a TXT_WIDTH of 200
		// puts the image at x 50.
		imgText = new FadeInImage(assets, text, x + (width - assets.TXT_WIDTH) * 0.5f, y + (height - assets.TXT_HEIGHT) * 0.5f, assets.TXT_WIDTH, assets.TXT_HEIGHT);
	}

	public void setAnimation_fadeIn(float duration, float delay) {
		imgBackground.setAnimating_fadeIn(duration, delay);
		// The duration argument sets only the background. The image always uses
		// DURATION_GAMEEND_DIALOG, but it shares the delay, so both start together.
		imgText.setAnimating_fadeIn(assets.DURATION_GAMEEND_DIALOG, delay);
	}

	public void setAnimating_fadeOut(float duration, float delay) {
		imgBackground.setAnimating_fadeOut(duration, delay);
		// Unlike the fade-in, both images use the given duration here.
		imgText.setAnimating_fadeOut(duration, delay);
	}

	public void update(float delta) {
		imgBackground.update(delta);
		imgText.update(delta);
	}

	public void draw(SpriteBatch batch) {
		imgBackground.draw(batch);
		imgText.draw(batch);
	}
}
