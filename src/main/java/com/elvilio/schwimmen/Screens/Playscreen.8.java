package com.elvilio.schwimmen.Screens;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.schwimmen.GameObjects.AnimationCard;
import com.elvilio.schwimmen.Helper.CustomAssetManager;
import com.elvilio.schwimmen.UI.SumPlace;

import java.util.ArrayList;

/**
 * Holds the card sprites and the four hands and handles player 1's drag, drop, hand layout and
 * score display. Each hand list stores indices into animationCards.
 */
public class Playscreen {
	
	private boolean isDragging;
	
	private int maxAmountOfCards;
	
	public AnimationCard[] animationCards = new AnimationCard[208];
	
    /**
     * Order in these lists is the left-to-right (or bottom-to-top) order used by playerAlterStack.
     */
    private ArrayList<Integer> Player1Stack = new ArrayList<Integer>();
    private ArrayList<Integer> Player2Stack = new ArrayList<Integer>();
    private ArrayList<Integer> Player3Stack = new ArrayList<Integer>();
    private ArrayList<Integer> Player4Stack = new ArrayList<Integer>();
    
    private CustomAssetManager assets;
    
    private Vector2 discardStackPosition1;
    private Vector2 discardStackPosition2;
    private Vector2 discardStackPosition3;
    
    private Vector2 playerStackPosition;
    private Vector2 playerStackPositionSelected;
    
    private Vector2 player2StackPosition;
    
    private Vector2 deltaPosition;
    private Vector2 dragCardOrigPosition;
    
    
    private SumPlace sumPlacePlayer1;

    public void dragCard(float screenX, float screenY) {
        int i, c, id;
        
        boolean shouldSwitchPosition = false;
        
        int dragCardPosInList = -1;
        int cardToSwitchWithInList = -1;
        
        
        ArrayList<Integer> Player1Stack_Save = new ArrayList<Integer>();
        
        // Non-dragged hand cards get a full-screen-height strip 20% of a card wide, so overlap
        // with the dragged card depends only on horizontal position.
        for(i = 0; i < Player1Stack.size(); i++) {
        	if(animationCards[Player1Stack.get(i)].isDragging()) {
        		animationCards[Player1Stack.get(i)].getColissionRect().set(animationCards[Player1Stack.get(i)].getX(), animationCards[Player1Stack.get(i)].getY(), animationCards[Player1Stack.get(i)].getWidth()*0.2f, animationCards[Player1Stack.get(i)].getHeight());
        	}
        	else {
        		animationCards[Player1Stack.get(i)].getColissionRect().set(animationCards[Player1Stack.get(i)].getX(), 0, animationCards[Player1Stack.get(i)].getWidth()*0.2f, assets.V_GAMEHEIGHT);
        	}
        }
        
        // Only the first dragging card is handled; the break at the end of this block stops the
        // scan.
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
                	
                	// Entering the board drops every other selected card back down to the hand
                	// row.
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
                	// Neighbours still animating a switch are skipped, so the same card cannot be
                	// picked again until its flag is cleared.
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
                    		
                    		// Only a direct neighbour (list index one apart) is swapped. The
                    		// neighbour slides one hand spacing toward the dragged card's slot.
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
                    		
                        		// Snapshot of the hand before the swap, used below to rebuild
                        		// Player1Stack.
                        		for(k = Player1Stack_Save.size()-1; k >= 0; k--) {
                            		Player1Stack_Save.remove(k);
                            	}
                            	for(k = 0; k < Player1Stack.size(); k++) {
                            		Player1Stack_Save.add(Player1Stack.get(k));
                            	}
                        		
                        		shouldSwitchPosition = true;
                    		}
                    		
                    		// Only the first overlapping card is handled per call, whether or not
                    		// it was adjacent.
                    		break;
                    	}
                	}
                }
                
                
                break;
            }
        }
        // Rebuilds the list with the two adjacent entries exchanged. For example, [a,b,c,d] with
        // the drag at 1 and the neighbour at 2 becomes [a,c,b,d], and with the drag at 2 and the
        // neighbour at 1 it also becomes [a,c,b,d].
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
        	
        	// The dragged card's home X becomes the neighbour's current X, the slot it is leaving.
        	dragCardOrigPosition.x = animationCards[Player1Stack_Save.get(cardToSwitchWithInList)].getX();
        }
    }

    private void dragCard_touchUp(float screenX, float screenY) {
    	isDragging = false;
    	
    	boolean shouldSwap = false;
    	
    	int discardStack = 0;
    	
    	// A drop counts only when the touch point lies inside a discard stack rectangle, bounds
    	// inclusive. Stacks are tested 1, 2, 3 and the first hit wins.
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
    		// Every hand card is cleared, not only the dragged one.
    		animationCards[Player1Stack.get(i)].setIsOnBoard(false);
    		animationCards[Player1Stack.get(i)].setDragging(false);
        }
    	
    	if(shouldSwap) {
    		player1SwapCard_One(discardStack); 
    	}
    	
    	// The hand is always laid out again, so a card dropped elsewhere snaps back into its slot.
    	playerAlterStack(1);
    }
    	
    private void playerAlterStack(int player) {
    	int i, c;
    	
    	float toX;
    	float toY;
    	float goalRotation = 0;
    	float delay = 0.05f;
    	
    	if(player == 1) {
    		c = 0;
    		
    		// Centres the row. For example, with width 800, card width 100 and 3 cards: 800 -
    		// 1.75*100 = 625, so the first card starts at 312.5. A 4-card hand uses 1.85 instead:
    		// 800 - 215 = 585, start 292.5.
    		float sizeOfHand = assets.V_GAMEWIDTH-(Player1Stack.size()-1.25f)*assets.CARDWIDTH_HAND;
    		if(Player1Stack.size() == 4) {
    			sizeOfHand = assets.V_GAMEWIDTH-(Player1Stack.size()-1.85f)*assets.CARDWIDTH_HAND;
    		}
    		
    		for(i = 0; i < Player1Stack.size(); i++) {
    			toX = sizeOfHand*0.5f + c*assets.CARD_SPACING_HORIZONTAL_HAND;
    			
    			// Selected cards sit on the raised row.
    			if(animationCards[Player1Stack.get(i)].isSelected()) {
    				toY = playerStackPositionSelected.y;
    			}
    			else {
    				toY = playerStackPosition.y;
    			}
    			
    			animationCards[Player1Stack.get(i)].moveTo(toX, toY, goalRotation, assets.DURATION_CARD_TO_TABLE, delay);
    			
    			animationCards[Player1Stack.get(i)].setChangeSizeAnimation(animationCards[Player1Stack.get(i)].getWidth(), animationCards[Player1Stack.get(i)].getHeight(), assets.CARDWIDTH_HAND, assets.CARDHEIGHT_HAND, 0.05f, false);
    			
    			c++;
    		}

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
    			// Side hands are rotated 90 degrees and centred half a card width past the screen
    			// edge.
    			toX = 0 - assets.CARDWIDTH_PLAYFIELD*0.5f;
    			toY = sizeOfHand*0.5f + c*assets.CARD_SPACING_VERTICAL_PLAYFIELD;
    			
    			animationCards[Player3Stack.get(i)].moveTo(toX, toY, goalRotation, assets.DURATION_CARD_TO_TABLE, delay);
    			
    			// alterMinVel is applied to all cards of a 3-card hand, but only to the first
    			// three of a 4-card hand.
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
    
    private float player1CountCards() {
    	int sum1 = 0;
    	int sum2 = 0;

    	int i = 0;
    	
    	char searchSuit = 'x';
    	
    	boolean threeOfAKind = false;
    	boolean threeOfAKindFire = false;
    	
    	int numSearchVal;
    	int searchVal;
    	
    	// Adds card values per suit 'a' to 'd' and keeps the two largest suit sums in sum1/sum2,
    	// in no particular order. Empty suits only fill a slot that is still 0. For example, suits
    	// 21, 7, 0, 0 give sum1=21 and sum2=7.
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
    	
    	// The float copies are taken before any three-of-a-kind override, so the return value
    	// still sees the real suit sums.
    	float sum1Float = (float)sum1;
    	float sum2Float = (float)sum2;
    	
    	
    	// Matches are counted against the first card's fake value only.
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
				// The pair 0 / -10 is the marker for three of a kind. The display and colour
				// checks below test for it.
				sum1 = 0;
				sum2 = -10;	
				
				// A fake value of 1 selects the 32 score instead of 30.5.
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
    	
    	// Two sums need a 1.5x wide label, re-centred on the screen width.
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
    		// This branch is reached by the 0 / -10 marker or an empty hand, where both sums are
    		// 0.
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
    	
    	// Green marks 31 or more in a suit, or three of a kind.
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
    	
    	// The returned score is the larger of the two suit sums. With three of a kind, a suit sum
    	// of 31 or more still beats the 32 or 30.5 score. Without three of a kind, ties keep sum2,
    	// which is the same value.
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
    
    
}
