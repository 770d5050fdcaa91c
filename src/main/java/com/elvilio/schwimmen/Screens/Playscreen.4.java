package com.elvilio.schwimmen.Screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.schwimmen.GameObjects.AnimationCard;
import com.elvilio.schwimmen.Helper.CustomAssetManager;
import com.elvilio.schwimmen.Helper.Variables;
import com.elvilio.schwimmen.UI.FadeInButton;
import com.elvilio.schwimmen.UI.FadeInImage;
import com.elvilio.schwimmen.UI.GameOverOverlay;
import com.elvilio.schwimmen.UI.LevelUpOverlay;
import com.elvilio.schwimmen.UI.SumPlace;

import java.util.ArrayList;

public class Playscreen {

    private boolean didSomeOneKnock;
    private int didSomeOneKnock_who;
    private int gameCounter;
    private boolean isDragging;
    private int isGameOver_WhoWon;

    /**
     * Number of cards used in the current game, 32 per deck.
     * For example two normal decks on the stack have 64 cards.
     */
    private int maxAmountOfCards;
    private int maxAmountOfPlayers;
    private int passes;
    private PlayState playState;
    private boolean shouldSwap;
    private boolean showGameOverDialogPausedBecauseOfLevelUp;
    private float timer;
    private float timerGoal;
    private int toFinishAnimCount;

    /**
     * Cards used in the game, indexed by card ID.
     */
    public AnimationCard[] animationCards = new AnimationCard[208];
    /**
     * Every stack holds card IDs that index animationCards, not card objects.
     */
    private ArrayList<Integer> StockStack = new ArrayList<>();
    private ArrayList<Integer> DiscardStack = new ArrayList<>();
    private ArrayList<Integer> DiscardStack2 = new ArrayList<>();
    private ArrayList<Integer> DiscardStack3 = new ArrayList<>();
    private ArrayList<Integer> Player1Stack = new ArrayList<>();
    private ArrayList<Integer> Player2Stack = new ArrayList<>();
    private ArrayList<Integer> Player3Stack = new ArrayList<>();
    private ArrayList<Integer> Player4Stack = new ArrayList<>();
    private ArrayList<Integer> WasteStack = new ArrayList<>();
    private ArrayList<Integer> cardsAlreadyAssigned = new ArrayList<>();
    private CustomAssetManager assets;
    private Vector2 stockStackPosition;
    private FadeInButton btnSwapOne;
    private FadeInButton btnSwapAll;
    private FadeInButton btnClose;
    private FadeInButton btnPass;
    private SumPlace sumPlacePlayer1;
    private SumPlace sumPlacePlayer2;
    private SumPlace sumPlacePlayer3;
    private SumPlace sumPlacePlayer4;
    public FadeInImage imgSomeOneKnocked;
    private FadeInButton btnRestart;
    private GameOverOverlay gameOverOverlay_Loose;
    private GameOverOverlay gameOverOverlay_Win;
    private GameOverOverlay gameOverOverlay_Draw;
    private LevelUpOverlay levelUpOverlay;
    private boolean isFirstRound;
    private FadeInButton imgArrowLeft;
    private FadeInButton imgArrowRight;
    private FadeInButton imgArrowUp;
    private FadeInButton imgArrowUp2;
    private FadeInButton imgArrowUp3;
    private FadeInButton imgPlayer1Turn;
    private FadeInButton imgPlayer2Turn;
    private FadeInButton imgPlayer3Turn;
    private FadeInButton imgPlayer4Turn;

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

                // The placeholder is drawn after the card, so it covers the hand of player 1 when
                // player 1 knocked.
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
                // Setting the origin at the card center makes the rotation pivot around the middle
                // of the card.
                float orignX = animationCards[Player2Stack.get(i)].getWidth() * 0.5f;
                float orignY = animationCards[Player2Stack.get(i)].getHeight() * 0.5f;
                float rotation = animationCards[Player2Stack.get(i)].getRotation();
                int cardID = animationCards[Player2Stack.get(i)].getNormalizedID();

                // Opponent cards show their backs until one of the three game over states, which
                // reveals the real faces.
                if(getPlayState() != PlayState.GAMEOVER_ANIMATION_CALCULATE &&
                        getPlayState() != PlayState.GAMEOVER_ANIMATION_WIN &&
                        getPlayState() != PlayState.GAMEOVER_ANIMATION_END) {
                    batch.draw(assets.img_BackCard, x, y, orignX, orignY, w, h, 1, 1, rotation);

                    // This is drawn after the card back, so the knocker's hand appears covered.
                    if (didSomeOneKnock == true && didSomeOneKnock_who == 2){
                        batch.draw(assets.img_CardSpaceEmpty, x, y, orignX, orignY, w, h, 1, 1, rotation);
                    }
                }else{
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
            // Drawn from the last index down to the first, so card 0 is drawn last and lies on top
            // wherever player 4's cards overlap.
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

    private void restartGame(){


        // Once this is false, initGame no longer fades the action buttons in.
        isFirstRound = false;

        gameOverOverlay_Draw.setAnimating_fadeOut(0.25f, 0.0f);
        gameOverOverlay_Loose.setAnimating_fadeOut(0.25f, 0.0f);
        gameOverOverlay_Win.setAnimating_fadeOut(0.25f, 0.0f);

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

        float delay = 0.015f;
        int delayIndex = 0;
        for (int i = Player1Stack.size() - 1; i >= 0; i--) {
            float toX = stockStackPosition.x;
            // The offset uses the stock size before this card is added, so each returned card
            // lands one step higher than the previous one. For example, with 20 cards on the stock
            // and CARDHEIGHT_PLAYFIELD of 100, the offset is 20 * 100 * 0.0025 = 5.
            float toY = stockStackPosition.y + StockStack.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;//2.5f, 0.0025 cheese FACTOR
            // delayIndex keeps counting across all the stacks below, so the cards leave one after
            // another. For example, the tenth card returned (delayIndex 9) starts after 0.015 * 9
            // = 0.135 seconds.
            float newDelay = delay * delayIndex;
            animationCards[Player1Stack.get(i)].moveTo(toX, toY, 0.0f, newDelay);
            // Only player 1's cards are resized from hand size to playfield size. The other stacks
            // are only moved.
            animationCards[Player1Stack.get(i)].setChangeSizeAnimation(assets.CARDWIDTH_HAND, assets.CARDHEIGHT_HAND, assets.CARDWIDTH_PLAYFIELD, assets.CARDHEIGHT_PLAYFIELD, newDelay, false);
            StockStack.add(Player1Stack.get(i));
            // Player1Stack.get(i) returns an Integer, so this calls remove(Object) and removes the
            // card by its ID, not by index. Card IDs are placed only once by initCards, so this
            // removes the element at i. Passing an int here would switch to removal by index.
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
            WasteStack.remove(i);
        }

        // Equals the number of cards sent back with moveTo in this method. Waste cards are not
        // counted.
        toFinishAnimCount = delayIndex;
        timer = 0;

        setPlayState(PlayState.RESTART_GAME_ANIMATION);
    }

    private void initGame(){

        isDragging = false;

        didSomeOneKnock = false;
        // -1 means nobody has knocked. Otherwise the value is a player number from 1 to 4.
        didSomeOneKnock_who = -1;

        // -1 means no winner has been decided yet.
        isGameOver_WhoWon = -1;
        showGameOverDialogPausedBecauseOfLevelUp = false;

        // For example, NUM_DECK_COUNT of 2 gives 64 cards.
        maxAmountOfCards = assets.NUM_DECK_COUNT * 32; //32 = STANDART CARD COUNT OF SCHWIMMEN = 1 Deck
        maxAmountOfPlayers = assets.NUM_PLAYER_COUNT;

        toFinishAnimCount = 0;

        shouldSwap = false;
        passes = 0;

        initCards();

        // Players 1 and 2 always get three cards each. Players 3 and 4 get cards only when the
        // player count allows it. Discard cards are dealt after all the players.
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

        // isFirstRound is false after restartGame, so the buttons it faded out stay hidden here.
        if(isFirstRound) {
            btnPass.setAnimating_fadeIn(0.15f, 0.0f);
            btnClose.setAnimating_fadeIn(0.15f, 0.0f);
            btnSwapOne.setAnimating_fadeIn(0.15f, 0.0f);
            btnSwapAll.setAnimating_fadeIn(0.15f, 0.0f);
        }

        timer = 0;

        //Timer Goal is the minimum wating time until the next player can perform his/her action.
        timerGoal = 0.7f;
        // The cards are counted only after dealing, so the count reflects player 1's new hand.
        player1CountCards();
        playState = PlayState.PLAYER_1_WAIT_ACTION;

        // Request an ad every few games
        if(gameCounter >= 3) {
            Variables.SHOULD_SHOW_AD = true;
            gameCounter = 0;
        }
        gameCounter++;
    }

    private void initCards(){

        //RESET ANIMATION CARDS AND THE STOCK STACK
        for (int i = 0; i < animationCards.length; i++) {
            animationCards[i].reset();
        }

        // Both lists must be empty before shuffling, or the duplicate check and the stock would
        // keep IDs from the previous game.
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
                // Every resulting ID indexes animationCards, so maxAmountOfCards must stay at or
                // below 208, which is at most 6 full decks of 32.
                int ID = rand(0, maxAmountOfCards - 1);
                boolean cardNotAssigned = true;

                for (int j = 0; j < cardsAlreadyAssigned.size(); j++) {
                    // get(j) is unboxed to an int before the comparison, so card IDs are compared
                    // by value rather than by Integer reference.
                    if (cardsAlreadyAssigned.get(j) == ID) {
                        cardNotAssigned = false;
                        break;
                    }
                }
                if (cardNotAssigned) {
                    float x = stockStackPosition.x;
                    // The height depends on how many cards are already placed, so the stock is
                    // drawn as a slightly rising pile. This uses the same factor as restartGame.
                    float y = stockStackPosition.y + cardsAlreadyAssigned.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;//2.5f, 0.0025 cheese FACTOR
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

}
