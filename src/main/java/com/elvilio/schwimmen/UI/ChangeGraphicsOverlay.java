/*
 * Runs a customisation screen where the player picks a card-deck design or a table-rug design. The
 * player first chooses between cards and rugs, then pages through previews with next and previous
 * buttons, each with a title, a description and an availability line that depends on the player
 * level and the unlock-all state in the asset manager. The owner calls setAnimation_fadeIn, passes
 * touches to onTouchDown and onTouchUp, calls update and draw each frame, and polls
 * shouldLoadNewAssets and shouldExitDialog, resetting them through their setters. While the
 * pre-purchase overlay is up, it receives every touch.
 */
package com.elvilio.schwimmen.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elvilio.schwimmen.Helper.CustomAssetManager;
import com.elvilio.schwimmen.Helper.Variables;

import java.text.DecimalFormat;

public class ChangeGraphicsOverlay
{
	/**
	 * Source of screen sizes, textures, fonts, player level and unlock state; the same manager is
	 * handed to the pre-purchase overlay.
	 */
	private CustomAssetManager assets;

	/**
	 * Fade state: update moves alpha2 by deltaAlpha2 per unit of delta and sums the absolute steps
	 * in alphaAdded2 until they reach alphaToAdd2, then snaps alpha2 to alphaToGetTo2.
	 */
	private float alpha2, deltaAlpha2, alphaAdded2, alphaToAdd2, alphaToGetTo2;

	// ids of the currently shown card set and rug
	public int curCardSetId, curBgSetId;

	// Position, Width, Height
	private float cardSetX, cardSetY, cardSetWidth, cardSetHeight;

	// strings
	public FadeInText txtTitle, txtAvailability, txtDescription, txtInformation;

	// buttons
	public FadeInButton btnBack, btnSelect, btnInfo;

	/**
	 * Page through the previews and wrap at both ends; the same pair serves the card dialog and
	 * the rug dialog.
	 */
	public FadeInButton btnNextCardSet, btnPrevCardSet;

	// buttons to choose between rugs and cards
	public FadeInButton btnRugs, btnCards;

	// texts
	public SimpleImage imgTxtCustomize;

	// should we load new assets
	private boolean shouldLoadNewAssets;

	// PrePurchaseOverlay
	private PrePurchaseOverlay prePurchaseOverlay;

	DecimalFormat df;

	// decide if we are showing another dialog and it's animating
	private boolean prePurchaseOverlayIsShowing;
	/**
	 * True while the overlay's own fade runs in update; cleared once the summed steps reach the
	 * target.
	 */
	private boolean isAnimating;
	/**
	 * Set only from the top-level choice, where both are false, so at most one of the two is true
	 * at a time.
	 */
	private boolean isShowing_CardsDialog, isShowing_RugsDialog;
	/**
	 * Can only be switched on from the card dialog; while it is set, the information text replaces
	 * the dialog's contents.
	 */
	private boolean isShowing_Informations;
	/**
	 * Gates draw; setAnimation_fadeOut clears it at once, so drawing stops without waiting for the
	 * fade.
	 */
	private boolean isShowing;

	// should we exit this dialog
	private boolean shouldExitDialog;

	public ChangeGraphicsOverlay(CustomAssetManager assetManager)
	{
		assets = assetManager;

		// Created once and kept for the overlay's lifetime; prePurchaseOverlayIsShowing decides
		// whether it receives input.
		prePurchaseOverlay = new PrePurchaseOverlay(assetManager);

		// set the card set height and width
		cardSetWidth = assets.V_GAMEWIDTH * 0.49f;
		// Card preview geometry, for example a game width of 1000 gives a width of 490, a height
		// of about 338.9 and x = 255; y is the bottom edge, so the preview rises from the vertical
		// middle.
		cardSetHeight = cardSetWidth * 0.691637f;
		cardSetX = (assets.V_GAMEWIDTH - cardSetWidth) * 0.5f;
		cardSetY = assets.V_GAMEHEIGHT * 0.5f;

		// strings
		txtTitle = new FadeInText(assets, assets.fntChangeGraphicsTitle, cardSetY
				+ (cardSetHeight * 1.35f));
		txtTitle.setText("Title");
		txtTitle.reset();
		txtAvailability = new FadeInText(assets, assets.fntChangeGraphicsAvailability,
				cardSetY - 10);
		txtAvailability.setText("Available");
		txtAvailability.reset();
		// Placed 1.25 availability line heights below the availability text, so that text has to
		// be set before its layout height is measured.
		txtDescription = new FadeInText(assets, assets.fntChangeGraphicsDescription,
				txtAvailability.getPositionY() - (txtAvailability.getLayoutHeight() * 1.25f));
		txtDescription.setText("Description");
		txtDescription.reset();
		txtInformation = new FadeInText(assets, assets.fntChangeGraphicsInformation, assets.V_GAMEWIDTH
				* 0.1f, assets.V_GAMEHEIGHT * 0.5f, assets.V_GAMEWIDTH * 0.8f);
		txtInformation
				.setText("Vectorized Playing Cards 2.0 - http://sourceforge.net/projects/vector-cards/\n"
						+ "Copyright 2015 - Jane Doe - jane.doe@mail.example\n"
						+ "Licensed under LGPL 3 - www.gnu.org/copyleft/lesser.html");
		// Started and stepped with a delta of 10 here because update() never updates this text.
		txtInformation.setAnimating_fadeIn();
		txtInformation.update(10);
		// Uses the layout height of the text set above, so it has to come after setText.
		txtInformation.setY((assets.V_GAMEHEIGHT + txtInformation.getLayoutHeight()) * 0.5f);

		// set buttons
		btnBack = new FadeInButton(assets, assets.img_btnBack,
				(assets.V_GAMEWIDTH - assets.BTN_BACK_WIDTH) * 0.5f, (assets.V_GAMEHEIGHT * 0.5f)
						- (assets.BTN_OK_HEIGHT * 4.5f), assets.BTN_BACK_WIDTH, assets.BTN_BACK_HEIGHT);
		btnBack.setOnlyAnimateAlpha(true);

		btnSelect = new FadeInButton(assets, assets.img_btnSelect,
				(assets.V_GAMEWIDTH - assets.BTN_OK_WIDTH) * 0.5f, (assets.V_GAMEHEIGHT * 0.5f)
						- (assets.BTN_OK_HEIGHT * 4.5f) + (assets.BTN_OK_HEIGHT * 1.5f),
				assets.BTN_OK_WIDTH, assets.BTN_OK_HEIGHT);
		btnSelect.setOnlyAnimateAlpha(true);

		// Shares the back button's x and sits 1.15 select-button heights above the select button.
		btnInfo = new FadeInButton(assets, assets.img_btnQuestionMark, btnBack.getX(),
				btnSelect.getY() + btnSelect.getHeight() * 1.15f, assets.BTN_BACK_WIDTH,
				assets.BTN_BACK_HEIGHT);
		btnInfo.setOnlyAnimateAlpha(true);
		// The info, next and previous buttons get one update with a delta of 10 here, because
		// update() never updates them.
		btnInfo.setAnimating_fadeIn(0, 0);
		btnInfo.update(10);

		float width = assets.BTN_BACK_WIDTH * 1.25f;
		float height = assets.BTN_BACK_HEIGHT * 1.25f;
		// Both arrows are centred vertically; next hugs the right edge and previous sits at x = 0.
		float x = assets.V_GAMEWIDTH - width;
		float y = (assets.V_GAMEHEIGHT - height) * 0.5f;

		btnNextCardSet = new FadeInButton(assets, assets.img_btnNext, x, y, width, height);
		btnNextCardSet.setAnimating_fadeIn(0, 0);
		btnNextCardSet.update(10);

		x = 0;
		btnPrevCardSet = new FadeInButton(assets, assets.img_btnBack, x, y, width, height);
		btnPrevCardSet.setAnimating_fadeIn(0, 0);
		btnPrevCardSet.update(10);

		width = assets.BTN_OK_WIDTH * 1.15f;
		height = assets.BTN_OK_HEIGHT * 1.15f;
		float spacingVertical = height * 0.15f;

		x = (assets.V_GAMEWIDTH - width) * 0.5f;
		// Centres a stack of two buttons plus one gap, then lowers it by 50; for a height of 1000
		// and a button height of 100, the gap is 15 and rugs sits at 342.5.
		y = ((assets.V_GAMEHEIGHT - (2 * height) - (1 * spacingVertical)) * 0.5f) + (0 * height)
				+ (0 * spacingVertical) - 50;
		btnRugs = new FadeInButton(assets, assets.img_btnRugs, x, y, width, height);
		btnRugs.setOnlyAnimateAlpha(true);

		// Cards goes one button height plus one gap above rugs, so 457.5 in the same example.
		y = ((assets.V_GAMEHEIGHT - (2 * height) - (1 * spacingVertical)) * 0.5f) + (1 * height)
				+ (1 * spacingVertical) - 50;
		btnCards = new FadeInButton(assets, assets.img_btnCards, x, y, width, height);
		btnCards.setOnlyAnimateAlpha(true);

		// texts
		width = assets.TXT_SETTINGS_WIDTH * 1.25f;
		height = assets.TXT_SETTINGS_HEIGHT * 1.25f;
		x = (assets.V_GAMEWIDTH - width) * 0.5f;
		// Places the header 2.5 base header heights below the top edge; it is drawn only on the
		// top-level choice.
		y = assets.V_GAMEHEIGHT - (assets.TXT_SETTINGS_HEIGHT * 2.5f);
		imgTxtCustomize = new SimpleImage(assets.img_txtCustomize, x, y, width, height);

		// DecimalFormat
		df = new DecimalFormat();
		df.applyPattern("#,###,###");

		isShowing = false;
	}

	/**
	 * Fills the three texts and picks the select button's texture (select or unlock) for
	 * curCardSetId. Set 1 needs level 15 or unlock-all, sets 2 to 4 need unlock-all. The same
	 * rules are checked again in onTouchUp when select is pressed.
	 */
	private void setCardSetTitleAndDescription()
	{
		String strTitle = "";
		String strAvailable = "";
		String strDescription = "";
		if (curCardSetId == 0)
		{
			strTitle = "Standard";
			strAvailable = "Available";
			strDescription = "The standard deck.";
			btnSelect.setTexture(assets.img_btnSelect);
		}
		else if (curCardSetId == 1)
		{
			strTitle = "Classic";
			strDescription = "A deck of classic cards.";
			if ((assets.getAllAssetsUnlocked() || assets.getPlayerLevel() >= 15))
			{
				strAvailable = "Available";
				btnSelect.setTexture(assets.img_btnSelect);
			}
			else
			{
				strAvailable = "Reach Level 15";
				btnSelect.setTexture(assets.img_btnUnlock);
			}
		}
		else if (curCardSetId == 2)
		{
			strTitle = "Ancient";
			strDescription = "A deck of old and worn out cards.";
			if (!assets.getAllAssetsUnlocked())
			{
				strAvailable = "Not Available";
				btnSelect.setTexture(assets.img_btnUnlock);
			}
			else
			{
				strAvailable = "Available";
				btnSelect.setTexture(assets.img_btnSelect);
			}
		}
		else if (curCardSetId == 3)
		{
			strTitle = "Casino New";
			strDescription = "A deck of new casino cards.";
			if (!assets.getAllAssetsUnlocked())
			{
				strAvailable = "Not Available";
				btnSelect.setTexture(assets.img_btnUnlock);
			}
			else
			{
				strAvailable = "Available";
				btnSelect.setTexture(assets.img_btnSelect);
			}
		}
		else if (curCardSetId == 4)
		{
			strTitle = "Casino Old";
			strDescription = "A deck of old casino cards.";
			if (!assets.getAllAssetsUnlocked())
			{
				strAvailable = "Not Available";
				btnSelect.setTexture(assets.img_btnUnlock);
			}
			else
			{
				strAvailable = "Available";
				btnSelect.setTexture(assets.img_btnSelect);
			}
		}

		// Showing the deck already in use overrides the availability text but keeps the texture
		// chosen above.
		if (curCardSetId == assets.CUR_CARD_SET)
			strAvailable = "Selected";

		// Green for usable or current sets, yellow for every other text.
		if (strAvailable.equals("Available") || strAvailable.equals("Selected"))
			txtAvailability.getFont().setColor(0f, 1f, 0f, 1f);
		else
			txtAvailability.getFont().setColor(1f, 1f, 0f, 1f);

		txtTitle.setText(strTitle);
		txtAvailability.setText(strAvailable);
		txtDescription.setText(strDescription);
	}

	/**
	 * Rug counterpart of the card version. Rug 1 needs level 5, rug 2 needs level 20, and rugs 3
	 * to 6 need unlock-all; rug 0 is always usable.
	 */
	private void setBgSetTitleAndDescription()
	{
		String strTitle = "";
		String strAvailable = "";
		String strDescription = "";
		if (curBgSetId == 0)
		{
			strTitle = "Blue";
			strAvailable = "Available";
			strDescription = "The classic rug.";
			btnSelect.setTexture(assets.img_btnSelect);
		}
		else if (curBgSetId == 1)
		{
			strTitle = "Green";
			strDescription = "The soothing green rug.";
			if ((assets.getAllAssetsUnlocked() || assets.getPlayerLevel() >= 5))
			{
				strAvailable = "Available";
				btnSelect.setTexture(assets.img_btnSelect);
			}
			else
			{
				strAvailable = "Reach Level 5";
				btnSelect.setTexture(assets.img_btnUnlock);
			}
		}
		else if (curBgSetId == 2)
		{
			strTitle = "Red";
			strDescription = "The feitsy red rug.";
			if ((assets.getAllAssetsUnlocked() || assets.getPlayerLevel() >= 20))
			{
				strAvailable = "Available";
				btnSelect.setTexture(assets.img_btnSelect);
			}
			else
			{
				strAvailable = "Reach Level 20";
				btnSelect.setTexture(assets.img_btnUnlock);
			}
		}
		else if (curBgSetId == 3)
		{
			strTitle = "Violet";
			strDescription = "The witty violet rug.";
			if (!assets.getAllAssetsUnlocked())
			{
				strAvailable = "Not Available";
				btnSelect.setTexture(assets.img_btnUnlock);
			}
			else
			{
				strAvailable = "Available";
				btnSelect.setTexture(assets.img_btnSelect);
			}
		}
		else if (curBgSetId == 4)
		{
			strTitle = "Blue Mystery";
			strDescription = "The mysterious blue rug.";
			if (!assets.getAllAssetsUnlocked())
			{
				strAvailable = "Not Available";
				btnSelect.setTexture(assets.img_btnUnlock);
			}
			else
			{
				strAvailable = "Available";
				btnSelect.setTexture(assets.img_btnSelect);
			}
		}
		else if (curBgSetId == 5)
		{
			strTitle = "Red temptation";
			strDescription = "The seductive red rug.";
			if (!assets.getAllAssetsUnlocked())
			{
				strAvailable = "Not Available";
				btnSelect.setTexture(assets.img_btnUnlock);
			}
			else
			{
				strAvailable = "Available";
				btnSelect.setTexture(assets.img_btnSelect);
			}
		}
		else if (curBgSetId == 6)
		{
			strTitle = "Purple Haze";
			strDescription = "The cool purple rug.";
			if (!assets.getAllAssetsUnlocked())
			{
				strAvailable = "Not Available";
				btnSelect.setTexture(assets.img_btnUnlock);
			}
			else
			{
				strAvailable = "Available";
				btnSelect.setTexture(assets.img_btnSelect);
			}
		}

		if (curBgSetId == assets.CUR_BACKGROUND_SET)
			strAvailable = "Selected";

		if (strAvailable.equals("Available") || strAvailable.equals("Selected"))
			txtAvailability.getFont().setColor(0f, 1f, 0f, 1f);
		else
			txtAvailability.getFont().setColor(1f, 1f, 0f, 1f);

		txtTitle.setText(strTitle);
		txtAvailability.setText(strAvailable);
		txtDescription.setText(strDescription);
	}

	/**
	 * At about 6 units per unit of delta, the 0.9 of alpha is covered in roughly 0.15; for
	 * example, at delta 1/60 it takes nine steps of 0.1.
	 */
	public void setAnimation_fadeIn()
	{
		alpha2 = 0f;
		deltaAlpha2 = 5.9999995f;
		alphaAdded2 = 0;
		alphaToAdd2 = 0.9f;
		alphaToGetTo2 = 0.9f;

		btnRugs.setAnimating_fadeIn(0.25f, 0);
		btnCards.setAnimating_fadeIn(0.25f, 0);
		btnBack.setAnimating_fadeIn(0.25f, 0);

		isShowing = true;
		isAnimating = true;
	}

	/**
	 * Runs the same 0.9 change in reverse, from 0.9 down to 0.
	 */
	public void setAnimation_fadeOut()
	{
		alpha2 = 0.9f;
		deltaAlpha2 = -5.9999995f;
		alphaAdded2 = 0;
		alphaToAdd2 = 0.9f;
		alphaToGetTo2 = 0f;

		btnBack.setAnimating_fadeOut(0.25f, 0);

		btnRugs.setAnimating_fadeIn(0, 0);
		btnCards.setAnimating_fadeIn(0, 0);

		isShowing = false;
		isAnimating = true;
	}

	public void onTouchDown(float fingerX, float fingerY)
	{
		// The pre-purchase overlay takes the touch exclusively, so nothing underneath can be
		// pressed while it is up.
		if (prePurchaseOverlayIsShowing)
		{
			prePurchaseOverlay.onTouchDown(fingerX, fingerY);
			return;
		}

		// Down only marks a button pressed; the action fires in onTouchUp if the finger is still
		// on that button, which lets a drag off the button cancel it.
		if ((!isShowing_CardsDialog && !isShowing_RugsDialog))
		{
			if (btnCards.onTouch(fingerX, fingerY))
				btnCards.setPressed(true);
			if (btnRugs.onTouch(fingerX, fingerY))
				btnRugs.setPressed(true);
		}
		else if (!isShowing_Informations)
		{
			if (btnNextCardSet.onTouch(fingerX, fingerY))
				btnNextCardSet.setPressed(true);
			if (btnPrevCardSet.onTouch(fingerX, fingerY))
				btnPrevCardSet.setPressed(true);
			if (btnSelect.onTouch(fingerX, fingerY))
				btnSelect.setPressed(true);

			// the info button is only available for the classic cards
			if (isShowing_CardsDialog)
			{
				// Matches draw, which shows the info button only for card set 1.
				if (curCardSetId == 1)
				{
					if (btnInfo.onTouch(fingerX, fingerY))
						btnInfo.setPressed(true);
				}
			}
		}

		// Back is checked in every state, including the information view.
		if (btnBack.onTouch(fingerX, fingerY))
			btnBack.setPressed(true);
	}

	public void onTouchUp(float fingerX, float fingerY)
	{
		if (prePurchaseOverlayIsShowing)
		{
			prePurchaseOverlay.onTouchUp(fingerX, fingerY);
			// Both of the overlay's flags are reset after they are handled, so the same request is
			// not acted on again at the next touch.
			if (prePurchaseOverlay.shouldExitDialog())
			{
				hidePrePurchaseDialog();
				prePurchaseOverlay.setShouldExitDialog(false);
			}
			if (prePurchaseOverlay.shouldShowPurchaseDialog())
			{
				hidePrePurchaseDialog();
				// Global flag for code elsewhere to open the purchase flow; this class only raises
				// it.
				Variables.SHOW_PURCHASE_DIALOG_UNLOCK_ALL_ASSETS = true;
				prePurchaseOverlay.setShouldShowPurchaseDialog(false);
			}
		}
		else
		{
			if ((!isShowing_CardsDialog && !isShowing_RugsDialog))
			{
				// Each pressed flag is cleared whether or not the finger was released over the
				// button.
				if (btnCards.isPressed())
				{
					if (btnCards.onTouch(fingerX, fingerY))
						showCardsDialog();
					btnCards.setPressed(false);
				}
				if (btnRugs.isPressed())
				{
					if (btnRugs.onTouch(fingerX, fingerY))
						showRugsDialog();
					btnRugs.setPressed(false);
				}
			}
			else if (!isShowing_Informations)
			{
				if (btnNextCardSet.isPressed())
				{
					if (btnNextCardSet.onTouch(fingerX, fingerY))
					{
						if (isShowing_CardsDialog)
						{
							// Wraps forward, for example card set 4 goes to 5, which is at least
							// 5, so it becomes 0; rugs wrap the same way from 6 to 0.
							curCardSetId++;
							if (curCardSetId >= 5)
								curCardSetId = 0;
							setCardSetTitleAndDescription();
						}
						if (isShowing_RugsDialog)
						{
							curBgSetId++;
							if (curBgSetId >= 7)
								curBgSetId = 0;
							setBgSetTitleAndDescription();
						}
					}
					btnNextCardSet.setPressed(false);
				}
				if (btnPrevCardSet.isPressed())
				{
					if (btnPrevCardSet.onTouch(fingerX, fingerY))
					{
						if (isShowing_CardsDialog)
						{
							// Wraps backward, for example 0 goes to -1 and becomes 4 for cards, or
							// 6 for rugs.
							curCardSetId--;
							if (curCardSetId < 0)
								curCardSetId = 4;
							setCardSetTitleAndDescription();
						}
						if (isShowing_RugsDialog)
						{
							curBgSetId--;
							if (curBgSetId < 0)
								curBgSetId = 6;
							setBgSetTitleAndDescription();
						}
					}
					btnPrevCardSet.setPressed(false);
				}
				if (btnSelect.isPressed())
				{
					if (btnSelect.onTouch(fingerX, fingerY))
					{
						// Repeats the unlock rules used for the availability text: an unlocked
						// choice raises shouldLoadNewAssets and leaves its id in the public
						// curCardSetId or curBgSetId, and a locked one opens the pre-purchase
						// overlay.
						if (isCardsDialogShowing())
						{
							if (curCardSetId == 1)
							{
								if ((assets.getPlayerLevel() >= 15 || assets.getAllAssetsUnlocked()))
									shouldLoadNewAssets = true;
								else
									showPrePurchaseDialog();
							}
							else if (curCardSetId == 2 || curCardSetId == 3 || curCardSetId == 4)
							{
								if (assets.getAllAssetsUnlocked())
									shouldLoadNewAssets = true;
								else
									showPrePurchaseDialog();
							}
							else if (curCardSetId == 0)
								shouldLoadNewAssets = true;
						}
						else if (isRugsDialogShowing())
						{
							if (curBgSetId == 1)
							{
								if ((assets.getPlayerLevel() >= 5 || assets.getAllAssetsUnlocked()))
									shouldLoadNewAssets = true;
								else
									showPrePurchaseDialog();
							}
							else if (curBgSetId == 2)
							{
								if ((assets.getPlayerLevel() >= 20 || assets.getAllAssetsUnlocked()))
									shouldLoadNewAssets = true;
								else
									showPrePurchaseDialog();
							}
							else if (curBgSetId == 3 || curBgSetId == 4 || curBgSetId == 5 || curBgSetId == 6)
							{
								if (assets.getAllAssetsUnlocked())
									shouldLoadNewAssets = true;
								else
									showPrePurchaseDialog();
							}
							else if (curBgSetId == 0)
								shouldLoadNewAssets = true;
						}
					}
					btnSelect.setPressed(false);
				}
				if (btnInfo.isPressed())
				{
					// Rechecks the card dialog because the pressed flag could outlive a switch of
					// dialog.
					if (isShowing_CardsDialog && btnInfo.onTouch(fingerX, fingerY))
						isShowing_Informations = true;
					btnInfo.setPressed(false);
				}
			}
			if (btnBack.isPressed())
			{

				if (btnBack.onTouch(fingerX, fingerY))
				{
					// Back climbs one level at a time: from a set dialog to the cards or rugs
					// choice, from the information text to the card dialog, and from the top level
					// out by raising shouldExitDialog.
					if (isShowing_CardsDialog && !isShowing_Informations)
					{
						txtAvailability.setAnimating_fadeOut();
						txtTitle.setAnimating_fadeOut();
						txtDescription.setAnimating_fadeOut();
						btnPrevCardSet.setAnimating_fadeOut(0, 0);
						btnNextCardSet.setAnimating_fadeOut(0, 0);
						btnSelect.setAnimating_fadeOut(0, 0);
						isShowing_CardsDialog = false;
						btnCards.setAnimating_fadeIn(0.25f, 0);
						btnRugs.setAnimating_fadeIn(0.25f, 0);
					}
					else if (isShowing_RugsDialog && !isShowing_Informations)
					{
						txtAvailability.setAnimating_fadeOut();
						txtTitle.setAnimating_fadeOut();
						txtDescription.setAnimating_fadeOut();
						btnPrevCardSet.setAnimating_fadeOut(0, 0);
						btnNextCardSet.setAnimating_fadeOut(0, 0);
						btnSelect.setAnimating_fadeOut(0, 0);
						isShowing_RugsDialog = false;
						btnCards.setAnimating_fadeIn(0.25f, 0);
						btnRugs.setAnimating_fadeIn(0.25f, 0);
					}
					else if (isShowing_Informations)
						isShowing_Informations = false;
					else
					{
						// Only raises the flag; the owner has to act on it and reset it with
						// setShouldExitDialog.
						shouldExitDialog = true;
					}
				}
				btnBack.setPressed(false);
			}
		}
	}

	public void update(float delta)
	{
		if (isAnimating)
		{
			// Worked example for a fade-in at delta 0.05: each step adds about 0.3, so the third
			// step reaches 0.9 and alpha2 is pinned at exactly 0.9.
			alpha2 += deltaAlpha2 * delta;
			alphaAdded2 += Math.abs(deltaAlpha2 * delta);
			if (alphaAdded2 >= alphaToAdd2)
			{
				alpha2 = alphaToGetTo2;
				isAnimating = false;
			}
		}

		// The arrows, the info button and the information text are not stepped here; they were
		// advanced once in the constructor.
		txtTitle.update(delta);
		txtAvailability.update(delta);
		txtDescription.update(delta);

		btnCards.update(delta);
		btnRugs.update(delta);

		btnSelect.update(delta);
		btnBack.update(delta);

		// Updated even while hidden, so its own fade-out can finish after hidePrePurchaseDialog.
		prePurchaseOverlay.update(delta);
	}

	public void draw(SpriteBatch batch)
	{
		// The fade in update keeps running while hidden, but nothing is drawn.
		if (!isShowing)
			return;

		// Game background first, then the settings overlay texture over it, then the dialog
		// contents.
		batch.draw(assets.img_backgroundGame, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
		batch.draw(assets.img_backgroundSettingsOverlay, 0, 0, assets.V_GAMEWIDTH,
				assets.V_GAMEHEIGHT);

		if (isShowing_CardsDialog && !isShowing_Informations)
		{
			txtTitle.draw(batch);
			txtAvailability.draw(batch);
			txtDescription.draw(batch);

			btnPrevCardSet.draw(batch);
			// Drawn between the arrows using the geometry last set by showCardsDialog;
			// curCardSetId indexes img_cardSets.
			batch.draw(assets.img_cardSets[curCardSetId], cardSetX, cardSetY, cardSetWidth,
					cardSetHeight);
			btnNextCardSet.draw(batch);
			btnSelect.draw(batch);

			// draw the info button only for the classic card set
			if (curCardSetId == 1)
				btnInfo.draw(batch);
		}
		if (isShowing_RugsDialog && !isShowing_Informations)
		{
			txtTitle.draw(batch);
			txtAvailability.draw(batch);
			txtDescription.draw(batch);

			btnPrevCardSet.draw(batch);
			batch.draw(assets.img_bgSets[curBgSetId], cardSetX, cardSetY, cardSetWidth, cardSetHeight);
			btnNextCardSet.draw(batch);
			btnSelect.draw(batch);
		}
		// Replaces the card dialog's contents, since both blocks above skip when this flag is set.
		if (isShowing_Informations)
			txtInformation.draw(batch);
		if (!isShowing_CardsDialog && !isShowing_RugsDialog)
			imgTxtCustomize.draw(batch);

		// Drawn in every state; their fade-in and fade-out calls decide what shows.
		btnCards.draw(batch);
		btnRugs.draw(batch);

		btnBack.draw(batch);

		// Drawn last so it sits over everything else.
		prePurchaseOverlay.draw(batch);
	}

	/**
	 * Resets the shared preview geometry to the landscape card size, because the rug dialog may
	 * have changed it. It then fades out the top-level choice, fades in the texts and select
	 * button, and fills the texts before setting the flag.
	 */
	private void showCardsDialog()
	{
		// set card set size
		cardSetWidth = assets.V_GAMEWIDTH * 0.49f;
		cardSetHeight = cardSetWidth * 0.691637f;
		cardSetX = (assets.V_GAMEWIDTH - cardSetWidth) * 0.5f;
		cardSetY = assets.V_GAMEHEIGHT * 0.5f;

		// set title position
		txtTitle.setY(cardSetY + (cardSetHeight * 1.35f));

		// set up buttons
		btnRugs.setAnimating_fadeOut(0, 0);
		btnCards.setAnimating_fadeOut(0, 0);

		// set up text
		txtTitle.setAnimating_fadeIn();
		txtAvailability.setAnimating_fadeIn();
		txtDescription.setAnimating_fadeIn();

		// set up buttons
		btnSelect.setAnimating_fadeIn(0.25f, 0);

		// update strings
		setCardSetTitleAndDescription();

		isShowing_CardsDialog = true;
	}

	private void showRugsDialog()
	{
		// set card set size
		cardSetWidth = assets.V_GAMEWIDTH * 0.33f;
		// Rug previews are portrait: a width of 330 gives a height of 515.625, so the title sits
		// only 1.175 heights above cardSetY instead of 1.35.
		cardSetHeight = cardSetWidth * 1.5625f;
		cardSetX = (assets.V_GAMEWIDTH - cardSetWidth) * 0.5f;
		cardSetY = assets.V_GAMEHEIGHT * 0.5f;

		// set title position
		txtTitle.setY(cardSetY + (cardSetHeight * 1.175f));

		// set up buttons
		btnRugs.setAnimating_fadeOut(0, 0);
		btnCards.setAnimating_fadeOut(0, 0);

		// set up text
		txtTitle.setAnimating_fadeIn();
		txtAvailability.setAnimating_fadeIn();
		txtDescription.setAnimating_fadeIn();

		// set up buttons
		btnSelect.setAnimating_fadeIn(0.25f, 0);

		// update strings
		setBgSetTitleAndDescription();

		isShowing_RugsDialog = true;
	}

	/**
	 * From here on, input goes only to the pre-purchase overlay until it is hidden.
	 */
	public void showPrePurchaseDialog()
	{
		prePurchaseOverlay.setAnimation_fadeIn();
		prePurchaseOverlayIsShowing = true;
	}

	/**
	 * Input returns to this overlay at once, while the pre-purchase overlay fades out through
	 * update and draw.
	 */
	public void hidePrePurchaseDialog()
	{
		prePurchaseOverlay.setAnimation_fadeOut();
		prePurchaseOverlayIsShowing = false;
	}

	/**
	 * Stays true until the owner resets it with setShouldExitDialog(false).
	 */
	public boolean shouldExitDialog()
	{
		return shouldExitDialog;
	}

	public void setShouldExitDialog(boolean bool)
	{
		shouldExitDialog = bool;
	}

	public boolean shouldLoadNewAssets()
	{
		return shouldLoadNewAssets;
	}

	/**
	 * The owner resets this after loading the chosen assets; otherwise it keeps reading true.
	 */
	public void setShouldLoadNewAssets(boolean bool)
	{
		shouldLoadNewAssets = bool;
	}

	public boolean isCardsDialogShowing()
	{
		return isShowing_CardsDialog;
	}

	public boolean isRugsDialogShowing()
	{
		return isShowing_RugsDialog;
	}

	public boolean isShowing()
	{
		return isShowing;
	}
}
