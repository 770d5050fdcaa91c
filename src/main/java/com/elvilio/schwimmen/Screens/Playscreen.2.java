package com.elvilio.schwimmen.Screens;

import com.badlogic.gdx.math.Vector2;
import com.elvilio.schwimmen.GameObjects.AnimationCard;
import com.elvilio.schwimmen.Helper.CustomAssetManager;
import com.elvilio.schwimmen.UI.FadeInButton;
import com.elvilio.schwimmen.UI.FadeInImage;
import com.elvilio.schwimmen.UI.GameOverOverlay;
import com.elvilio.schwimmen.UI.LevelUpOverlay;
import com.elvilio.schwimmen.UI.NewGameOverlay;
import com.elvilio.schwimmen.UI.TmpTextInformation;
import com.elvilio.schwimmen.UI.TopPanel;

import java.util.ArrayList;

/**
 * Game screen driven as a state machine: update(delta) and the touch callbacks each run only the
 * blocks that match the current PlayState, and many states advance once the shared timer passes a
 * threshold.
 */
public class Playscreen {
	
	
	
	
	/**
	 * 52*4 = 208 slots, indexed by the integers held in the stacks below; update() calls every
	 * entry, so every slot must be filled before the first frame.
	 */
	public AnimationCard[] animationCards = new AnimationCard[52*4];	
	
	/**
	 * Discard and hand stacks hold indices into animationCards, not cards.
	 */
	private ArrayList<Integer> DiscardStack = new ArrayList<Integer>();
	private ArrayList<Integer> DiscardStack2 = new ArrayList<Integer>();
	private ArrayList<Integer> DiscardStack3 = new ArrayList<Integer>();
	
	private ArrayList<Integer> Player1Stack = new ArrayList<Integer>();
	
	private int maxAmountOfPlayers;
	private boolean shouldSwap;
	private int shouldSwap_Amount;
	

	private float timer = 0;
	private float timerGoal;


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
		PLAYER_3_DISCARDING,
		/** same like Player2 but this are for triggering the state machine */
		PLAYER_4_EVALUATING,
		PLAYER_4_DISCARDING,	
		/** starts the discard animation and redeal the discard cards to the deck */
		REDEAL_DISCARD_CARDS, 
		/** cards are moving and theres a delay befor the gameover screen shows up and starts playing sounds */
		GAMEOVER_ANIMATION_CALCULATE,
		GAMEOVER_ANIMATION_WIN,
		/**  win/loose/draw/restart button are fading in and stuff like this */
		GAMEOVER_ANIMATION_END,
		RESTART_GAME_ANIMATION,
		LEVELUP_DIALOG,
		NEWGAME_DIALOG,
	}	
	private PlayState playState;
	/**
	 * Dialogs save and restore through savePlayState/saveTimer, and the redeal state through
	 * savePlayState2/saveTimer2, so one pause does not overwrite the other's return point.
	 */
	private PlayState savePlayState;
	private PlayState savePlayState2;
	private float saveTimer;
	private float saveTimer2 ;
	private CustomAssetManager assets;
	

	public void onTouchUp(float fingerX, float fingerY) {
		panelTop.onTouchUp(fingerX, fingerY);
		
		if(getPlayState() == PlayState.LEVELUP_DIALOG){
			levelUpOverlay.onTouchUp(fingerX, fingerY);
		}
		if(getPlayState() == PlayState.NEWGAME_DIALOG){
			newGameOverlay.onTouchUp(fingerX, fingerY);
		}
		
		// The state is read again before each block, so a handler that changes the state lets
		// later blocks act on the new state in this same call.
		if(getPlayState() == PlayState.PLAYER_1_WAIT_ACTION){
			
			// The action fires only if the finger is released still over the button; the pressed
			// flag is cleared either way.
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
				
		if(getPlayState() == PlayState.PLAYER_1_WAIT_SWAP){
			if(isDragging == false)
				player1SelectCard_touchUp(fingerX,fingerY);
			else
			 	dragCard_touchUp(fingerX,fingerY);
		}
		
		// Runs after the touch-up handling above, so the arrows reflect the selection just made.
		if(getPlayState() == PlayState.PLAYER_1_WAIT_SWAP){
			// check if a player card is selected
			boolean isAtleastOnePlayerCardSelected = false;
			for(int i=0;i<Player1Stack.size();i++){	
				if(animationCards[Player1Stack.get(i)].isSelected() == true){					
					isAtleastOnePlayerCardSelected = true;
					break;
				}
			}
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
	
	
	
	private Vector2 touchDownPosition;
	private boolean isDragging;
	private FadeInButton btnSwapOne;
	private FadeInButton btnSwapAll;
	private FadeInButton btnClose;
	private FadeInButton btnPass;
	private TopPanel panelTop;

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
	
	
	private boolean shouldGoToSplash;
	private boolean shouldGoToSettings;
	public FadeInImage imgSomeOneKnocked;
	private FadeInButton btnRestart;
	private float shouldPlayWinSoundTimer;
	private boolean shouldPlayWinSound;
	private TmpTextInformation txtPlayer1;
	private TmpTextInformation txtPlayer2;
	private TmpTextInformation txtPlayer3;
	private TmpTextInformation txtPlayer4;
	private int whoShouldBegin;
	
	private GameOverOverlay gameOverOverlay_Loose;
	private GameOverOverlay gameOverOverlay_Win;
	private GameOverOverlay gameOverOverlay_Draw;
	
	private LevelUpOverlay levelUpOverlay;
	private NewGameOverlay newGameOverlay;
	
	private int isGameOver_WhoWon;	
	/** 1 = Player Win; 2 = Player Loose; 3 = Player Draw  */
	private int isGameOver_WhoWon_Win = 1;
	private int isGameOver_WhoWon_Loose = 2;
	private int isGameOver_WhoWon_Tie = 3;
	
	/**
	 * The sound plays 0.6 seconds later, from update(); calling again restarts that delay.
	 */
	private void playWinSound(){
		shouldPlayWinSoundTimer = 0;
		shouldPlayWinSound = true;
	}
	
	private boolean showGameOverDialogPausedBecauseOfLevelUp;
	
	private FadeInButton imgArrowLeft;
	private FadeInButton imgArrowRight;
	private FadeInButton imgArrowUp;
	private FadeInButton imgArrowUp2;
	private FadeInButton imgArrowUp3;

	private int toFinishAnimCount;

	private FadeInButton imgPlayer1Turn;

	private FadeInButton imgPlayer2Turn;

	private FadeInButton imgPlayer3Turn;

	private FadeInButton imgPlayer4Turn;

	public void update(float delta){
		if(shouldPlayWinSound == true){
			shouldPlayWinSoundTimer += delta;
			if(shouldPlayWinSoundTimer >= 0.6f){
				// Volume is the bar count over ten, e.g. 7 bars gives 0.7.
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
		
		
		// A null slot here would throw, see animationCards.
		for(int i=0;i<animationCards.length;i++)
			animationCards[i].update(delta);
		
		if(getPlayState() == PlayState.LEVELUP_DIALOG){	
			if(levelUpOverlay.shouldExitDialog() == true){
				timer = saveTimer;				
				playState = savePlayState;
				levelUpOverlay.setAnimation_fadeOut();
				levelUpOverlay.setShouldExitDialog(false);
				
				// restart the gameOver Animation if the Dialog was shown
				if(showGameOverDialogPausedBecauseOfLevelUp == true){
					if(isGameOver_WhoWon == isGameOver_WhoWon_Win){
						gameOverOverlay_Win.setAnimation_fadeIn(0.25f,1.0f);	
						playWinSound();
					}if(isGameOver_WhoWon == isGameOver_WhoWon_Loose){
						gameOverOverlay_Loose.setAnimation_fadeIn(0.25f,1.0f);	
					}if(isGameOver_WhoWon == isGameOver_WhoWon_Tie){
						gameOverOverlay_Draw.setAnimation_fadeIn(0.25f,1.0f);	
					}	
					
					turnOverPlayerCards();
				}
			}        	
        }
		
		// redeal cards and wait for animation tio finish
		if(getPlayState() == PlayState.RESTART_GAME_ANIMATION){
			// Counts finished move animations over all 208 cards; play resumes only when at least
			// toFinishAnimCount have finished, plus 0.25 seconds.
			int finishedAnimCount = 0; 
			for(int i=0;i<animationCards.length;i++)
				if(animationCards[i].isMoveAnimationFinished() == true)
					finishedAnimCount += 1;
						
			if( finishedAnimCount >= toFinishAnimCount){
				timer += delta;
				if(timer >= 0.25f){							
					initGame();
							
					if(assets.WHO_SHOULD_BEGIN == 1)// always player 1
						whoShouldBegin = 1;
					else if(assets.WHO_SHOULD_BEGIN == 2) // circle first player
					{
						// Wraps around: with 3 players, 3 goes back to 1. A WHO_SHOULD_BEGIN
						// outside 1..3 keeps the previous starter.
						whoShouldBegin += 1;
						if(whoShouldBegin  > maxAmountOfPlayers)
							whoShouldBegin = 1;
					}
					else if(assets.WHO_SHOULD_BEGIN == 3) // random
						whoShouldBegin = rand(1, maxAmountOfPlayers);						
					
					// Only player 1 needs the action buttons faded in here; the other players
					// start through their turn methods.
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
			if(newGameOverlay.shouldExitDialog() == true){
				newGameOverlay.setAnimation_fadeOut();
				newGameOverlay.setShouldExitDialog(false);											
				playState = savePlayState;
				timer = saveTimer;
			}
			if(newGameOverlay.shouldStartNewGame() == true){
				newGameOverlay.setAnimation_fadeOut();
				newGameOverlay.setShouldStartNewGame(false);	
				restartGame();
			}			
		}
		
		
		if(getPlayState() == PlayState.REDEAL_DISCARD_CARDS){			
			  timer += delta;
			  // After 1.05 seconds the state and timer saved in savePlayState2/saveTimer2 are
			  // restored.
			  if(timer >= 1.05f){
				  // redeal discard cards
				  timer = 0;
				  setPlayState(savePlayState2);				
				  timer = saveTimer2;
			  }
		}
		
		
		if(getPlayState() == PlayState.PLAYER_1_ACTION_MADE){
			timer += delta;
			// Swapping all three happens at once; swapping one waits in PLAYER_1_WAIT_SWAP for a
			// hand card and a discard card to be selected.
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
		
		// Only the first selected hand card counts, and the discard stacks are tried in order 1,
		// 2, 3. Each discard stack must be non-empty here, since get(0) would throw otherwise.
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
		
		if(getPlayState() == PlayState.PLAYER_1_SWAPPING){
			timer += delta;
			if(timer >= timerGoal){				
				timer = 0;										
				player2Turn();
			}
		}
		
		if(getPlayState() == PlayState.PLAYER_2_EVALUATING){
			timer += delta;
			if(timer >= timerGoal){				
				timer = 0;											
				player2EvaluateMove();
				// Moves on to discarding only while savePlayState2 is null; otherwise the state
				// left by the evaluation is kept.
				if(savePlayState2 == null)
					setPlayState(PlayState.PLAYER_2_DISCARDING);
			}
		}
		
		if(getPlayState() == PlayState.PLAYER_2_DISCARDING){
			timer += delta;
			if(timer >= timerGoal){
				// With two players the turn goes back to player 1; with more it passes to player
				// 3.
				if(maxAmountOfPlayers > 2)
					player3Turn();
				else
					player1Turn();				
			}
		}
		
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
		
		if(getPlayState() == PlayState.GAMEOVER_ANIMATION_CALCULATE){
			timer += delta;
			// A threshold of 0 makes this run on the first frame in this state.
			if(timer >= 0.00f){
				timer = 0;
				panelTop.increaseExp(maxAmountOfPlayers, isGameOver_WhoWon);
			
				// With a pending level-up the game-over overlay and card turn-over are deferred.
				// The level-up check at the end of update() fires in this same frame and saves
				// GAMEOVER_ANIMATION_WIN, so the dialog closes back into that state.
				if(panelTop.shouldShowLevelUpDialog() == true)
					showGameOverDialogPausedBecauseOfLevelUp = true;
				else{				
					if(isGameOver_WhoWon == isGameOver_WhoWon_Win){
						gameOverOverlay_Win.setAnimation_fadeIn(0.25f,1.0f);	
						playWinSound();						
					}if(isGameOver_WhoWon == isGameOver_WhoWon_Loose){
						gameOverOverlay_Loose.setAnimation_fadeIn(0.25f,1.0f);	
					}if(isGameOver_WhoWon == isGameOver_WhoWon_Tie){
						gameOverOverlay_Draw.setAnimation_fadeIn(0.25f,1.0f);	
					}
					
					turnOverPlayerCards();
				}
				
				
				setPlayState(PlayState.GAMEOVER_ANIMATION_WIN);
			}
		}
		
		if(getPlayState() == PlayState.GAMEOVER_ANIMATION_WIN){
			timer += delta;
			// The overlay stays for 3 seconds before the restart button fades in.
			if(timer >= 3.0f ){
				timer = 0;
				if(isGameOver_WhoWon == isGameOver_WhoWon_Win){
					gameOverOverlay_Win.setAnimating_fadeOut(0.25f,0);		
				}if(isGameOver_WhoWon == isGameOver_WhoWon_Loose){
					gameOverOverlay_Loose.setAnimating_fadeOut(0.25f,0);		
				}if(isGameOver_WhoWon == isGameOver_WhoWon_Tie){
					gameOverOverlay_Draw.setAnimating_fadeOut(0.25f,0);	
				}
				
				btnRestart.setAnimating_fadeIn(0.15f,0.75f);
				setPlayState(PlayState.GAMEOVER_ANIMATION_END);				
			}
		}
		
		if(getPlayState() == PlayState.GAMEOVER_ANIMATION_END){
			timer += delta;
			// Keeps the timer wrapping every second; nothing else waits on it in this state.
			if(timer >= 1.0f)
			    timer = 0;			
		}		
		
		// Panel requests are latched into local flags and cleared on the panel, so each request is
		// seen once.
		if(panelTop.shouldGoToSplash() == true){
			shouldGoToSplash = true;
			panelTop.setShouldGoToSplash(false);
		}
		if(panelTop.shouldGoToSettings() == true){
			shouldGoToSettings = true;		
			panelTop.setShouldGoToSettings(false);
		}
		// State and timer are saved before entering the dialog so that closing it resumes exactly
		// where play stopped.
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
	

}
