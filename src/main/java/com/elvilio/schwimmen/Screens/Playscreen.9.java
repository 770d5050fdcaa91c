package com.elvilio.schwimmen.Screens;
import com.elvilio.schwimmen.GameObjects.AnimationCard;
import com.elvilio.schwimmen.Helper.CustomAssetManager;
import com.elvilio.schwimmen.UI.CenteredText;
import com.elvilio.schwimmen.UI.SumPlace;

import java.util.ArrayList;

public class Playscreen {
    /* All View data */
    private CenteredText textPressAgainToExit;

    /* PlayState */
    private PlayState playState;

    /* Booleans to leave screen */
    private boolean shouldGoToSplash;
    private boolean shouldGoToSettings;

    /**
     * Player stacks hold indices into this array, so every stored Integer must lie in 0..207.
     */
    public AnimationCard[] animationCards = new AnimationCard[208];

    /**
     * Each stack lists indices into animationCards for one player's hand. Order matters only for
     * the three-of-a-kind check, which compares against the card at index 0.
     */
    private ArrayList<Integer> Player1Stack = new ArrayList<>();
    private ArrayList<Integer> Player2Stack = new ArrayList<>();
    private ArrayList<Integer> Player3Stack = new ArrayList<>();
    private ArrayList<Integer> Player4Stack = new ArrayList<>();

    /* SumPlaces */
    private SumPlace sumPlacePlayer2;
    private SumPlace sumPlacePlayer3;
    private SumPlace sumPlacePlayer4;

    private CustomAssetManager assets;

    /* Count Cards */
    private float player2CountCards() {
        // Scores player 2's hand, sets sumPlacePlayer2's text, width, x and color, and returns the
        // score: the larger suit sum, or a replacement value of 32 or 30.5 for a triple.
        int bestIntSuit = 0;
        int zweitBestIntSuit = 0;
        boolean threeOfAKind = false;
        boolean threeOfAKindFire = false;

        // Sums card values per suit 'a'..'d' and keeps the two largest sums in bestIntSuit and
        // zweitBestIntSuit, in no fixed order. A slot still at 0 takes the next suit sum. Example:
        // sums 10, 21, 0, 15 end as best 15, zweit 21.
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

        // The raw sums are copied before the triple check overwrites bestIntSuit and
        // zweitBestIntSuit, so the return value below still sees the real suit sums.
        float fuerZuruckgeben1 = bestIntSuit;
        float fuerZuruckgeben2 = zweitBestIntSuit;
        // With the rule on, any value triple counts. The else branch is also taken when the rule
        // is on but the hand is empty; hasThreeAces then returns false because the stack has fewer
        // than 3 cards.
        if (assets.THREE_OF_A_KIND && Player2Stack.size() > 0) {
            int searchVal = animationCards[Player2Stack.get(0)].getFakeValue();
            int numSearchVal = 1;

            // Cards are only compared with the first card's fake value, so a triple is found only
            // if it includes the card at index 0.
            for (int i = 1; i < Player2Stack.size(); i++) {
                if (animationCards[Player2Stack.get(i)].getFakeValue() == searchVal) {
                    numSearchVal++;
                }
            }
            if (numSearchVal >= 3) {
                threeOfAKind = true;
            }

            if (threeOfAKind) {
                // The pair 0 / -10 marks a triple for the display and color code below. No real
                // suit sum is negative.
                bestIntSuit = 0;
                zweitBestIntSuit = -10;

                // A fake value of 1 makes it the higher-scoring triple, 32 instead of 30.5.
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
        // Two sums need the wider 1.5x box. x centers it: (V_GAMEWIDTH - width) * 0.5.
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
                // Reached only with no triple and every suit sum 0, because bestIntSuit stays 0
                // only then, so this shows "0".
                ausgabe = "" + zweitBestIntSuit;
            }

            sumPlacePlayer2.setWidth(assets.UI_CARDSUM_PLACE_WIDTH * 1.0f);
            sumPlacePlayer2.setX((assets.V_GAMEWIDTH - sumPlacePlayer2.getWidth()) * 0.5f);
        }

        sumPlacePlayer2.setText(ausgabe);
        sumPlacePlayer2.setIsShowing(true);
        // Text turns green for a triple (the 0 / -10 marker) or when either suit sum reaches 31.
        if (bestIntSuit < 31 && zweitBestIntSuit < 31) {
            if (bestIntSuit == 0 && zweitBestIntSuit == -10) {
                sumPlacePlayer2.setTextColorGreen();
            } else {
                sumPlacePlayer2.resetTextColor();
            }
        } else {
            sumPlacePlayer2.setTextColorGreen();
        }

        // 30.5 ranks above any integer sum up to 30 and below 31, and 32 ranks above 31. A real
        // suit sum of 31 or more is kept instead of the triple's replacement value.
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
            // Without a triple the larger of the two suit sums is returned. On a tie both values
            // are equal, so either one is correct.
            if (fuerZuruckgeben1 > fuerZuruckgeben2) { // wenn der erste größer ist, dann gib diesen zurück
            } else {
                fuerZuruckgeben1 = fuerZuruckgeben2;
            }
        }
        return fuerZuruckgeben1;
    }

    /**
     * Same scoring as player2CountCards, applied to Player3Stack. Only the box position at the
     * left edge differs.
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
            // Box sits at the left edge with a gap of 15% of its own width.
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
     * Same scoring as player2CountCards, applied to Player4Stack. The box is placed at the right
     * edge.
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
            // Right edge with the same 15% gap: x + width = V_GAMEWIDTH - 0.15 * width.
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
     * Returns true only when at least three cards share the first card's fake value and that value
     * is 1. A stack with fewer than 3 cards, or a stack number outside 1..4, gives false.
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
     * Uniform integer in [min, max], with both ends included. For rand(1, 6), [0,1) is scaled to
     * [0,6), shifted by 1 and floored to 1..6.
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

    public void setPlayState(PlayState newState) {
        playState = newState;
    }

    public void setShouldGoToSplash(boolean value) {
        shouldGoToSplash = value;
    }

    public void setShouldGoToSettings(boolean value) {
        shouldGoToSettings = value;
    }

    public boolean shouldGoToSplash() {
        return shouldGoToSplash;
    }

    public boolean shouldGoToSettings() {
        return shouldGoToSettings;
    }


    public CenteredText getTextPressAgainToExit() {
        return textPressAgainToExit;
    }

    public enum PlayState {
        PLAYER_1_WAIT_ACTION, PLAYER_1_ACTION_MADE, PLAYER_1_WAIT_SWAP, PLAYER_1_SWAPPING, PLAYER_2_EVALUATING, PLAYER_2_DISCARDING, PLAYER_3_EVALUATING, PLAYER_3_DISCARDING, PLAYER_4_EVALUATING, PLAYER_4_DISCARDING, REDEAL_DISCARD_CARDS, GAMEOVER_ANIMATION_CALCULATE, GAMEOVER_ANIMATION_WIN, GAMEOVER_ANIMATION_END, RESTART_GAME_ANIMATION, LEVELUP_DIALOG, NEWGAME_DIALOG;
    }
}
