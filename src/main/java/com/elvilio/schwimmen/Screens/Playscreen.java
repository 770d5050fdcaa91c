package com.elvilio.schwimmen.Screens;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.elvilio.schwimmen.GameObjects.AnimationCard;
import com.elvilio.schwimmen.Helper.CustomAssetManager;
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

public class Playscreen {
	private CustomAssetManager assets;
	
	

	public enum PlayState {
		PLAYER_1_WAIT_ACTION,
		PLAYER_1_ACTION_MADE,
		PLAYER_1_WAIT_SWAP,
		PLAYER_1_SWAPPING,
		PLAYER_2_EVALUATING,
		PLAYER_2_DISCARDING,
		PLAYER_3_EVALUATING,
		PLAYER_3_DISCARDING,
		PLAYER_4_EVALUATING,
		PLAYER_4_DISCARDING,
		REDEAL_DISCARD_CARDS,
		GAMEOVER_ANIMATION_CALCULATE,
		GAMEOVER_ANIMATION_WIN,
		GAMEOVER_ANIMATION_END,
		RESTART_GAME_ANIMATION,
		LEVELUP_DIALOG,
		NEWGAME_DIALOG
	}
	
	public Playscreen(CustomAssetManager _assets)
	{
		assets = _assets;
		
		
		textPressAgainToExit = new CenteredText(0, assets.V_GAMEHEIGHT * 0.1f, assets.V_GAMEWIDTH, 50, assets.fntCardSum, assets);
		textPressAgainToExit.setAlpha(0);
		textPressAgainToExit.setText("Press again to exit...");
		

		
		
		int i;
		// One AnimationCard is created up front for each of the 52*4 = 208 slots. The stacks below
		// only hold int indices into this array, so every index they store must be below 208.
		for (i = 0; i < animationCards.length; i++) {
			animationCards[i] = new AnimationCard(assets, assets.CARDWIDTH_PLAYFIELD, assets.CARDHEIGHT_PLAYFIELD);
		}
		
		
		float w = assets.CARDWIDTH_PLAYFIELD;
		float h = assets.CARDHEIGHT_PLAYFIELD;
		float spacing = h * 0.25f;
		// Layout pattern used throughout: (total - n*size - (n-1)*spacing)*0.5 + i*size +
		// i*spacing centres n items and gives the position of item i. Here the stock is the only
		// column (n=1) and the upper of two rows, so it sits one card plus one gap above the
		// discard row.
		float x =  (assets.V_GAMEWIDTH - 1 * w - 0 * spacing)*0.5f + 0 * w + 0 * spacing;
		// With height 800, h=140 and spacing=35: (800-280-35)*0.5 = 242.5, so the stock row is at
		// 242.5+175 = 417.5 and the discard row is at 242.5.
		float y = (assets.V_GAMEHEIGHT - 2 * h - 1 * spacing)*0.5f + 1 * h + 1 * spacing;
		stockStackPosition= new Vector2(x,y);
		
		//discard stacks on the playfield
		w = assets.CARDWIDTH_PLAYFIELD;
		h = assets.CARDHEIGHT_PLAYFIELD;
		// This must come before spacing is reassigned below. The vertical gap is 25% of the card
		// height, matching the stock row above it.
		y = (assets.V_GAMEHEIGHT - 2 * h - 1 * spacing)*0.5f + 0 * h + 0 * spacing;
		//gap 25% of card
		spacing = assets.CARDWIDTH_PLAYFIELD * 0.25f;
		//three stacks are shown, so the quantity is 3
		x = (assets.V_GAMEWIDTH - 3 * w - 2 * spacing)*0.5f + 0 * w + 0 * spacing;
		// With width 480, w=100 and spacing=25: (480-300-50)*0.5 = 65, so the three stacks start
		// at x = 65, 190 and 315.
		discardStackPosition1 = new Vector2(x, y);
		
		
		x = (assets.V_GAMEWIDTH - 3 * w - 2 * spacing)*0.5f + 1 * w + 1 * spacing;
		discardStackPosition2 = new Vector2(x, y);
		
		x = (assets.V_GAMEWIDTH - 3 * w - 2 * spacing)*0.5f + 2 * w + 2 * spacing;
		discardStackPosition3 = new Vector2(x, y);
		
		// x still holds the third discard column here. The negative y puts 35% of the hand card
		// height below the bottom edge of the screen.
		y = 0 - assets.CARDHEIGHT_HAND * 0.35f;
		playerStackPosition = new Vector2(x,y);
		
		// A selected hand card is raised by 25% of the hand card height.
		y = y + assets.CARDHEIGHT_HAND * 0.25f;
		playerStackPositionSelected = new Vector2(x,y);
		
		
		x = 0;
		// The stack sits half a playfield card below the top panel's lower edge, so the card's
		// upper half lies in the panel's band.
		y = assets.V_GAMEHEIGHT - assets.PANEL_TOP_HEIGHT - assets.CARDHEIGHT_PLAYFIELD * 0.5f;
		player2StackPosition = new Vector2(x,y);
		
		
		w = assets.CARDWIDTH_PLAYFIELD;
		h = assets.CARDHEIGHT_PLAYFIELD;
		spacing = w * 0.5f;
		x = (assets.V_GAMEWIDTH - 2 * w - 1 * spacing)*0.5f + 0 * w + 0 * spacing;
		y = (assets.V_GAMEHEIGHT - 1 * h - 0 * spacing)*0.5f + 0 * h + 0 * spacing;
		h = assets.CARDHEIGHT_PLAYFIELD;
		touchDownPosition  =new Vector2();
		deltaPosition = new Vector2();
		dragCardOrigPosition = new Vector2();
		
		
		//ingame buttons
		w = assets.UI_BTN_WIDTH;
		h = assets.UI_BTN_HEIGHT;
		//image for player 1 swap
		
		x =  assets.V_GAMEWIDTH - w;
		// Buttons in a column are stacked 1.15 button heights apart, which leaves a gap of 0.15h.
		// Swap-one sits above swap-all on the right edge, and pass sits above close on the left
		// edge.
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
		x = (assets.V_GAMEWIDTH - w)*0.5f;
		y = playerStackPositionSelected.y + 2.5f*h;
		sumPlacePlayer1 = new SumPlace(assets, assets.fntCardSum, assets.img_cardSumPlace, x, y, w, h);
		sumPlacePlayer1.setText("31");
		sumPlacePlayer1.setIsShowing(false);
		
		// The sum place goes just below player 2's card, using the same 1.15h step as the buttons.
		y = player2StackPosition.y - assets.CARDHEIGHT_PLAYFIELD*0.5f-1.15f*h;
		sumPlacePlayer2 = new SumPlace(assets, assets.fntCardSum, assets.img_cardSumPlace, x, y, w, h);
		sumPlacePlayer2.setText("31");
		sumPlacePlayer2.setIsShowing(false);
		
		x = 0;
		// Players 3 and 4 share this y and sit flush with the left and right screen edges.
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
		y = sumPlacePlayer1.getY()  + 1.15f * h ;
		btnRestart = new FadeInButton(assets, assets.img_btnRestart, x, y, w, h);
		btnRestart.setOnlyAnimateAlpha(true);
		
		// Each game-over overlay covers the whole virtual screen.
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
		txtPlayer1 = new TmpTextInformation(assets);
		txtPlayer1.init(assets.fntPlayerInfo1, x, y, w);
		txtPlayer1.init2();

		//player 2
		y = player2StackPosition.y - assets.CARDHEIGHT_PLAYFIELD * 0.15f;
		txtPlayer2 = new TmpTextInformation(assets);
		txtPlayer2.init(assets.fntPlayerInfo2, x, y, w);
		txtPlayer2.init2();
		//player 3
		x = 0;
		// The side players' texts are placed 0.75 of a card above the stock row. Player 3 is
		// left-aligned and player 4 right-aligned, so each text hugs its own screen edge.
		y = stockStackPosition.y + assets.CARDHEIGHT_PLAYFIELD * 0.75f;
		txtPlayer3 = new TmpTextInformation(assets);
		txtPlayer3.init(assets.fntPlayerInfo3, x, y, w);
		txtPlayer3.getTxtInformation().setAlignment(Align.left);
		txtPlayer3.init2();
		
		x = assets.V_GAMEWIDTH - w;
		y = stockStackPosition.y + assets.CARDHEIGHT_PLAYFIELD * 0.75f;
		txtPlayer4 = new TmpTextInformation(assets);
		txtPlayer4.init(assets.fntPlayerInfo4, x, y, w);
		txtPlayer4.getTxtInformation().setAlignment(Align.right);
		txtPlayer4.init2();
		
		//NEW GAME
		whoShouldBegin = 1;
		isFirstRound = true;
		
		// initGame must run before the arrows are placed. Player1Stack.get(0) and get(2) below
		// need at least three hand cards.
		initGame();
		
		
		
		int a;
		// Every card is updated once so that the getX values read for the hand arrows below are
		// already current.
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

		// Player 1's turn marker is the only one faded in at construction, matching whoShouldBegin
		// = 1.
		imgPlayer1Turn.setAnimating_fadeIn(0.15f, 0);
	}
	
	private Vector2 stockStackPosition;
	private Vector2 discardStackPosition1;
	private Vector2 discardStackPosition2;
	private Vector2 discardStackPosition3;
	private Vector2 playerStackPosition;
	private Vector2 playerStackPositionSelected;
	private Vector2 player2StackPosition;
	
	
	
	
	private Vector2 touchDownPosition;
	private Vector2 deltaPosition;
	private Vector2 dragCardOrigPosition;
	
	private FadeInButton btnSwapOne;
	private FadeInButton btnSwapAll;
	private FadeInButton btnClose;
	private FadeInButton btnPass;
	private FadeInButton btnRestart;
	
	private TopPanel panelTop;
	
	private CenteredText textPressAgainToExit;
	
	private SumPlace sumPlacePlayer1;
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
	
	
	private boolean didSomeOneKnock;
	private int didSomeOneKnock_who;
	
	private boolean shouldGoToSplash;
	private boolean shouldGoToSettings;

	public void onTouchDown(float x, float y) {
		// The touch position is stored for every touch, whatever the current state.
		touchDownPosition.x = x;
		touchDownPosition.y = y;
		
		//show level up overlay dialog
		if (getPlayState() == PlayState.LEVELUP_DIALOG) {
			levelUpOverlay.onTouchDown(x, y);
		}
		
		if (getPlayState() == PlayState.NEWGAME_DIALOG) {
			newGameOverlay.onTouchDown(x, y);
		}
		
		
		// The top panel only gets touches while neither the level-up dialog nor the new-game
		// dialog is open.
		if (getPlayState() != PlayState.LEVELUP_DIALOG && getPlayState() != PlayState.NEWGAME_DIALOG) {
			//panel
			panelTop.onTouchDown(x, y);
		}
		
		
		
		//let the player press a button
		if (getPlayState() == PlayState.PLAYER_1_WAIT_ACTION) {
			// Each button is tested on its own, so if buttons overlap a single touch can mark more
			// than one as pressed.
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
		
		// A discard card can only be selected after one of the player's own cards has been
		// selected. The first touch picks the hand card and a later touch picks the discard card.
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
				// Only the card at index 0 of each discard stack is hit-tested, and the edges
				// count as inside. All three discard stacks must be non-empty in this state, or
				// get(0) throws.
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
		if (getPlayState() == PlayState.GAMEOVER_ANIMATION_END) {
			
			
			if (btnRestart.onTouch(x, y)) {
				btnRestart.setPressed(true);
			}
		
			
		}	
	}

	private int maxAmountOfCards;
	/**
	 * this holds all animation cards (the playstacks, the discard stacks, the stockstack)
	 */
	public AnimationCard[] animationCards = new AnimationCard[52*4];
	/**
	 * this holds the non assigned deck cards
	 */
	private ArrayList<Integer> StockStack = new ArrayList<Integer>();
	/**
	 * the discard stacks on the playfield
	 */
	private ArrayList<Integer> DiscardStack = new ArrayList<Integer>();
	private ArrayList<Integer> DiscardStack2 = new ArrayList<Integer>();
	private ArrayList<Integer> DiscardStack3 = new ArrayList<Integer>();
	private ArrayList<Integer> Player1Stack = new ArrayList<Integer>();
	private ArrayList<Integer> Player2Stack = new ArrayList<Integer>();
	private ArrayList<Integer> Player3Stack = new ArrayList<Integer>();
	private ArrayList<Integer> Player4Stack = new ArrayList<Integer>();
	
	private ArrayList<Integer> WasteStack = new ArrayList<Integer>();
	
	
	
	
	private ArrayList<Integer> cardsAlreadyAssigned = new ArrayList<Integer>();
	
	
	private boolean isDragging;
	
	private PlayState playState;
	private PlayState savePlayState;
	
	private PlayState savePlayState2;
	private float timer;
	private float timerGoal;
	private float saveTimer;
	
	private float saveTimer2;
	
	private int toFinishAnimCount;
	
	private int gameCounter;
	
	private boolean shouldPlayWinSound;
	private float shouldPlayWinSoundTimer;
	
	
	
	
	private boolean shouldSwap;
	private int shouldSwap_Amount;
	
	
	private int swapOne_PlayerStackPos;
	
	private int swapOne_DiscardStack;
	
	private int isGameOver_WhoWon;
	
	/**
	 * These are the possible values of isGameOver_WhoWon: 1 = win, 2 = lose, 3 = tie.
	 */
	private int isGameOver_WhoWon_Win = 1;
	private int isGameOver_WhoWon_Loose = 2;
	private int isGameOver_WhoWon_Tie = 3;
	
	private boolean showGameOverDialogPausedBecauseOfLevelUp;
	
	
	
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
	
	
	
	private int passes;
	
	
	
	private int maxAmountOfPlayers;

}
