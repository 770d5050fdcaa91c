/*
 * Each test rigs the live Playscreen directly: deal writes card ids into spare animation cards and
 * puts their slot numbers into a named private stack, then a private game method is called by
 * reflection and its fields or play state are read back. Scores come from player1CountCards,
 * winners from checkWhoWon and the computer's move from player2EvaluateMove. The pass, knock and
 * experience paths go through playerPass, the playerNTurn methods and TopPanel.increaseExp. Frames
 * run through phone only where an animation or dialog must advance.
 */
package com.elvilio.schwimmen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvilio.schwimmen.GameObjects.AnimationCard;
import com.elvilio.schwimmen.Screens.Playscreen;
import com.elvilio.schwimmen.Screens.Playscreen.PlayState;
import com.elvilio.schwimmen.UI.TopPanel;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the rounds rest on, run on the game's own Playscreen after a real start. */
public class RulesTest extends AppTest {
    // card ids: rank group * 4 + suit (a, b, c, d)
    static final int A = 0, SEVEN = 1, EIGHT = 2, NINE = 3, TEN = 4, KING = 7;
    /**
     * A suit's value is its offset inside a rank group's four ids.
     */
    static final int CLUBS = 0, SPADES = 1, HEARTS = 2, DIAMONDS = 3;

    /**
     * Set anew before each test, so stacks rigged by one test do not carry into the next.
     */
    private Playscreen play;
    /**
     * Counts the cards dealt since the test began, so each card gets its own animation card and
     * cards dealt earlier keep their ids.
     */
    private int nextSlot;

    @Before
    public void startTheGame() {
        play = startGame();
        nextSlot = 0;
    }

    /**
     * For example card(KING, CLUBS) = 7 * 4 + 0 = 28 and card(A, HEARTS) = 0 * 4 + 2 = 2.
     */
    static int card(int rank, int suit) {
        return rank * 4 + suit;
    }

    /** Puts these cards into one of the game's stacks, replacing what it held. */
    private List<Integer> deal(String stack, int... cards) {
        // The stack holds animation-card slot numbers, not card ids; the id lives in
        // play.animationCards[slot].
        ArrayList<Integer> list = get(play, stack);
        list.clear();
        for (int id : cards) {
            // % binds before +, so slots run 40 to 199 and then wrap back to 40; the fourth card
            // dealt in a test takes slot 43.
            int slot = 40 + nextSlot++ % 160; // animation cards the one deck dealt here leaves free
            play.animationCards[slot].setID(id);
            list.add(slot);
        }
        // A copy, so the caller keeps the dealt slots even after the game moves cards out of the
        // stack.
        return new ArrayList<>(list);
    }

    private float score() {
        return call(play, "player1CountCards");
    }

    private String shownSum() {
        // The label is read right after score(), so these asserts depend on it matching the last
        // count.
        return get(get(get(play, "sumPlacePlayer1"), "txtSum"), "text");
    }

    @Test
    public void aHandScoresItsBestSuitAndThreeOfAKindByTheRule() {
        // Clubs give A 11 + K 10 = 21 and the lone spade 7, and the label shows both values.
        deal("Player1Stack", card(A, CLUBS), card(KING, CLUBS), card(SEVEN, SPADES));
        assertEquals(21f, score(), 0);
        assertEquals("21 / 7", shownSum());
        // Three hearts give 11 + 10 + 10 = 31, and with one suit the label shows a single value.
        deal("Player1Stack", card(A, HEARTS), card(KING, HEARTS), card(TEN, HEARTS));
        assertEquals(31f, score(), 0);
        assertEquals("31", shownSum());

        // With three of a kind on, three sevens count 30.5 and three aces 32, above any
        // single-suit sum.
        assets().THREE_OF_A_KIND = true;
        deal("Player1Stack", card(SEVEN, CLUBS), card(SEVEN, SPADES), card(SEVEN, HEARTS));
        assertEquals(30.5f, score(), 0);
        assertEquals("30.5", shownSum());
        deal("Player1Stack", card(A, CLUBS), card(A, SPADES), card(A, DIAMONDS));
        assertEquals(32f, score(), 0);

        assets().THREE_OF_A_KIND = false;
        // With the rule off, three sevens of different suits count as one suit, 7, while three
        // aces are still expected to give 32.
        deal("Player1Stack", card(SEVEN, CLUBS), card(SEVEN, SPADES), card(SEVEN, HEARTS));
        assertEquals(7f, score(), 0);
        deal("Player1Stack", card(A, CLUBS), card(A, SPADES), card(A, DIAMONDS));
        assertEquals(32f, score(), 0);
        assertEquals("32", shownSum());
    }

    /**
     * Sets the player count and deals one hand per player in stack order, then reads back the
     * result checkWhoWon leaves in isGameOver_WhoWon.
     */
    private int whoWon(int players, int[]... hands) {
        set(play, "maxAmountOfPlayers", players);
        String[] stacks = { "Player1Stack", "Player2Stack", "Player3Stack", "Player4Stack" };
        for (int i = 0; i < hands.length; i++)
            deal(stacks[i], hands[i]);
        set(play, "isGameOver_WhoWon", -1);
        call(play, "checkWhoWon");
        return get(play, "isGameOver_WhoWon");
    }

    @Test
    public void afterAKnockPlayerOneWinsLosesOrTies() {
        int[] h31 = { card(A, CLUBS), card(KING, CLUBS), card(TEN, CLUBS) };
        int[] h31b = { card(A, HEARTS), card(KING, HEARTS), card(TEN, HEARTS) };
        // h20 scores 10 + 10 in spades and h19 9 + 10 in diamonds, so both stay below the two 31s.
        int[] h20 = { card(TEN, SPADES), card(KING, SPADES), card(SEVEN, DIAMONDS) };
        int[] h19 = { card(NINE, DIAMONDS), card(TEN, DIAMONDS), card(EIGHT, CLUBS) };
        // These are the codes checkWhoWon writes for player one.
        int win = 1, lose = 2, tie = 3;

        assertEquals(win, whoWon(2, h31, h20));
        assertEquals(lose, whoWon(2, h20, h31));
        assertEquals(tie, whoWon(2, h31, h31b));

        assertEquals(win, whoWon(3, h31, h20, h19));
        assertEquals(lose, whoWon(3, h20, h19, h31));
        assertEquals(tie, whoWon(3, h31, h31b, h20));

        // Player one loses whenever any other seat, here the fourth, holds the best hand.
        assertEquals(lose, whoWon(4, h20, h19, h19, h31));
        // A tie means player one shares the best score with another player, wherever that player
        // sits.
        assertEquals(tie, whoWon(4, h31, h20, h31b, h19));
        assertEquals(win, whoWon(4, h31, h20, h19, h19));
    }

    private void computerHand(int... cards) {
        // Hard makes the move deterministic, which the exact asserts need, and clearing passes
        // lets each case count its own pass.
        assets().DIFFICULTY = "Hard";
        set(play, "passes", 0);
        deal("Player2Stack", cards);
    }

    /** Puts one card on each discard stack and gives back their slots in stack order. */
    private List<Integer> table(int first, int second, int third) {
        // The list keeps stack order, so table.get(0) is the card on DiscardStack.
        List<Integer> table = new ArrayList<>(deal("DiscardStack", first));
        table.addAll(deal("DiscardStack2", second));
        table.addAll(deal("DiscardStack3", third));
        return table;
    }

    @Test
    public void aComputerHandPassesSwapsOneOrSwapsAll() {
        // The hand already holds 31 in clubs, so no swap improves it; the computer passes and
        // passes goes from 0 to 1 with the hand unchanged.
        computerHand(card(A, CLUBS), card(KING, CLUBS), card(TEN, CLUBS));
        List<Integer> hand = get(play, "Player2Stack");
        List<Integer> before = new ArrayList<>(hand);
        table(card(SEVEN, DIAMONDS), card(EIGHT, DIAMONDS), card(NINE, DIAMONDS));
        call(play, "player2EvaluateMove");
        assertEquals(before, hand);
        assertEquals(1, (int) get(play, "passes"));

        // 7♣ 8♠ 9♥ scores 9; taking A♥ and giving up the 7♣ leaves 8♠ 9♥ A♥, hearts 20, more than
        // swapping all three (diamonds 15).
        computerHand(card(SEVEN, CLUBS), card(EIGHT, SPADES), card(NINE, HEARTS));
        before = new ArrayList<>(hand);
        List<Integer> table = table(card(A, HEARTS), card(SEVEN, DIAMONDS), card(EIGHT, DIAMONDS));
        call(play, "player2EvaluateMove");
        assertEquals(Arrays.asList(before.get(1), before.get(2), table.get(0)), hand);
        // The card given up lands on the stack the taken card came from.
        assertTrue(((List<Integer>) get(play, "DiscardStack")).contains(before.get(0)));

        computerHand(card(SEVEN, CLUBS), card(EIGHT, SPADES), card(NINE, HEARTS));
        // K♦ 10♦ A♦ make 31 together, while any single swap into this hand reaches at most 11, so
        // the whole table is taken in stack order.
        table = table(card(KING, DIAMONDS), card(TEN, DIAMONDS), card(A, DIAMONDS));
        call(play, "player2EvaluateMove");
        assertEquals(table, hand);

        // two stacks tie at 19 for the best single swap, which beats swapping all (11)
        computerHand(card(SEVEN, CLUBS), card(EIGHT, SPADES), card(NINE, HEARTS));
        before = new ArrayList<>(hand);
        table = table(card(TEN, HEARTS), card(A, SPADES), card(SEVEN, DIAMONDS));
        call(play, "player2EvaluateMove");
        // 10♥ gives 9♥ + 10♥ = 19 and A♠ gives 8♠ + A♠ = 19; the tie goes to the first stack, and
        // the first hand card is again the one given up.
        assertEquals(Arrays.asList(before.get(1), before.get(2), table.get(0)), hand);

        // on Easy the better single swap is left to chance: a pass or a swap of a random card
        int passed = 0;
        // Thirty tries make it unlikely that a random choice passes every time or never;
        // computerHand clears passes each time, so each try adds 0 or 1.
        for (int i = 0; i < 30; i++) {
            computerHand(card(SEVEN, CLUBS), card(EIGHT, SPADES), card(NINE, HEARTS));
            // Must follow computerHand, which sets Hard.
            assets().DIFFICULTY = "Easy";
            table(card(A, HEARTS), card(SEVEN, DIAMONDS), card(EIGHT, DIAMONDS));
            call(play, "player2EvaluateMove");
            passed += (int) get(play, "passes");
        }
        assertTrue(passed > 0 && passed < 30);
    }

    @Test
    public void whenAllPassInARowTheTableIsDealtAnew() {
        List<Integer> stock = get(play, "StockStack");
        int stockBefore = stock.size();
        List<Integer> tops = Arrays.asList(((List<Integer>) get(play, "DiscardStack")).get(0),
                ((List<Integer>) get(play, "DiscardStack2")).get(0), ((List<Integer>) get(play, "DiscardStack3")).get(0));
        set(play, "passes", 2);
        // With passes already at 2, player three's pass completes the run of passes that leads to
        // a redeal.
        call(play, "playerPass", 3);

        assertEquals(PlayState.REDEAL_DISCARD_CARDS, play.getPlayState());
        // The three old top cards go to the waste stack in stack order, and three new cards are
        // taken from the stock.
        assertEquals(tops, get(play, "WasteStack"));
        assertEquals(stockBefore - 3, stock.size());
        assertFalse(((List<Integer>) get(play, "DiscardStack")).contains(tops.get(0)));
        // About 1.2 s of frames must be enough for the redeal animation to hand play on.
        phone.seconds(1.2f);
        assertTrue(play.getPlayState() != PlayState.REDEAL_DISCARD_CARDS);
    }

    @Test
    public void afterAKnockTheOthersPlayOnceMoreAndTheKnockerEndsTheGame() {
        set(play, "didSomeOneKnock", true);
        set(play, "didSomeOneKnock_who", 2);
        // Player two knocked, so players three and one still get a turn, and when play comes back
        // to player two the game ends instead.
        call(play, "player3Turn");
        assertEquals(PlayState.PLAYER_3_EVALUATING, play.getPlayState());
        call(play, "player1Turn");
        assertEquals(PlayState.PLAYER_1_WAIT_ACTION, play.getPlayState());
        call(play, "player2Turn");
        assertEquals(PlayState.GAMEOVER_ANIMATION_CALCULATE, play.getPlayState());
        waitFor(() -> play.getPlayState() == PlayState.GAMEOVER_ANIMATION_END, 8);
    }

    @Test
    public void experienceFillsTheLevelAndALevelUpShowsItsDialog() {
        TopPanel panel = get(play, "panelTop");
        panel.increaseExp(3, 2); // a loss against two: half of 120
        assertEquals(60f, assets().getExp(), 0);
        panel.increaseExp(3, 3); // a tie: a third
        // 60 + 120 / 3 = 100, still below level 1's 155, so the next frame shows no level-up
        // dialog.
        assertEquals(100f, assets().getExp(), 0);
        phone.frame();
        assertEquals(PlayState.PLAYER_1_WAIT_ACTION, play.getPlayState());

        panel.increaseExp(4, 1); // a win against three: 180, past level 1's 155
        // 100 + 180 = 280, and 280 - 155 = 125 carries over into level 2.
        assertEquals(2, assets().getPlayerLevel());
        assertEquals(125f, assets().getExp(), 0);
        // The bar's target width is the filled share of the level: 125 / 320 ≈ 0.39 of its width.
        Object bar = get(panel, "levelPanel");
        assertEquals(125f / 320f * (float) get(bar, "width"), get(bar, "barWidthToGetTo2"), 0.01f); // level 2 holds 320
        phone.frame();
        // The dialog appears on the next frame, not inside increaseExp itself.
        assertEquals(PlayState.LEVELUP_DIALOG, play.getPlayState());
        phone.seconds(0.5f);
        // The 0.5 s of frames comes before the OK tap, and that tap returns play to player one's
        // turn.
        tap(get(play, "levelUpOverlay"), "btnOk");
        assertEquals(PlayState.PLAYER_1_WAIT_ACTION, play.getPlayState());
    }

    @Test
    public void aCardMovingStraightArrivesAsSoonAsOneMovingAslant() {
        // The aslant move covers about 424 against 300 for the straight one, so the assert holds
        // only if a move's length of time does not grow with its distance.
        int aslant = framesToMove(300, 300), straight = framesToMove(0, 300);
        assertTrue(aslant + " / " + straight, Math.abs(aslant - straight) <= 1);
    }

    private int framesToMove(float toX, float toY) {
        AnimationCard card = new AnimationCard(assets(), 40, 60);
        card.moveTo(0, false, 0, 0, toX, toY, 0, 0.25f, 0);
        int frames = 0;
        // 600 steps of 1/60 s cap the loop at ten simulated seconds, so a move that never finishes
        // returns 600 instead of hanging.
        while (!card.isMoveAnimationFinished() && frames < 600) {
            card.update(1 / 60f);
            frames++;
        }
        return frames;
    }

    private void tap(Object owner, String button) {
        tap(get(owner, button));
    }
}
