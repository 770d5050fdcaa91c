package com.elvilio.schwimmen.Screens;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.schwimmen.GameObjects.AnimationCard;
import com.elvilio.schwimmen.Helper.CustomAssetManager;
import com.elvilio.schwimmen.UI.FadeInButton;

import java.util.ArrayList;

/**
 * Swap logic for the card game screen. Hands and discard stacks are lists of indices into
 * animationCards, and each swap also starts that card's move and resize animation.
 */
public class Playscreen {
    public enum PlayState {PLAYER_1_WAIT_ACTION, PLAYER_1_ACTION_MADE, PLAYER_1_WAIT_SWAP, PLAYER_1_SWAPPING, PLAYER_2_EVALUATING, PLAYER_2_DISCARDING, PLAYER_3_EVALUATING, PLAYER_3_DISCARDING, PLAYER_4_EVALUATING, PLAYER_4_DISCARDING, REDEAL_DISCARD_CARDS, GAMEOVER_ANIMATION_CALCULATE, GAMEOVER_ANIMATION_WIN, GAMEOVER_ANIMATION_END, RESTART_GAME_ANIMATION, LEVELUP_DIALOG, NEWGAME_DIALOG};
    private int swapOne_PlayerStackPos, swapOne_DiscardStack;
    public AnimationCard [] animationCards = new AnimationCard[208];
    /**
     * Element 0 of each discard stack is the card handed out in a swap, and the player's outgoing
     * card is appended at the end.
     */
    private ArrayList<Integer> DiscardStack = new ArrayList<Integer>(), DiscardStack2 = new ArrayList<Integer>(), DiscardStack3 = new ArrayList<Integer>();
    private ArrayList<Integer> Player1Stack = new ArrayList<Integer>(), Player2Stack = new ArrayList<Integer>(), Player3Stack = new ArrayList<Integer>();
    private CustomAssetManager assets;
    private Vector2 discardStackPosition1, discardStackPosition2,discardStackPosition3;
    private FadeInButton  imgArrowLeft, imgArrowRight, imgArrowUp, imgArrowUp2, imgArrowUp3;
    private int passes;

    /**
     * Swaps player 1's selected card with element 0 of discard stack discardStack, which must be
     * 1, 2 or 3. All three discard stacks must be non-empty because element 0 of each is read
     * first.
     */
    private void player1SwapCard_One(int discardStack)
    {
        // The volume is NUM_SOUND_BARS divided by ten, so 7 bars play at 0.7. The float divisor
        // avoids integer division.
        assets.sfx_cardSlide[rand(0,4)].play(assets.NUM_SOUND_BARS/10f);	// Add sound when doing the swapping
        imgArrowLeft.setAnimating_fadeOut(0.15f, 0);
        imgArrowRight.setAnimating_fadeOut(0.15f, 0);
        imgArrowUp.setAnimating_fadeOut(0.15f, 0);
        imgArrowUp2.setAnimating_fadeOut(0.15f, 0);
        imgArrowUp3.setAnimating_fadeOut(0.15f, 0);
        // Any swap resets the pass count.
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
                // Only discard stack 1 is raised by its size, at 0.0025 of a card height per card.
                // For example, 4 cards at height 200 lift the target by 2. Stacks 2 and 3 use
                // their fixed position.
                float ygoal = discardStackPosition1.y + DiscardStack.size() * assets.CARDHEIGHT_PLAYFIELD * 0.0025f;
                // The human player's card keeps its current rotation, while the computer players'
                // cards go to rotation 0.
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

                if (discardStack == 1)
                {
                    // The order matters. Appending to Player1Stack leaves index i on the selected
                    // card, so the next line still reads the outgoing card. Player1Stack only
                    // loses that card after both lists are updated.
                    Player1Stack.add(DiscardStack.get(0));
                    DiscardStack.add(Player1Stack.get(i));

                    // DiscardStack.get(0) is an Integer, so this calls remove(Object) and deletes
                    // the first element equal to that card id, not the element at an index. With
                    // distinct ids this drops the old element 0, and the player's card stays
                    // appended at the end.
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
                // This removes by value. The outgoing card still sits at index i because the
                // incoming card was appended after it.
                Player1Stack.remove(Player1Stack.get(i));
                break;
            }
        }
        playerAlterStack(1);

        // Only player 1's swaps change the play state here. The player 2 and 3 methods leave it
        // unchanged.
        setPlayState(PlayState.PLAYER_1_SWAPPING);
    }

    /**
     * Swaps all three of player 1's cards at once. Hand card i moves to discard stack i+1 and
     * takes that stack's element 0 in return. All three discard stacks must be non-empty.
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

        // Index 0 keeps discard position 1 with its size offset, while indices 1 and 2 switch to
        // positions 2 and 3.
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

        // This assumes Player1Stack holds exactly three cards. Hand cards 0, 1 and 2 go to discard
        // stacks 1, 2 and 3, and each stack's element 0 is appended to the hand.
        Player1Stack.add(DiscardStack.get(0));
        DiscardStack.add(Player1Stack.get(0));
        DiscardStack.remove(DiscardStack.get(0));

        Player1Stack.add(DiscardStack2.get(0));
        DiscardStack2.add(Player1Stack.get(1));
        DiscardStack2.remove(DiscardStack2.get(0));

        Player1Stack.add(DiscardStack3.get(0));
        DiscardStack3.add(Player1Stack.get(2));
        DiscardStack3.remove(DiscardStack3.get(0));
        // remove(int) deletes by index. After the three adds the list is [a,b,c,x,y,z], and three
        // remove(0) calls shift it down to [x,y,z]: the cards from discard stacks 1, 2 and 3 in
        // that order.
        Player1Stack.remove(0);
        Player1Stack.remove(0);
        Player1Stack.remove(0);

        playerAlterStack(1);

        setPlayState(PlayState.PLAYER_1_SWAPPING);
    }

    /**
     * Computer move for player 2. Depending on DIFFICULTY it either passes or swaps one hand card
     * with a discard stack. All three discard stacks must be non-empty.
     */
    private void player2SwapCard_One()
    {
        animationCards[DiscardStack.get(0)].setSelected(false);
        animationCards[DiscardStack2.get(0)].setSelected(false);
        animationCards[DiscardStack3.get(0)].setSelected(false);

        // 2.) Decide whether to swap a card or to pass
        if (assets.DIFFICULTY.equals("Easy"))
        {
            // Easy: rnd 0 swaps a random hand card with a random discard stack, and any other
            // value passes.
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
            // Normal: rnd 0 or 1 swaps a random card and rnd 2 passes. Any other result falls
            // through and swaps with the values already held in the swapOne fields.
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
            // Outside Easy and Normal, the move uses whatever swapOne_PlayerStackPos and
            // swapOne_DiscardStack already hold. They must be a valid hand position and a stack
            // from 1 to 3 before this call.
            swapOne_PlayerStackPos = swapOne_PlayerStackPos;
            swapOne_DiscardStack = swapOne_DiscardStack;
        }
        assets.sfx_cardSlide[rand(0,4)].play(assets.NUM_SOUND_BARS/10f);	// Add sound when doing the swapping
        passes = 0;
        // Marks the chosen card so the loop below finds it. A card already selected at a higher
        // index would be taken instead.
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
     * Computer move that swaps all three of player 2's cards. Hand card i goes to discard stack
     * i+1, in the same order as player1SwapCard_All.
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

            // This overload takes an explicit duration, 15% longer than DURATION_CARD_TO_TABLE.
            // For example, 0.4 becomes 0.46.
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
     * Same decision and swap as player2SwapCard_One, applied to Player3Stack.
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
     * Same three-card swap as player2SwapCard_All, applied to Player3Stack, but with the default
     * move duration.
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
}
