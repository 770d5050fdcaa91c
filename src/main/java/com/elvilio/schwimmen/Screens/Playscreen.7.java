package com.elvilio.schwimmen.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.schwimmen.GameObjects.AnimationCard;
import com.elvilio.schwimmen.Helper.CustomAssetManager;
import com.elvilio.schwimmen.UI.FadeInButton;
import com.elvilio.schwimmen.UI.FadeInImage;
import com.elvilio.schwimmen.UI.SumPlace;
import com.elvilio.schwimmen.UI.TmpTextInformation;

import java.util.ArrayList;

public class Playscreen {
    //Every card of the game, indexed by the card ids held in the stacks.
    public AnimationCard[] animationCards = new AnimationCard[208];
    private boolean isDragging;


    //This is for keeping track where to return a card back (when dragging it).
    private Vector2 dragCardOrigPosition;
    private int maxAmountOfCards;
    private int maxAmountOfPlayers;

    /**
     * Consecutive passes since the last swap or knock.
     */
    private int passes;
    /**
     * Player number, 1 to 4, of the first knock this round.
     */
    private int didSomeOneKnock_who;
    /**
     * Set once per round by the first knock; later knocks do not change the knocker.
     */
    private boolean didSomeOneKnock;


    private TmpTextInformation txtPlayer1;
    private TmpTextInformation txtPlayer2;
    private TmpTextInformation txtPlayer3;
    private TmpTextInformation txtPlayer4;

    private FadeInButton imgArrowLeft;
    private FadeInButton imgArrowRight;

    private float timer;

    public static enum PlayState {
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





    /*** Let the 4th player swap one of its cards with a discard card, depending on the difficulty ***/
    private void player4SwapCard_One() {
        // Clears selection on the three discard tops before one hand card is marked for the swap.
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
            // On Normal, 0 or 1 swaps randomly and 2 passes. Any other value falls through and
            // swaps with the stored choice.
            int rnd = rand(0, 3);
            if (rnd == 0 || rnd == 1) {
                swapOne_PlayerStackPos = rand(0, 2);
                swapOne_DiscardStack = rand(1, 3);
            } else if (rnd == 2) {
                playerPass(4);
                return;
            }
        } else {
            // Any other difficulty keeps the position and discard stack already stored in these
            // fields.
            swapOne_PlayerStackPos = swapOne_PlayerStackPos;
            swapOne_DiscardStack = swapOne_DiscardStack;
        }


        float toX = 0f;
        float toY = 0f;
        float goalRotation = 0f;
        float delay = 0.05f;
        // Volume is NUM_SOUND_BARS / 10, so 10 bars play at 1.0 and 5 at 0.5.
        assets.sfx_cardSlide[rand(0, 4)].play(assets.NUM_SOUND_BARS / 10f);
        passes = 0;
        // Marks the one hand card to move; the loop below finds it by this flag and stops after
        // the first.
        animationCards[Player4Stack.get(swapOne_PlayerStackPos)].setSelected(true);
        toX = discardStackPosition1.x;
        // Each card already on discard stack 1 raises the target by 0.0025 card heights, so 4
        // cards give 0.01. Stacks 2 and 3 get no offset.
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
                    // Swap order matters. The discard top is appended to the hand first, so index
                    // i still points at the chosen card. Then the chosen card goes under the
                    // discard, and both old entries are removed by value. Ids are unique, so
                    // remove(Integer) drops exactly that card.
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

    private void player4SwapCard_All() {
        float toX = 0f;
        float toY = 0f;
        float goalRotation = 0f;
        float delay = 0.05f;
        assets.sfx_cardSlide[rand(0, 4)].play(assets.NUM_SOUND_BARS / 10f);
        passes = 0;
        for (int i = 0; i < Player4Stack.size(); i++) {
            toX = discardStackPosition1.x;
            // The height for stack 1 uses the size before the swap below adds a card.
            toY = discardStackPosition1.y + (DiscardStack.size()) * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;
            // Card i of the hand goes to discard stack i+1. A card past index 2 would also target
            // stack 1.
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
        // The hand is extended first, so indexes 0 to 2 are still the old cards while they are
        // copied into the discard stacks. The three remove(0) calls then take out those old cards.
        // This assumes the hand holds exactly three cards and no discard stack is empty.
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



    /**
     * Discard stack used for a single swap, 1 to 3.
     */
    private int swapOne_DiscardStack;
    /**
     * Index in Player4Stack of the card to swap, 0 to 2.
     */
    private int swapOne_PlayerStackPos;
    private boolean shouldSwap;
    private int shouldSwap_Amount;


    private float saveTimer2;
    private PlayState savePlayState2;
    /*** Player 1 chose to swap one or all cards with the discard cards ***/
    private void shouldSwap(int amount) {
        // Stores the choice; the swap itself runs after the state moves on.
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
        setPlayState(PlayState.PLAYER_1_ACTION_MADE);
    }

    /*** Player wants to pass this round ***/
    private void playerPass(int who) {
        // Each pass, including computer passes, shows that player's pass text.
        Gdx.app.log("test", "Pass " + who);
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
        // Only player 1 has buttons to hide and a state change here.
        if (who == 1) {
            /*** Animate buttons, controls etc. ***/
            btnPass.setAnimating_fadeOut(0.15f, 0f);
            btnClose.setAnimating_fadeOut(0.15f, 0f);
            btnSwapAll.setAnimating_fadeOut(0.15f, 0f);
            btnSwapOne.setAnimating_fadeOut(0.15f, 0f);

            setPlayState(PlayState.PLAYER_1_ACTION_MADE);
        }
        // passes counts consecutive passes. Swaps and knocks reset it to 0, so a redeal only
        // happens when every player passed in a row.
        if (passes >= maxAmountOfPlayers) {
            passes = 0;
            /*** Save the current PlayState and timer, then redeal the discard cards. ***/
            savePlayState2 = getPlayState();
            saveTimer2 = timer;

            //** Animate cards first
            float toX = stockStackPosition.x;
            // Cards go back to the stock position at heights for stock size minus 3, 4 and 5. With
            // 20 stock cards the offsets are 17, 16 and 15 times 0.0025 card heights. Each discard
            // stack must hold a card, or get(0) throws.
            float toY = stockStackPosition.y + ((StockStack.size() - 3)) * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;
            float goalRotation = 0f;
            float delay = 0.05f;
            animationCards[DiscardStack.get(0)].moveTo(toX, toY, goalRotation, delay);
            WasteStack.add(DiscardStack.get(0));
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

            // For players 2 to 4 the state to resume is that player's discarding step. For player
            // 1 it stays the state read just above.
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
        passes = 0;
        // Only the first knock is recorded and restarts the timer. Later calls still reset passes
        // and show the image for the first knocker.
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
            // Places the knock image by the knocker: below player 1's sum, above player 2's, or on
            // the left or right edge, raised 0.15 of its height from vertical centre. Original and
            // current position are set to the same values.
            if (didSomeOneKnock_who == 1) {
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
    private Vector2 deltaPosition;
    private void player1SelectCard_touchDown(float fingerX, float fingerY) {
        // Checks the last card first, so where cards overlap the later one in the list wins the
        // touch.
        for (int i = Player1Stack.size()-1; i >= 0; i--) {
            float cardX = animationCards[Player1Stack.get(i)].getX();
            float cardY = animationCards[Player1Stack.get(i)].getY();
            float cardWidth = animationCards[Player1Stack.get(i)].getWidth();
            float cardHeight = animationCards[Player1Stack.get(i)].getHeight();
            if (fingerX >= cardX && fingerX <= cardX + cardWidth &&
                    fingerY >= cardY && fingerY <= cardY + cardHeight) {
                animationCards[Player1Stack.get(i)].setTouched(!animationCards[Player1Stack.get(i)].isTouched());
                // Stores the offset from finger to card corner, so a drag keeps the grab point.
                deltaPosition.set(animationCards[Player1Stack.get(i)].getX()-fingerX, animationCards[Player1Stack.get(i)].getY()-fingerY);
                break;
            }
        }
    }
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
                    // Selection sounds play at 0.35 of the bar volume, so 10 bars give 0.35.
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
    private CustomAssetManager assets;

    //Keep track where the stockStack, Discard stack, Players cards lay on the table.
    private Vector2 stockStackPosition;
    private Vector2 discardStackPosition1;
    private Vector2 discardStackPosition2;
    private Vector2 discardStackPosition3;
    private Vector2 playerStackPosition;
    private Vector2 playerStackPositionSelected;

    //These ArrayLists hold card ids, which are indexes into animationCards.
    private ArrayList<Integer> StockStack = new ArrayList<>();             //All cards that are left on the table storage field.
    private ArrayList<Integer> DiscardStack = new ArrayList<>();         //Card the player laid out 1
    private ArrayList<Integer> DiscardStack2 = new ArrayList<>();         //Card the player laid out 2
    private ArrayList<Integer> DiscardStack3 = new ArrayList<>();         //Card the player laid out 3
    private ArrayList<Integer> Player1Stack = new ArrayList<>();        //Players hand
    private ArrayList<Integer> Player4Stack = new ArrayList<>();        //Hand of the 4th player
    /**
     * Filled when every player passed; the three old discard tops end up here.
     */
    private ArrayList<Integer> WasteStack = new ArrayList<>();        //Discard cards removed after every player passed.


    private FadeInButton btnSwapAll;
    private FadeInButton btnSwapOne;
    private FadeInButton btnClose;
    private FadeInButton btnPass;

    private SumPlace sumPlacePlayer1;
    private SumPlace sumPlacePlayer2;

    public FadeInImage imgSomeOneKnocked;

}
