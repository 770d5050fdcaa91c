/*
 * Builds and runs a settings screen for the card game: a sound volume panel, counters for deck
 * count, player count, difficulty and dealer choice, rule checkboxes, a back button and a button
 * that opens a graphics-change overlay. The constructor lays everything out relative to the sound
 * panel's minus button, so moving that panel moves the whole column. Touches follow a
 * press-then-release pattern: onTouchDown marks the button under the finger, and onTouchUp acts
 * only if the release is still over that button, then writes the new value into the shared
 * CustomAssetManager fields and calls its setters. Navigation is reported through two flags that
 * the owner polls and resets.
 */
package com.elvilio.schwimmen.Screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elvilio.schwimmen.Helper.CustomAssetManager;
import com.elvilio.schwimmen.UI.CenteredText;
import com.elvilio.schwimmen.UI.ChangeGraphicsOverlay;
import com.elvilio.schwimmen.UI.CustomCheckBox;
import com.elvilio.schwimmen.UI.FadeInButton;
import com.elvilio.schwimmen.UI.SimpleButton;
import com.elvilio.schwimmen.UI.SimpleImage;
import com.elvilio.schwimmen.UI.SoundPanel;

public class SettingsScreen {
	/**
	 * Shared settings store; the screen both reads its public fields for initial labels and writes
	 * changed values back into them.
	 */
	private CustomAssetManager assets;
	public SimpleImage imgTxtSettings;
	public SoundPanel soundPanel;
	public CenteredText txtSounds, txtDeckCount, txtDeckCountNum, txtPlayerCount, txtPlayerCountNum, txtDifficulty, txtDifficultyInfo, txtWhoShouldBegin, txtWhoShouldBeginInfo, txtThreeOfAKind, txtAllowToSplitAces, txtShowCardsInfo, txtNoDoubleBlackjack, txtNotifications;
	public CustomCheckBox checkBoxThreeOfAKind, checkBoxAllowSplitAces, checkBoxShowCardsInfo, checkBoxNoDoubleBlackjack, checkBoxNotifications;
	public FadeInButton btnBackToSplash;
	public SimpleButton btnDeckCountMinus, btnDeckCountPlus, btnPlayerCountMinus, btnPlayerCountPlus, btnDifficultyMinus, btnDifficultyPlus, btnWhoShouldBeginMinus, btnWhoShouldBeginPlus;
	public ChangeGraphicsOverlay changeGraphicsOverlay;
	
	public SimpleButton btnShop;
	
	/**
	 * Set true here on a completed back or shop tap and never cleared by this class, so the owner
	 * must reset them through the setters after acting.
	 */
	private boolean shouldGoBackToSplash, shouldMakeCustomTween;
	
	public SettingsScreen(CustomAssetManager assets) {
		this.assets = assets;
		
		// Centres the title horizontally; y = height - 2.25*h puts the image's top edge 1.25 image
		// heights below the top of the virtual screen.
		imgTxtSettings = new SimpleImage(assets.img_txtSettings, (assets.V_GAMEWIDTH-assets.TXT_SETTINGS_WIDTH)*0.5f, assets.V_GAMEHEIGHT-(assets.TXT_SETTINGS_HEIGHT*2.25f), assets.TXT_SETTINGS_WIDTH, assets.TXT_SETTINGS_HEIGHT);

		soundPanel = new SoundPanel(assets, (assets.V_GAMEWIDTH-assets.SOUND_PANEL_WIDTH)*0.5f, imgTxtSettings.getY()-(assets.SOUND_PANEL_HEIGHT*2.5f), assets.SOUND_PANEL_WIDTH, assets.SOUND_PANEL_HEIGHT);
		
		txtSounds = new CenteredText(soundPanel.getX(), soundPanel.getY()+soundPanel.getHeight(), soundPanel.getWidth(), 35f, assets.fntSettings, assets);
		txtSounds.setText("Sound Effects");
		
		// Each counter row is 50 units below the previous one, starting 50 below the sound minus
		// button; the value label sits 190 units to the right of the row's 150-wide caption.
		float xPos = soundPanel.btnSoundMinus.getX();
		float yPos = soundPanel.btnSoundMinus.getY()-50f;
		txtDeckCount = new CenteredText(xPos, yPos, 150f, 50f, assets.fntSettings, assets);
		txtDeckCount.setText("Deck Count:");
		xPos += 190f;
		txtDeckCountNum = new CenteredText(xPos, yPos, 35f, 50f, assets.fntSettings, assets);
		txtDeckCountNum.setText(assets.NUM_DECK_COUNT+"");
		xPos = soundPanel.btnSoundMinus.getX();
		yPos = soundPanel.btnSoundMinus.getY()-50f-50f;
		txtPlayerCount = new CenteredText(xPos, yPos, 150f, 50f, assets.fntSettings, assets);
		txtPlayerCount.setText("Player Count:");
		xPos += 190f;
		txtPlayerCountNum = new CenteredText(xPos, yPos, 35f, 50f, assets.fntSettings, assets);
		txtPlayerCountNum.setText(assets.NUM_PLAYER_COUNT+"");
		xPos = soundPanel.btnSoundMinus.getX();
		yPos = soundPanel.btnSoundMinus.getY()-50f-50f-50f;
		txtDifficulty = new CenteredText(xPos, yPos, 150f, 50f, assets.fntSettings, assets);
		txtDifficulty.setText("Difficulty:");
		xPos += 190f;
		txtDifficultyInfo = new CenteredText(xPos, yPos, 35f, 50f, assets.fntSettings, assets);
		txtDifficultyInfo.setText(assets.DIFFICULTY);
		xPos = soundPanel.btnSoundMinus.getX();
		yPos = soundPanel.btnSoundMinus.getY()-50f-50f-50f-50f;
		txtWhoShouldBegin = new CenteredText(xPos, yPos, 150f, 50f, assets.fntSettings, assets);
		txtWhoShouldBegin.setText("Dealer:");
		xPos += 190f;
		// A WHO_SHOULD_BEGIN outside 1 to 3 leaves the label empty.
		String dealerText = "";
		txtWhoShouldBeginInfo = new CenteredText(xPos, yPos, 35f, 50f, assets.fntSettings2, assets);
		if (assets.WHO_SHOULD_BEGIN == 1) dealerText = "Player 1";
		else if (assets.WHO_SHOULD_BEGIN == 2) dealerText = "Rotate";
		else if (assets.WHO_SHOULD_BEGIN == 3) dealerText = "Random";
		txtWhoShouldBeginInfo.setText(dealerText);
		
		xPos = soundPanel.btnSoundMinus.getX();
		// The checkbox rows continue the same 50-unit spacing below the dealer row, so they depend
		// on it being placed first.
		yPos = txtWhoShouldBegin.getOrigY()-50f;
		txtThreeOfAKind = new CenteredText(xPos, yPos, 150f, 50f, assets.fntSettings, assets);
		txtThreeOfAKind.setText("Three of a kind is 30.5:");
		
		yPos = txtThreeOfAKind.getOrigY()-50f;
		txtAllowToSplitAces = new CenteredText(xPos, yPos, 150f, 50f, assets.fntSettings, assets);
		txtAllowToSplitAces.setText("Allow to Split Aces:");
		
		yPos = txtAllowToSplitAces.getOrigY()-50f;
		txtShowCardsInfo = new CenteredText(xPos, yPos, 150f, 50f, assets.fntSettings, assets);
		txtShowCardsInfo.setText("Show cards info:");
		
		yPos = txtShowCardsInfo.getOrigY()-50f;
		txtNoDoubleBlackjack = new CenteredText(xPos, yPos, 150f, 50f, assets.fntSettings, assets);
		txtNoDoubleBlackjack.setText("Double Blackjack is Tie:");
		
		yPos = txtNoDoubleBlackjack.getOrigY()-50f;
		txtNotifications = new CenteredText(xPos, yPos, 150f, 50f, assets.fntSettings, assets);
		txtNotifications.setText("Notifications:");
		
		// Checkboxes sit 40 units past the end of their caption and are raised 7.5 so a 35-high
		// box is centred in a 50-high row, since (50 - 35) / 2 = 7.5.
		xPos = txtThreeOfAKind.getOrigX()+txtThreeOfAKind.getWidth()+40f;
		yPos = txtThreeOfAKind.getOrigY()+7.5f;
		checkBoxThreeOfAKind = new CustomCheckBox(assets, xPos, yPos, 35f);
		
		xPos = txtAllowToSplitAces.getOrigX()+txtAllowToSplitAces.getWidth()+40f;
		yPos = txtAllowToSplitAces.getOrigY()+7.5f;
		checkBoxAllowSplitAces = new CustomCheckBox(assets, xPos, yPos, 35f);
		
		xPos = txtShowCardsInfo.getOrigX()+txtShowCardsInfo.getWidth()+40f;
		yPos = txtShowCardsInfo.getOrigY()+7.5f;
		checkBoxShowCardsInfo = new CustomCheckBox(assets, xPos, yPos, 35f);
		
		xPos = txtNoDoubleBlackjack.getOrigX()+txtNoDoubleBlackjack.getWidth()+40f;
		yPos = txtNoDoubleBlackjack.getOrigY()+7.5f;
		checkBoxNoDoubleBlackjack= new CustomCheckBox(assets, xPos, yPos, 35f);
		
		xPos = txtNotifications.getOrigX()+txtNotifications.getWidth()+40f;
		yPos = txtNotifications.getOrigY()+7.5f;
		checkBoxNotifications = new CustomCheckBox(assets, xPos, yPos, 35f);
		
		xPos = soundPanel.btnSoundMinus.getX();
		yPos = txtThreeOfAKind.getOrigY()-50f-30f;
		btnBackToSplash = new FadeInButton(assets, assets.img_btnBack, xPos, yPos, 50f, 50f);
		btnBackToSplash.setAnimating_fadeIn(0f, 0f);

		soundPanel.set();
		
		// The 35-wide minus button ends exactly at the 35-wide number label's left edge and the
		// plus button starts at its right edge, so the three touch without gaps.
		btnDeckCountMinus = new SimpleButton(assets.img_btnMinus, txtDeckCountNum.getOrigX()-35f, 7.5f+txtDeckCountNum.getOrigY(), 35f, 35f);
		btnDeckCountPlus = new SimpleButton(assets.img_btnPlus, txtDeckCountNum.getOrigX()+txtDeckCountNum.getWidth(), 7.5f+txtDeckCountNum.getOrigY(), 35f, 35f);
		
		btnPlayerCountMinus = new SimpleButton(assets.img_btnMinus, txtPlayerCountNum.getOrigX()-35f, 7.5f+txtPlayerCountNum.getOrigY(), 35f, 35f);
		btnPlayerCountPlus = new SimpleButton(assets.img_btnPlus, txtPlayerCountNum.getOrigX()+txtPlayerCountNum.getWidth(), 7.5f+txtPlayerCountNum.getOrigY(), 35f, 35f);
		
		checkBoxThreeOfAKind.setChecked(assets.THREE_OF_A_KIND);
		
		// Difficulty and dealer buttons sit an extra 13 units out from the label (48 = 35 + 13) on
		// both sides, leaving room for longer text such as "Normal" or "Random".
		btnDifficultyMinus = new SimpleButton(assets.img_btnMinus, txtDifficultyInfo.getOrigX()-48f, 7.5f+txtDifficultyInfo.getOrigY(), 35f, 35f);
		btnDifficultyPlus = new SimpleButton(assets.img_btnPlus, 13f+(txtDifficultyInfo.getOrigX()+txtDifficultyInfo.getWidth()), 7.5f+txtDifficultyInfo.getOrigY(), 35f, 35f);
		
		btnWhoShouldBeginMinus = new SimpleButton(assets.img_btnMinus, txtWhoShouldBeginInfo.getOrigX()-48f, 7.5f+txtWhoShouldBeginInfo.getOrigY(), 35f, 35f);
		btnWhoShouldBeginPlus = new SimpleButton(assets.img_btnPlus, 13f+(txtWhoShouldBeginInfo.getOrigX()+txtWhoShouldBeginInfo.getWidth()), 7.5f+txtWhoShouldBeginInfo.getOrigY(), 35f, 35f);
	
		changeGraphicsOverlay = new ChangeGraphicsOverlay(assets);
		
		float btnShopWidth = assets.BTN_OK_WIDTH;
		float btnShopHeight = assets.BTN_OK_HEIGHT;
		// Puts the shop button's right edge at the horizontal centre of the sound plus button: x +
		// width = plusX + size*0.5.
		xPos = soundPanel.btnSoundPlus.getX()+assets.BTN_SOUND_MINUS_SIZE*0.5f-btnShopWidth;
		yPos = txtThreeOfAKind.getOrigY()-50f-30f;
		btnShop = new SimpleButton(assets.img_btnCustomize, xPos, yPos, btnShopWidth, btnShopHeight);
	}
	
	/**
	 * Marks whichever buttons contain the touch as pressed; nothing changes value until onTouchUp
	 * confirms the release. While the graphics overlay is showing, it receives the touch alone and
	 * the screen below is inert.
	 */
	public void onTouchDown(float touchX, float touchY) {
		if (changeGraphicsOverlay.isShowing()) {
			changeGraphicsOverlay.onTouchDown(touchX, touchY);
		} else {
			if (btnShop.onTouch(touchX, touchY)) btnShop.setPressed(true);
			
			if (soundPanel.btnSoundPlus.onTouch(touchX, touchY)) soundPanel.btnSoundPlus.setPressed(true);
			if (soundPanel.btnSoundMinus.onTouch(touchX, touchY)) soundPanel.btnSoundMinus.setPressed(true);
			
			if (btnDeckCountPlus.onTouch(touchX, touchY)) btnDeckCountPlus.setPressed(true);
			if (btnDeckCountMinus.onTouch(touchX, touchY)) btnDeckCountMinus.setPressed(true);
			if (btnPlayerCountPlus.onTouch(touchX, touchY)) btnPlayerCountPlus.setPressed(true);
			if (btnPlayerCountMinus.onTouch(touchX, touchY)) btnPlayerCountMinus.setPressed(true);
			if (btnDifficultyPlus.onTouch(touchX, touchY)) btnDifficultyPlus.setPressed(true);
			if (btnDifficultyMinus.onTouch(touchX, touchY)) btnDifficultyMinus.setPressed(true);
			if (btnWhoShouldBeginPlus.onTouch(touchX, touchY)) btnWhoShouldBeginPlus.setPressed(true);
			if (btnWhoShouldBeginMinus.onTouch(touchX, touchY)) btnWhoShouldBeginMinus.setPressed(true);
			
			// Unlike the buttons, checkboxes react on touch down without waiting for a release.
			checkBoxThreeOfAKind.onTouch(touchX, touchY);
			checkBoxAllowSplitAces.onTouch(touchX, touchY);
			checkBoxNotifications.onTouch(touchX, touchY);
			checkBoxShowCardsInfo.onTouch(touchX, touchY);
			
			// Copies the checkbox state back after every touch down, even one that missed the
			// checkbox, so the stored value always follows the box.
			assets.THREE_OF_A_KIND = checkBoxThreeOfAKind.isChecked();
			assets.setThreeOfAKind(assets.THREE_OF_A_KIND);
			
			if (btnBackToSplash.onTouch(touchX, touchY)) btnBackToSplash.setPressed(true);
		}
	}
	
	/**
	 * For each pressed button, acts only if the finger is released over it, then clears the
	 * pressed flag either way, so dragging off a button cancels it. Each counter clamps its value
	 * and refreshes its label before the pressed flag is cleared.
	 */
	public void onTouchUp(float touchX, float touchY) {
		if (changeGraphicsOverlay.isShowing()) {
			changeGraphicsOverlay.onTouchUp(touchX, touchY);
		} else {
			if (btnShop.isPressed()) {
				if (btnShop.onTouch(touchX, touchY)) {
					// Starts the overlay's fade-in and raises the flag the owner polls; from the
					// next touch on, input goes to the overlay.
					changeGraphicsOverlay.setAnimation_fadeIn();
					shouldMakeCustomTween = true;
				}
				btnShop.setPressed(false);
			}
			
			if (soundPanel.btnSoundPlus.isPressed()) {
				if (soundPanel.btnSoundPlus.onTouch(touchX, touchY)) {
					soundPanel.increaseBars();
				}
				soundPanel.btnSoundPlus.setPressed(false);
			}
			
			if (soundPanel.btnSoundMinus.isPressed()) {
				if (soundPanel.btnSoundMinus.onTouch(touchX, touchY)) {
					soundPanel.decreaseBars();
				}
				soundPanel.btnSoundMinus.setPressed(false);
			}
			
			if (btnBackToSplash.isPressed()) {
				if (btnBackToSplash.onTouch(touchX, touchY)) {
					setShouldGoBackToSplash(true);
				}
				btnBackToSplash.setPressed(false);
			}
			
			if (btnDeckCountPlus.isPressed()) {
				if (btnDeckCountPlus.onTouch(touchX, touchY)) {
					// Deck count stays within 1 to 4: at 4, plus leaves it at 4 but still calls
					// the setter with 4.
					if (assets.NUM_DECK_COUNT < 4) assets.NUM_DECK_COUNT++;
					assets.setNumDeckCount(assets.NUM_DECK_COUNT);
				}
				// The label is refreshed even on a cancelled press, re-showing the unchanged
				// value.
				txtDeckCountNum.setText(assets.NUM_DECK_COUNT+"");
				btnDeckCountPlus.setPressed(false);
			}
			
			if (btnDeckCountMinus.isPressed()) {
				if (btnDeckCountMinus.onTouch(touchX, touchY)) {
					if (assets.NUM_DECK_COUNT > 1) assets.NUM_DECK_COUNT--;
					assets.setNumDeckCount(assets.NUM_DECK_COUNT);
				}
				txtDeckCountNum.setText(assets.NUM_DECK_COUNT+"");
				btnDeckCountMinus.setPressed(false);
			}
			
			if (btnPlayerCountPlus.isPressed()) {
				if (btnPlayerCountPlus.onTouch(touchX, touchY)) {
					// Player count stays within 2 to 4; minus at 2 leaves 2.
					if (assets.NUM_PLAYER_COUNT < 4) assets.NUM_PLAYER_COUNT++;
					assets.setNumPlayerCount(assets.NUM_PLAYER_COUNT);
				}
				txtPlayerCountNum.setText(assets.NUM_PLAYER_COUNT+"");
				btnPlayerCountPlus.setPressed(false);
			}
			
			if (btnPlayerCountMinus.isPressed()) {
				if (btnPlayerCountMinus.onTouch(touchX, touchY)) {
					if (assets.NUM_PLAYER_COUNT > 2) assets.NUM_PLAYER_COUNT--;
					assets.setNumPlayerCount(assets.NUM_PLAYER_COUNT);
				}
				txtPlayerCountNum.setText(assets.NUM_PLAYER_COUNT+"");
				btnPlayerCountMinus.setPressed(false);
			}
			
			if (btnDifficultyPlus.isPressed()) {
				if (btnDifficultyPlus.onTouch(touchX, touchY)) {
					// Difficulty steps Easy, Normal, Hard; plus at Hard and minus at Easy change
					// nothing. Any other string is left unchanged by both buttons.
					if (assets.DIFFICULTY.equals("Easy")) assets.DIFFICULTY = "Normal";
					else if (assets.DIFFICULTY.equals("Normal")) assets.DIFFICULTY = "Hard";
				}
				txtDifficultyInfo.setText(assets.DIFFICULTY);
				// Unlike the count buttons, the difficulty setter also runs on a cancelled press,
				// passing the unchanged value.
				assets.setDifficulty(assets.DIFFICULTY);
				btnDifficultyPlus.setPressed(false);
			}
			
			if (btnDifficultyMinus.isPressed()) {
				if (btnDifficultyMinus.onTouch(touchX, touchY)) {
					if (assets.DIFFICULTY.equals("Hard")) assets.DIFFICULTY = "Normal";
					else if (assets.DIFFICULTY.equals("Normal")) assets.DIFFICULTY = "Easy";
				}
				txtDifficultyInfo.setText(assets.DIFFICULTY);
				assets.setDifficulty(assets.DIFFICULTY);
				btnDifficultyMinus.setPressed(false);
			}
			
			if (btnWhoShouldBeginPlus.isPressed()) {
				if (btnWhoShouldBeginPlus.onTouch(touchX, touchY)) {
					// Increments then clamps: at 3 the value briefly becomes 4 and is set back to
					// 3, so the range stays 1 to 3.
					assets.WHO_SHOULD_BEGIN++;
					if (assets.WHO_SHOULD_BEGIN > 3) assets.WHO_SHOULD_BEGIN = 3;
				}
				
				// Same value-to-text mapping as in the constructor; both copies must change
				// together if a new dealer mode is added.
				String dealerText = "";
				if (assets.WHO_SHOULD_BEGIN == 1) dealerText = "Player 1";
				else if (assets.WHO_SHOULD_BEGIN == 2) dealerText = "Rotate";
				else if (assets.WHO_SHOULD_BEGIN == 3) dealerText = "Random";
				txtWhoShouldBeginInfo.setText(dealerText);
				assets.setWhoShouldBegin(assets.WHO_SHOULD_BEGIN);
				btnWhoShouldBeginPlus.setPressed(false);
			}
			
			if (btnWhoShouldBeginMinus.isPressed()) {
				if (btnWhoShouldBeginMinus.onTouch(touchX, touchY)) {
					assets.WHO_SHOULD_BEGIN--;
					// A value below 1 after the decrement is raised back to 1, so minus at 1
					// leaves "Player 1".
					if (assets.WHO_SHOULD_BEGIN < 1) assets.WHO_SHOULD_BEGIN = 1;
				}
				
				String dealerText = "";
				if (assets.WHO_SHOULD_BEGIN == 1) dealerText = "Player 1";
				else if (assets.WHO_SHOULD_BEGIN == 2) dealerText = "Rotate";
				else if (assets.WHO_SHOULD_BEGIN == 3) dealerText = "Random";
				txtWhoShouldBeginInfo.setText(dealerText);
				assets.setWhoShouldBegin(assets.WHO_SHOULD_BEGIN);
				btnWhoShouldBeginMinus.setPressed(false);
			}
		}
	}
	
	/**
	 * Advances the animations, then handles requests the overlay raised during its own update, so
	 * the overlay must be updated first within the same frame.
	 */
	public void update(float delta) {
		soundPanel.update(delta);
		btnBackToSplash.update(delta);
		changeGraphicsOverlay.update(delta);
		
		if (changeGraphicsOverlay.shouldLoadNewAssets()) {
			// Card sets are loaded by their own id; the dialog check decides which id kind is
			// passed.
			if (changeGraphicsOverlay.isCardsDialogShowing()) assets.loadNewAssets(changeGraphicsOverlay.curCardSetId);
			// background set ids are passed offset by 10
			if (changeGraphicsOverlay.isRugsDialogShowing()) assets.loadNewAssets(changeGraphicsOverlay.curBgSetId+10);
			// Clearing the request ensures each load happens only once rather than every frame.
			changeGraphicsOverlay.setShouldLoadNewAssets(false);
		}
		if (changeGraphicsOverlay.shouldExitDialog()) {
			// Reacts to the overlay's exit request by starting its fade-out, then clears the
			// request so the fade is started only once.
			changeGraphicsOverlay.setAnimation_fadeOut();
			changeGraphicsOverlay.setShouldExitDialog(false);
		}
	}
	
	/**
	 * Draws in back-to-front order; the overlay comes last so it covers the whole settings screen
	 * while showing.
	 */
	public void draw(SpriteBatch batch) {
		imgTxtSettings.draw(batch);
		soundPanel.draw(batch);
		txtSounds.draw(batch);
		txtDeckCount.draw(batch);
		txtDeckCountNum.draw(batch);
		txtPlayerCount.draw(batch);
		txtPlayerCountNum.draw(batch);
		txtDifficulty.draw(batch);
		txtDifficultyInfo.draw(batch);
		txtWhoShouldBegin.draw(batch);
		txtWhoShouldBeginInfo.draw(batch);
		txtThreeOfAKind.draw(batch);
		checkBoxThreeOfAKind.draw(batch);
		
		btnDeckCountPlus.draw(batch);
		btnDeckCountMinus.draw(batch);
		btnPlayerCountPlus.draw(batch);
		btnPlayerCountMinus.draw(batch);
		btnDifficultyPlus.draw(batch);
		btnDifficultyMinus.draw(batch);
		btnWhoShouldBeginPlus.draw(batch);
		btnWhoShouldBeginMinus.draw(batch);
		
		btnShop.draw(batch);

		btnBackToSplash.draw(batch);
		
		changeGraphicsOverlay.draw(batch);
	}
	
	/**
	 * Polled by the owner to know a back tap completed.
	 */
	public boolean shouldGoBackToSplash() {
		return shouldGoBackToSplash;
	}
	
	public void setShouldGoBackToSplash(boolean b) {
		shouldGoBackToSplash = b;
	}
	
	/**
	 * Polled by the owner to know the shop button opened the overlay.
	 */
	public boolean shouldMakeCustomTween() {
		return shouldMakeCustomTween;
	}
	
	public void setShouldMakeCustomTween(boolean b) {
		shouldMakeCustomTween = b;
	}
}
