/*
 * Runs one table of a card game for player 1 against up to three computer opponents. It shuffles
 * card ids onto a stock, deals three to each seated hand and one face up to each of three discard
 * slots, and lets player 1 pass, close, swap one card or swap all three through buttons, taps and
 * drags. Players 2 to 4 choose their moves by scoring trial swaps on their own hands.
 * update(delta) advances every widget and card animation and then runs one block per PlayState in
 * source order, so a block that changes the state can let a later block run in the same frame. A
 * close gives every other player one more turn, after which checkWhoWon and the game-over,
 * level-up and restart states follow.
 */
package com.elvilio.schwimmen.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.elvilio.schwimmen.GameObjects.AnimationCard;
import com.elvilio.schwimmen.Helper.CustomAssetManager;
import com.elvilio.schwimmen.Helper.Variables;
import com.elvilio.schwimmen.UI.CenteredText;
import com.elvilio.schwimmen.UI.FadeInButton;
import com.elvilio.schwimmen.UI.FadeInImage;
import com.elvilio.schwimmen.UI.GameOverOverlay;
import com.elvilio.schwimmen.UI.LevelUpOverlay;
import com.elvilio.schwimmen.UI.NewGameOverlay;
import com.elvilio.schwimmen.UI.SumPlace;
import com.elvilio.schwimmen.UI.TmpTextInformation;
import com.elvilio.schwimmen.UI.TopPanel;

import java.util.ArrayList;

/**
 * Game screen driven as a state machine: update(delta) and the touch callbacks each run only the
 * blocks that match the current PlayState, and many states advance once the shared timer passes a
 * threshold.
 *
 * Drives the card-game table for up to four players. Player 1 acts through the buttons and players
 * 2 to 4 act on their own. Turns run 1, 2, 3, 4 and back to 1, cut short by maxAmountOfPlayers.
 *
 * Card stacks hold ids that index animationCards, so every id must be below its length of 208.
 * Discard stacks are never empty while the simulations run, because those read get(0) without
 * checking.
 *
 * Swap logic for the card game screen. Hands and discard stacks are lists of indices into
 * animationCards, and each swap also starts that card's move and resize animation.
 *
 * Holds the card sprites and the four hands and handles player 1's drag, drop, hand layout and
 * score display. Each hand list stores indices into animationCards.
 */
public class Playscreen {
	/**
	 * Shared asset holder that supplies the sizes, textures, fonts and sounds, plus the settings
	 * read at each deal: deck count, player count, who begins, difficulty and the three-of-a-kind
	 * rule.
	 */
	private CustomAssetManager assets;
	
	

	/**
	 * Each value gates one block in update() or in the touch callbacks. Only which blocks test a
	 * value matters; the order of the values carries no meaning.
	 */
	public enum PlayState {
		/** the state of waiting for player action(pass,close,swap1,swap3 */
		PLAYER_1_WAIT_ACTION,
		/** beging to swap or something similar */
		PLAYER_1_ACTION_MADE,			
		/** player has begin or do something similar, next thing to do is to swap a card with the desk */
		PLAYER_1_WAIT_SWAP,
		/** swaps card with his selected one from hand */
		PLAYER_1_SWAPPING,				
		/** player has made his action theres a short delay to show the opponents thinking */	
		PLAYER_2_EVALUATING,				
		/** player 2 swaps or closes the game and starts dealing, theres a short delay to show him moving */
		PLAYER_2_DISCARDING,
		/** same like Player2 but this are for triggering the state machine */
		PLAYER_3_EVALUATING,
		/**
		 * Waits timerGoal after player 3's move, then gives the turn to player 4 when four play,
		 * otherwise back to player 1.
		 */
		PLAYER_3_DISCARDING,
		/** same like Player2 but this are for triggering the state machine */
		PLAYER_4_EVALUATING,
		/**
		 * Waits timerGoal after player 4's move, then always returns the turn to player 1.
		 */
		PLAYER_4_DISCARDING,	
		/** starts the discard animation and redeal the discard cards to the deck */
		REDEAL_DISCARD_CARDS, 
		/** cards are moving and theres a delay befor the gameover screen shows up and starts playing sounds */
		GAMEOVER_ANIMATION_CALCULATE,
		/**
		 * Holds the result overlay for 3 seconds before it fades out and the restart button fades
		 * in.
		 */
		GAMEOVER_ANIMATION_WIN,
		/**  win/loose/draw/restart button are fading in and stuff like this */
		GAMEOVER_ANIMATION_END,
		/**
		 * Set by restartGame while the cards fly back to the stock; update() waits for those moves
		 * plus 0.25 s and then deals a new game.
		 */
		RESTART_GAME_ANIMATION,
		/**
		 * Modal state: only the level-up overlay receives presses, and leaving it restores
		 * savePlayState and saveTimer.
		 */
		LEVELUP_DIALOG,
		/**
		 * Modal state for the new-game question; closing it restores the saved state and timer,
		 * and confirming it calls restartGame.
		 */
		NEWGAME_DIALOG,
	}	
	
	/**
	 * Creates every card sprite, computes the table layout from the asset sizes, builds the
	 * buttons, overlays and text widgets, then deals the first game through initGame. The order
	 * matters: the positions must exist before initGame moves cards to them, and the arrow images
	 * are placed from player 1's dealt cards, so they are built last.
	 */
	public Playscreen(CustomAssetManager _assets)
	{
		assets = _assets;
		
		
		// Starts fully transparent with fixed text; this class only creates it, and callers reach
		// it through getTextPressAgainToExit.
		textPressAgainToExit = new CenteredText(0, assets.V_GAMEHEIGHT * 0.1f, assets.V_GAMEWIDTH, 50, assets.fntCardSum, assets);
		textPressAgainToExit.setAlpha(0);
		textPressAgainToExit.setText("Press again to exit...");
		

		
		
		int i;
		// Fills all 208 slots, so update() and initCards, which walk the whole array, never meet a
		// null. Only the first maxAmountOfCards slots receive ids in a game.
		for (i = 0; i < animationCards.length; i++) {
			animationCards[i] = new AnimationCard(assets, assets.CARDWIDTH_PLAYFIELD, assets.CARDHEIGHT_PLAYFIELD);
		}
		
		
		float w = assets.CARDWIDTH_PLAYFIELD;
		float h = assets.CARDHEIGHT_PLAYFIELD;
		float spacing = h * 0.25f;
		// Centres n items of width w with gap s and picks item k: (W - n*w - (n-1)*s)/2 + k*(w+s).
		// Horizontally n is 1. Vertically two rows with k = 1 put the stock in the upper row,
		// above the discard row.
		float x =  (assets.V_GAMEWIDTH - 1 * w - 0 * spacing)*0.5f + 0 * w + 0 * spacing;
		float y = (assets.V_GAMEHEIGHT - 2 * h - 1 * spacing)*0.5f + 1 * h + 1 * spacing;
		stockStackPosition= new Vector2(x,y);
		
		//discard stacks on the playfield
		w = assets.CARDWIDTH_PLAYFIELD;
		h = assets.CARDHEIGHT_PLAYFIELD;
		// The same two-row formula with k = 0 puts the discard slots in the lower row, directly
		// under the stock.
		y = (assets.V_GAMEHEIGHT - 2 * h - 1 * spacing)*0.5f + 0 * h + 0 * spacing;
		//gap 25% of card
		spacing = assets.CARDWIDTH_PLAYFIELD * 0.25f;
		//three stacks are shown, so the quantity is 3
		x = (assets.V_GAMEWIDTH - 3 * w - 2 * spacing)*0.5f + 0 * w + 0 * spacing;
		discardStackPosition1 = new Vector2(x, y);
		
		
		x = (assets.V_GAMEWIDTH - 3 * w - 2 * spacing)*0.5f + 1 * w + 1 * spacing;
		discardStackPosition2 = new Vector2(x, y);
		
		x = (assets.V_GAMEWIDTH - 3 * w - 2 * spacing)*0.5f + 2 * w + 2 * spacing;
		discardStackPosition3 = new Vector2(x, y);
		
		// Player 1's hand row hangs partly below the screen, 35% of a hand-card height under zero.
		// The raised row for a selected card is 25% of that height higher.
		y = 0 - assets.CARDHEIGHT_HAND * 0.35f;
		playerStackPosition = new Vector2(x,y);
		
		y = y + assets.CARDHEIGHT_HAND * 0.25f;
		playerStackPositionSelected = new Vector2(x,y);
		
		
		x = 0;
		// Player 2's row is centred half a playfield card below the top panel, so those cards are
		// partly hidden behind it.
		y = assets.V_GAMEHEIGHT - assets.PANEL_TOP_HEIGHT - assets.CARDHEIGHT_PLAYFIELD * 0.5f;
		player2StackPosition = new Vector2(x,y);
		
		
		w = assets.CARDWIDTH_PLAYFIELD;
		h = assets.CARDHEIGHT_PLAYFIELD;
		spacing = w * 0.5f;
		x = (assets.V_GAMEWIDTH - 2 * w - 1 * spacing)*0.5f + 0 * w + 0 * spacing;
		y = (assets.V_GAMEHEIGHT - 1 * h - 0 * spacing)*0.5f + 0 * h + 0 * spacing;
		h = assets.CARDHEIGHT_PLAYFIELD;
		// Reusable vectors for touch tracking that are written in place on each event instead of
		// being allocated.
		touchDownPosition  =new Vector2();
		deltaPosition = new Vector2();
		dragCardOrigPosition = new Vector2();
		
		
		//ingame buttons
		w = assets.UI_BTN_WIDTH;
		h = assets.UI_BTN_HEIGHT;
		//image for player 1 swap
		
		x =  assets.V_GAMEWIDTH - w;
		// Swap One and Swap All sit on the right edge and Pass and Close on the left, in two rows
		// 1.15 button heights apart above the raised-card row. That puts Swap One above Swap All
		// and Pass above Close.
		y = playerStackPositionSelected.y + h + assets.CARDHEIGHT_HAND * 0.25f + 1.15f*h;

		btnSwapOne = new FadeInButton(assets, assets.img_btnSwapOne, x, y, w, h);
		btnSwapOne.setOnlyAnimateAlpha(true);
		
		y = playerStackPositionSelected.y + h + assets.CARDHEIGHT_HAND * 0.25f;
		btnSwapAll = new FadeInButton(assets, assets.img_btnSwapAll, x, y, w, h);
		btnSwapAll.setOnlyAnimateAlpha(true);
		
		x = 0;
		y = playerStackPositionSelected.y + h + assets.CARDHEIGHT_HAND * 0.25f;
		btnClose = new FadeInButton(assets, assets.img_btnClose, x, y, w, h);
		btnClose.setOnlyAnimateAlpha(true);
		
		y += 1.15f*h;
		btnPass = new FadeInButton(assets, assets.img_btnPass, x, y, w, h);
		btnPass.setOnlyAnimateAlpha(true);
		
		
		
		w = assets.CARDWIDTH_PLAYFIELD;
		h = assets.CARDHEIGHT_PLAYFIELD*1.0f;
		
		//topPanel
		panelTop = new TopPanel(assets);
		//sum image
		w = assets.UI_CARDSUM_PLACE_WIDTH;
		h = assets.UI_CARDSUM_PLACE_HEIGHT;
		// Player 1's score display is centred horizontally, 2.5 of its own heights above the
		// raised-card row.
		x = (assets.V_GAMEWIDTH - w)*0.5f;
		y = playerStackPositionSelected.y + 2.5f*h;
		sumPlacePlayer1 = new SumPlace(assets, assets.fntCardSum, assets.img_cardSumPlace, x, y, w, h);
		// Placeholder text only; initGame clears and hides it, and the count methods write the
		// real score.
		sumPlacePlayer1.setText("31");
		sumPlacePlayer1.setIsShowing(false);
		
		// Player 2's score display sits 1.15 display heights below the lower edge of player 2's
		// cards.
		y = player2StackPosition.y - assets.CARDHEIGHT_PLAYFIELD*0.5f-1.15f*h;
		sumPlacePlayer2 = new SumPlace(assets, assets.fntCardSum, assets.img_cardSumPlace, x, y, w, h);
		sumPlacePlayer2.setText("31");
		sumPlacePlayer2.setIsShowing(false);
		
		x = 0;
		// Players 3 and 4 share one y, 1.15 display heights below three quarters of a playfield
		// card above a vertically centred card. Player 3's display starts at the left edge and
		// player 4's ends at the right edge.
		y = (assets.V_GAMEHEIGHT - assets.CARDHEIGHT_PLAYFIELD) * 0.5f + assets.CARDHEIGHT_PLAYFIELD *0.75f-1.15f*h;
		sumPlacePlayer3 = new SumPlace(assets, assets.fntCardSum, assets.img_cardSumPlace, x, y, w, h);
		sumPlacePlayer3.setText("31");
		sumPlacePlayer3.setIsShowing(false);
		
		x = assets.V_GAMEWIDTH - w ;
		sumPlacePlayer4 = new SumPlace(assets, assets.fntCardSum, assets.img_cardSumPlace, x, y, w, h);
		sumPlacePlayer4.setText("31");
		sumPlacePlayer4.setIsShowing(false);
		
		
		//fading image for someone knocked
		imgSomeOneKnocked = new FadeInImage(assets, assets.img_symbolLevel, 0, 0, 40, 40);
		
		//button to restart game
		w = assets.BTN_DISCARD_WIDTH;
		h = assets.BTN_DISCARD_HEIGHT;
		x = (assets.V_GAMEWIDTH - w) * 0.5f;
		// The restart button sits 1.15 of its own heights above player 1's score display.
		y = sumPlacePlayer1.getY()  + 1.15f * h ;
		btnRestart = new FadeInButton(assets, assets.img_btnRestart, x, y, w, h);
		btnRestart.setOnlyAnimateAlpha(true);
		
		// One full-screen overlay per result. Only the one that matches isGameOver_WhoWon fades
		// in, but all three are updated and drawn each frame.
		gameOverOverlay_Loose = new GameOverOverlay(assets, assets.img_Transparent, assets.img_txtYouLoose, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
		gameOverOverlay_Win = new GameOverOverlay(assets, assets.img_Transparent, assets.img_txtYouWin, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
		gameOverOverlay_Draw = new GameOverOverlay(assets, assets.img_Transparent, assets.img_txtYouDraw, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
		
		levelUpOverlay = new LevelUpOverlay(assets);
		newGameOverlay = new NewGameOverlay(assets);
		
		//txt player dialogs
		w = assets.V_GAMEWIDTH * 0.5f;
		x = (assets.V_GAMEWIDTH - w) * 0.5f;
		//player 1
		y = btnPass.getY() - assets.CARDHEIGHT_PLAYFIELD * 0.25f;
		// Each TmpTextInformation is the pass notice for one seat; playerPass fades in the notice
		// of the seat that passed.
		txtPlayer1 = new TmpTextInformation(assets);
		txtPlayer1.init(assets.fntPlayerInfo1, x, y, w);
		txtPlayer1.hide();

		//player 2
		y = player2StackPosition.y - assets.CARDHEIGHT_PLAYFIELD * 0.15f;
		txtPlayer2 = new TmpTextInformation(assets);
		txtPlayer2.init(assets.fntPlayerInfo2, x, y, w);
		txtPlayer2.hide();
		//player 3
		x = 0;
		y = stockStackPosition.y + assets.CARDHEIGHT_PLAYFIELD * 0.75f;
		txtPlayer3 = new TmpTextInformation(assets);
		txtPlayer3.init(assets.fntPlayerInfo3, x, y, w);
		// Left alignment keeps player 3's notice against the left edge, where its cards lie.
		txtPlayer3.getTxtInformation().setAlignment(Align.left);
		txtPlayer3.hide();
		
		x = assets.V_GAMEWIDTH - w;
		y = stockStackPosition.y + assets.CARDHEIGHT_PLAYFIELD * 0.75f;
		txtPlayer4 = new TmpTextInformation(assets);
		txtPlayer4.init(assets.fntPlayerInfo4, x, y, w);
		// Right alignment keeps player 4's notice against the right edge, where its cards lie.
		txtPlayer4.getTxtInformation().setAlignment(Align.right);
		txtPlayer4.hide();
		
		//NEW GAME
		whoShouldBegin = 1;
		// Lets initGame fade in player 1's buttons on the very first deal. restartGame clears it,
		// because after a restart update() decides who begins and fades the buttons in itself.
		isFirstRound = true;
		
		// Deals the first game and sets PLAYER_1_WAIT_ACTION, so the first game always starts with
		// player 1 whatever WHO_SHOULD_BEGIN says.
		initGame();
		
		
		
		int a;
		// The arrows below read the x of player 1's dealt cards, so every card is first advanced
		// by a single 100-second step from the deal that initGame started.
		for (a = 0; a < animationCards.length; a++) 
		{
			animationCards[a].update(100);
		}
		//arrows on the player
		w = 35;
		h = 35;
		//FIRST CARD, the most left
		x = animationCards[Player1Stack.get(0)].getX() - w * 1.5f;
		y = 0 + (assets.CARDHEIGHT_HAND*0.75f - h) * 0.5f;
		imgArrowLeft = new FadeInButton(assets, assets.img_arrowRight, x, y, w, h);
		imgArrowLeft.setOnlyAnimateAlpha(true);
		
		x = animationCards[Player1Stack.get(2)].getX() + assets.CARDWIDTH_HAND + w * 0.5f;
		imgArrowRight = new FadeInButton(assets, assets.img_arrowLeft, x, y, w, h);
		imgArrowRight.setOnlyAnimateAlpha(true);
		//arrows on the discard place
		//place 0
		x = discardStackPosition1.x + (assets.CARDWIDTH_PLAYFIELD - w) * 0.5f;
		y = sumPlacePlayer1.getY() + sumPlacePlayer1.getHeight();
		imgArrowUp = new FadeInButton(assets, assets.img_arrowUp, x, y, w, h);
		imgArrowUp.setOnlyAnimateAlpha(true);
		//place 1
		x = discardStackPosition2.x + (assets.CARDWIDTH_PLAYFIELD - w) * 0.5f;
		imgArrowUp2 = new FadeInButton(assets, assets.img_arrowUp, x, y, w, h);
		imgArrowUp2.setOnlyAnimateAlpha(true);
		//place 2
		x = discardStackPosition3.x + (assets.CARDWIDTH_PLAYFIELD - w) * 0.5f;
		imgArrowUp3 = new FadeInButton(assets, assets.img_arrowUp, x, y, w, h);
		imgArrowUp3.setOnlyAnimateAlpha(true);
		
		//player 1 is active
		x = (assets.V_GAMEWIDTH - w) * 0.5f;
		y = sumPlacePlayer1.getY() - 0.75f * h;
		imgPlayer1Turn = new FadeInButton(assets, assets.img_arrowDown, x, y, w, h);
		imgPlayer1Turn.setOnlyAnimateAlpha(true);
		//player 2 is active
		y = txtPlayer2.getTxtInformation().getPositionY() - 1.6f*h;
		imgPlayer2Turn = new FadeInButton(assets, assets.img_arrowUp, x, y, w, h);
		imgPlayer2Turn.setOnlyAnimateAlpha(true);
		//player 3 is active
		y = stockStackPosition.y;
		x = assets.CARDWIDTH_PLAYFIELD;
		imgPlayer3Turn = new FadeInButton(assets, assets.img_arrowLeft, x, y, w, h);
		imgPlayer3Turn.setOnlyAnimateAlpha(true);
		
		x = assets.V_GAMEWIDTH - assets.CARDWIDTH_PLAYFIELD - w;
		imgPlayer4Turn = new FadeInButton(assets, assets.img_arrowRight, x, y, w, h);
		imgPlayer4Turn.setOnlyAnimateAlpha(true);

		// Player 1's arrow is shown at once because the first deal always starts in
		// PLAYER_1_WAIT_ACTION.
		imgPlayer1Turn.setAnimating_fadeIn(0.15f, 0);
	}
	
	//Keep track where the stockStack, Discard stack, Players cards lay on the table.
	private Vector2 stockStackPosition;
	private Vector2 discardStackPosition1;
	private Vector2 discardStackPosition2;
	private Vector2 discardStackPosition3;
	private Vector2 playerStackPosition;
	private Vector2 playerStackPositionSelected;
	private Vector2 player2StackPosition;
	
	
	
	
	/**
	 * Finger position at the last press. onTouchDrag uses it to decide when a press becomes a
	 * drag, and onTouchUp parks it at (-100, -100).
	 */
	private Vector2 touchDownPosition;
	/**
	 * Offset from the finger to the touched card's lower-left corner. dragCard adds it to the
	 * finger position so the card does not jump under the finger.
	 */
	private Vector2 deltaPosition;
	//This is for keeping track where to return a card back (when dragging it).
	private Vector2 dragCardOrigPosition;
	
	//Buttons
	private FadeInButton btnSwapOne;
	private FadeInButton btnSwapAll;
	private FadeInButton btnClose;
	private FadeInButton btnPass;
	private FadeInButton btnRestart;
	
	/**
	 * Owns experience and level, and raises the flags that update() polls: go to splash, go to
	 * settings, show the level-up dialog and start a new game.
	 */
	private TopPanel panelTop;
	
	/* All View data */
	private CenteredText textPressAgainToExit;
	
	/**
	 * Player 1's score display, shown during play. The other three displays are drawn only in the
	 * game-over states.
	 */
	private SumPlace sumPlacePlayer1;
	/* SumPlaces */
	private SumPlace sumPlacePlayer2;
	private SumPlace sumPlacePlayer3;
	private SumPlace sumPlacePlayer4;
	
	private GameOverOverlay gameOverOverlay_Loose;
	private GameOverOverlay gameOverOverlay_Win;
	private GameOverOverlay gameOverOverlay_Draw;
	
	private LevelUpOverlay levelUpOverlay;
	private NewGameOverlay newGameOverlay;
	
	private TmpTextInformation txtPlayer1;
	private TmpTextInformation txtPlayer2;
	private TmpTextInformation txtPlayer3;
	private TmpTextInformation txtPlayer4;
	
	public FadeInImage imgSomeOneKnocked;
	
	
	/**
	 * Set by the first close of a game. While it is set, each turn method checks whether the turn
	 * has come back to the knocker, which ends the game.
	 */
	private boolean didSomeOneKnock;
	/**
	 * Seat 1 to 4 of the player who closed, or -1 after initGame.
	 */
	private int didSomeOneKnock_who;
	
	/* Booleans to leave screen */
	private boolean shouldGoToSplash;
	/**
	 * Latched from the top panel in update(). Within this class they are cleared only through the
	 * setters, so the caller resets them after acting.
	 */
	private boolean shouldGoToSettings;

	/**
	 * Routes a press by play state. Dialogs take presses first, the top panel sees presses outside
	 * dialogs, buttons are armed only in PLAYER_1_WAIT_ACTION, and cards are picked only in
	 * PLAYER_1_WAIT_SWAP.
	 */
	public void onTouchDown(float x, float y) {
		touchDownPosition.x = x;
		touchDownPosition.y = y;
		
		//show level up overlay dialog
		if (getPlayState() == PlayState.LEVELUP_DIALOG) {
			levelUpOverlay.onTouchDown(x, y);
		}
		
		if (getPlayState() == PlayState.NEWGAME_DIALOG) {
			newGameOverlay.onTouchDown(x, y);
		}
		
		
		if (getPlayState() != PlayState.LEVELUP_DIALOG && getPlayState() != PlayState.NEWGAME_DIALOG) {
			//panel
			panelTop.onTouchDown(x, y);
		}
		
		
		
		//let the player press a button
		if (getPlayState() == PlayState.PLAYER_1_WAIT_ACTION) {
			// A press only arms the button. onTouchUp runs the action only if the release is still
			// inside the same button.
			if (btnPass.onTouch(x, y)) {
				btnPass.setPressed(true);
			}
			if (btnClose.onTouch(x, y)) {
				btnClose.setPressed(true);
			}
			if (btnSwapAll.onTouch(x, y)) {
				btnSwapAll.setPressed(true);
			}
			if (btnSwapOne.onTouch(x, y)) {
				btnSwapOne.setPressed(true);
			}
		}
		
		if (getPlayState() == PlayState.PLAYER_1_WAIT_SWAP) {
			//player should select his or her cards
			player1SelectCard_touchDown(x, y);
			//check if the player selected one of his or her own cards
			boolean isPlayerCardSelected = false;
			int i;
			for (i = 0; i < Player1Stack.size(); i++) {
				if (
					animationCards[Player1Stack.get(i)].isSelected()) {
					isPlayerCardSelected = true;
					break;
				}
			}
			
			//then select the touched discard stack card
			if (isPlayerCardSelected) {
				// The hit test uses each top card's current animated position and size, not the
				// fixed slot rectangle.
				if (
						//place 1
					x >= animationCards[DiscardStack.get(0)].getX() &&
					x <= animationCards[DiscardStack.get(0)].getX() + animationCards[DiscardStack.get(0)].getWidth() &&
					y >= animationCards[DiscardStack.get(0)].getY() &&
					y <= animationCards[DiscardStack.get(0)].getY() + animationCards[DiscardStack.get(0)].getHeight()) {
					animationCards[DiscardStack.get(0)].setSelected(true);
				}
				if (
						//place 2
					x >= animationCards[DiscardStack2.get(0)].getX() &&
					x <= animationCards[DiscardStack2.get(0)].getX() + animationCards[DiscardStack2.get(0)].getWidth() &&
					y >= animationCards[DiscardStack2.get(0)].getY() &&
					y <= animationCards[DiscardStack2.get(0)].getY() + animationCards[DiscardStack2.get(0)].getHeight()) {
					animationCards[DiscardStack2.get(0)].setSelected(true);
				}
				if (
					//place 3
					x >= animationCards[DiscardStack3.get(0)].getX() &&
					x <= animationCards[DiscardStack3.get(0)].getX() + animationCards[DiscardStack3.get(0)].getWidth() &&
					y >= animationCards[DiscardStack3.get(0)].getY() &&
					y <= animationCards[DiscardStack3.get(0)].getY() + animationCards[DiscardStack3.get(0)].getHeight()) {
					animationCards[DiscardStack3.get(0)].setSelected(true);
				}
			}
		}
		// The restart button is armed only after the result overlay has faded out and the game has
		// reached its final state.
		if (getPlayState() == PlayState.GAMEOVER_ANIMATION_END) {
			
			
			if (btnRestart.onTouch(x, y)) {
				btnRestart.setPressed(true);
			}
		
			
		}	
	}

	/**
	 * Number of cards used in the current game, 32 per deck.
	 * For example two normal decks on the stack have 64 cards.
	 */
	private int maxAmountOfCards;
	//Every card of the game, indexed by the card ids held in the stacks.
	/**
	 * this holds all animation cards (the playstacks, the discard stacks, the stockstack)
	 *
	 * 52*4 = 208 slots, indexed by the integers held in the stacks below; update() calls every
	 * entry, so every slot must be filled before the first frame.
	 *
	 * Indexed by the integers kept in the stacks; one entry per card that can appear in a stack.
	 *
	 * Cards used in the game, indexed by card ID.
	 *
	 * One AnimationCard per card id; a stack entry finds its sprite through this array.
	 *
	 * Player stacks hold indices into this array, so every stored Integer must lie in 0..207.
	 */
	public AnimationCard[] animationCards = new AnimationCard[52*4];
	//Stacks
	//These ArrayLists hold card ids, which are indexes into animationCards.
	/**
	 * this holds the non assigned deck cards
	 *
	 * Every stack holds card IDs that index animationCards, not card objects.
	 */
	private ArrayList<Integer> StockStack = new ArrayList<Integer>(); //All cards that are left on the table storage field.
	/**
	 * the discard stacks on the playfield
	 *
	 * Discard and hand stacks hold indices into animationCards, not cards.
	 *
	 * Each stack holds indices into animationCards, not card values, so every entry must lie
	 * within that array's bounds.
	 *
	 * Element 0 of each discard stack is the card handed out in a swap, and the player's outgoing
	 * card is appended at the end.
	 */
	private ArrayList<Integer> DiscardStack = new ArrayList<Integer>(); //Card the player laid out 1
	private ArrayList<Integer> DiscardStack2 = new ArrayList<Integer>(); //Card the player laid out 2
	private ArrayList<Integer> DiscardStack3 = new ArrayList<Integer>(); //Card the player laid out 3
	/**
	 * Order in these lists is the left-to-right (or bottom-to-top) order used by playerAlterStack.
	 *
	 * Each stack lists indices into animationCards for one player's hand. Order matters only for
	 * the three-of-a-kind check, which compares against the card at index 0.
	 */
	private ArrayList<Integer> Player1Stack = new ArrayList<Integer>(); //Players hand
	private ArrayList<Integer> Player2Stack = new ArrayList<Integer>();
	private ArrayList<Integer> Player3Stack = new ArrayList<Integer>();
	private ArrayList<Integer> Player4Stack = new ArrayList<Integer>(); //Hand of the 4th player
	
	/**
	 * Filled only by playerPass, after every player has passed in a row. It is drawn face down
	 * only during REDEAL_DISCARD_CARDS and emptied by restartGame, so its ids stay out of play for
	 * the rest of the game.
	 */
	private ArrayList<Integer> WasteStack = new ArrayList<Integer>(); //Discard cards removed after every player passed.
	
	
	
	
	/**
	 * Ids already placed on the stock during the shuffle in initCards; a random draw that hits one
	 * of them is rejected and repeated.
	 */
	private ArrayList<Integer> cardsAlreadyAssigned = new ArrayList<Integer>();
	
	
	/**
	 * True from the moment setDragCard finds a touched hand card until dragCard_touchUp. It
	 * decides whether onTouchUp treats a release as a tap or as a drop.
	 */
	private boolean isDragging;
	
	/* PlayState */
	private PlayState playState;
	/**
	 * State and timer saved when the level-up or new-game dialog opens (the timer in saveTimer).
	 * They are restored when the dialog closes, so a timed state resumes with the time it had
	 * already spent.
	 */
	private PlayState savePlayState;
	
	/**
	 * State and timer to resume after REDEAL_DISCARD_CARDS (the timer in saveTimer2). The evaluate
	 * methods set the state to null first, so a non-null value after an opponent's move tells
	 * update() that a redeal took over the state.
	 */
	private PlayState savePlayState2;
	/**
	 * Seconds spent in the current timed state. Each timed block adds delta, and the turn methods
	 * reset it to 0.
	 */
	private float timer;
	/**
	 * Delay used by PLAYER_1_SWAPPING and by every opponent state; initGame sets it to 0.7 s.
	 */
	private float timerGoal;
	private float saveTimer;
	
	private float saveTimer2;
	
	/**
	 * Number of cards restartGame sent back to the stock. RESTART_GAME_ANIMATION waits until at
	 * least this many cards in the array report a finished move.
	 */
	private int toFinishAnimCount;
	
	/**
	 * Counts calls to initGame for the ad request. Starting from 0, the fourth call finds 3 and
	 * sets the flag, and after that every third call does.
	 */
	private int gameCounter;
	
	/**
	 * Delays the win sound by 0.6 s after playWinSound. update() plays it once and clears the
	 * flag.
	 */
	private boolean shouldPlayWinSound;
	private float shouldPlayWinSoundTimer;
	
	
	
	
	/**
	 * Player 1's swap choice, recorded by shouldSwap(). After 0.15 s PLAYER_1_ACTION_MADE reads it
	 * to either wait for a swap or pass the turn on. player1Turn clears it.
	 */
	private boolean shouldSwap;
	/**
	 * 1 for a single swap, 3 for exchanging the whole hand with the three discard cards.
	 */
	private int shouldSwap_Amount;
	
	
	/**
	 * Hand index (0 to 2) of the card the best single swap gives up, or -1 when simulate_swap
	 * found no clear winner.
	 *
	 * Index in Player4Stack of the card to swap, 0 to 2.
	 */
	private int swapOne_PlayerStackPos;
	
	/**
	 * Discard stack (1 to 3) the best single swap draws from, or -1 when no single stack won.
	 *
	 * Discard stack used for a single swap, 1 to 3.
	 */
	private int swapOne_DiscardStack;
	
	/**
	 * Result of checkWhoWon from player 1's point of view. It must be -1 on entry, because
	 * checkWhoWon uses -1 to spot a shared top score.
	 */
	private int isGameOver_WhoWon;
	
	/**
	 * These are the possible values of isGameOver_WhoWon: 1 = win, 2 = lose, 3 = tie.
	 *
	 * 1 = Player Win; 2 = Player Loose; 3 = Player Draw
	 */
	private int isGameOver_WhoWon_Win = 1;
	private int isGameOver_WhoWon_Loose = 2;
	private int isGameOver_WhoWon_Tie = 3;
	
	/**
	 * Set when a level-up dialog is due at game over. The result overlay, win sound and card
	 * reveal then wait until the dialog closes.
	 */
	private boolean showGameOverDialogPausedBecauseOfLevelUp;
	
	
	
	/**
	 * Seat that begins the next deal. After a restart it follows WHO_SHOULD_BEGIN: always 1,
	 * rotating, or random.
	 */
	private int whoShouldBegin;
	private boolean isFirstRound;
	
	//arrows
	private FadeInButton imgArrowLeft;
	private FadeInButton imgArrowRight;
	private FadeInButton imgArrowUp;
	private FadeInButton imgArrowUp2;
	private FadeInButton imgArrowUp3;
	
	private FadeInButton imgPlayer1Turn;
	private FadeInButton imgPlayer2Turn;
	private FadeInButton imgPlayer3Turn;
	private FadeInButton imgPlayer4Turn;
	
	
	
	/**
	 * Consecutive passes across seats; every swap and close resets it. When it reaches
	 * maxAmountOfPlayers the three discard cards are replaced.
	 */
	private int passes;
	
	
	
	/**
	 * Read from the settings at each deal. Dealing, turn order, drawing and scoring use only seats
	 * up to this count, and seat 2 always plays.
	 */
	private int maxAmountOfPlayers;

	

	/**
	 * Completes what onTouchDown armed. The top panel always gets the release, even during
	 * dialogs, while buttons fire only in PLAYER_1_WAIT_ACTION and only when the release lies
	 * inside the pressed button.
	 */
	public void onTouchUp(float fingerX, float fingerY) {
		panelTop.onTouchUp(fingerX, fingerY);
		
		if(getPlayState() == PlayState.LEVELUP_DIALOG){
			levelUpOverlay.onTouchUp(fingerX, fingerY);
		}
		if(getPlayState() == PlayState.NEWGAME_DIALOG){
			newGameOverlay.onTouchUp(fingerX, fingerY);
		}
		
		if(getPlayState() == PlayState.PLAYER_1_WAIT_ACTION){
			
			// Each pressed flag is cleared whether or not its action fired, so sliding off a
			// button cancels the press.
			if(btnPass.isPressed() == true){
				if(btnPass.onTouch(fingerX, fingerY) == true)
					playerPass(1);
				btnPass.setPressed(false);
			}				
			if(btnClose.isPressed() == true){
				if(btnClose.onTouch(fingerX, fingerY) == true)
					playerClose(1);				
				btnClose.setPressed(false);
			}
			if(btnSwapAll.isPressed() == true){
				if(btnSwapAll.onTouch(fingerX, fingerY) == true)					
					shouldSwap(3);
				btnSwapAll.setPressed(false);
			}
			if(btnSwapOne.isPressed() == true){
				if(btnSwapOne.onTouch(fingerX, fingerY) == true)					
					shouldSwap(1);
				btnSwapOne.setPressed(false);
			}		
		}
				
		// In the swap phase a release is either a tap, which raises or lowers a hand card, or the
		// end of a drag, which may drop the card on a discard slot.
		if(getPlayState() == PlayState.PLAYER_1_WAIT_SWAP){
			if(isDragging == false)
				player1SelectCard_touchUp(fingerX,fingerY);
			else
			 	dragCard_touchUp(fingerX,fingerY);
		}
		
		// Runs after the tap or drop above, so the arrows follow the new selection. A drop that
		// swapped has already moved the state to PLAYER_1_SWAPPING, which skips this block.
		if(getPlayState() == PlayState.PLAYER_1_WAIT_SWAP){
			// check if a player card is selected
			boolean isAtleastOnePlayerCardSelected = false;
			for(int i=0;i<Player1Stack.size();i++){	
				if(animationCards[Player1Stack.get(i)].isSelected() == true){					
					isAtleastOnePlayerCardSelected = true;
					break;
				}
			}
			// A raised card shows the three arrows to the discard slots; with nothing raised the
			// side arrows around the hand return.
			if(isAtleastOnePlayerCardSelected == true){
				// fade in the up arrows	
				imgArrowLeft.setAnimating_fadeOut(0.15f,0.0f);
				imgArrowRight.setAnimating_fadeOut(0.15f,0.0f);
				imgArrowUp.setAnimating_fadeIn(0.15f,0.0f);
				imgArrowUp2.setAnimating_fadeIn(0.15f,0.0f);
				imgArrowUp3.setAnimating_fadeIn(0.15f,0.0f);
			}else{
				// fade out the up arrows
				imgArrowLeft.setAnimating_fadeIn(0.15f,0.0f);
				imgArrowRight.setAnimating_fadeIn(0.15f,0.0f);							
				imgArrowUp.setAnimating_fadeOut(0.15f,0.0f);
				imgArrowUp2.setAnimating_fadeOut(0.15f,0.0f);
				imgArrowUp3.setAnimating_fadeOut(0.15f,0.0f);
			}
		}		
		
		if(getPlayState() == PlayState.GAMEOVER_ANIMATION_END){
			if(btnRestart.isPressed() == true){
				if(btnRestart.onTouch(fingerX, fingerY) == true)
					restartGame();
				btnRestart.setPressed(false);
			}
		}
		
		// make the start position uselss
		touchDownPosition.x = -100;
		touchDownPosition.y = -100;
	}

	/**
	 * Does not check the play state. A drag starts only when a hand card carries the touched flag,
	 * which in this class only player1SelectCard_touchDown sets.
	 */
	public void onTouchDrag(float fingerX, float fingerY) {
		if(isDragging == false){
			// start dragging once the finger has moved far enough from the touch down position
			if( Math.abs(touchDownPosition.x - fingerX) >= assets.CARDWIDTH_HAND*0.15f
					 || Math.abs(touchDownPosition.y - fingerY) >= assets.CARDHEIGHT_HAND*0.15f ){
				setDragCard();
			}
		}else{
			dragCard(fingerX,fingerY);
		}		
	}
	
	/**
	 * Only arms the delayed sound; update() plays it once 0.6 s have passed.
	 */
	private void playWinSound(){
		shouldPlayWinSoundTimer = 0;
		shouldPlayWinSound = true;
	}

	/**
	 * Advances every widget and card animation, then runs one block per play state in source
	 * order, and polls the top-panel flags last. Because a block that changes the state lets later
	 * blocks run in the same frame, moving a block changes the timing.
	 */
	public void update(float delta){
		if(shouldPlayWinSound == true){
			shouldPlayWinSoundTimer += delta;
			if(shouldPlayWinSoundTimer >= 0.6f){
				// The volume is NUM_SOUND_BARS / 10; with 7 bars the sound plays at 0.7.
				assets.sfx_win.play(assets.NUM_SOUND_BARS/ 10.0f);
				shouldPlayWinSound = false;
			}			
		}
		
		
		panelTop.update(delta);
		btnPass.update(delta);
		btnClose.update(delta);
		btnSwapOne.update(delta);
		btnSwapAll.update(delta);
		btnRestart.update(delta);
		gameOverOverlay_Loose.update(delta);
		gameOverOverlay_Draw.update(delta);	
		gameOverOverlay_Win.update(delta);	
		levelUpOverlay.update(delta);
		newGameOverlay.update(delta);
		imgSomeOneKnocked.update(delta);
		txtPlayer1.update(delta);
		txtPlayer2.update(delta);
		txtPlayer3.update(delta);
		txtPlayer4.update(delta);		
		imgArrowLeft.update(delta);
		imgArrowRight.update(delta);
		imgArrowUp.update(delta);
		imgArrowUp2.update(delta);
		imgArrowUp3.update(delta);
		imgPlayer1Turn.update(delta);
		imgPlayer2Turn.update(delta);
		imgPlayer3Turn.update(delta);
		imgPlayer4Turn.update(delta);
		
		
		// Every slot of the array is advanced each frame, including slots with no id in the
		// current deck.
		for(int i=0;i<animationCards.length;i++)
			animationCards[i].update(delta);
		
		if(getPlayState() == PlayState.LEVELUP_DIALOG){	
			if(levelUpOverlay.shouldExitDialog() == true){
				// Closing the level-up dialog resumes exactly where the game stood, including the
				// time already spent in the saved state.
				timer = saveTimer;				
				playState = savePlayState;
				levelUpOverlay.setAnimation_fadeOut();
				levelUpOverlay.setShouldExitDialog(false);
				
				// restart the gameOver Animation if the Dialog was shown
				if(showGameOverDialogPausedBecauseOfLevelUp == true){
					if(isGameOver_WhoWon == isGameOver_WhoWon_Win){
						gameOverOverlay_Win.setAnimation_fadeIn(assets.DURATION_GAMEEND_DIALOG,1.0f);	
						playWinSound();
					}if(isGameOver_WhoWon == isGameOver_WhoWon_Loose){
						gameOverOverlay_Loose.setAnimation_fadeIn(assets.DURATION_GAMEEND_DIALOG,1.0f);	
					}if(isGameOver_WhoWon == isGameOver_WhoWon_Tie){
						gameOverOverlay_Draw.setAnimation_fadeIn(assets.DURATION_GAMEEND_DIALOG,1.0f);	
					}	
					
					turnOverPlayerCards();
				}
			}        	
        }
		
		// redeal cards and wait for animation tio finish
		if(getPlayState() == PlayState.RESTART_GAME_ANIMATION){
			// Counts finished moves across the whole array and compares the count with the number
			// of cards restartGame sent back.
			int finishedAnimCount = 0; 
			for(int i=0;i<animationCards.length;i++)
				if(animationCards[i].isMoveAnimationFinished() == true)
					finishedAnimCount += 1;
						
			if( finishedAnimCount >= toFinishAnimCount){
				timer += delta;
				// After the cards settle, 0.25 s more pass before initGame reshuffles and deals,
				// and then the seat chosen below gets the turn.
				if(timer >= 0.25f){							
					initGame();
							
					if(assets.WHO_SHOULD_BEGIN == 1)// always player 1
						whoShouldBegin = 1;
					else if(assets.WHO_SHOULD_BEGIN == 2) // circle first player
					{
						// Rotation example: with three players the first seat runs 1, 2, 3, 1 over
						// successive games.
						whoShouldBegin += 1;
						if(whoShouldBegin  > maxAmountOfPlayers)
							whoShouldBegin = 1;
					}
					else if(assets.WHO_SHOULD_BEGIN == 3) // random
						whoShouldBegin = rand(1, maxAmountOfPlayers);						
					
					// initGame already set PLAYER_1_WAIT_ACTION, but the buttons are faded in here
					// because isFirstRound is false after a restart.
					if(whoShouldBegin == 1){
						playState = PlayState.PLAYER_1_WAIT_ACTION;					
						
						// fade in the buttons
						btnPass.setAnimating_fadeIn(0.15f, 0.0f);
						btnClose.setAnimating_fadeIn(0.15f, 0.0f);
						btnSwapOne.setAnimating_fadeIn(0.15f, 0.0f);
						btnSwapAll.setAnimating_fadeIn(0.15f, 0.0f);					
					}
					else if(whoShouldBegin == 2)
						player2Turn();
					else if(whoShouldBegin == 3)
						player3Turn();
					else if(whoShouldBegin == 4)
						player4Turn();				
				}
			}
		}
		
		// get current saved values
		
		if(getPlayState() == PlayState.NEWGAME_DIALOG){
			// Closing the dialog without a new game restores the state and timer saved when it
			// opened.
			if(newGameOverlay.shouldExitDialog() == true){
				newGameOverlay.setAnimation_fadeOut();
				newGameOverlay.setShouldExitDialog(false);											
				playState = savePlayState;
				timer = saveTimer;
			}
			// Confirming starts the collect animation; restartGame switches to
			// RESTART_GAME_ANIMATION and does not use the saved state.
			if(newGameOverlay.shouldStartNewGame() == true){
				newGameOverlay.setAnimation_fadeOut();
				newGameOverlay.setShouldStartNewGame(false);	
				restartGame();
			}			
		}
		
		
		// Lets the waste and the new discard cards fly for 1.05 s, then resumes the state saved by
		// playerPass together with the timer saved with it.
		if(getPlayState() == PlayState.REDEAL_DISCARD_CARDS){			
			  timer += delta;
			  if(timer >= 1.05f){
				  // redeal discard cards
				  timer = 0;
				  setPlayState(savePlayState2);				
				  timer = saveTimer2;
			  }
		}
		
		
		// A 0.15 s pause after player 1's choice. A swap moves to PLAYER_1_WAIT_SWAP, and a full
		// swap runs at once. A pass or a close leaves shouldSwap false and goes to player 2, also
		// when a redeal first interrupted this state and then returned to it.
		if(getPlayState() == PlayState.PLAYER_1_ACTION_MADE){
			timer += delta;
			if(timer >= 0.15f){
				timer = 0;
				if(shouldSwap == true){					
					setPlayState(PlayState.PLAYER_1_WAIT_SWAP);					
					if(shouldSwap_Amount == 3){						
						player1SwapCard_All();
					}
				}else{					
					player2Turn();
				}
			}
		}
		
		// Polled each frame: once a raised hand card and a discard top card are both selected, the
		// swap runs for the first selected slot. The break after the first raised card allows at
		// most one swap per frame.
		if(getPlayState() == PlayState.PLAYER_1_WAIT_SWAP){		
			// check if the desk is selected and the player card	
			for(int i=0;i<Player1Stack.size();i++){
				if(animationCards[Player1Stack.get(i)].isSelected() == true){					
					if(animationCards[DiscardStack.get(0)].isSelected() == true){
						player1SwapCard_One(1);
						break;
					}else if(animationCards[DiscardStack2.get(0)].isSelected() == true){
						player1SwapCard_One(2);
						break;
					}else if(animationCards[DiscardStack3.get(0)].isSelected() == true){
						player1SwapCard_One(3);
					}			
					break; // break for the loop
				}		
			}			
		}
		
		// Waits timerGoal so player 1's cards can land, then hands the turn to player 2.
		if(getPlayState() == PlayState.PLAYER_1_SWAPPING){
			timer += delta;
			if(timer >= timerGoal){				
				timer = 0;										
				player2Turn();
			}
		}
		
		// Thinking delay, then the move. DISCARDING is set only if no redeal took over, which
		// savePlayState2 signals by staying null.
		if(getPlayState() == PlayState.PLAYER_2_EVALUATING){
			timer += delta;
			if(timer >= timerGoal){				
				timer = 0;											
				player2EvaluateMove();
				if(savePlayState2 == null)
					setPlayState(PlayState.PLAYER_2_DISCARDING);
			}
		}
		
		// Does not reset timer; the next turn method does. In a two-player game the turn goes back
		// to player 1, otherwise on to player 3.
		if(getPlayState() == PlayState.PLAYER_2_DISCARDING){
			timer += delta;
			if(timer >= timerGoal){
				if(maxAmountOfPlayers > 2)
					player3Turn();
				else
					player1Turn();				
			}
		}
		
		// Same flow as player 2's evaluation, for seat 3.
		if(getPlayState() == PlayState.PLAYER_3_EVALUATING){
			timer += delta;
			if(timer >= timerGoal){				
				timer = 0;											
				player3EvaluateMove();
				if(savePlayState2 == null)
					setPlayState(PlayState.PLAYER_3_DISCARDING);
			}
		}
		
		if(getPlayState() == PlayState.PLAYER_3_DISCARDING){
			timer += delta;
			if(timer >= timerGoal){
				if(maxAmountOfPlayers > 3)
					player4Turn();
				else
					player1Turn();			
			}
		}
		
		// Same flow as player 2's evaluation, for seat 4.
		if(getPlayState() == PlayState.PLAYER_4_EVALUATING){
			timer += delta;
			if(timer >= timerGoal){				
				timer = 0;											
				player4EvaluateMove();
				if(savePlayState2 == null)
					setPlayState(PlayState.PLAYER_4_DISCARDING);
			}
		}
		
		if(getPlayState() == PlayState.PLAYER_4_DISCARDING){
			timer += delta;
			if(timer >= timerGoal){
				player1Turn();
			}
		}
		
		// The 0.00 threshold fires on the first frame. Experience is awarded using the player
		// count and the result. If that leads to a level-up, the overlay and reveal are deferred,
		// and the level-up check at the end of this same update() saves GAMEOVER_ANIMATION_WIN as
		// the state to resume.
		if(getPlayState() == PlayState.GAMEOVER_ANIMATION_CALCULATE){
			timer += delta;
			if(timer >= 0.00f){
				timer = 0;
				panelTop.increaseExp(maxAmountOfPlayers, isGameOver_WhoWon);
			
				if(panelTop.shouldShowLevelUpDialog() == true)
					showGameOverDialogPausedBecauseOfLevelUp = true;
				else{				
					if(isGameOver_WhoWon == isGameOver_WhoWon_Win){
						gameOverOverlay_Win.setAnimation_fadeIn(assets.DURATION_GAMEEND_DIALOG,1.0f);	
						playWinSound();						
					}if(isGameOver_WhoWon == isGameOver_WhoWon_Loose){
						gameOverOverlay_Loose.setAnimation_fadeIn(assets.DURATION_GAMEEND_DIALOG,1.0f);	
					}if(isGameOver_WhoWon == isGameOver_WhoWon_Tie){
						gameOverOverlay_Draw.setAnimation_fadeIn(assets.DURATION_GAMEEND_DIALOG,1.0f);	
					}
					
					turnOverPlayerCards();
				}
				
				
				setPlayState(PlayState.GAMEOVER_ANIMATION_WIN);
			}
		}
		
		// After 3 seconds the result overlay fades out and the restart button fades in with a 0.75
		// s delay.
		if(getPlayState() == PlayState.GAMEOVER_ANIMATION_WIN){
			timer += delta;
			if(timer >= 3.0f ){
				timer = 0;
				if(isGameOver_WhoWon == isGameOver_WhoWon_Win){
					gameOverOverlay_Win.setAnimating_fadeOut(assets.DURATION_GAMEEND_DIALOG,0);		
				}if(isGameOver_WhoWon == isGameOver_WhoWon_Loose){
					gameOverOverlay_Loose.setAnimating_fadeOut(assets.DURATION_GAMEEND_DIALOG,0);		
				}if(isGameOver_WhoWon == isGameOver_WhoWon_Tie){
					gameOverOverlay_Draw.setAnimating_fadeOut(assets.DURATION_GAMEEND_DIALOG,0);	
				}
				
				btnRestart.setAnimating_fadeIn(0.15f,0.75f);
				setPlayState(PlayState.GAMEOVER_ANIMATION_END);				
			}
		}
		
		// Only keeps the timer cycling between 0 and 1 s; the restart button decides what happens
		// next.
		if(getPlayState() == PlayState.GAMEOVER_ANIMATION_END){
			timer += delta;
			if(timer >= 1.0f)
			    timer = 0;			
		}		
		
		if(panelTop.shouldGoToSplash() == true){
			shouldGoToSplash = true;
			panelTop.setShouldGoToSplash(false);
		}
		if(panelTop.shouldGoToSettings() == true){
			shouldGoToSettings = true;		
			panelTop.setShouldGoToSettings(false);
		}
		// Opens the level-up dialog from any state, saving the current state and timer so that
		// closing the dialog resumes them.
		if(panelTop.shouldShowLevelUpDialog() == true){
			panelTop.setShouldShowLevelUpDialog(false);			
			// save playState
			savePlayState = playState;
			// save timer
			saveTimer = timer;			
			levelUpOverlay.setAnimation_fadeIn();	
			assets.sfx_levelUp.play(assets.NUM_SOUND_BARS/ 10.0f);
			setPlayState(PlayState.LEVELUP_DIALOG);			
		}
		
		// Opens the new-game question from any state, saving the current state and timer for the
		// case where the player declines.
		if(panelTop.shouldStartNewGame() == true){
			panelTop.setShouldStartNewGame(false);
			// save playState
			savePlayState = playState;
			// save timer
			saveTimer = timer;	
			newGameOverlay.setAnimation_fadeIn();
			setPlayState(PlayState.NEWGAME_DIALOG);
		}
	}

    /**
     * Moves the opponents' cards to upright reveal positions at game over. Their faces appear
     * because drawPlayerStacks draws card fronts in the game-over states. Player 2's cards keep
     * their x and drop half a card below the row, while players 3 and 4 spread from the left and
     * right edges one playfield spacing apart. The knock marker is hidden too.
     */
    private void turnOverPlayerCards() {
        float goalRotation;
        float delay;
        for (int i = 0; i < Player2Stack.size(); i++) {
            float toX = animationCards[Player2Stack.get(i)].getX();
            float toY = player2StackPosition.y - assets.CARDHEIGHT_PLAYFIELD * 0.5f;

            goalRotation = 0.0f;
            delay = 0.0f;
            animationCards[Player2Stack.get(i)].moveTo(toX, toY, goalRotation, delay);
            animationCards[Player2Stack.get(i)].alterMinVel();
        }
        // Seats 3 and 4 are moved only when seated; an empty hand would make the loop run zero
        // times anyway.
        if (maxAmountOfPlayers >= 3) {
            for (int i = 0; i < Player3Stack.size(); i++) {
                float toX = 0f + i * assets.CARD_SPACING_HORIZONTAL_PLAYFIELD;
                float toY = ((assets.V_GAMEHEIGHT - assets.CARDHEIGHT_PLAYFIELD) * 0.5f) + assets.CARDHEIGHT_PLAYFIELD * 0.75f;

                goalRotation = 0.0f;
                delay = 0.0f;
                animationCards[Player3Stack.get(i)].moveTo(toX, toY, goalRotation, delay);
            }
        }
        if (maxAmountOfPlayers >= 4) {
            for (int i = 0; i < Player4Stack.size(); i++) {
                float toX = assets.V_GAMEWIDTH - assets.CARDWIDTH_PLAYFIELD - i * assets.CARD_SPACING_HORIZONTAL_PLAYFIELD;
                float toY = ((assets.V_GAMEHEIGHT - assets.CARDHEIGHT_PLAYFIELD) * 0.5f) + assets.CARDHEIGHT_PLAYFIELD * 0.75f;

                goalRotation = 0.0f;
                delay = 0.0f;
                animationCards[Player4Stack.get(i)].moveTo(toX, toY, goalRotation, delay);
            }
        }

        imgSomeOneKnocked.setAnimating_fadeOut(0.15f, 0.0f);
    }

    /**
     * Gives the turn back to player 1 and fades out the arrow of the last seat in the order, since
     * that seat played just before. If player 1 closed, the round has come all the way back and
     * the game ends. If someone else closed, the close button stays hidden, so player 1 can only
     * pass or swap.
     */
    private void player1Turn() {
        imgPlayer1Turn.setAnimating_fadeIn(0.15f, 0.0f);
        if (maxAmountOfPlayers == 2) {
            imgPlayer2Turn.setAnimating_fadeOut(0.15f, 0.0f);
        } else if (maxAmountOfPlayers == 3) {
            imgPlayer3Turn.setAnimating_fadeOut(0.15f, 0.0f);
        } else if (maxAmountOfPlayers == 4) {
            imgPlayer4Turn.setAnimating_fadeOut(0.15f, 0.0f);
        }

        if (didSomeOneKnock) {
            if (didSomeOneKnock_who == 1) {
                timer = 0;
                checkWhoWon();
                setPlayState(PlayState.GAMEOVER_ANIMATION_CALCULATE);
            } else {
                timer = 0;
                shouldSwap = false;
                btnPass.setAnimating_fadeIn(0.15f, 0.0f);
                btnSwapOne.setAnimating_fadeIn(0.15f, 0.0f);
                btnSwapAll.setAnimating_fadeIn(0.15f, 0.0f);

                setPlayState(PlayState.PLAYER_1_WAIT_ACTION);
            }
        } else {
            timer = 0;
            shouldSwap = false;
            btnPass.setAnimating_fadeIn(0.15f, 0.0f);
            btnClose.setAnimating_fadeIn(0.15f, 0.0f);
            btnSwapOne.setAnimating_fadeIn(0.15f, 0.0f);
            btnSwapAll.setAnimating_fadeIn(0.15f, 0.0f);

            setPlayState(PlayState.PLAYER_1_WAIT_ACTION);
        }
    }

    /**
     * Clears player 1's arrows and moves the turn marker to player 2. After a close, player 2
     * either ends the game as the knocker or goes straight to evaluating, without considering a
     * close. Closing skips PLAYER_2_EVALUATING, so the closing player keeps the hand unchanged.
     */
    private void player2Turn() {
        imgArrowLeft.setAnimating_fadeOut(0.15f, 0.0f);
        imgArrowRight.setAnimating_fadeOut(0.15f, 0.0f);
        imgArrowUp.setAnimating_fadeOut(0.15f, 0.0f);
        imgArrowUp2.setAnimating_fadeOut(0.15f, 0.0f);
        imgArrowUp3.setAnimating_fadeOut(0.15f, 0.0f);

        imgPlayer1Turn.setAnimating_fadeOut(0.15f, 0.0f);
        imgPlayer2Turn.setAnimating_fadeIn(0.15f, 0.0f);

        if (didSomeOneKnock) {
            if (didSomeOneKnock_who == 2) {
                timer = 0;
                checkWhoWon();
                setPlayState(PlayState.GAMEOVER_ANIMATION_CALCULATE);
            } else {
                timer = 0;
                setPlayState(PlayState.PLAYER_2_EVALUATING);
            }
        } else {
            timer = 0;
            //close at a score of 30 or more, or at 27 or more with a 50% chance
            float val = player2CountCards();
            // The score is a float, so a three-of-a-kind scored 30.5 also closes at once.
            if ((val >= 27 && rand(1, 2) == 1) || val >= 30) {
                playerClose(2);
                setPlayState(PlayState.PLAYER_2_DISCARDING);
            } else {
                setPlayState(PlayState.PLAYER_2_EVALUATING);
            }
        }
    }

    /**
     * Same decision as player2Turn for seat 3; the marker moves from player 2's arrow to player
     * 3's.
     */
    private void player3Turn() {
        imgPlayer2Turn.setAnimating_fadeOut(0.15f, 0.0f);
        imgPlayer3Turn.setAnimating_fadeIn(0.15f, 0.0f);
        if (didSomeOneKnock) {
            if (didSomeOneKnock_who == 3) {
                timer = 0;
                checkWhoWon();
                setPlayState(PlayState.GAMEOVER_ANIMATION_CALCULATE);
            } else {
                timer = 0;
                setPlayState(PlayState.PLAYER_3_EVALUATING);
            }
        } else {
            timer = 0;
            //close at a score of 30 or more, or at 27 or more with a 50% chance
            float val = player3CountCards();
            if ((val >= 27 && rand(1, 2) == 1) || val >= 30) {
                playerClose(3);
                setPlayState(PlayState.PLAYER_3_DISCARDING);
            } else {
                setPlayState(PlayState.PLAYER_3_EVALUATING);
            }
        }
    }

    /**
     * Same decision as player2Turn for seat 4; the marker moves from player 3's arrow to player
     * 4's.
     */
    private void player4Turn() {
        imgPlayer3Turn.setAnimating_fadeOut(0.15f, 0.0f);
        imgPlayer4Turn.setAnimating_fadeIn(0.15f, 0.0f);
        if (didSomeOneKnock) {
            if (didSomeOneKnock_who == 4) {
                timer = 0;
                checkWhoWon();
                setPlayState(PlayState.GAMEOVER_ANIMATION_CALCULATE);
            } else {
                timer = 0;
                setPlayState(PlayState.PLAYER_4_EVALUATING);
            }
        } else {
            timer = 0;
            //close at a score of 30 or more, or at 27 or more with a 50% chance
            float val = player4CountCards();
            if ((val >= 27 && rand(1, 2) == 1) || val >= 30) {
                playerClose(4);
                setPlayState(PlayState.PLAYER_4_DISCARDING);
            } else {
                setPlayState(PlayState.PLAYER_4_EVALUATING);
            }
        }
    }

    /**
     * Scores all four hands and sets isGameOver_WhoWon from player 1's point of view. An empty
     * seat scores 0. Calling the count methods also refreshes every SumPlace, which draw() shows
     * in the game-over states.
     */
    private void checkWhoWon() {
        Gdx.app.log("test", "checkWhoWon()");
        Gdx.app.log("test", "" + player1CountCards());
        Gdx.app.log("test", "" + player2CountCards());
        Gdx.app.log("test", "" + player3CountCards());
        Gdx.app.log("test", "" + player4CountCards());

        float[] values = {player1CountCards(), player2CountCards(), player3CountCards(), player4CountCards()};

        if (maxAmountOfPlayers >= 4) {
            //player one won
            if (values[0] > values[1] && values[0] > values[2] && values[0] > values[3]) {
                isGameOver_WhoWon = isGameOver_WhoWon_Win;
            }

            //player one lost
            if (values[0] < values[1] || values[0] < values[2] || values[0] < values[3]) {
                isGameOver_WhoWon = isGameOver_WhoWon_Loose;
            }

            //player one tied
            if (values[0] == values[1] && values[0] == values[2] && values[0] == values[3]) {
                isGameOver_WhoWon = isGameOver_WhoWon_Tie;
            }

            if (isGameOver_WhoWon == -1) {
                //no result yet: player one shares the top score
                isGameOver_WhoWon = isGameOver_WhoWon_Tie;
            }
        } else if (maxAmountOfPlayers >= 3) {
            //player one won
            if (values[0] > values[1] && values[0] > values[2]) {
                isGameOver_WhoWon = isGameOver_WhoWon_Win;
            }

            //player one lost
            if (values[0] < values[1] || values[0] < values[2]) {
                isGameOver_WhoWon = isGameOver_WhoWon_Loose;
            }

            //player one tied
            if (values[0] == values[1] && values[0] == values[2]) {
                isGameOver_WhoWon = isGameOver_WhoWon_Tie;
            }

            if (isGameOver_WhoWon == -1) {
                //no result yet: player one shares the top score
                isGameOver_WhoWon = isGameOver_WhoWon_Tie;
            }
        } else {
            // With two seats exactly one of the three comparisons holds, so the -1 fallback below
            // never changes the result here.
            if (values[0] > values[1]) {
                isGameOver_WhoWon = isGameOver_WhoWon_Win;
            }
            if (values[0] < values[1]) {
                isGameOver_WhoWon = isGameOver_WhoWon_Loose;
            }
            if (values[0] == values[1]) {
                isGameOver_WhoWon = isGameOver_WhoWon_Tie;
            }

            if (isGameOver_WhoWon == -1) {
                isGameOver_WhoWon = isGameOver_WhoWon_Tie;
            }
        }
        Gdx.app.log("test", "whoWon = " + isGameOver_WhoWon);
    }

    /**
     * Draws back to front, so later calls cover earlier ones. The 30% black veil goes down before
     * the hands, so at game over the revealed cards stay bright over a dimmed table. Overlays, the
     * knock marker and the arrows come last.
     */
    public void draw(SpriteBatch batch) {
        imgPlayer1Turn.draw(batch);
        imgPlayer2Turn.draw(batch);
        imgPlayer3Turn.draw(batch);
        imgPlayer4Turn.draw(batch);
        txtPlayer1.draw(batch);
        txtPlayer2.draw(batch);
        txtPlayer3.draw(batch);
        txtPlayer4.draw(batch);
        drawStockStack(batch);
        drawDiscardStack(batch);

        if (getPlayState() == PlayState.GAMEOVER_ANIMATION_CALCULATE ||
                getPlayState() == PlayState.GAMEOVER_ANIMATION_WIN ||
                getPlayState() == PlayState.GAMEOVER_ANIMATION_END) {
            // Changes only the batch alpha and sets it back to 1 right after, keeping the tint's
            // colour.
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 0.3f);
            batch.draw(assets.img_Black, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1.0f);
        }

        drawPlayerStacks(batch);

        // Waste cards are only visible while they fly back during a redeal; after that they are no
        // longer drawn.
        if (getPlayState() == PlayState.REDEAL_DISCARD_CARDS) {
            drawWasteStack(batch);
        }

        btnPass.draw(batch);
        btnClose.draw(batch);
        btnSwapAll.draw(batch);
        btnSwapOne.draw(batch);

        // Opponents' scores appear only at game over, next to their revealed cards.
        if (getPlayState() == PlayState.GAMEOVER_ANIMATION_CALCULATE ||
                getPlayState() == PlayState.GAMEOVER_ANIMATION_WIN ||
                getPlayState() == PlayState.GAMEOVER_ANIMATION_END) {
            sumPlacePlayer2.draw(batch);
            if (maxAmountOfPlayers >= 3) {
                sumPlacePlayer3.draw(batch);
            }
            if (maxAmountOfPlayers >= 4) {
                sumPlacePlayer4.draw(batch);
            }
        }
        sumPlacePlayer1.draw(batch);

        panelTop.draw(batch);

        btnRestart.draw(batch);

        gameOverOverlay_Loose.draw(batch);
        gameOverOverlay_Win.draw(batch);
        gameOverOverlay_Draw.draw(batch);

        levelUpOverlay.draw(batch);
        newGameOverlay.draw(batch);

        imgSomeOneKnocked.draw(batch);
        imgArrowLeft.draw(batch);
        imgArrowRight.draw(batch);
        imgArrowUp.draw(batch);
        imgArrowUp2.draw(batch);
        imgArrowUp3.draw(batch);
    }

    /**
     * Draws every stock card face down and rotated about its centre, in list order, so later
     * entries cover the slightly lower ones.
     */
    private void drawStockStack(SpriteBatch batch) {
        for (int i = 0; i < StockStack.size(); i++) {
            float x = animationCards[StockStack.get(i)].getX();
            float y = animationCards[StockStack.get(i)].getY();
            float w = animationCards[StockStack.get(i)].getWidth();
            float h = animationCards[StockStack.get(i)].getHeight();
            float orignX = animationCards[StockStack.get(i)].getWidth() * 0.5f;
            float orignY = animationCards[StockStack.get(i)].getHeight() * 0.5f;
            float rotation = animationCards[StockStack.get(i)].getRotation();
            animationCards[StockStack.get(i)].getNormalizedID();
            batch.draw(assets.img_BackCard, x, y, orignX, orignY, w, h, 1.0f, 1.0f, rotation);
        }
    }

    private void drawWasteStack(SpriteBatch batch) {
        for (int i = 0; i < WasteStack.size(); i++) {
            float x = animationCards[WasteStack.get(i)].getX();
            float y = animationCards[WasteStack.get(i)].getY();
            float w = animationCards[WasteStack.get(i)].getWidth();
            float h = animationCards[WasteStack.get(i)].getHeight();
            float orignX = animationCards[WasteStack.get(i)].getWidth() * 0.5f;
            float orignY = animationCards[WasteStack.get(i)].getHeight() * 0.5f;
            float rotation = animationCards[WasteStack.get(i)].getRotation();
            animationCards[WasteStack.get(i)].getNormalizedID();
            batch.draw(assets.img_BackCard, x, y, orignX, orignY, w, h, 1.0f, 1.0f, rotation);
        }
    }

    /**
     * The empty slot frames are drawn first, so a slot emptied during a redeal still shows its
     * frame. Cards are drawn face up at their current animated size.
     */
    private void drawDiscardStack(SpriteBatch batch) {
        float w = assets.CARDWIDTH_PLAYFIELD;
        float h = assets.CARDHEIGHT_PLAYFIELD;

        //Empty spaces
        batch.draw(assets.img_CardSpaceEmpty, discardStackPosition1.x, discardStackPosition1.y, w, h);
        batch.draw(assets.img_CardSpaceEmpty, discardStackPosition2.x, discardStackPosition2.y, w, h);
        batch.draw(assets.img_CardSpaceEmpty, discardStackPosition3.x, discardStackPosition3.y, w, h);

        for (int i = 0; i < DiscardStack.size(); i++) {
            float x = animationCards[DiscardStack.get(i)].getX();
            float y = animationCards[DiscardStack.get(i)].getY();
            w = animationCards[DiscardStack.get(i)].getWidth();
            h = animationCards[DiscardStack.get(i)].getHeight();

            int cardID = animationCards[DiscardStack.get(i)].getNormalizedID();
            batch.draw(assets.img_Cards.get(cardID), x, y, w, h);
        }

        for (int i = 0; i < DiscardStack2.size(); i++) {
            float x = animationCards[DiscardStack2.get(i)].getX();
            float y = animationCards[DiscardStack2.get(i)].getY();
            w = animationCards[DiscardStack2.get(i)].getWidth();
            h = animationCards[DiscardStack2.get(i)].getHeight();

            int cardID = animationCards[DiscardStack2.get(i)].getNormalizedID();
            batch.draw(assets.img_Cards.get(cardID), x, y, w, h);
        }
        for (int i = 0; i < DiscardStack3.size(); i++) {
            float x = animationCards[DiscardStack3.get(i)].getX();
            float y = animationCards[DiscardStack3.get(i)].getY();
            w = animationCards[DiscardStack3.get(i)].getWidth();
            h = animationCards[DiscardStack3.get(i)].getHeight();

            int cardID = animationCards[DiscardStack3.get(i)].getNormalizedID();
            batch.draw(assets.img_Cards.get(cardID), x, y, w, h);
        }
    }

    /**
     * Draws the player cards (face down for the opponents until game over) and also the Card Place holder
     * over the cards of the player who knocked.
     */
    private void drawPlayerStacks(SpriteBatch batch){

        // DRAW PLAYER1 CARDS AND ORANGE BOX
        for (int i = 0; i < Player1Stack.size(); i++) {
            float x = animationCards[Player1Stack.get(i)].getX();
            float y = animationCards[Player1Stack.get(i)].getY();
            float w = animationCards[Player1Stack.get(i)].getWidth();
            float h = animationCards[Player1Stack.get(i)].getHeight();
            int cardID = animationCards[Player1Stack.get(i)].getNormalizedID();
            batch.draw(assets.img_Cards.get(cardID), x, y, w, h);

            // DRAW EMPTY CARD SPACE FOR PLAYER 1.
            if(getPlayState() != PlayState.GAMEOVER_ANIMATION_CALCULATE &&
                    getPlayState() != PlayState.GAMEOVER_ANIMATION_WIN &&
                    getPlayState() != PlayState.GAMEOVER_ANIMATION_END) {

                // The empty-space frame over the knocker's cards marks the close only while play
                // continues.
                if (didSomeOneKnock == true && didSomeOneKnock_who == 1) {
                    batch.draw(assets.img_CardSpaceEmpty, x, y, w, h);
                }
            }
        }

        // Draw Cards from player 2
        if(maxAmountOfPlayers >= 2) {
            for (int i = 0; i < Player2Stack.size(); i++) {
                float x = animationCards[Player2Stack.get(i)].getX();
                float y = animationCards[Player2Stack.get(i)].getY();
                float w = animationCards[Player2Stack.get(i)].getWidth();
                float h = animationCards[Player2Stack.get(i)].getHeight();
                float orignX = animationCards[Player2Stack.get(i)].getWidth() * 0.5f;
                float orignY = animationCards[Player2Stack.get(i)].getHeight() * 0.5f;
                float rotation = animationCards[Player2Stack.get(i)].getRotation();
                int cardID = animationCards[Player2Stack.get(i)].getNormalizedID();

                if(getPlayState() != PlayState.GAMEOVER_ANIMATION_CALCULATE &&
                        getPlayState() != PlayState.GAMEOVER_ANIMATION_WIN &&
                        getPlayState() != PlayState.GAMEOVER_ANIMATION_END) {
                    batch.draw(assets.img_BackCard, x, y, orignX, orignY, w, h, 1, 1, rotation);

                    if (didSomeOneKnock == true && didSomeOneKnock_who == 2){
                        batch.draw(assets.img_CardSpaceEmpty, x, y, orignX, orignY, w, h, 1, 1, rotation);
                    }
                }else{
                    // In the game-over states the card fronts replace the backs and the knock
                    // frame is dropped.
                    batch.draw(assets.img_Cards.get(cardID), x, y, orignX, orignY, w, h, 1, 1, rotation);
                }
            }
        }

        // Draw Cards from player 3
        if(maxAmountOfPlayers >= 3) {
            for (int i = 0; i < Player3Stack.size(); i++) {
                float x = animationCards[Player3Stack.get(i)].getX();
                float y = animationCards[Player3Stack.get(i)].getY();
                float w = animationCards[Player3Stack.get(i)].getWidth();
                float h = animationCards[Player3Stack.get(i)].getHeight();
                float orignX = animationCards[Player3Stack.get(i)].getWidth() * 0.5f;
                float orignY = animationCards[Player3Stack.get(i)].getHeight() * 0.5f;
                float rotation = animationCards[Player3Stack.get(i)].getRotation();
                int cardID = animationCards[Player3Stack.get(i)].getNormalizedID();

                if(getPlayState() != PlayState.GAMEOVER_ANIMATION_CALCULATE &&
                        getPlayState() != PlayState.GAMEOVER_ANIMATION_WIN &&
                        getPlayState() != PlayState.GAMEOVER_ANIMATION_END) {

                    batch.draw(assets.img_BackCard, x, y, orignX, orignY, w, h, 1, 1, rotation);

                    if (didSomeOneKnock == true && didSomeOneKnock_who == 3) {
                        batch.draw(assets.img_CardSpaceEmpty, x, y, orignX, orignY, w, h, 1, 1, rotation);
                    }
                }else{
                    batch.draw(assets.img_Cards.get(cardID), x, y, orignX, orignY, w, h, 1, 1, rotation);
                }
            }
        }

        // Draw Cards from player 4
        if(maxAmountOfPlayers >= 4) {
            // Player 4's cards are drawn from last to first, so the first card in the list ends on
            // top.
            for (int i = Player4Stack.size() - 1; i >= 0; i--) {
                float x = animationCards[Player4Stack.get(i)].getX();
                float y = animationCards[Player4Stack.get(i)].getY();
                float w = animationCards[Player4Stack.get(i)].getWidth();
                float h = animationCards[Player4Stack.get(i)].getHeight();
                float orignX = animationCards[Player4Stack.get(i)].getWidth() * 0.5f;
                float orignY = animationCards[Player4Stack.get(i)].getHeight() * 0.5f;
                float rotation = animationCards[Player4Stack.get(i)].getRotation();
                int cardID = animationCards[Player4Stack.get(i)].getNormalizedID();

                if(getPlayState() != PlayState.GAMEOVER_ANIMATION_CALCULATE &&
                        getPlayState() != PlayState.GAMEOVER_ANIMATION_WIN &&
                        getPlayState() != PlayState.GAMEOVER_ANIMATION_END) {

                    batch.draw(assets.img_BackCard, x, y, orignX, orignY, w, h, 1, 1, rotation);

                    if (didSomeOneKnock == true  && didSomeOneKnock_who == 4) {
                        batch.draw(assets.img_CardSpaceEmpty, x, y, orignX, orignY, w, h, 1, 1, rotation);
                    }
                }else{
                    batch.draw(assets.img_Cards.get(cardID), x, y, orignX, orignY, w, h, 1, 1, rotation);
                }
            }
        }
    }

    /**
     * Collects every hand and discard card back onto the stock with staggered delays and hands
     * control to RESTART_GAME_ANIMATION; initGame runs only after those moves finish. Hidden
     * buttons, arrows, overlays and the knock marker fade out at the same time.
     */
    private void restartGame(){


        isFirstRound = false;

        gameOverOverlay_Draw.setAnimating_fadeOut(assets.DURATION_GAMEEND_DIALOG, 0.0f);
        gameOverOverlay_Loose.setAnimating_fadeOut(assets.DURATION_GAMEEND_DIALOG, 0.0f);
        gameOverOverlay_Win.setAnimating_fadeOut(assets.DURATION_GAMEEND_DIALOG, 0.0f);

        levelUpOverlay.setAnimation_fadeOut();

        //@Music: Play the Fan sound when the game restarts
        assets.sfx_cardFan.play(assets.NUM_SOUND_BARS/10.0f);

        btnRestart.setAnimating_fadeOut(0.15f, 0.0f);
        btnPass.setAnimating_fadeOut(0.15f, 0.0f);
        btnClose.setAnimating_fadeOut(0.15f, 0.0f);
        btnSwapAll.setAnimating_fadeOut(0.15f, 0.0f);
        btnSwapOne.setAnimating_fadeOut(0.15f, 0.0f);
        imgSomeOneKnocked.setAnimating_fadeOut(0.15f,0.0f);

        imgArrowLeft.setAnimating_fadeOut(0.15f,0.0f);
        imgArrowRight.setAnimating_fadeOut(0.15f,0.0f);
        imgArrowUp.setAnimating_fadeOut(0.15f,0.0f);
        imgArrowUp2.setAnimating_fadeOut(0.15f,0.0f);
        imgArrowUp3.setAnimating_fadeOut(0.15f,0.0f);

        imgPlayer1Turn.setAnimating_fadeOut(0.15f, 0.0f);
        imgPlayer2Turn.setAnimating_fadeOut(0.15f, 0.0f);
        imgPlayer3Turn.setAnimating_fadeOut(0.15f, 0.0f);
        imgPlayer4Turn.setAnimating_fadeOut(0.15f, 0.0f);

        sumPlacePlayer1.setText("");
        sumPlacePlayer1.setIsShowing(false);

        // Each card leaves 0.015 s after the one before it, so the tenth card sent waits 0.135 s.
        float delay = 0.015f;
        int delayIndex = 0;
        for (int i = Player1Stack.size() - 1; i >= 0; i--) {
            float toX = stockStackPosition.x;
            // StockStack grows by one each iteration, so each target y is 0.25% of a card height
            // above the previous one, matching the stack that initCards builds.
            float toY = stockStackPosition.y + StockStack.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;//2.5f, 0.0025 cheese FACTOR
            float newDelay = delay * delayIndex;
            animationCards[Player1Stack.get(i)].moveTo(toX, toY, 0.0f, newDelay);
            // Only player 1's cards are resized, because playerAlterStack draws that hand at hand
            // size while the stock uses playfield size.
            animationCards[Player1Stack.get(i)].setChangeSizeAnimation(assets.CARDWIDTH_HAND, assets.CARDHEIGHT_HAND, assets.CARDWIDTH_PLAYFIELD, assets.CARDHEIGHT_PLAYFIELD, newDelay, false);
            StockStack.add(Player1Stack.get(i));
            // remove receives an Integer here, so Java picks the overload that removes by value,
            // not by index. It removes the same card because each id appears once in a hand.
            Player1Stack.remove(Player1Stack.get(i));
            delayIndex++;
        }
        for (int i = Player2Stack.size() - 1; i >= 0; i--) {
            float toX = stockStackPosition.x;
            float toY = stockStackPosition.y + StockStack.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;//2.5f, 0.0025 cheese FACTOR
            float newDelay = delay * delayIndex;
            animationCards[Player2Stack.get(i)].moveTo(toX, toY, 0.0f, newDelay);
            StockStack.add(Player2Stack.get(i));
            Player2Stack.remove(Player2Stack.get(i));
            delayIndex++;
        }

        for (int i = Player3Stack.size() - 1; i >= 0; i--) {
            float toX = stockStackPosition.x;
            float toY = stockStackPosition.y + StockStack.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;//2.5f, 0.0025 cheese FACTOR
            float newDelay = delay * delayIndex;
            animationCards[Player3Stack.get(i)].moveTo(toX, toY, 0.0f, newDelay);
            StockStack.add(Player3Stack.get(i));
            Player3Stack.remove(Player3Stack.get(i));
            delayIndex++;
        }

        for (int i = Player4Stack.size() - 1; i >= 0; i--) {
            float toX = stockStackPosition.x;
            float toY = stockStackPosition.y + StockStack.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;//2.5f, 0.0025 cheese FACTOR
            float newDelay = delay * delayIndex;
            animationCards[Player4Stack.get(i)].moveTo(toX, toY, 0.0f, newDelay);
            StockStack.add(Player4Stack.get(i));
            Player4Stack.remove(Player4Stack.get(i));
            delayIndex++;
        }
        for (int i = DiscardStack.size() - 1; i >= 0; i--) {
            float toX = stockStackPosition.x;
            float toY = stockStackPosition.y + StockStack.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;//2.5f, 0.0025 cheese FACTOR
            float newDelay = delay * delayIndex;
            animationCards[DiscardStack.get(i)].moveTo(toX, toY, 0.0f, newDelay);
            StockStack.add(DiscardStack.get(i));
            DiscardStack.remove(DiscardStack.get(i));
            delayIndex++;
        }

        for (int i = DiscardStack2.size() - 1; i >= 0; i--) {
            float toX = stockStackPosition.x;
            float toY = stockStackPosition.y + StockStack.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;//2.5f, 0.0025 cheese FACTOR
            float newDelay = delay * delayIndex;
            animationCards[DiscardStack2.get(i)].moveTo(toX, toY, 0.0f, newDelay);
            animationCards[DiscardStack2.get(i)].alterMinVel();
            StockStack.add(DiscardStack2.get(i));
            DiscardStack2.remove(DiscardStack2.get(i));
            delayIndex++;
        }
        for (int i = DiscardStack3.size() - 1; i >= 0; i--) {
            float toX = stockStackPosition.x;
            float toY = stockStackPosition.y + StockStack.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;//2.5f, 0.0025 cheese FACTOR
            float newDelay = delay * delayIndex;
            animationCards[DiscardStack3.get(i)].moveTo(toX, toY, 0.0f, newDelay);
            StockStack.add(DiscardStack3.get(i));
            DiscardStack3.remove(DiscardStack3.get(i));
            delayIndex++;
        }

        //Clear Waste stack
        for (int i = WasteStack.size() - 1; i >= 0 ; i--) {
            // Waste ids are dropped without any move, because initCards rebuilds the stock from
            // all ids at the next deal anyway.
            WasteStack.remove(i);
        }

        // The wait target equals the number of cards sent back across all seven loops.
        toFinishAnimCount = delayIndex;
        timer = 0;

        setPlayState(PlayState.RESTART_GAME_ANIMATION);
    }

    /**
     * Resets the per-game state, reshuffles, deals three cards to each seated player from the end
     * of StockStack and turns one card into each discard slot. The settings are read here, so
     * changes to the deck or player count take effect at the next deal.
     */
    private void initGame(){

        isDragging = false;

        didSomeOneKnock = false;
        didSomeOneKnock_who = -1;

        isGameOver_WhoWon = -1;
        showGameOverDialogPausedBecauseOfLevelUp = false;

        // Card ids run from 0 to maxAmountOfCards - 1 and index the 208-slot array, so a deck
        // count above 6 would pass its end (7 * 32 = 224).
        maxAmountOfCards = assets.NUM_DECK_COUNT * 32; //32 = STANDART CARD COUNT OF SCHWIMMEN = 1 Deck
        maxAmountOfPlayers = assets.NUM_PLAYER_COUNT;

        toFinishAnimCount = 0;

        shouldSwap = false;
        passes = 0;

        initCards();

        // Deals three cards to player 1, then to player 2, then to seats 3 and 4 if seated. Each
        // call lays that hand out again.
        for (int i = 0; i < 3; i++) {
            addPlayerCard_FromStockStack(1);
        }
        for (int i = 0; i < 3; i++) {
            addPlayerCard_FromStockStack(2);
        }
        if(maxAmountOfPlayers >= 3) {
            for (int i = 0; i < 3; i++) {
                addPlayerCard_FromStockStack(3);
            }
        }
        if(maxAmountOfPlayers >= 4) {
            for (int i = 0; i < 3; i++) {
                addPlayerCard_FromStockStack(4);
            }
        }
        // Runs after the hands are dealt, so the discard cards come from the stock that is left.
        addDiscardCardsFromStockStack();

        sumPlacePlayer1.setText("");
        sumPlacePlayer1.setIsShowing(false);
        sumPlacePlayer1.resetTextColor();

        sumPlacePlayer2.setText("");
        sumPlacePlayer2.setIsShowing(false);
        sumPlacePlayer2.resetTextColor();

        sumPlacePlayer3.setText("");
        sumPlacePlayer3.setIsShowing(false);
        sumPlacePlayer3.resetTextColor();

        sumPlacePlayer4.setText("");
        sumPlacePlayer4.setIsShowing(false);
        sumPlacePlayer4.resetTextColor();

        imgSomeOneKnocked.setAnimating_fadeOut(0.0f, 0.0f);

        if(isFirstRound) {
            btnPass.setAnimating_fadeIn(0.15f, 0.0f);
            btnClose.setAnimating_fadeIn(0.15f, 0.0f);
            btnSwapOne.setAnimating_fadeIn(0.15f, 0.0f);
            btnSwapAll.setAnimating_fadeIn(0.15f, 0.0f);
        }

        timer = 0;

        //Timer Goal is the minimum wating time until the next player can perform his/her action.
        timerGoal = 0.7f;
        // Called for its side effect of writing player 1's opening score to the display.
        player1CountCards();
        // Always starts in player 1's state. After a restart update() then hands the turn to the
        // chosen seat.
        playState = PlayState.PLAYER_1_WAIT_ACTION;

        // Request an ad every few games
        if(gameCounter >= 3) {
            Variables.SHOULD_SHOW_AD = true;
            gameCounter = 0;
        }
        gameCounter++;
    }

    /**
     * Builds a fresh shuffled stock. Every card is reset, then random ids are drawn and redrawn
     * until each id from 0 to maxAmountOfCards - 1 sits on StockStack once. Each card is placed
     * face down at the stock position, 0.25% of a card height higher per card already placed.
     */
    private void initCards(){

        //RESET ANIMATION CARDS AND THE STOCK STACK
        for (int i = 0; i < animationCards.length; i++) {
            animationCards[i].reset();
        }

        for (int i = cardsAlreadyAssigned.size() - 1; i >= 0; i--) {
            cardsAlreadyAssigned.remove(i);
        }
        for (int i = StockStack.size() - 1; i >= 0 ; i--) {
            StockStack.remove(i);
        }

        // Shuffle: draw random IDs until every card is on the stock stack exactly once
        for (int i = 0; i < maxAmountOfCards; i++) {
            boolean stockStackInitialised = false;
            while (stockStackInitialised == false) {
                // Draws repeat until an unused id comes up, so later cards need more draws: with
                // 32 cards and 31 placed, on average one draw in 32 succeeds.
                int ID = rand(0, maxAmountOfCards - 1);
                boolean cardNotAssigned = true;

                for (int j = 0; j < cardsAlreadyAssigned.size(); j++) {
                    if (cardsAlreadyAssigned.get(j) == ID) {
                        cardNotAssigned = false;
                        break;
                    }
                }
                if (cardNotAssigned) {
                    float x = stockStackPosition.x;
                    float y = stockStackPosition.y + cardsAlreadyAssigned.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;//2.5f, 0.0025 cheese FACTOR
                    // The slot index and the assigned id are the same number, so a stack entry
                    // finds its own card in animationCards.
                    animationCards[ID].setID(ID);
                    animationCards[ID].setX(x);
                    animationCards[ID].setY(y);
                    animationCards[ID].setRevealed(false);
                    StockStack.add(ID);
                    cardsAlreadyAssigned.add(ID);
                    stockStackInitialised = true;
                }
            }
        }
    }

    /**
     * Refills only empty discard slots from the end of StockStack, so filled slots are left alone.
     * It needs at least as many stock cards as there are empty slots, because get on an empty list
     * throws.
     */
    private void addDiscardCardsFromStockStack() {

        if(DiscardStack.size() == 0) {
            animationCards[StockStack.get(StockStack.size() - 1)].moveTo(discardStackPosition1.x, discardStackPosition1.y + DiscardStack.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025F, animationCards[StockStack.get(StockStack.size() - 1)].getRotation(), 0.05F);
            DiscardStack.add(StockStack.get(StockStack.size() - 1));
            // remove receives an Integer, so the id is removed by value; it is the last stock
            // entry because ids are unique.
            StockStack.remove(StockStack.get(StockStack.size() - 1));
        }
        if(DiscardStack2.size() == 0) {
            animationCards[StockStack.get(StockStack.size() - 1)].moveTo(discardStackPosition2.x, discardStackPosition2.y + DiscardStack2.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025F, animationCards[StockStack.get(StockStack.size() - 1)].getRotation(), 0.05F);
            animationCards[StockStack.get(StockStack.size() - 1)].alterMinVel();
            DiscardStack2.add(StockStack.get(StockStack.size() - 1));
            StockStack.remove(StockStack.get(StockStack.size() - 1));
        }
        if(DiscardStack3.size() == 0) {
            animationCards[StockStack.get(StockStack.size() - 1)].moveTo(discardStackPosition3.x, discardStackPosition3.y + DiscardStack3.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025F, animationCards[StockStack.get(StockStack.size() - 1)].getRotation(), 0.05F);
            DiscardStack3.add(StockStack.get(StockStack.size() - 1));
            StockStack.remove(StockStack.get(StockStack.size() - 1));
        }
    }

    /**
     * Moves the last stock id into the given seat's hand and lays that hand out again. A seat
     * outside 1 to 4 changes nothing.
     */
    private void addPlayerCard_FromStockStack(int stack) {

        if(stack == 1) {
            Player1Stack.add(StockStack.get(StockStack.size() - 1));
            StockStack.remove(StockStack.get(StockStack.size() - 1));
            playerAlterStack(1);
        }
        else if(stack == 2) {
            Player2Stack.add(StockStack.get(StockStack.size() - 1));
            StockStack.remove(StockStack.get(StockStack.size() - 1));
            playerAlterStack(2);
        }
        else if(stack == 3) {
            Player3Stack.add(StockStack.get(StockStack.size() - 1));
            StockStack.remove(StockStack.get(StockStack.size() - 1));
            playerAlterStack(3);
        }
        else if(stack == 4) {
            Player4Stack.add(StockStack.get(StockStack.size() - 1));
            StockStack.remove(StockStack.get(StockStack.size() - 1));
            playerAlterStack(4);
        }
    }

    /**
     * Scores imagined hands for seat from, using the real hand list as scratch space. The hand is
     * copied to tmpList, each trial rebuilds it from the copy, and the hand is restored at the
     * end. Amount 1 tries every hand position against every discard top (nine trials), returns the
     * best score and records the position and slot in the swapOne fields. Amount 3 scores the
     * three discard tops as a whole hand.
     */
    private float simulate_swap(int from, int amount) { //from = player 1-4; amount = 1 or 3
        float val = 0;

        ArrayList<Integer> tmpList = new ArrayList<Integer>();

        if(from == 1) {
            for(int i = 0; i < Player1Stack.size(); i++) {
                tmpList.add(Player1Stack.get(i));
            }
        }
        else if(from == 2) {
            for(int i = 0; i < Player2Stack.size(); i++) {
                tmpList.add(Player2Stack.get(i));
            }
        }
        else if(from == 3) {
            for(int i = 0; i < Player3Stack.size(); i++) {
                tmpList.add(Player3Stack.get(i));
            }
        }
        else if(from == 4) {
            for(int i = 0; i < Player4Stack.size(); i++) {
                tmpList.add(Player4Stack.get(i));
            }
        }

        if(amount == 1) {
            float[] valuesDiscardStack1 = new float[3];
            float[] valuesDiscardStack2 = new float[3];
            float[] valuesDiscardStack3 = new float[3];
            int valuesCounter = 0;

            // Each trial rebuilds the hand from tmpList, drops position i and appends the discard
            // top. For example, hand [4, 9, 17] with top 22 and i = 1 gives [4, 17, 22]. The loop
            // assumes a hand of exactly three cards.
            for(int i = 0; i < 3; i++) { //DiscardStack1
            	if(from == 2) {
            		for(int m = Player2Stack.size() - 1; m >= 0; m--) {
	                    Player2Stack.remove(m);
	                }
	                for(int m = 0; m < tmpList.size(); m++) {
	                    Player2Stack.add(tmpList.get(m));
	                }
	                Player2Stack.remove(i);
	                Player2Stack.add(DiscardStack.get(0));
	                valuesDiscardStack1[valuesCounter] = player2CountCards();
            	}
            	else if(from == 3) {
            		for(int m = Player3Stack.size() - 1; m >= 0; m--) {
	                    Player3Stack.remove(m);
	                }
	                for(int m = 0; m < tmpList.size(); m++) {
	                    Player3Stack.add(tmpList.get(m));
	                }
	                Player3Stack.remove(i);
	                Player3Stack.add(DiscardStack.get(0));
	                valuesDiscardStack1[valuesCounter] = player3CountCards();
            	}
            	else if(from == 4) {
            		for(int m = Player4Stack.size() - 1; m >= 0; m--) {
	                    Player4Stack.remove(m);
	                }
	                for(int m = 0; m < tmpList.size(); m++) {
	                    Player4Stack.add(tmpList.get(m));
	                }
	                Player4Stack.remove(i);
	                Player4Stack.add(DiscardStack.get(0));
	                valuesDiscardStack1[valuesCounter] = player4CountCards();
            	}
            	else if(from == 1) {
            		for(int m = Player1Stack.size() - 1; m >= 0; m--) {
	                    Player1Stack.remove(m);
	                }
	                for(int m = 0; m < tmpList.size(); m++) {
	                    Player1Stack.add(tmpList.get(m));
	                }
	                Player1Stack.remove(i);
	                Player1Stack.add(DiscardStack.get(0));
	                valuesDiscardStack1[valuesCounter] = player1CountCards();
            	}
                
                valuesCounter++;
            }

            valuesCounter = 0;

            // The same three trials against the middle slot's top card.
            for(int i = 0; i < 3; i++) { //DiscardStack2

            	if(from == 2) {
            		for(int m = Player2Stack.size() - 1; m >= 0; m--) {
	                    Player2Stack.remove(m);
	                }
	                for(int m = 0; m < tmpList.size(); m++) {
	                    Player2Stack.add(tmpList.get(m));
	                }
	                Player2Stack.remove(i);
	                Player2Stack.add(DiscardStack2.get(0));
	                valuesDiscardStack2[valuesCounter] = player2CountCards();
            	}
            	else if(from == 3) {
            		for(int m = Player3Stack.size() - 1; m >= 0; m--) {
	                    Player3Stack.remove(m);
	                }
	                for(int m = 0; m < tmpList.size(); m++) {
	                    Player3Stack.add(tmpList.get(m));
	                }
	                Player3Stack.remove(i);
	                Player3Stack.add(DiscardStack2.get(0));
	                valuesDiscardStack2[valuesCounter] = player3CountCards();
            	}
            	else if(from == 4) {
            		for(int m = Player4Stack.size() - 1; m >= 0; m--) {
	                    Player4Stack.remove(m);
	                }
	                for(int m = 0; m < tmpList.size(); m++) {
	                    Player4Stack.add(tmpList.get(m));
	                }
	                Player4Stack.remove(i);
	                Player4Stack.add(DiscardStack2.get(0));
	                valuesDiscardStack2[valuesCounter] = player4CountCards();
            	}
            	else if(from == 1) {
            		for(int m = Player1Stack.size() - 1; m >= 0; m--) {
	                    Player1Stack.remove(m);
	                }
	                for(int m = 0; m < tmpList.size(); m++) {
	                    Player1Stack.add(tmpList.get(m));
	                }
	                Player1Stack.remove(i);
	                Player1Stack.add(DiscardStack2.get(0));
	                valuesDiscardStack2[valuesCounter] = player1CountCards();
            	}

                valuesCounter++;
            }

            valuesCounter = 0;

            // The same three trials against the right slot's top card.
            for(int i = 0; i < 3; i++) { //DiscardStack3
            	if(from == 2) {
            		for(int m = Player2Stack.size() - 1; m >= 0; m--) {
	                    Player2Stack.remove(m);
	                }
	                for(int m = 0; m < tmpList.size(); m++) {
	                    Player2Stack.add(tmpList.get(m));
	                }
	                Player2Stack.remove(i);
	                Player2Stack.add(DiscardStack3.get(0));
	                valuesDiscardStack3[valuesCounter] = player2CountCards();
            	}
            	else if(from == 3) {
            		for(int m = Player3Stack.size() - 1; m >= 0; m--) {
	                    Player3Stack.remove(m);
	                }
	                for(int m = 0; m < tmpList.size(); m++) {
	                    Player3Stack.add(tmpList.get(m));
	                }
	                Player3Stack.remove(i);
	                Player3Stack.add(DiscardStack3.get(0));
	                valuesDiscardStack3[valuesCounter] = player3CountCards();
            	}
            	else if(from == 4) {
            		for(int m = Player4Stack.size() - 1; m >= 0; m--) {
	                    Player4Stack.remove(m);
	                }
	                for(int m = 0; m < tmpList.size(); m++) {
	                    Player4Stack.add(tmpList.get(m));
	                }
	                Player4Stack.remove(i);
	                Player4Stack.add(DiscardStack3.get(0));
	                valuesDiscardStack3[valuesCounter] = player4CountCards();
            	}
            	else if(from == 1) {
            		for(int m = Player1Stack.size() - 1; m >= 0; m--) {
	                    Player1Stack.remove(m);
	                }
	                for(int m = 0; m < tmpList.size(); m++) {
	                    Player1Stack.add(tmpList.get(m));
	                }
	                Player1Stack.remove(i);
	                Player1Stack.add(DiscardStack3.get(0));
	                valuesDiscardStack3[valuesCounter] = player1CountCards();
            	}

                valuesCounter++;
            }


            //Rücksetzen auf den ursprünglichen Stand
            if(from == 2) {
	            for(int i = Player2Stack.size() - 1; i >= 0; i--) {
	                Player2Stack.remove(i);
	            }
	            for(int i = 0; i < tmpList.size(); i++) {
	                Player2Stack.add(tmpList.get(i));
	            }
            	player2CountCards();
        	}
        	else if(from == 3) {
	            for(int i = Player3Stack.size() - 1; i >= 0; i--) {
	                Player3Stack.remove(i);
	            }
	            for(int i = 0; i < tmpList.size(); i++) {
	                Player3Stack.add(tmpList.get(i));
	            }
            	player3CountCards();
        	}
        	else if(from == 4) {
	            for(int i = Player4Stack.size() - 1; i >= 0; i--) {
	                Player4Stack.remove(i);
	            }
	            for(int i = 0; i < tmpList.size(); i++) {
	                Player4Stack.add(tmpList.get(i));
	            }
            	player4CountCards();
        	}
        	else if(from == 1) {
	            for(int i = Player1Stack.size() - 1; i >= 0; i--) {
	                Player1Stack.remove(i);
	            }
	            for(int i = 0; i < tmpList.size(); i++) {
	                Player1Stack.add(tmpList.get(i));
	            }
            	player1CountCards();
        	}

            // Each scan keeps the highest of the three scores and, because the comparison is
            // strict, the first hand position that reaches it. Scores 25, 28, 28 keep position 1.
            float smallestValue1 = valuesDiscardStack1[0];
            int smalestValueID = 0;
            for(int i = 1; i < valuesDiscardStack1.length; i++) {
                if(smallestValue1 < valuesDiscardStack1[i]) {
                    smallestValue1 = valuesDiscardStack1[i];
                    smalestValueID = i;
                }
            }
            float smallestValue2 = valuesDiscardStack2[0];
            int smalestValueID2 = 0;
            for(int i = 1; i < valuesDiscardStack2.length; i++) {
                if(smallestValue2 < valuesDiscardStack2[i]) {
                    smallestValue2 = valuesDiscardStack2[i];
                    smalestValueID2 = i;
                }
            }
            float smallestValue3 = valuesDiscardStack3[0];
            int smalestValueID3 = 0;
            for(int i = 1; i < valuesDiscardStack3.length; i++) {
                if(smallestValue3 < valuesDiscardStack3[i]) {
                    smallestValue3 = valuesDiscardStack3[i];
                    smalestValueID3 = i;
                }
            }

            // The stack with the highest score is chosen; a tie keeps the earlier stack, so with
            // scores 30, 30 and 20 stack 1 is taken.
            if(smallestValue1 >= smallestValue2 && smallestValue1 >= smallestValue3) {
                val = smallestValue1;
                swapOne_PlayerStackPos = smalestValueID;
                swapOne_DiscardStack = 1;
            }
            else if(smallestValue2 > smallestValue1 && smallestValue2 >= smallestValue3) {
                val = smallestValue2;
                swapOne_PlayerStackPos = smalestValueID2;
                swapOne_DiscardStack = 2;
            }
            else if(smallestValue3 > smallestValue1 && smallestValue3 > smallestValue2) {
                val = smallestValue3;
                swapOne_PlayerStackPos = smalestValueID3;
                swapOne_DiscardStack = 3;
            }
        }
        else if(amount == 3) {
            // This starting value stays the result only when from is 1, because only seats 2 to 4
            // get their hand replaced below.
            val = player1CountCards();

            //jede Ablage x3 auf Spieler stack
            //Wert von Ablage x3 bewerten
            //Initialen Stack wiederherstellen

            if(from == 2) {
                for(int i = Player2Stack.size() - 1; i >= 0; i--) {
                    Player2Stack.remove(i);
                }
                Player2Stack.add(DiscardStack.get(0));
                Player2Stack.add(DiscardStack2.get(0));
                Player2Stack.add(DiscardStack3.get(0));
                val = player2CountCards();
            }
            else if(from == 3) {
                for(int i = Player3Stack.size() - 1; i >= 0; i--) {
                    Player3Stack.remove(i);
                }
                Player3Stack.add(DiscardStack.get(0));
                Player3Stack.add(DiscardStack2.get(0));
                Player3Stack.add(DiscardStack3.get(0));
                val = player3CountCards();
            }
            else if(from == 4) {
                for(int i = Player4Stack.size() - 1; i >= 0; i--) {
                    Player4Stack.remove(i);
                }
                Player4Stack.add(DiscardStack.get(0));
                Player4Stack.add(DiscardStack2.get(0));
                Player4Stack.add(DiscardStack3.get(0));
                val = player4CountCards();
            }
            
            
            //Rücksetzen auf den ursprünglichen Stand
            if(from == 2) {
	            for(int i = Player2Stack.size() - 1; i >= 0; i--) {
	                Player2Stack.remove(i);
	            }
	            for(int i = 0; i < tmpList.size(); i++) {
	                Player2Stack.add(tmpList.get(i));
	            }
            	player2CountCards();
        	}
        	else if(from == 3) {
	            for(int i = Player3Stack.size() - 1; i >= 0; i--) {
	                Player3Stack.remove(i);
	            }
	            for(int i = 0; i < tmpList.size(); i++) {
	                Player3Stack.add(tmpList.get(i));
	            }
            	player3CountCards();
        	}
        	else if(from == 4) {
	            for(int i = Player4Stack.size() - 1; i >= 0; i--) {
	                Player4Stack.remove(i);
	            }
	            for(int i = 0; i < tmpList.size(); i++) {
	                Player4Stack.add(tmpList.get(i));
	            }
            	player4CountCards();
        	}
        	else if(from == 1) {
	            for(int i = Player1Stack.size() - 1; i >= 0; i--) {
	                Player1Stack.remove(i);
	            }
	            for(int i = 0; i < tmpList.size(); i++) {
	                Player1Stack.add(tmpList.get(i));
	            }
            	player1CountCards();
        	}

        }
        return val;
    }

    

    /**
     * Compares the current score with the best single swap and with the full swap. If neither is
     * strictly better, the seat passes. A single swap is taken only when it beats the full swap
     * strictly, so equal improving scores pick the full swap: current 20, single 25, all 25 gives
     * a full swap.
     */
    private void player2EvaluateMove() {

    	Gdx.app.log("test", "Player2");
        // Reset before simulating; simulate_swap then writes the swapOne fields with the best
        // single swap.
        savePlayState2 = null;
        swapOne_PlayerStackPos = -1;
        swapOne_DiscardStack = -1;

        float curVal = player2CountCards();

        float nVal_One = simulate_swap(2, 1);
        float nVal_All = simulate_swap(2, 3);

        Gdx.app.log("test", "curVal = " + curVal);
        Gdx.app.log("test", "nVal One = " + nVal_One + ", pStackPos = " + swapOne_PlayerStackPos + ", discardStack = " + swapOne_DiscardStack);
        Gdx.app.log("test", "nVal All = " + nVal_All);

        if(!(nVal_One > curVal) && !(nVal_All > curVal)) { //-Pass
            playerPass(2);
        }
        else if(nVal_One > nVal_All) { //-Swap One
            player2SwapCard_One();
        }
        else { //-Swap All
            player2SwapCard_All();
        }
    }

    /**
     * Same decision as player2EvaluateMove, for seat 3.
     */
    private void player3EvaluateMove() {

    	Gdx.app.log("test", "Player3");
        savePlayState2 = null;
        swapOne_PlayerStackPos = -1;
        swapOne_DiscardStack = -1;

        float curVal = player3CountCards();

        float nVal_One = simulate_swap(3, 1);
        float nVal_All = simulate_swap(3, 3);

        Gdx.app.log("test", "curVal = " + curVal);
        Gdx.app.log("test", "nVal One = " + nVal_One + ", pStackPos = " + swapOne_PlayerStackPos + ", discardStack = " + swapOne_DiscardStack);
        Gdx.app.log("test", "nVal All = " + nVal_All);

        if(!(nVal_One > curVal) && !(nVal_All > curVal)) { //-Pass
            playerPass(3);
        }
        else if(nVal_One > nVal_All) { //-Swap One
            player3SwapCard_One();
        }
        else { //-Swap All
            player3SwapCard_All();
        }
    }

    /**
     * Same decision as player2EvaluateMove, for seat 4.
     */
    private void player4EvaluateMove() {

    	Gdx.app.log("test", "Player4");
        savePlayState2 = null;
        swapOne_PlayerStackPos = -1;
        swapOne_DiscardStack = -1;

        float curVal = player4CountCards();

        float nVal_One = simulate_swap(4, 1);
        float nVal_All = simulate_swap(4, 3);

        Gdx.app.log("test", "curVal = " + curVal);
        Gdx.app.log("test", "nVal One = " + nVal_One + ", pStackPos = " + swapOne_PlayerStackPos + ", discardStack = " + swapOne_DiscardStack);
        Gdx.app.log("test", "nVal All = " + nVal_All);


        if(!(nVal_One > curVal) && !(nVal_All > curVal)) { //-Pass
            playerPass(4);
        }
        else if(nVal_One > nVal_All) { //-Swap One
            player4SwapCard_One();
        }
        else { //-Swap All
            player4SwapCard_All();
        }
    }

    /**
     * Exchanges player 1's raised hand card with the top card of the given slot. The outgoing card
     * flies to that slot and changes to playfield size, and the incoming id is appended to the
     * hand, where playerAlterStack(1) moves it into the row at hand size.
     */
    private void player1SwapCard_One(int discardStack)
    {
        assets.sfx_cardSlide[rand(0,4)].play(assets.NUM_SOUND_BARS/10f);	// Add sound when doing the swapping
        imgArrowLeft.setAnimating_fadeOut(0.15f, 0);
        imgArrowRight.setAnimating_fadeOut(0.15f, 0);
        imgArrowUp.setAnimating_fadeOut(0.15f, 0);
        imgArrowUp2.setAnimating_fadeOut(0.15f, 0);
        imgArrowUp3.setAnimating_fadeOut(0.15f, 0);
        passes = 0;

        // 1.) A card was selected from the discard stack. Reset selected cards in stack.
        animationCards[DiscardStack.get(0)].setSelected(false);
        animationCards[DiscardStack2.get(0)].setSelected(false);
        animationCards[DiscardStack3.get(0)].setSelected(false);

        // 2.) A card was selected from the player stack, now swap: Player stack <- Discard stack.
        for (int i = Player1Stack.size()-1; i >= 0; i--)
        {
            if (animationCards[Player1Stack.get(i)].isSelected())
            {
                float xgoal = discardStackPosition1.x;
                float ygoal = discardStackPosition1.y + DiscardStack.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;
                float rotationGoal = animationCards[Player1Stack.get(i)].getRotation();
                float delay = 0.05f;
                if (discardStack == 2)
                {
                    xgoal = discardStackPosition2.x;
                    ygoal = discardStackPosition2.y;
                }
                else if (discardStack == 3)
                {
                    xgoal = discardStackPosition3.x;
                    ygoal = discardStackPosition3.y;
                }
                float startWidth = animationCards[Player1Stack.get(i)].getWidth();
                float startHeight = animationCards[Player1Stack.get(i)].getHeight();
                float endWidth = assets.CARDWIDTH_PLAYFIELD;
                float endHeight = assets.CARDHEIGHT_PLAYFIELD;

                animationCards[Player1Stack.get(i)].moveTo(xgoal, ygoal, rotationGoal, delay);
                animationCards[Player1Stack.get(i)].setChangeSizeAnimation(startWidth, startHeight, endWidth, endHeight, delay, false);
                animationCards[Player1Stack.get(i)].setSelected(false);

                // The discard top is appended to the hand before the outgoing card is read, which
                // leaves index i unchanged. The slot briefly holds two ids until remove drops the
                // old top by value, leaving the outgoing card as its only entry.
                if (discardStack == 1)
                {
                    Player1Stack.add(DiscardStack.get(0));
                    DiscardStack.add(Player1Stack.get(i));

                    DiscardStack.remove(DiscardStack.get(0));
                }
                else if (discardStack == 2)
                {
                    Player1Stack.add(DiscardStack2.get(0));
                    DiscardStack2.add(Player1Stack.get(i));

                    DiscardStack2.remove(DiscardStack2.get(0));
                }
                else if (discardStack == 3)
                {
                    Player1Stack.add(DiscardStack3.get(0));
                    DiscardStack3.add(Player1Stack.get(i));

                    DiscardStack3.remove(DiscardStack3.get(0));
                }
                // remove by value again: the incoming card sits at the end, so only the outgoing
                // id is taken out.
                Player1Stack.remove(Player1Stack.get(i));
                break;
            }
        }
        playerAlterStack(1);

        setPlayState(PlayState.PLAYER_1_SWAPPING);
    }

    /**
     * Sends hand positions 0, 1 and 2 to slots 1, 2 and 3. Example: hand [a, b, c] with tops x, y,
     * z grows to [a, b, c, x, y, z], the slots receive a, b and c, and three removals at index 0
     * leave [x, y, z].
     */
    private void player1SwapCard_All()
    {
        assets.sfx_cardSlide[rand(0,4)].play(assets.NUM_SOUND_BARS/10f);	// Add sound when doing the swapping
        imgArrowLeft.setAnimating_fadeOut(0.15f, 0);
        imgArrowRight.setAnimating_fadeOut(0.15f, 0);
        imgArrowUp.setAnimating_fadeOut(0.15f, 0);
        imgArrowUp2.setAnimating_fadeOut(0.15f, 0);
        imgArrowUp3.setAnimating_fadeOut(0.15f, 0);
        passes = 0;

        for (int i = 0; i < Player1Stack.size(); i++)
        {
            float xgoal = discardStackPosition1.x;
            float ygoal = discardStackPosition1.y + DiscardStack.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;
            float rotationGoal = animationCards[Player1Stack.get(i)].getRotation();
            float delay = 0.05f;
            if (i == 1)
            {
                xgoal = discardStackPosition2.x;
                ygoal = discardStackPosition2.y;
            }
            else if (i == 2)
            {
                xgoal = discardStackPosition3.x;
                ygoal = discardStackPosition3.y;
            }
            float startWidth = animationCards[Player1Stack.get(i)].getWidth();
            float startHeight = animationCards[Player1Stack.get(i)].getHeight();
            float endWidth = assets.CARDWIDTH_PLAYFIELD;
            float endHeight = assets.CARDHEIGHT_PLAYFIELD;

            animationCards[Player1Stack.get(i)].moveTo(xgoal, ygoal, rotationGoal, delay);
            animationCards[Player1Stack.get(i)].setChangeSizeAnimation(startWidth, startHeight, endWidth, endHeight, delay, false);
            animationCards[Player1Stack.get(i)].setSelected(false);

        }

        Player1Stack.add(DiscardStack.get(0));
        DiscardStack.add(Player1Stack.get(0));
        DiscardStack.remove(DiscardStack.get(0));

        Player1Stack.add(DiscardStack2.get(0));
        DiscardStack2.add(Player1Stack.get(1));
        DiscardStack2.remove(DiscardStack2.get(0));

        Player1Stack.add(DiscardStack3.get(0));
        DiscardStack3.add(Player1Stack.get(2));
        DiscardStack3.remove(DiscardStack3.get(0));
        // remove(0) takes an int here, so it removes by index; three calls drop the old hand.
        Player1Stack.remove(0);
        Player1Stack.remove(0);
        Player1Stack.remove(0);

        playerAlterStack(1);

        setPlayState(PlayState.PLAYER_1_SWAPPING);
    }

    /**
     * Carries out the single swap chosen by player2EvaluateMove, but lower difficulties may
     * replace it. Easy: half the time a random position and slot, otherwise a pass. Normal:
     * rand(0, 3) gives a random choice for 0 and 1, a pass for 2, and keeps the evaluated choice
     * for 3. Any other difficulty keeps the evaluated choice. A random choice can lower the score.
     */
    private void player2SwapCard_One()
    {
        animationCards[DiscardStack.get(0)].setSelected(false);
        animationCards[DiscardStack2.get(0)].setSelected(false);
        animationCards[DiscardStack3.get(0)].setSelected(false);

        // 2.) Decide whether to swap a card or to pass
        if (assets.DIFFICULTY.equals("Easy"))
        {
            int rnd = rand(0,1);
            if (rnd == 0)
            {
                swapOne_PlayerStackPos = rand(0,2);
                swapOne_DiscardStack = rand(1,3);
            } else
            {
                playerPass(2);	// Pass
                return;
            }
        } else if (assets.DIFFICULTY.equals("Normal"))
        {
            int rnd = rand(0,3);
            if (rnd == 0 || rnd == 1)
            {
                swapOne_PlayerStackPos = rand(0,2);
                swapOne_DiscardStack = rand(1,3);
            } else if (rnd == 2)
            {
                playerPass(2);	// Pass
                return;
            }
        } else
        {
            swapOne_PlayerStackPos = swapOne_PlayerStackPos;
            swapOne_DiscardStack = swapOne_DiscardStack;
        }
        assets.sfx_cardSlide[rand(0,4)].play(assets.NUM_SOUND_BARS/10f);	// Add sound when doing the swapping
        passes = 0;
        // The chosen card is marked selected so that the loop below finds it, and it is cleared
        // again before the lists change.
        animationCards[Player2Stack.get(swapOne_PlayerStackPos)].setSelected(true);

        // 3.) A card was selected from the player stack, now swap: Player stack <- Discard stack.
        for (int i = Player2Stack.size()-1; i >= 0; i--)
        {
            if (animationCards[Player2Stack.get(i)].isSelected())
            {
                float xgoal = discardStackPosition1.x;
                float ygoal = discardStackPosition1.y + DiscardStack.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;
                float rotationGoal = 0;
                float delay = 0.05f;
                if (swapOne_DiscardStack == 2)
                {
                    xgoal = discardStackPosition2.x;
                    ygoal = discardStackPosition2.y;
                }
                else if (swapOne_DiscardStack == 3)
                {
                    xgoal = discardStackPosition3.x;
                    ygoal = discardStackPosition3.y;
                }

                float startWidth = animationCards[Player2Stack.get(i)].getWidth();
                float startHeight = animationCards[Player2Stack.get(i)].getHeight();
                float endWidth = assets.CARDWIDTH_PLAYFIELD;
                float endHeight = assets.CARDHEIGHT_PLAYFIELD;

                animationCards[Player2Stack.get(i)].moveTo(xgoal, ygoal, rotationGoal, delay);
                animationCards[Player2Stack.get(i)].setChangeSizeAnimation(startWidth, startHeight, endWidth, endHeight, delay, false);
                animationCards[Player2Stack.get(i)].setSelected(false);

                if (swapOne_DiscardStack == 1)
                {
                    Player2Stack.add(DiscardStack.get(0));
                    DiscardStack.add(Player2Stack.get(i));

                    DiscardStack.remove(DiscardStack.get(0));
                }
                else if (swapOne_DiscardStack == 2)
                {
                    Player2Stack.add(DiscardStack2.get(0));
                    DiscardStack2.add(Player2Stack.get(i));

                    DiscardStack2.remove(DiscardStack2.get(0));
                }
                else if (swapOne_DiscardStack == 3)
                {
                    Player2Stack.add(DiscardStack3.get(0));
                    DiscardStack3.add(Player2Stack.get(i));

                    DiscardStack3.remove(DiscardStack3.get(0));
                }
                Player2Stack.remove(Player2Stack.get(i));
                break;
            }
        }
        playerAlterStack(2);
    }

    /**
     * Same list exchange as player1SwapCard_All. Only the flight differs: it uses the overload
     * with an explicit duration of 1.15 times the table duration.
     */
    private void player2SwapCard_All()
    {
        assets.sfx_cardSlide[rand(0,4)].play(assets.NUM_SOUND_BARS/10f);	// Add sound when doing the swapping
        passes = 0;

        for (int i = 0; i < Player2Stack.size(); i++)
        {
            float xgoal = discardStackPosition1.x;
            float ygoal = discardStackPosition1.y + DiscardStack.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;
            float rotationGoal = 0;
            float delay = 0.05f;
            if (i == 1)
            {
                xgoal = discardStackPosition2.x;
                ygoal = discardStackPosition2.y;
            }
            else if (i == 2)
            {
                xgoal = discardStackPosition3.x;
                ygoal = discardStackPosition3.y;
            }
            float startWidth = animationCards[Player2Stack.get(i)].getWidth();
            float startHeight = animationCards[Player2Stack.get(i)].getHeight();
            float endWidth = assets.CARDWIDTH_PLAYFIELD;
            float endHeight = assets.CARDHEIGHT_PLAYFIELD;

            animationCards[Player2Stack.get(i)].moveTo(xgoal, ygoal, rotationGoal, assets.DURATION_CARD_TO_TABLE * 1.15f, delay);
            animationCards[Player2Stack.get(i)].setChangeSizeAnimation(startWidth, startHeight, endWidth, endHeight, delay, false);
            animationCards[Player2Stack.get(i)].setSelected(false);
        }

        // Now collect all three cards from the player stack to the specific discard position
        Player2Stack.add(DiscardStack.get(0));
        DiscardStack.add(Player2Stack.get(0));
        DiscardStack.remove(DiscardStack.get(0));

        Player2Stack.add(DiscardStack2.get(0));
        DiscardStack2.add(Player2Stack.get(1));
        DiscardStack2.remove(DiscardStack2.get(0));

        Player2Stack.add(DiscardStack3.get(0));
        DiscardStack3.add(Player2Stack.get(2));
        DiscardStack3.remove(DiscardStack3.get(0));

        Player2Stack.remove(0);
        Player2Stack.remove(0);
        Player2Stack.remove(0);

        playerAlterStack(2);
    }

    /**
     * Same difficulty rules and exchange as player2SwapCard_One, for seat 3.
     */
    private void player3SwapCard_One()
    {
        animationCards[DiscardStack.get(0)].setSelected(false);
        animationCards[DiscardStack2.get(0)].setSelected(false);
        animationCards[DiscardStack3.get(0)].setSelected(false);

        // 2.) Decide whether to swap a card or to pass
        if (assets.DIFFICULTY.equals("Easy"))
        {
            int rnd = rand(0,1);
            if (rnd == 0)
            {
                swapOne_PlayerStackPos = rand(0,2);
                swapOne_DiscardStack = rand(1,3);
            } else
            {
                playerPass(3);	// Pass
                return;
            }
        } else if (assets.DIFFICULTY.equals("Normal"))
        {
            int rnd = rand(0,3);
            if (rnd == 0 || rnd == 1)
            {
                swapOne_PlayerStackPos = rand(0,2);
                swapOne_DiscardStack = rand(1,3);
            } else if (rnd == 2)
            {
                playerPass(3);	// Pass
                return;
            }
        } else
        {
            swapOne_PlayerStackPos = swapOne_PlayerStackPos;
            swapOne_DiscardStack = swapOne_DiscardStack;
        }
        assets.sfx_cardSlide[rand(0,4)].play(assets.NUM_SOUND_BARS/10f);	// Add sound when doing the swapping
        passes = 0;
        animationCards[Player3Stack.get(swapOne_PlayerStackPos)].setSelected(true);

        // 3.) A card was selected from the player stack, now swap: Player stack <- Discard stack.
        for (int i = Player3Stack.size()-1; i >= 0; i--)
        {
            if (animationCards[Player3Stack.get(i)].isSelected())
            {
                float xgoal = discardStackPosition1.x;
                float ygoal = discardStackPosition1.y + DiscardStack.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;
                float rotationGoal = 0;
                float delay = 0.05f;
                if (swapOne_DiscardStack == 2)
                {
                    xgoal = discardStackPosition2.x;
                    ygoal = discardStackPosition2.y;
                }
                else if (swapOne_DiscardStack == 3)
                {
                    xgoal = discardStackPosition3.x;
                    ygoal = discardStackPosition3.y;
                }

                float startWidth = animationCards[Player3Stack.get(i)].getWidth();
                float startHeight = animationCards[Player3Stack.get(i)].getHeight();
                float endWidth = assets.CARDWIDTH_PLAYFIELD;
                float endHeight = assets.CARDHEIGHT_PLAYFIELD;

                animationCards[Player3Stack.get(i)].moveTo(xgoal, ygoal, rotationGoal, delay);
                animationCards[Player3Stack.get(i)].setChangeSizeAnimation(startWidth, startHeight, endWidth, endHeight, delay, false);
                animationCards[Player3Stack.get(i)].setSelected(false);

                if (swapOne_DiscardStack == 1)
                {
                    Player3Stack.add(DiscardStack.get(0));
                    DiscardStack.add(Player3Stack.get(i));

                    DiscardStack.remove(DiscardStack.get(0));
                }
                else if (swapOne_DiscardStack == 2)
                {
                    Player3Stack.add(DiscardStack2.get(0));
                    DiscardStack2.add(Player3Stack.get(i));

                    DiscardStack2.remove(DiscardStack2.get(0));
                }
                else if (swapOne_DiscardStack == 3)
                {
                    Player3Stack.add(DiscardStack3.get(0));
                    DiscardStack3.add(Player3Stack.get(i));

                    DiscardStack3.remove(DiscardStack3.get(0));
                }
                Player3Stack.remove(Player3Stack.get(i));
                break;
            }
        }

        playerAlterStack(3);
    }

    /**
     * Same full exchange as player2SwapCard_All for seat 3, using the default move duration.
     */
    private void player3SwapCard_All()
    {
        assets.sfx_cardSlide[rand(0,4)].play(assets.NUM_SOUND_BARS/10f);	// Add sound when doing the swapping
        passes = 0;

        for (int i = 0; i < Player3Stack.size(); i++)
        {
            float xgoal = discardStackPosition1.x;
            float ygoal = discardStackPosition1.y + DiscardStack.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;
            float rotationGoal = 0;
            float delay = 0.05f;
            if (i == 1)
            {
                xgoal = discardStackPosition2.x;
                ygoal = discardStackPosition2.y;
            }
            else if (i == 2)
            {
                xgoal = discardStackPosition3.x;
                ygoal = discardStackPosition3.y;
            }
            float startWidth = animationCards[Player3Stack.get(i)].getWidth();
            float startHeight = animationCards[Player3Stack.get(i)].getHeight();
            float endWidth = assets.CARDWIDTH_PLAYFIELD;
            float endHeight = assets.CARDHEIGHT_PLAYFIELD;

            animationCards[Player3Stack.get(i)].moveTo(xgoal, ygoal, rotationGoal, delay);
            animationCards[Player3Stack.get(i)].setChangeSizeAnimation(startWidth, startHeight, endWidth, endHeight, delay, false);
            animationCards[Player3Stack.get(i)].setSelected(false);
        }

        // Now collect all three cards from the player stack to the specific discard position
        Player3Stack.add(DiscardStack.get(0));
        DiscardStack.add(Player3Stack.get(0));
        DiscardStack.remove(DiscardStack.get(0));

        Player3Stack.add(DiscardStack2.get(0));
        DiscardStack2.add(Player3Stack.get(1));
        DiscardStack2.remove(DiscardStack2.get(0));

        Player3Stack.add(DiscardStack3.get(0));
        DiscardStack3.add(Player3Stack.get(2));
        DiscardStack3.remove(DiscardStack3.get(0));

        Player3Stack.remove(0);
        Player3Stack.remove(0);
        Player3Stack.remove(0);

        playerAlterStack(3);
    }





    /*** Let the 4th player swap one of its cards with a discard card, depending on the difficulty ***/
    private void player4SwapCard_One() {
        animationCards[DiscardStack.get(0)].setSelected(false);
        animationCards[DiscardStack2.get(0)].setSelected(false);
        animationCards[DiscardStack3.get(0)].setSelected(false);
        if (assets.DIFFICULTY.equals("Easy")) {
            int rnd = rand(0, 1);
            if (rnd == 0) {
                swapOne_PlayerStackPos = rand(0, 2);
                swapOne_DiscardStack = rand(1, 3);
            } else {
                playerPass(4);
                return;
            }
        } else if (assets.DIFFICULTY.equals("Normal")) {
            int rnd = rand(0, 3);
            if (rnd == 0 || rnd == 1) {
                swapOne_PlayerStackPos = rand(0, 2);
                swapOne_DiscardStack = rand(1, 3);
            } else if (rnd == 2) {
                playerPass(4);
                return;
            }
        } else {
            swapOne_PlayerStackPos = swapOne_PlayerStackPos;
            swapOne_DiscardStack = swapOne_DiscardStack;
        }


        float toX = 0f;
        float toY = 0f;
        float goalRotation = 0f;
        float delay = 0.05f;
        assets.sfx_cardSlide[rand(0, 4)].play(assets.NUM_SOUND_BARS / 10f);
        passes = 0;
        animationCards[Player4Stack.get(swapOne_PlayerStackPos)].setSelected(true);
        // The target slot is worked out once before the loop; the exchange then follows the same
        // list steps as the other seats.
        toX = discardStackPosition1.x;
        toY = discardStackPosition1.y + (DiscardStack.size()) * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;
        if (swapOne_DiscardStack == 2) {
            toX = discardStackPosition2.x;
            toY = discardStackPosition2.y;
        } else if (swapOne_DiscardStack == 3) {
            toX = discardStackPosition3.x;
            toY = discardStackPosition3.y;
        }
        for (int i = Player4Stack.size() - 1; i >= 0; i--) {
            if (animationCards[Player4Stack.get(i)].isSelected()) {
                delay = 0.05f;

                float cW = animationCards[Player4Stack.get(i)].getWidth();
                float cH = animationCards[Player4Stack.get(i)].getHeight();
                float nW = assets.CARDWIDTH_PLAYFIELD;
                float nH = assets.CARDHEIGHT_PLAYFIELD;

                animationCards[Player4Stack.get(i)].moveTo(toX, toY, goalRotation, delay);
                animationCards[Player4Stack.get(i)].setChangeSizeAnimation(cW, cH, nW, nH, delay, false);

                animationCards[Player4Stack.get(i)].setSelected(false);
                if (swapOne_DiscardStack == 1) {
                    Player4Stack.add(DiscardStack.get(0));
                    DiscardStack.add(Player4Stack.get(i));
                    DiscardStack.remove(DiscardStack.get(0));
                } else if (swapOne_DiscardStack == 2) {
                    Player4Stack.add(DiscardStack2.get(0));
                    DiscardStack2.add(Player4Stack.get(i));
                    DiscardStack2.remove(DiscardStack2.get(0));
                } else if (swapOne_DiscardStack == 3) {
                    Player4Stack.add(DiscardStack3.get(0));
                    DiscardStack3.add(Player4Stack.get(i));
                    DiscardStack3.remove(DiscardStack3.get(0));
                }
                Player4Stack.remove(Player4Stack.get(i));
                break;
            }
        }
        playerAlterStack(4);
    }

    /**
     * Same full exchange as player1SwapCard_All, for seat 4.
     */
    private void player4SwapCard_All() {
        float toX = 0f;
        float toY = 0f;
        float goalRotation = 0f;
        float delay = 0.05f;
        assets.sfx_cardSlide[rand(0, 4)].play(assets.NUM_SOUND_BARS / 10f);
        passes = 0;
        for (int i = 0; i < Player4Stack.size(); i++) {
            toX = discardStackPosition1.x;
            toY = discardStackPosition1.y + (DiscardStack.size()) * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;
            if (i == 1) {
                toX = discardStackPosition2.x;
                toY = discardStackPosition2.y;
            } else if (i == 2) {
                toX = discardStackPosition3.x;
                toY = discardStackPosition3.y;
            }
            float cW = animationCards[Player4Stack.get(i)].getWidth();
            float cH = animationCards[Player4Stack.get(i)].getHeight();
            float nW = assets.CARDWIDTH_PLAYFIELD;
            float nH = assets.CARDHEIGHT_PLAYFIELD;
            animationCards[Player4Stack.get(i)].moveTo(toX, toY, goalRotation, delay);
            animationCards[Player4Stack.get(i)].setChangeSizeAnimation(cW, cH, nW, nH, delay, false);
            animationCards[Player4Stack.get(i)].setSelected(false);
        }
        Player4Stack.add(DiscardStack.get(0));
        DiscardStack.add(Player4Stack.get(0));
        DiscardStack.remove(DiscardStack.get(0));

        Player4Stack.add(DiscardStack2.get(0));
        DiscardStack2.add(Player4Stack.get(1));
        DiscardStack2.remove(DiscardStack2.get(0));

        Player4Stack.add(DiscardStack3.get(0));
        DiscardStack3.add(Player4Stack.get(2));
        DiscardStack3.remove(DiscardStack3.get(0));

        Player4Stack.remove(0);
        Player4Stack.remove(0);
        Player4Stack.remove(0);
        playerAlterStack(4);
    }
    /*** Player 1 chose to swap one or all cards with the discard cards ***/
    private void shouldSwap(int amount) {
        shouldSwap = true;
        shouldSwap_Amount = amount;
        /*** Animate buttons, controls etc. ***/
        btnPass.setAnimating_fadeOut(0.15f, 0f);
        btnClose.setAnimating_fadeOut(0.15f, 0f);
        btnSwapAll.setAnimating_fadeOut(0.15f, 0f);
        btnSwapOne.setAnimating_fadeOut(0.15f, 0f);
        /*** Show arrows if swapping with a single card ***/
        if (amount == 1) {
            imgArrowLeft.setAnimating_fadeIn(0.15f, 0f);
            imgArrowRight.setAnimating_fadeIn(0.15f, 0f);
        }
        // Even a full swap first waits 0.15 s in PLAYER_1_ACTION_MADE before player1SwapCard_All
        // runs.
        setPlayState(PlayState.PLAYER_1_ACTION_MADE);
    }

    /*** Player wants to pass this round ***/
    private void playerPass(int who) {
        Gdx.app.log("test", "Pass " + who);
        // Counts passes in a row across seats; any swap or close resets it to 0.
        passes++;
        Gdx.app.log("test", "passes = " + passes + ", amount = " + maxAmountOfPlayers);
        if (who == 1) {
            txtPlayer1.setAnimation_fadeIn();
        } else if (who == 2) {
            txtPlayer2.setAnimation_fadeIn();
        } else if (who == 3) {
            txtPlayer3.setAnimation_fadeIn();
        } else if (who == 4) {
            txtPlayer4.setAnimation_fadeIn();
        }
        if (who == 1) {
            /*** Animate buttons, controls etc. ***/
            btnPass.setAnimating_fadeOut(0.15f, 0f);
            btnClose.setAnimating_fadeOut(0.15f, 0f);
            btnSwapAll.setAnimating_fadeOut(0.15f, 0f);
            btnSwapOne.setAnimating_fadeOut(0.15f, 0f);

            // Player 1's pass goes through PLAYER_1_ACTION_MADE, which hands the turn to player 2
            // after 0.15 s because shouldSwap is false.
            setPlayState(PlayState.PLAYER_1_ACTION_MADE);
        }
        // When every seat passed in a row, the three top cards go to WasteStack and fresh ones are
        // dealt. For player 1 the state saved to resume is PLAYER_1_ACTION_MADE, set just above.
        // For players 2 to 4 it is replaced below by their DISCARDING state.
        if (passes >= maxAmountOfPlayers) {
            passes = 0;
            /*** Save the current PlayState and timer, then redeal the discard cards. ***/
            savePlayState2 = getPlayState();
            saveTimer2 = timer;

            //** Animate cards first
            float toX = stockStackPosition.x;
            // Worked offsets: with 20 stock cards the three waste cards aim at 17, 16 and 15 steps
            // of 0.25% of a card height above the stock position.
            float toY = stockStackPosition.y + ((StockStack.size() - 3)) * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;
            float goalRotation = 0f;
            float delay = 0.05f;
            animationCards[DiscardStack.get(0)].moveTo(toX, toY, goalRotation, delay);
            WasteStack.add(DiscardStack.get(0));
            // remove(0) with an int removes by index and empties the slot, so
            // addDiscardCardsFromStockStack refills it.
            DiscardStack.remove(0);

            toY = stockStackPosition.y + ((StockStack.size() - 3 - 1)) * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;
            animationCards[DiscardStack2.get(0)].moveTo(toX, toY, goalRotation, delay);
            animationCards[DiscardStack2.get(0)].alterMinVel();
            WasteStack.add(DiscardStack2.get(0));
            DiscardStack2.remove(0);

            toY = stockStackPosition.y + ((StockStack.size() - 3 - 2)) * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;
            animationCards[DiscardStack3.get(0)].moveTo(toX, toY, goalRotation, delay);
            WasteStack.add(DiscardStack3.get(0));
            DiscardStack3.remove(0);

            addDiscardCardsFromStockStack();

            if (who == 2) {
                savePlayState2 = PlayState.PLAYER_2_DISCARDING;
            } else if (who == 3) {
                savePlayState2 = PlayState.PLAYER_3_DISCARDING;
            } else if (who == 4) {
                savePlayState2 = PlayState.PLAYER_4_DISCARDING;
            }
            setPlayState(PlayState.REDEAL_DISCARD_CARDS);
        }
    }

    /*** Player has anounced that he is going to do the finishing closing move in this round ***/
    private void playerClose(int who) {
        // Resets passes on every call. Only the first close of a game is recorded; for player 1
        // the buttons are hidden and PLAYER_1_ACTION_MADE hands the turn on.
        passes = 0;
        if (!didSomeOneKnock) {
            didSomeOneKnock = true;
            didSomeOneKnock_who = who;
            timer = 0f;

            if (who == 1) {
                /*** Animate buttons, controls etc. ***/
                btnPass.setAnimating_fadeOut(0.15f, 0f);
                btnClose.setAnimating_fadeOut(0.15f, 0f);
                btnSwapAll.setAnimating_fadeOut(0.15f, 0f);
                btnSwapOne.setAnimating_fadeOut(0.15f, 0f);

                setPlayState(PlayState.PLAYER_1_ACTION_MADE);
            }
        }
        if (didSomeOneKnock) {
            if (didSomeOneKnock_who == 1) {
                // The marker is placed by seat: centred above player 1's score display, centred
                // above player 2's display, or at mid-height near the left or right edge for seats
                // 3 and 4. Both its current and its original position are set.
                imgSomeOneKnocked.setOrigX((assets.V_GAMEWIDTH - imgSomeOneKnocked.getOrigWidth()) * 0.5f);
                imgSomeOneKnocked.setOrigY(sumPlacePlayer1.getY() - imgSomeOneKnocked.getOrigHeight());
                imgSomeOneKnocked.setX((assets.V_GAMEWIDTH - imgSomeOneKnocked.getOrigWidth()) * 0.5f);
                imgSomeOneKnocked.setY(sumPlacePlayer1.getY() - imgSomeOneKnocked.getOrigHeight());
            } else if (didSomeOneKnock_who == 2) {
                imgSomeOneKnocked.setOrigX((assets.V_GAMEWIDTH - imgSomeOneKnocked.getOrigWidth()) * 0.5f);
                imgSomeOneKnocked.setOrigY(sumPlacePlayer2.getY() + imgSomeOneKnocked.getOrigHeight());
                imgSomeOneKnocked.setX((assets.V_GAMEWIDTH - imgSomeOneKnocked.getOrigWidth()) * 0.5f);
                imgSomeOneKnocked.setY(sumPlacePlayer2.getY() + imgSomeOneKnocked.getOrigHeight());
            } else if (didSomeOneKnock_who == 3) {
                imgSomeOneKnocked.setOrigX(imgSomeOneKnocked.getOrigWidth()*0.5f + 0f);
                imgSomeOneKnocked.setOrigY((assets.V_GAMEHEIGHT - imgSomeOneKnocked.getOrigHeight())*0.5f - imgSomeOneKnocked.getOrigHeight()*0.15f);
                imgSomeOneKnocked.setX(imgSomeOneKnocked.getOrigWidth()*0.5f + 0f);
                imgSomeOneKnocked.setY((assets.V_GAMEHEIGHT - imgSomeOneKnocked.getOrigHeight())*0.5f - imgSomeOneKnocked.getOrigHeight()*0.15f);
            } else if (didSomeOneKnock_who == 4) {
                imgSomeOneKnocked.setOrigX(assets.V_GAMEWIDTH - imgSomeOneKnocked.getOrigWidth()*1.5f);
                imgSomeOneKnocked.setOrigY((assets.V_GAMEHEIGHT - imgSomeOneKnocked.getOrigHeight())*0.5f - imgSomeOneKnocked.getOrigHeight()*0.15f);
                imgSomeOneKnocked.setX(assets.V_GAMEWIDTH - imgSomeOneKnocked.getOrigWidth()*1.5f);
                imgSomeOneKnocked.setY((assets.V_GAMEHEIGHT - imgSomeOneKnocked.getOrigHeight())*0.5f - imgSomeOneKnocked.getOrigHeight()*0.15f);
            }
            imgSomeOneKnocked.setAnimating_fadeIn(0.15f, 0f);
        }
    }
    /*** This is called when the player presses ontop of a card ***/
    private void player1SelectCard_touchDown(float fingerX, float fingerY) {
        // Scans from the last hand card down, so where cards overlap the card drawn on top is hit
        // first. Its touched flag is toggled and the drag offset is stored.
        for (int i = Player1Stack.size()-1; i >= 0; i--) {
            float cardX = animationCards[Player1Stack.get(i)].getX();
            float cardY = animationCards[Player1Stack.get(i)].getY();
            float cardWidth = animationCards[Player1Stack.get(i)].getWidth();
            float cardHeight = animationCards[Player1Stack.get(i)].getHeight();
            if (fingerX >= cardX && fingerX <= cardX + cardWidth &&
                    fingerY >= cardY && fingerY <= cardY + cardHeight) {
                animationCards[Player1Stack.get(i)].setTouched(!animationCards[Player1Stack.get(i)].isTouched());
                deltaPosition.set(animationCards[Player1Stack.get(i)].getX()-fingerX, animationCards[Player1Stack.get(i)].getY()-fingerY);
                break;
            }
        }
    }
    /**
     * Turns a tap into a selection. A touched, unselected card still under the finger is raised
     * and all other cards are lowered, so at most one card is raised. A tap on a card that is
     * selected or not touched lowers it. Touched flags are cleared afterwards so the next press
     * starts fresh.
     */
    private void player1SelectCard_touchUp(float fingerX, float fingerY) {
        for (int i = Player1Stack.size()-1; i >= 0; i--) {
            float cardX = animationCards[Player1Stack.get(i)].getX();
            float cardY = animationCards[Player1Stack.get(i)].getY();
            float cardWidth = animationCards[Player1Stack.get(i)].getWidth();
            float cardHeight = animationCards[Player1Stack.get(i)].getHeight();
            /*** Select card ***/
            if (!animationCards[Player1Stack.get(i)].isSelected() && animationCards[Player1Stack.get(i)].isTouched()) {
                if (fingerX >= cardX && fingerX <= cardX + cardWidth &&
                        fingerY >= cardY && fingerY <= cardY + cardHeight) {
                    assets.sfx_selectCard.play(assets.NUM_SOUND_BARS / 10f * 0.35f);
                    int id = Player1Stack.get(i);

                    float fromX;
                    float fromY;
                    float toX;
                    float toY;
                    float goalRotation;
                    fromX = animationCards[id].getX();
                    fromY = animationCards[id].getY();
                    toX = animationCards[id].getX();
                    toY = playerStackPositionSelected.y;
                    goalRotation = animationCards[id].getRotation();
                    animationCards[id].moveTo(id, true, fromX, fromY, toX, toY, goalRotation, assets.DURATION_CARD_SELECT, 0.05f);
                    animationCards[id].setSelected(true);

                    for (int j = 0; j < Player1Stack.size(); j++) {
                        if (j != i) {
                            id = Player1Stack.get(j);
                            fromX = animationCards[id].getX();
                            fromY = animationCards[id].getY();
                            toX = animationCards[id].getX();
                            toY = playerStackPosition.y;
                            goalRotation = animationCards[id].getRotation();
                            animationCards[id].moveTo(id, true, fromX, fromY, toX, toY, goalRotation, assets.DURATION_CARD_SELECT, 0.05f);
                            animationCards[id].setSelected(false);
                        }
                    }
                    break;
                }
            /*** Deselect card ***/
            } else if (fingerX >= cardX && fingerX <= cardX + cardWidth &&
                    fingerY >= cardY && fingerY <= cardY + cardHeight) {
                assets.sfx_deSelectCard.play(assets.NUM_SOUND_BARS / 10f * 0.35f);

                int id = Player1Stack.get(i);
                float fromX;
                float fromY;
                float toX;
                float toY;
                float goalRotation;
                fromX = animationCards[id].getX();
                fromY = animationCards[id].getY();
                toX = animationCards[id].getX();
                toY = playerStackPosition.y;
                goalRotation = animationCards[id].getRotation();
                animationCards[id].moveTo(id, true, fromX, fromY, toX, toY, goalRotation, assets.DURATION_CARD_SELECT, 0.05f);
                animationCards[id].setSelected(false);
                break;
            }
        }
        /*** Refresh touched value as it is only needed once ***/
        for (int i = 0; i < maxAmountOfCards; i++) {
            animationCards[i].setTouched(false);
        }
    }
    /**
     * Starts dragging the first touched hand card and remembers where it was. All touched flags
     * are cleared whether or not a card was found, so a press on no card never drags.
     */
    private void setDragCard() {
        /*** Drag card ***/
        for (int i = 0; i < Player1Stack.size(); i++) {
            if (animationCards[Player1Stack.get(i)].isTouched()) {
                animationCards[Player1Stack.get(i)].setDragging(true);
                dragCardOrigPosition.set(animationCards[Player1Stack.get(i)].getX(), animationCards[Player1Stack.get(i)].getY());
                isDragging = true;
                break;
            }
        }
        /*** Refresh touched value as it is only needed once ***/
        for (int i = 0; i < maxAmountOfCards; i++) {
            animationCards[i].setTouched(false);
        }
    }

    /**
     * Moves the dragged card with the finger and resizes it when it crosses a line half a
     * playfield card below the discard row. When the dragged card overlaps a neighbour, the hand
     * is reordered. Collision rectangles are 20% of a card wide: the dragged card's sits at its
     * own position, the others span the full screen height, so only horizontal position decides an
     * overlap.
     */
    public void dragCard(float screenX, float screenY) {
        int i, c, id;
        
        boolean shouldSwitchPosition = false;
        
        int dragCardPosInList = -1;
        int cardToSwitchWithInList = -1;
        
        
        ArrayList<Integer> Player1Stack_Save = new ArrayList<Integer>();
        
        for(i = 0; i < Player1Stack.size(); i++) {
        	if(animationCards[Player1Stack.get(i)].isDragging()) {
        		animationCards[Player1Stack.get(i)].getColissionRect().set(animationCards[Player1Stack.get(i)].getX(), animationCards[Player1Stack.get(i)].getY(), animationCards[Player1Stack.get(i)].getWidth()*0.2f, animationCards[Player1Stack.get(i)].getHeight());
        	}
        	else {
        		animationCards[Player1Stack.get(i)].getColissionRect().set(animationCards[Player1Stack.get(i)].getX(), 0, animationCards[Player1Stack.get(i)].getWidth()*0.2f, assets.V_GAMEHEIGHT);
        	}
        }
        
        for(i = 0; i < maxAmountOfCards; i++)
        {
        	if(animationCards[i].isDragging())
            {
            	// move the dragging card
                animationCards[i].setX(deltaPosition.x + screenX);
                animationCards[i].setY(deltaPosition.y + screenY);
                
                /* check the distance between the "dragging" card and the playField location,
                 * change size if "inside"/"outside" */ 
                if(animationCards[i].getY() <= discardStackPosition1.y - assets.CARDHEIGHT_PLAYFIELD*0.5f && animationCards[i].isOnBoard())
                {
                	animationCards[i].setChangeSizeAnimation(assets.CARDWIDTH_PLAYFIELD, assets.CARDHEIGHT_PLAYFIELD, assets.CARDWIDTH_HAND, assets.CARDHEIGHT_HAND, 0.2f, 0.05f, false);
                	animationCards[i].setIsOnBoard(false);
                }
                if(animationCards[i].getY() >= discardStackPosition1.y - assets.CARDHEIGHT_PLAYFIELD*0.5f && !animationCards[i].isOnBoard())
                {
                	animationCards[i].setChangeSizeAnimation(assets.CARDWIDTH_HAND, assets.CARDHEIGHT_HAND, assets.CARDWIDTH_PLAYFIELD, assets.CARDHEIGHT_PLAYFIELD, 0.2f, 0.05f, false);
                	
                	animationCards[i].setIsOnBoard(true);
                	
                	for(c = 0; c < maxAmountOfCards; c++)
                	{
                		if(c != i)
                		{
                			if(animationCards[c].isSelected())
                			{
                				id = animationCards[c].getRealID();
                				
                				animationCards[c].moveTo(id, true, animationCards[c].getX(), animationCards[c].getY(), animationCards[c].getX(), playerStackPosition.y, animationCards[c].getRotation(), assets.DURATION_CARD_SELECT, 0.05f);
                				
                				animationCards[c].setSelected(false);
                			}
                		}
                	}

                }
                
                for(int j = 0; j < Player1Stack.size(); j++) {
                	// Neighbours already sliding from an earlier overlap are skipped, so one
                	// overlap triggers one slide.
                	if(animationCards[i].getRealID() != animationCards[Player1Stack.get(j)].getRealID() && !animationCards[Player1Stack.get(j)].shouldAnimateSwitchPosition())
                	{
                		if(Intersector.overlaps(animationCards[i].getColissionRect(), animationCards[Player1Stack.get(j)].getColissionRect()))
                    	{
                			int k;
                    		for(k = 0; k < Player1Stack.size(); k++) {
                    			if(animationCards[Player1Stack.get(k)].isDragging()) {
                    				dragCardPosInList = k;
                    				break;
                    			}
                    		}
                    		
                    		cardToSwitchWithInList = j;
                    		
                    		// Only adjacent cards switch places. The neighbour slides one hand
                    		// spacing toward the side the dragged card came from.
                    		if(dragCardPosInList == cardToSwitchWithInList+1 || dragCardPosInList == cardToSwitchWithInList-1) {
                    			if(cardToSwitchWithInList > dragCardPosInList) {
                        			// card to switch with moves left
                        			animationCards[Player1Stack.get(j)].moveTo(animationCards[Player1Stack.get(j)].getX()-assets.CARD_SPACING_HORIZONTAL_HAND, animationCards[Player1Stack.get(j)].getY(), animationCards[Player1Stack.get(j)].getRotation(), 0.1f, 0);
                        		}
                        		else {
                        			// card to switch with moves right
                        			animationCards[Player1Stack.get(j)].moveTo(animationCards[Player1Stack.get(j)].getX()+assets.CARD_SPACING_HORIZONTAL_HAND, animationCards[Player1Stack.get(j)].getY(), animationCards[Player1Stack.get(j)].getRotation(), 0.1f, 0);
                        		}
                    			
                        		animationCards[Player1Stack.get(j)].setShouldAnimateSwitchPosition(true);
                    		
                        		for(k = Player1Stack_Save.size()-1; k >= 0; k--) {
                            		Player1Stack_Save.remove(k);
                            	}
                            	for(k = 0; k < Player1Stack.size(); k++) {
                            		Player1Stack_Save.add(Player1Stack.get(k));
                            	}
                        		
                        		shouldSwitchPosition = true;
                    		}
                    		
                    		break;
                    	}
                	}
                }
                
                
                break;
            }
        }
        // Rebuilds the list with the two entries exchanged. Example: [5, 9, 12] while dragging 9
        // (index 1) over 12 (index 2) becomes [5, 12, 9].
        if(shouldSwitchPosition) {
        	for(i = Player1Stack.size()-1; i >= 0; i--) {
        		Player1Stack.remove(i);
        	}
        	
        	if(cardToSwitchWithInList > dragCardPosInList) {
        		for(i = 0; i < dragCardPosInList; i++) {
        			Player1Stack.add(animationCards[Player1Stack_Save.get(i)].getRealID());
        		}
        		Player1Stack.add(animationCards[Player1Stack_Save.get(cardToSwitchWithInList)].getRealID());
        		Player1Stack.add(animationCards[Player1Stack_Save.get(dragCardPosInList)].getRealID());
        		
        		for(i = cardToSwitchWithInList+1; i < Player1Stack_Save.size(); i++) {
        			Player1Stack.add(animationCards[Player1Stack_Save.get(i)].getRealID());
        		}
        	}
        	else {
        		for(i = 0; i < cardToSwitchWithInList; i++) {
        			Player1Stack.add(animationCards[Player1Stack_Save.get(i)].getRealID());
        		}
        		Player1Stack.add(animationCards[Player1Stack_Save.get(dragCardPosInList)].getRealID());
        		Player1Stack.add(animationCards[Player1Stack_Save.get(cardToSwitchWithInList)].getRealID());
        		
        		for(i = dragCardPosInList+1; i < Player1Stack_Save.size(); i++) {
        			Player1Stack.add(animationCards[Player1Stack_Save.get(i)].getRealID());
        		}
        	}
        	
        	// The dragged card's home x becomes the neighbour's current x, read before its slide
        	// has moved it.
        	dragCardOrigPosition.x = animationCards[Player1Stack_Save.get(cardToSwitchWithInList)].getX();
        }
    }

    /**
     * Ends a drag. A release whose finger position lies inside a discard slot's rectangle swaps
     * the dragged card into that slot. Every hand card then loses its dragging and on-board flags,
     * and the hand is laid out again, which settles an undropped card into its place in the
     * reordered list.
     */
    private void dragCard_touchUp(float screenX, float screenY) {
    	isDragging = false;
    	
    	boolean shouldSwap = false;
    	
    	int discardStack = 0;
    	
    	for(int i = 0; i < Player1Stack.size(); i++)
        {
        	if(animationCards[Player1Stack.get(i)].isDragging())
            {
                if(screenX >= discardStackPosition1.x && screenX <= discardStackPosition1.x + assets.CARDWIDTH_PLAYFIELD && screenY >= discardStackPosition1.y && screenY <= discardStackPosition1.y + assets.CARDHEIGHT_PLAYFIELD) {
                	animationCards[Player1Stack.get(i)].setSelected(true);
                	discardStack = 1;
                	shouldSwap = true;
                }
                else if(screenX >= discardStackPosition2.x && screenX <= discardStackPosition2.x + assets.CARDWIDTH_PLAYFIELD && screenY >= discardStackPosition2.y && screenY <= discardStackPosition2.y + assets.CARDHEIGHT_PLAYFIELD) {
                	animationCards[Player1Stack.get(i)].setSelected(true);
                	discardStack = 2;
                	shouldSwap = true;
                }
                else if(screenX >= discardStackPosition3.x && screenX <= discardStackPosition3.x + assets.CARDWIDTH_PLAYFIELD && screenY >= discardStackPosition3.y && screenY <= discardStackPosition3.y + assets.CARDHEIGHT_PLAYFIELD) {
                	animationCards[Player1Stack.get(i)].setSelected(true);
                	discardStack = 3;
                	shouldSwap = true;
                }
            }
    		animationCards[Player1Stack.get(i)].setIsOnBoard(false);
    		animationCards[Player1Stack.get(i)].setDragging(false);
        }
    	
    	// The dragged card was marked selected above, so player1SwapCard_One finds it as the card
    	// to give up.
    	if(shouldSwap) {
    		player1SwapCard_One(discardStack); 
    	}
    	
    	playerAlterStack(1);
    }
    	
    /**
     * Starts moves that lay out one seat's hand in list order. Seats 1 and 2 spread horizontally
     * from half of sizeOfHand. Seats 3 and 4 stack vertically at the left and right edge, rotated
     * 90 degrees. A hand of four uses 1.85 instead of 1.25 in the start position.
     */
    private void playerAlterStack(int player) {
    	int i, c;
    	
    	float toX;
    	float toY;
    	float goalRotation = 0;
    	float delay = 0.05f;
    	
    	if(player == 1) {
    		c = 0;
    		
    		// Example: with a width of 480 and hand cards 100 wide, three cards give sizeOfHand =
    		// 480 - 1.75 * 100 = 305, so the first card starts at x = 152.5.
    		float sizeOfHand = assets.V_GAMEWIDTH-(Player1Stack.size()-1.25f)*assets.CARDWIDTH_HAND;
    		if(Player1Stack.size() == 4) {
    			sizeOfHand = assets.V_GAMEWIDTH-(Player1Stack.size()-1.85f)*assets.CARDWIDTH_HAND;
    		}
    		
    		for(i = 0; i < Player1Stack.size(); i++) {
    			toX = sizeOfHand*0.5f + c*assets.CARD_SPACING_HORIZONTAL_HAND;
    			
    			if(animationCards[Player1Stack.get(i)].isSelected()) {
    				toY = playerStackPositionSelected.y;
    			}
    			else {
    				toY = playerStackPosition.y;
    			}
    			
    			// Every card is also resized to hand size, so a card arriving from a discard slot
    			// grows into the row.
    			animationCards[Player1Stack.get(i)].moveTo(toX, toY, goalRotation, assets.DURATION_CARD_TO_TABLE, delay);
    			
    			animationCards[Player1Stack.get(i)].setChangeSizeAnimation(animationCards[Player1Stack.get(i)].getWidth(), animationCards[Player1Stack.get(i)].getHeight(), assets.CARDWIDTH_HAND, assets.CARDHEIGHT_HAND, 0.05f, false);
    			
    			c++;
    		}

    		// Refreshes player 1's score display after the hand changed.
    		player1CountCards();
    	}
    	else if(player == 2) {
    		c = 0;
    		goalRotation = 0;
    		
    		float sizeOfHand = assets.V_GAMEWIDTH-(Player2Stack.size()-1.25f)*assets.CARDWIDTH_PLAYFIELD;
    		if(Player2Stack.size() == 4) {
    			sizeOfHand = assets.V_GAMEWIDTH-(Player2Stack.size()-1.85f)*assets.CARDWIDTH_PLAYFIELD;
    		}
    		
    		for(i = 0; i < Player2Stack.size(); i++) {
    			toX = sizeOfHand*0.5f + c*assets.CARD_SPACING_HORIZONTAL_PLAYFIELD;
    			toY = player2StackPosition.y;

    			animationCards[Player2Stack.get(i)].moveTo(toX, toY, goalRotation, assets.DURATION_CARD_TO_TABLE, delay);
    			
    			c++;
    		}
    	}
    	else if(player == 3) {
    		c = 0;

    		float sizeOfHand = assets.V_GAMEHEIGHT-(Player3Stack.size()-1.25f)*assets.CARDHEIGHT_PLAYFIELD;
    		if(Player3Stack.size() == 4) {
    			sizeOfHand = assets.V_GAMEHEIGHT-(Player3Stack.size()-1.85f)*assets.CARDHEIGHT_PLAYFIELD;
    		}
    		
    		for(i = 0; i < Player3Stack.size(); i++)
    		{
    			goalRotation = 90;
    			toX = 0 - assets.CARDWIDTH_PLAYFIELD*0.5f;
    			toY = sizeOfHand*0.5f + c*assets.CARD_SPACING_VERTICAL_PLAYFIELD;
    			
    			animationCards[Player3Stack.get(i)].moveTo(toX, toY, goalRotation, assets.DURATION_CARD_TO_TABLE, delay);
    			
    			if(Player3Stack.size() == 3) {
    				animationCards[Player3Stack.get(i)].alterMinVel();
    			}
    			else {
    				if(Player3Stack.size() == 4 && i < 3) {
    					animationCards[Player3Stack.get(i)].alterMinVel();
    				}
    			}
    			
    			c++;
    		}
    	}
    	else if(player == 4) {
    		c = 0;

    		float sizeOfHand = assets.V_GAMEHEIGHT-(Player4Stack.size()-1.25f)*assets.CARDHEIGHT_PLAYFIELD;
    		if(Player4Stack.size() == 4) {
    			sizeOfHand = assets.V_GAMEHEIGHT-(Player4Stack.size()-1.85f)*assets.CARDHEIGHT_PLAYFIELD;
    		}
    		
    		for(i = 0; i < Player4Stack.size(); i++)
    		{
    			goalRotation = 90;
    			toX = assets.V_GAMEWIDTH - assets.CARDWIDTH_PLAYFIELD*0.5f;
    			toY = sizeOfHand*0.5f + c*assets.CARD_SPACING_VERTICAL_PLAYFIELD;
    			
    			animationCards[Player4Stack.get(i)].moveTo(toX, toY, goalRotation, assets.DURATION_CARD_TO_TABLE, delay);
    			
    			if(Player4Stack.size() == 3) {
    				animationCards[Player4Stack.get(i)].alterMinVel();
    			}
    			else {
    				if(Player4Stack.size() == 4 && i < 3) {
    					animationCards[Player4Stack.get(i)].alterMinVel();
    				}
    			}
    			
    			c++;
    		}
    	}
	}
    
    /**
     * Scores player 1's hand and writes it to sumPlacePlayer1. Card values are summed per suit 'a'
     * to 'd'. The first two non-zero suit sums fill sum1 and sum2, and a later suit replaces one
     * of them when it is larger. The larger of the two is returned unless the three-of-a-kind
     * rules below apply.
     */
    private float player1CountCards() {
    	int sum1 = 0;
    	int sum2 = 0;

    	int i = 0;
    	
    	char searchSuit = 'x';
    	
    	boolean threeOfAKind = false;
    	boolean threeOfAKindFire = false;
    	
    	int numSearchVal;
    	int searchVal;
    	
    	for(int m = 0; m < 4; m++) {
    		searchSuit = 'x';
    		int sumOfCurrentSearchSuit = 0;
    		
    		if(m == 0) {
    			searchSuit = 'a';
    		}
    		if(m == 1) {
    			searchSuit = 'b';
    		}
    		if(m == 2) {
    			searchSuit = 'c';
    		}
    		if(m == 3) {
    			searchSuit = 'd';
    		}
    		
    		for(i = 0; i < Player1Stack.size(); i++) {
    			if(animationCards[Player1Stack.get(i)].getColor() == searchSuit) {
    				sumOfCurrentSearchSuit += animationCards[Player1Stack.get(i)].getValue();
    			}
    		}
    		
    		// Example: suit sums a 0, b 21, c 10, d 0 give sum1 21 and sum2 10, shown as "21 /
    		// 10", and the method returns 21.
    		if(sum1 == 0) {
    			sum1 = sumOfCurrentSearchSuit;
    		}
    		else if(sum2 == 0) {
    			sum2 = sumOfCurrentSearchSuit;
    		}
    		else {
    			if(sumOfCurrentSearchSuit > sum1) {
    				if(sum1 > sum2) {
    					sum2 = sum1;
    				}
    				sum1 = sumOfCurrentSearchSuit;
    			}
    			else if(sumOfCurrentSearchSuit > sum2){
    				if(sum2 > sum1) {
    					sum1 = sum2;
    				}
    				sum2 = sumOfCurrentSearchSuit;
    			}
    		}
    	}    	
    	
    	// The float copies keep the real suit sums, because the pair 0 and -10 set below
    	// overwrites sum1 and sum2 for the display only.
    	float sum1Float = sum1;
    	float sum2Float = sum2;
    	
    	
    	// With the three-of-a-kind rule on, three cards that share the first card's fake value
    	// count. With it off, only hasThreeAces counts, which needs that shared value to be 1.
    	// Either case sets the pair 0 and -10.
    	if(assets.THREE_OF_A_KIND && Player1Stack.size() > 0) 
    	{
    		searchVal = animationCards[Player1Stack.get(0)].getFakeValue();
			numSearchVal = 1;
			
			for(i = 1; i < Player1Stack.size(); i++) {
				if(animationCards[Player1Stack.get(i)].getFakeValue() == searchVal) {
					numSearchVal ++;
				}
			}
			
			if(numSearchVal >= 3) {
				threeOfAKind = true;
			}

			if(threeOfAKind) {
				sum1 = 0;
				sum2 = -10;	
				
				if(searchVal == 1)
					threeOfAKindFire = true;
			}
    	}
    	else {
    		if(hasThreeAces(1)) {
    			sum1 = 0;
    			sum2 = -10;
    			
    			threeOfAKind = true;
    			threeOfAKindFire = true;
    		}
    	}
    	
    	String str;
    	
    	// Two positive sums show as "a / b" on a display 1.5 times wider. A single sum, a
    	// three-of-a-kind marker or a lone second sum uses the normal width, and the display is
    	// centred again each time.
    	if(sum1 > 0 && sum2 > 0) {
    		str = sum1 + " / " + sum2;
    		
    		sumPlacePlayer1.setWidth(assets.UI_CARDSUM_PLACE_WIDTH*1.5f);
    		sumPlacePlayer1.setX((assets.V_GAMEWIDTH-sumPlacePlayer1.getWidth())*0.5f);
    	}
    	else if(sum1 > 0) {
    		str = "" + sum1;
    		
    		sumPlacePlayer1.setWidth(assets.UI_CARDSUM_PLACE_WIDTH*1.0f);
    		sumPlacePlayer1.setX((assets.V_GAMEWIDTH-sumPlacePlayer1.getWidth())*0.5f);
    	}
    	else {
    		if(threeOfAKind) {
    			if(threeOfAKindFire) {
    				str = "32";
    			}
    			else {
    				str = "30.5";
    			}
    		}
    		else {
    			str = "" + sum2;
    		}
    		
    		sumPlacePlayer1.setWidth(assets.UI_CARDSUM_PLACE_WIDTH*1.0f);
    		sumPlacePlayer1.setX((assets.V_GAMEWIDTH-sumPlacePlayer1.getWidth())*0.5f);
    	}
    	
    	sumPlacePlayer1.setText(str);
    	sumPlacePlayer1.setIsShowing(true);
    	
    	// Green marks a suit sum of 31 or more, or the three-of-a-kind pair 0 and -10.
    	if(sum1 >= 31 || sum2 >= 31) {
    		sumPlacePlayer1.setTextColorGreen();
    	}
    	else {
    		if(sum1 == 0 && sum2 == -10) {
    			sumPlacePlayer1.setTextColorGreen();
    		}
    		else {
    			sumPlacePlayer1.resetTextColor();
    		}
    	}
    	
    	// A three-of-a-kind scores 32 when its value is 1 and 30.5 otherwise, unless a real suit
    	// sum already reaches 31, which is then returned instead.
    	if(threeOfAKind) {
			if(sum1Float >= 31) {
				;
			}
    		else if(sum2Float >= 31) {
				sum1Float = sum2Float;
			}
			else {
				if(threeOfAKindFire) {
					sum1Float = 32;
				}
				else {
					sum1Float = 30.5f;
				}
			}
    	}
    	else { 
	    	if(sum1Float > sum2Float) {
	    		;
	    	}
	    	else {
	    		sum1Float = sum2Float;
	    	}
    	}
    	
    	return sum1Float;
    }

    /* Count Cards */
    private float player2CountCards() {
        // Same scoring and display rules as player1CountCards, for seat 2, on sumPlacePlayer2.
        int bestIntSuit = 0;
        int zweitBestIntSuit = 0;
        boolean threeOfAKind = false;
        boolean threeOfAKindFire = false;

        for (int m = 0; m < 4; m++) {
            char searchSuit = 'x';
            int sumOfCurrentSearchSuit = 0;
            if (m == 0)
                searchSuit = 'a';
            if (m == 1)
                searchSuit = 'b';
            if (m == 2)
                searchSuit = 'c';
            if (m == 3)
                searchSuit = 'd';
            for (int i = 0; i < Player2Stack.size(); i++) {
                if (animationCards[Player2Stack.get(i)].getColor() == searchSuit) {
                    sumOfCurrentSearchSuit += animationCards[Player2Stack.get(i)].getValue();
                }
            }
            if (bestIntSuit == 0) {
                bestIntSuit = sumOfCurrentSearchSuit;
            } else if (zweitBestIntSuit == 0) {
                zweitBestIntSuit = sumOfCurrentSearchSuit;
            } else if (sumOfCurrentSearchSuit > bestIntSuit) {
                if (bestIntSuit > zweitBestIntSuit) {
                    zweitBestIntSuit = bestIntSuit;
                }
                bestIntSuit = sumOfCurrentSearchSuit;
            } else if (sumOfCurrentSearchSuit > zweitBestIntSuit) { // und kleiner als oberer Wert
                if (zweitBestIntSuit > bestIntSuit) {
                    bestIntSuit = zweitBestIntSuit;
                }
                zweitBestIntSuit = sumOfCurrentSearchSuit;


            }
        }

        float fuerZuruckgeben1 = bestIntSuit;
        float fuerZuruckgeben2 = zweitBestIntSuit;
        if (assets.THREE_OF_A_KIND && Player2Stack.size() > 0) {
            int searchVal = animationCards[Player2Stack.get(0)].getFakeValue();
            int numSearchVal = 1;

            for (int i = 1; i < Player2Stack.size(); i++) {
                if (animationCards[Player2Stack.get(i)].getFakeValue() == searchVal) {
                    numSearchVal++;
                }
            }
            if (numSearchVal >= 3) {
                threeOfAKind = true;
            }

            if (threeOfAKind) {
                bestIntSuit = 0;
                zweitBestIntSuit = -10;

                if (searchVal == 1) {
                    threeOfAKindFire = true;
                }
            }
        } else if (hasThreeAces(2)) { // without the three of a kind rule, only three aces count
            bestIntSuit = 0;
            zweitBestIntSuit = -10;
            threeOfAKind = true;
            threeOfAKindFire = true;
        }

        String ausgabe;
        if ((bestIntSuit > 0) && (zweitBestIntSuit > 0)) {
            ausgabe = bestIntSuit + " / " + zweitBestIntSuit;
            sumPlacePlayer2.setWidth(assets.UI_CARDSUM_PLACE_WIDTH * 1.5f);
            sumPlacePlayer2.setX((assets.V_GAMEWIDTH - sumPlacePlayer2.getWidth()) * 0.5f);
        } else if (bestIntSuit > 0) {
            ausgabe = "" + bestIntSuit;
            sumPlacePlayer2.setWidth(assets.UI_CARDSUM_PLACE_WIDTH * 1.0f);
            sumPlacePlayer2.setX((assets.V_GAMEWIDTH - sumPlacePlayer2.getWidth()) * 0.5f);
        } else {
            if (threeOfAKind) {
                if (threeOfAKindFire) {
                    ausgabe = "32";
                } else {
                    ausgabe = "30.5";
                }
            } else {
                ausgabe = "" + zweitBestIntSuit;
            }

            sumPlacePlayer2.setWidth(assets.UI_CARDSUM_PLACE_WIDTH * 1.0f);
            sumPlacePlayer2.setX((assets.V_GAMEWIDTH - sumPlacePlayer2.getWidth()) * 0.5f);
        }

        sumPlacePlayer2.setText(ausgabe);
        sumPlacePlayer2.setIsShowing(true);
        if (bestIntSuit < 31 && zweitBestIntSuit < 31) {
            if (bestIntSuit == 0 && zweitBestIntSuit == -10) {
                sumPlacePlayer2.setTextColorGreen();
            } else {
                sumPlacePlayer2.resetTextColor();
            }
        } else {
            sumPlacePlayer2.setTextColorGreen();
        }

        if (threeOfAKind) {
            if (fuerZuruckgeben1 >= 31) { // ersatzpunkt auch größer als 31
            } else if (fuerZuruckgeben2 >= 31) {
                fuerZuruckgeben1 = fuerZuruckgeben2;
            } else {
                if (threeOfAKindFire) {
                    fuerZuruckgeben1 = 32;
                } else {
                    fuerZuruckgeben1 = 30.5f;
                }
            }
        } else { // no three of a kind
            if (fuerZuruckgeben1 > fuerZuruckgeben2) { // wenn der erste größer ist, dann gib diesen zurück
            } else {
                fuerZuruckgeben1 = fuerZuruckgeben2;
            }
        }
        return fuerZuruckgeben1;
    }

    /**
     * Same scoring as player1CountCards for seat 3. Its display is kept near the left edge, offset
     * by 15% of its own width.
     */
    private float player3CountCards() {
        int bestIntSuit = 0;
        int zweitBestIntSuit = 0;
        boolean threeOfAKind = false;
        boolean threeOfAKindFire = false;

        for (int m = 0; m < 4; m++) {
            char searchSuit = 'x';
            int sumOfCurrentSearchSuit = 0;
            if (m == 0)
                searchSuit = 'a';
            if (m == 1)
                searchSuit = 'b';
            if (m == 2)
                searchSuit = 'c';
            if (m == 3)
                searchSuit = 'd';
            for (int i = 0; i < Player3Stack.size(); i++) {
                if (animationCards[Player3Stack.get(i)].getColor() == searchSuit) {
                    sumOfCurrentSearchSuit += animationCards[Player3Stack.get(i)].getValue();
                }
            }
            if (bestIntSuit == 0) {
                bestIntSuit = sumOfCurrentSearchSuit;
            } else if (zweitBestIntSuit == 0) {
                zweitBestIntSuit = sumOfCurrentSearchSuit;
            } else if (sumOfCurrentSearchSuit > bestIntSuit) {
                if (bestIntSuit > zweitBestIntSuit) {
                    zweitBestIntSuit = bestIntSuit;
                }
                bestIntSuit = sumOfCurrentSearchSuit;
            } else if (sumOfCurrentSearchSuit > zweitBestIntSuit) { // und kleiner als oberer Wert
                if (zweitBestIntSuit > bestIntSuit) {
                    bestIntSuit = zweitBestIntSuit;
                }
                zweitBestIntSuit = sumOfCurrentSearchSuit;
            }
        }

        float fuerZuruckgeben1 = bestIntSuit;
        float fuerZuruckgeben2 = zweitBestIntSuit;
        if (assets.THREE_OF_A_KIND && Player3Stack.size() > 0) {
            int searchVal = animationCards[Player3Stack.get(0)].getFakeValue();
            int numSearchVal = 1;

            for (int i = 1; i < Player3Stack.size(); i++) {
                if (animationCards[Player3Stack.get(i)].getFakeValue() == searchVal) {
                    numSearchVal++;
                }
            }
            if (numSearchVal >= 3) {
                threeOfAKind = true;
            }

            if (threeOfAKind) {
                bestIntSuit = 0;
                zweitBestIntSuit = -10;

                if (searchVal == 1) {
                    threeOfAKindFire = true;
                }
            }
        } else if (hasThreeAces(3)) { // without the three of a kind rule, only three aces count
            bestIntSuit = 0;
            zweitBestIntSuit = -10;
            threeOfAKind = true;
            threeOfAKindFire = true;

        }

        String ausgabe;
        if ((bestIntSuit > 0) && (zweitBestIntSuit > 0)) {
            ausgabe = bestIntSuit + " / " + zweitBestIntSuit;
            sumPlacePlayer3.setWidth(assets.UI_CARDSUM_PLACE_WIDTH * 1.5f);
            sumPlacePlayer3.setX(0 + sumPlacePlayer3.getWidth() * 0.15f);
        } else if (bestIntSuit > 0) {
            ausgabe = "" + bestIntSuit;
            sumPlacePlayer3.setWidth(assets.UI_CARDSUM_PLACE_WIDTH * 1.0f);
            sumPlacePlayer3.setX(0 + sumPlacePlayer3.getWidth() * 0.15f);
        } else {
            if (threeOfAKind) {
                if (threeOfAKindFire) {
                    ausgabe = "32";
                } else {
                    ausgabe = "30.5";
                }
            } else {
                ausgabe = "" + zweitBestIntSuit;
            }
            sumPlacePlayer3.setWidth(assets.UI_CARDSUM_PLACE_WIDTH * 1.0f);
            sumPlacePlayer3.setX(0 + sumPlacePlayer3.getWidth() * 0.15f);

        }
        sumPlacePlayer3.setText(ausgabe);
        sumPlacePlayer3.setIsShowing(true);
        if (bestIntSuit < 31 && zweitBestIntSuit < 31) {
            if (bestIntSuit == 0 && zweitBestIntSuit == -10) {
                sumPlacePlayer3.setTextColorGreen();
            } else {
                sumPlacePlayer3.resetTextColor();
            }
        } else {
            sumPlacePlayer3.setTextColorGreen();
        }

        if (threeOfAKind) {
            if (fuerZuruckgeben1 >= 31) { // ersatzpunkt auch größer als 31
            } else if (fuerZuruckgeben2 >= 31) {
                fuerZuruckgeben1 = fuerZuruckgeben2;
            } else {
                if (threeOfAKindFire) {
                    fuerZuruckgeben1 = 32;
                } else {
                    fuerZuruckgeben1 = 30.5f;
                }
            }
        } else { // no three of a kind
            if (fuerZuruckgeben1 > fuerZuruckgeben2) { // wenn der erste größer ist, dann gib diesen zurück
            } else {
                fuerZuruckgeben1 = fuerZuruckgeben2;
            }
        }
        return fuerZuruckgeben1;
    }

    /**
     * Same scoring as player1CountCards for seat 4. Its display ends 15% of its width short of the
     * right edge.
     */
    private float player4CountCards() {
        int bestIntSuit = 0;
        int zweitBestIntSuit = 0;
        boolean threeOfAKind = false;
        boolean threeOfAKindFire = false;

        for (int m = 0; m < 4; m++) {
            char searchSuit = 'x';
            int sumOfCurrentSearchSuit = 0;
            if (m == 0)
                searchSuit = 'a';
            if (m == 1)
                searchSuit = 'b';
            if (m == 2)
                searchSuit = 'c';
            if (m == 3)
                searchSuit = 'd';
            for (int i = 0; i < Player4Stack.size(); i++) {
                if (animationCards[Player4Stack.get(i)].getColor() == searchSuit) {
                    sumOfCurrentSearchSuit += animationCards[Player4Stack.get(i)].getValue();
                }
            }
            if (bestIntSuit == 0) {
                bestIntSuit = sumOfCurrentSearchSuit;
            } else if (zweitBestIntSuit == 0) {
                zweitBestIntSuit = sumOfCurrentSearchSuit;

            } else if (sumOfCurrentSearchSuit > bestIntSuit) {
                if (bestIntSuit > zweitBestIntSuit) {
                    zweitBestIntSuit = bestIntSuit;
                }
                bestIntSuit = sumOfCurrentSearchSuit;
            } else if (sumOfCurrentSearchSuit > zweitBestIntSuit) { // und kleiner als oberer Wert
                if (zweitBestIntSuit > bestIntSuit) {
                    bestIntSuit = zweitBestIntSuit;
                }
                zweitBestIntSuit = sumOfCurrentSearchSuit;
            }
        }

        float fuerZuruckgeben1 = bestIntSuit;
        float fuerZuruckgeben2 = zweitBestIntSuit;
        if (assets.THREE_OF_A_KIND && Player4Stack.size() > 0) {
            int searchVal = animationCards[Player4Stack.get(0)].getFakeValue();
            int numSearchVal = 1;

            for (int i = 1; i < Player4Stack.size(); i++) {
                if (animationCards[Player4Stack.get(i)].getFakeValue() == searchVal) {
                    numSearchVal++;
                }
            }
            if (numSearchVal >= 3) {
                threeOfAKind = true;
            }

            if (threeOfAKind) {
                bestIntSuit = 0;
                zweitBestIntSuit = -10;

                if (searchVal == 1) {
                    threeOfAKindFire = true;
                }
            }
        } else if (hasThreeAces(4)) { // without the three of a kind rule, only three aces count
            bestIntSuit = 0;
            zweitBestIntSuit = -10;
            threeOfAKind = true;
            threeOfAKindFire = true;
        }
        String ausgabe;
        if ((bestIntSuit > 0) && (zweitBestIntSuit > 0)) {
            ausgabe = bestIntSuit + " / " + zweitBestIntSuit;
            sumPlacePlayer4.setWidth(assets.UI_CARDSUM_PLACE_WIDTH * 1.5f);
            sumPlacePlayer4.setX(assets.V_GAMEWIDTH - sumPlacePlayer4.getWidth() * 1.15f);
        } else if (bestIntSuit > 0) {
            ausgabe = "" + bestIntSuit;
            sumPlacePlayer4.setWidth(assets.UI_CARDSUM_PLACE_WIDTH * 1.0f);
            sumPlacePlayer4.setX(assets.V_GAMEWIDTH - sumPlacePlayer4.getWidth() * 1.15f);
        } else {
            if (threeOfAKind) {
                if (threeOfAKindFire) {
                    ausgabe = "32";
                } else {
                    ausgabe = "30.5";
                }
            } else {
                ausgabe = "" + zweitBestIntSuit;
            }
            sumPlacePlayer4.setWidth(assets.UI_CARDSUM_PLACE_WIDTH * 1.0f);
            sumPlacePlayer4.setX(assets.V_GAMEWIDTH - sumPlacePlayer4.getWidth() * 1.15f);

        }
        sumPlacePlayer4.setText(ausgabe);
        sumPlacePlayer4.setIsShowing(true);
        if (bestIntSuit < 31 && zweitBestIntSuit < 31) {
            if (bestIntSuit == 0 && zweitBestIntSuit == -10) {
                sumPlacePlayer4.setTextColorGreen();
            } else {
                sumPlacePlayer4.resetTextColor();
            }
        } else {
            sumPlacePlayer4.setTextColorGreen();
        }

        if (threeOfAKind) {
            if (fuerZuruckgeben1 >= 31) { // ersatzpunkt auch größer als 31
            } else if (fuerZuruckgeben2 >= 31) {
                fuerZuruckgeben1 = fuerZuruckgeben2;
            } else {
                if (threeOfAKindFire) {
                    fuerZuruckgeben1 = 32;
                } else {
                    fuerZuruckgeben1 = 30.5f;
                }
            }
        } else { // no three of a kind
            if (fuerZuruckgeben1 > fuerZuruckgeben2) { // wenn der erste größer ist, dann gib diesen zurück
            } else {
                fuerZuruckgeben1 = fuerZuruckgeben2;
            }
        }
        return fuerZuruckgeben1;
    }

    /**
     * Returns true only when the hand has at least three cards, at least three of them share the
     * first card's fake value, and that value is 1. A seat outside 1 to 4 leaves the count at 0
     * and returns false.
     */
    private boolean hasThreeAces(int stack) {
        boolean threeOfAKind = false;
        boolean threeOfAKindFire = false;
        int searchVal = 0;
        int numSearchVal = 0;
        if (stack == 1) {
            if (Player1Stack.size() < 3) {
                return false;
            }
            searchVal = animationCards[Player1Stack.get(0)].getFakeValue();
            numSearchVal = 1;

            for (int i = 1; i < Player1Stack.size(); i++) {
                if (animationCards[Player1Stack.get(i)].getFakeValue() == searchVal) {
                    numSearchVal++;
                }
            }
        } else if (stack == 2) {
            if (Player2Stack.size() < 3) {
                return false;
            }
            searchVal = animationCards[Player2Stack.get(0)].getFakeValue();
            numSearchVal = 1;

            for (int i = 1; i < Player2Stack.size(); i++) {
                if (animationCards[Player2Stack.get(i)].getFakeValue() == searchVal) {
                    numSearchVal++;
                }
            }
        } else if (stack == 3) {
            if (Player3Stack.size() < 3) {
                return false;
            }
            searchVal = animationCards[Player3Stack.get(0)].getFakeValue();
            numSearchVal = 1;

            for (int i = 1; i < Player3Stack.size(); i++) {
                if (animationCards[Player3Stack.get(i)].getFakeValue() == searchVal) {
                    numSearchVal++;
                }
            }
        } else if (stack == 4) {
            if (Player4Stack.size() < 3) {
                return false;
            }
            searchVal = animationCards[Player4Stack.get(0)].getFakeValue();
            numSearchVal = 1;

            for (int i = 1; i < Player4Stack.size(); i++) {
                if (animationCards[Player4Stack.get(i)].getFakeValue() == searchVal) {
                    numSearchVal++;
                }
            }
        }
        if (numSearchVal >= 3) {
            threeOfAKind = true;
        }
        if (threeOfAKind) {
            if (searchVal == 1) {
                threeOfAKindFire = true;
            }
        }
        return threeOfAKindFire;
    }

    /**
     * Returns an integer from min to max inclusive. Example: rand(1, 2) scales Math.random() into
     * [0, 2), adds 1 to give [1, 3), and floors that to 1 or 2.
     */
    public int rand(int min, int max) {
        double zahl = Math.random();
        zahl *= (max - min + 1);
        int ergebnis = (int) Math.floor(zahl + min);
        return ergebnis;
    }

    public PlayState getPlayState() {
        return playState;
    }

    /**
     * Plain assignment: entering a state does no setup, so callers reset timer themselves where
     * the state is timed.
     */
    public void setPlayState(PlayState newState) {
        playState = newState;
    }

    /**
     * Lets the caller clear the splash request after leaving the screen.
     */
    public void setShouldGoToSplash(boolean value) {
        shouldGoToSplash = value;
    }

    /**
     * Lets the caller clear the settings request after acting on it.
     */
    public void setShouldGoToSettings(boolean value) {
        shouldGoToSettings = value;
    }

    public boolean shouldGoToSplash() {
        return shouldGoToSplash;
    }

    public boolean shouldGoToSettings() {
        return shouldGoToSettings;
    }


    /**
     * Exposes the exit hint for the caller; this class only creates it transparent with fixed
     * text.
     */
    public CenteredText getTextPressAgainToExit() {
        return textPressAgainToExit;
    }
}
