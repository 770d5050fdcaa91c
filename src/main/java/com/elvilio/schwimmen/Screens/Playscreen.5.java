package com.elvilio.schwimmen.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.schwimmen.GameObjects.AnimationCard;
import com.elvilio.schwimmen.Helper.CustomAssetManager;

import java.util.ArrayList;

/**
 * Card stacks hold ids that index animationCards, so every id must be below its length of 208.
 * Discard stacks are never empty while the simulations run, because those read get(0) without
 * checking.
 */
public class Playscreen {

    private PlayState savePlayState2;

    /**
     * One AnimationCard per card id; a stack entry finds its sprite through this array.
     */
    public AnimationCard[] animationCards = new AnimationCard[208];

    private CustomAssetManager assets;

    private Vector2 discardStackPosition1;
    private Vector2 discardStackPosition2;
    private Vector2 discardStackPosition3;

    private ArrayList<Integer> StockStack = new ArrayList<Integer>();
    private ArrayList<Integer> DiscardStack = new ArrayList<Integer>();
    private ArrayList<Integer> DiscardStack2 = new ArrayList<Integer>();
    private ArrayList<Integer> DiscardStack3 = new ArrayList<Integer>();
    private ArrayList<Integer> Player1Stack = new ArrayList<Integer>();
    private ArrayList<Integer> Player2Stack = new ArrayList<Integer>();
    private ArrayList<Integer> Player3Stack = new ArrayList<Integer>();
    private ArrayList<Integer> Player4Stack = new ArrayList<Integer>();

    /**
     * Hand index (0 to 2) of the card the best single swap gives up, or -1 when simulate_swap
     * found no clear winner.
     */
    private int swapOne_PlayerStackPos;
    /**
     * Discard stack (1 to 3) the best single swap draws from, or -1 when no single stack won.
     */
    private int swapOne_DiscardStack;

    /**
     * Fills each empty discard stack with the top card of StockStack, which is its last element.
     * StockStack needs one card per empty discard stack, or get(size() - 1) throws.
     */
    private void addDiscardCardsFromStockStack() {

        if(DiscardStack.size() == 0) {
            // The card is moved before it leaves StockStack, because the move looks it up as the
            // top card. Size is 0 in this branch, so the offset of 0.0025 card heights per card is
            // 0 and the card lands exactly on the stack position.
            animationCards[StockStack.get(StockStack.size() - 1)].moveTo(discardStackPosition1.x, discardStackPosition1.y + DiscardStack.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025F, animationCards[StockStack.get(StockStack.size() - 1)].getRotation(), 0.05F);
            DiscardStack.add(StockStack.get(StockStack.size() - 1));
            // get returns an Integer, so this is remove(Object). It drops the first entry equal to
            // that id, not the entry at that index. That is the same card only while ids in the
            // stack are unique.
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
     * Moves the top stock card to hand 1 to 4 and then calls playerAlterStack for that hand. Any
     * other value changes nothing.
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
     * Scores hypothetical swaps by editing the real hand in place and then rebuilding it from
     * tmpList. Nothing may read the hand between the edits and the restore, and an exception in
     * between leaves it changed.
     */
    private float simulate_swap(int from, int amount) { //from = player 1-4; amount = 1 or 3
        float val = 0;

        // tmpList holds the hand as it was; every trial below starts again from this copy.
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

        // Single swap: for each of the three hand slots, rebuild the hand, drop that slot and
        // append card 0 of one discard stack. That gives 3 × 3 scores. The hand needs at least
        // three cards, or remove(i) throws.
        if(amount == 1) {
            float[] valuesDiscardStack1 = new float[3];
            float[] valuesDiscardStack2 = new float[3];
            float[] valuesDiscardStack3 = new float[3];
            int valuesCounter = 0;

            for(int i = 0; i < 3; i++) { //DiscardStack1
            	if(from == 2) {
            		for(int m = Player2Stack.size() - 1; m >= 0; m--) {
	                    Player2Stack.remove(m);
	                }
	                for(int m = 0; m < tmpList.size(); m++) {
	                    Player2Stack.add(tmpList.get(m));
	                }
	                // i is an int here, so this removes by position, unlike the Integer removes on
	                // StockStack.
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

            // Keeps the highest score for stack 1 and its slot. The comparison is strict, so a tie
            // keeps the earlier slot.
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

            // Only a stack that strictly beats both others is chosen. With scores 30, 30 and 20 no
            // branch runs, val stays 0 and the swapOne fields keep the values the caller set.
            if(smallestValue1 > smallestValue2 && smallestValue1 > smallestValue3) {
                val = smallestValue1;
                swapOne_PlayerStackPos = smalestValueID;
                swapOne_DiscardStack = 1;
            }
            else if(smallestValue2 > smallestValue1 && smallestValue2 > smallestValue3) {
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
            // For from == 1 there is no three-card trial below, so the result is player 1's
            // current score.
            val = player1CountCards();

            //jede Ablage x3 auf Spieler stack
            //Wert von Ablage x3 bewerten
            //Initialen Stack wiederherstellen

            if(from == 2) {
                // Three-card swap: the whole hand is replaced by card 0 of each discard stack in
                // stack order, then scored.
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
     * Decides player 2's move from its current score and the best simulated single and triple
     * swaps.
     */
    private void player2EvaluateMove() {

    	Gdx.app.log("test", "Player2");
        // Reset before simulating, because simulate_swap writes the swapOne fields only when one
        // discard stack strictly wins. -1 then marks no chosen single swap.
        savePlayState2 = null;
        swapOne_PlayerStackPos = -1;
        swapOne_DiscardStack = -1;

        float curVal = player2CountCards();

        // This must run before the log below, which reports the slot and stack this call picked.
        float nVal_One = simulate_swap(2, 1);
        float nVal_All = simulate_swap(2, 3);

        Gdx.app.log("test", "curVal = " + curVal);
        Gdx.app.log("test", "nVal One = " + nVal_One + ", pStackPos = " + swapOne_PlayerStackPos + ", discardStack = " + swapOne_DiscardStack);
        Gdx.app.log("test", "nVal All = " + nVal_All);

        // Pass unless a swap strictly beats the current score. When the two swaps tie, the triple
        // swap is taken: with a current score of 20 and both swaps at 25, the player swaps all
        // three.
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
     * Same decision as for player 2, applied to hand 3.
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
     * Same decision as for player 2, applied to hand 4.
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


}
