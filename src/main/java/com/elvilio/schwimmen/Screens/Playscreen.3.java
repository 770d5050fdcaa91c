package com.elvilio.schwimmen.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.schwimmen.GameObjects.AnimationCard;
import com.elvilio.schwimmen.Helper.CustomAssetManager;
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
 * Drives the card-game table for up to four players. Player 1 acts through the buttons and players
 * 2 to 4 act on their own. Turns run 1, 2, 3, 4 and back to 1, cut short by maxAmountOfPlayers.
 */
public class Playscreen {
    private int maxAmountOfPlayers;

    private CustomAssetManager assets;

    //Stacks
    private ArrayList<Integer> StockStack = new ArrayList<Integer>();

    /**
     * Each stack holds indices into animationCards, not card values, so every entry must lie
     * within that array's bounds.
     */
    private ArrayList<Integer> DiscardStack = new ArrayList<>();
    private ArrayList<Integer> DiscardStack2 = new ArrayList<>();
    private ArrayList<Integer> DiscardStack3 = new ArrayList<>();
    private ArrayList<Integer> WasteStack = new ArrayList<>();

    private Vector2 discardStackPosition1;
    private Vector2 discardStackPosition2;
    private Vector2 discardStackPosition3;
    private ArrayList<Integer> Player2Stack = new ArrayList<>();
    private Vector2 player2StackPosition;
    private ArrayList<Integer> Player3Stack = new ArrayList<>();
    private ArrayList<Integer> Player4Stack = new ArrayList<>();

    //Buttons
    private FadeInButton btnSwapOne;
    private FadeInButton btnSwapAll;
    private FadeInButton btnClose;
    private FadeInButton btnPass;

    private TopPanel panelTop;
    private SumPlace sumPlacePlayer1;
    private SumPlace sumPlacePlayer2;
    private SumPlace sumPlacePlayer3;
    private SumPlace sumPlacePlayer4;

    public FadeInImage imgSomeOneKnocked;
    /**
     * Indexed by the integers kept in the stacks; one entry per card that can appear in a stack.
     */
    public AnimationCard[] animationCards = new AnimationCard[208];

    private boolean shouldSwap;
    private FadeInButton btnRestart;

    private GameOverOverlay gameOverOverlay_Loose;
    private GameOverOverlay gameOverOverlay_Win;
    private GameOverOverlay gameOverOverlay_Draw;

    private LevelUpOverlay levelUpOverlay;
    private NewGameOverlay newGameOverlay;

    private float timer;
    private boolean didSomeOneKnock;
    private int didSomeOneKnock_who;

    private TmpTextInformation txtPlayer1;
    private TmpTextInformation txtPlayer2;
    private TmpTextInformation txtPlayer3;
    private TmpTextInformation txtPlayer4;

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
     * Result codes: 1 means player 1 won, 2 lost, 3 tie. checkWhoWon reads -1 as "no result yet",
     * so the field must hold -1 before it runs for the fallback to apply.
     */
    private int isGameOver_WhoWon;
    private int isGameOver_WhoWon_Loose = 2;
    private int isGameOver_WhoWon_Win = 1;
    private int isGameOver_WhoWon_Tie = 3;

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
        NEWGAME_DIALOG,
    }

    /**
     * Turns the opponents' hands upright at game end: every card moves to rotation 0 with no
     * delay, and the knock notice fades out.
     */
    private void turnOverPlayerCards() {
        float goalRotation;
        float delay;
        // Player 2's cards keep their x and only move so they are vertically centred on
        // player2StackPosition.
        for (int i = 0; i < Player2Stack.size(); i++) {
            float toX = animationCards[Player2Stack.get(i)].getX();
            float toY = player2StackPosition.y - assets.CARDHEIGHT_PLAYFIELD * 0.5f;

            goalRotation = 0.0f;
            delay = 0.0f;
            animationCards[Player2Stack.get(i)].moveTo(toX, toY, goalRotation, delay);
            animationCards[Player2Stack.get(i)].alterMinVel();
        }
        if (maxAmountOfPlayers >= 3) {
            for (int i = 0; i < Player3Stack.size(); i++) {
                // Player 3's hand is laid out from the left edge. Card i sits at i * spacing, so
                // the third card (i = 2) is at 2 * spacing.
                float toX = 0f + i * assets.CARD_SPACING_HORIZONTAL_PLAYFIELD;
                float toY = ((assets.V_GAMEHEIGHT - assets.CARDHEIGHT_PLAYFIELD) * 0.5f) + assets.CARDHEIGHT_PLAYFIELD * 0.75f;

                goalRotation = 0.0f;
                delay = 0.0f;
                animationCards[Player3Stack.get(i)].moveTo(toX, toY, goalRotation, delay);
            }
        }
        if (maxAmountOfPlayers >= 4) {
            for (int i = 0; i < Player4Stack.size(); i++) {
                // Player 4's hand is mirrored from the right edge. Card 0 is flush right, and card
                // 2 is at V_GAMEWIDTH - CARDWIDTH - 2 * spacing.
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
     * With N players the turn before player 1 belongs to player N, so only that player's turn
     * marker is faded out.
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

        // A knock gives every other player one last turn. When play comes back to the knocker, the
        // game ends before they can act.
        if (didSomeOneKnock) {
            if (didSomeOneKnock_who == 1) {
                timer = 0;
                checkWhoWon();
                setPlayState(PlayState.GAMEOVER_ANIMATION_CALCULATE);
            } else {
                // After a knock the close button is not offered again, so a round can have only
                // one knock.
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
     * The hint arrows only matter during player 1's turn and are hidden once it ends.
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
            // A player who closes goes straight to discarding and skips evaluation. A hand of 28
            // closes only on the 50% roll, while 30 or more always closes.
            if ((val >= 27 && rand(1, 2) == 1) || val >= 30) {
                playerClose(2);
                setPlayState(PlayState.PLAYER_2_DISCARDING);
            } else {
                setPlayState(PlayState.PLAYER_2_EVALUATING);
            }
        }
    }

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
     * The four checks run in this order and each one overwrites the last. The win and loss checks
     * never both match, and the all-equal tie check is last, so it overrides both.
     */
    private void checkWhoWon() {
        Gdx.app.log("test", "checkWhoWon()");
        Gdx.app.log("test", "" + player1CountCards());
        Gdx.app.log("test", "" + player2CountCards());
        Gdx.app.log("test", "" + player3CountCards());
        Gdx.app.log("test", "" + player4CountCards());

        // All four counts are always computed, but the branches below only read as many as there
        // are players.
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

            // Reached when player 1 shares the top score with some but not all players. For
            // example, 31, 31, 20, 20 is neither a win, a loss nor an all-equal tie.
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
            // With two players exactly one of these three checks matches, so the -1 fallback below
            // only matters as a guard.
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
     * Draw order sets the stacking on screen. Later calls appear on top, so overlays and arrows
     * come last.
     */
    public void draw(SpriteBatch batch) {
        imgPlayer2Turn.draw(batch);
        imgPlayer3Turn.draw(batch);
        imgPlayer4Turn.draw(batch);
        txtPlayer1.draw(batch);
        txtPlayer2.draw(batch);
        txtPlayer3.draw(batch);
        txtPlayer4.draw(batch);
        drawStockStack(batch);
        drawDiscardStack(batch);

        // The game-over dimming is drawn after the table and discard piles but before the player
        // hands, so the hands stay bright above it.
        if (getPlayState() == PlayState.GAMEOVER_ANIMATION_CALCULATE ||
                getPlayState() == PlayState.GAMEOVER_ANIMATION_WIN ||
                getPlayState() == PlayState.GAMEOVER_ANIMATION_END) {
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 0.3f);
            batch.draw(assets.img_Black, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
            // Alpha has to be put back to 1, or everything drawn afterwards would stay at 30%
            // opacity.
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1.0f);
        }

        drawPlayerStacks(batch);

        // The waste pile is only visible while the discard cards are being redealt.
        if (getPlayState() == PlayState.REDEAL_DISCARD_CARDS) {
            drawWasteStack(batch);
        }

        btnPass.draw(batch);
        btnClose.draw(batch);
        btnSwapAll.draw(batch);
        btnSwapOne.draw(batch);

        // Opponents' sums are only shown at game over, while player 1's sum is always drawn.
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
     * Stock cards are always drawn face down, using each card's animated position, size and
     * rotation.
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
     * Discard cards are drawn face up from their normalized ID, without rotation.
     */
    private void drawDiscardStack(SpriteBatch batch) {
        float w = assets.CARDWIDTH_PLAYFIELD;
        float h = assets.CARDHEIGHT_PLAYFIELD;

        //Empty spaces
        batch.draw(assets.img_CardSpaceEmpty, discardStackPosition1.x, discardStackPosition1.y, w, h);
        batch.draw(assets.img_CardSpaceEmpty, discardStackPosition2.x, discardStackPosition2.y, w, h);
        batch.draw(assets.img_CardSpaceEmpty, discardStackPosition3.x, discardStackPosition3.y, w, h);

        // The empty slot images are drawn first so that any card in a slot covers its placeholder.
        for (int i = 0; i < DiscardStack.size(); i++) {
            float x = animationCards[DiscardStack.get(i)].getX();
            float y = animationCards[DiscardStack.get(i)].getY();
            // w and h are replaced by each card's animated size, so a card can change size while
            // it moves.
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
}
