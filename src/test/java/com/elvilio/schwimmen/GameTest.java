/*
 * Plays rounds through real touches on the play screen and checks the card stacks and play states
 * afterwards. Stacks are read by field name as lists of card ids, and each id also indexes
 * play.animationCards, which is how a card's box on screen is found for taps and drags. Game units
 * become pixels by a factor of 3, with y flipped against 1920.
 */
package com.elvilio.schwimmen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvilio.schwimmen.GameObjects.AnimationCard;
import com.elvilio.schwimmen.GameWorld_And_Renderer.Gameworld.GameState;
import com.elvilio.schwimmen.Screens.Playscreen;
import com.elvilio.schwimmen.Screens.Playscreen.PlayState;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A round played by taps and drags, as a person plays it. */
public class GameTest extends AppTest {

    /**
     * Each test sets this before any helper below uses it.
     */
    private Playscreen play;

    private List<Integer> stack(String name) {
        return get(play, name);
    }

    private AnimationCard card(int slot) {
        return play.animationCards[slot];
    }

    /** Screen pixels of a point on a card: its left strip, which no neighbour covers. */
    private float[] onCard(int slot) {
        AnimationCard c = card(slot);
        // The point is 5 units in from the left edge and three quarters of the way up. For
        // example, a card at (50,100) that is 60 high gives pixel (165, 1920 - 435 = 1485).
        return new float[] { (c.getX() + 5) * 3, 1920 - (c.getY() + c.getHeight() * 0.75f) * 3 };
    }

    private void tapCard(int slot) {
        float[] p = onCard(slot);
        phone.tap(p[0], p[1]);
    }

    private void press(String button) {
        tap(get(play, button));
    }

    /** Starts a game and presses Swap 1, waiting until a hand card may be picked. */
    private void startSwappingOne() {
        play = startGame();
        press("btnSwapOne");
        // Player 1 must be able to pick a hand card within 2 seconds.
        waitFor(() -> play.getPlayState() == PlayState.PLAYER_1_WAIT_SWAP, 2);
    }

    private void untilPlayerOneActs() {
        waitFor(() -> play.getPlayState() == PlayState.PLAYER_1_WAIT_ACTION
                || play.getPlayState() == PlayState.GAMEOVER_ANIMATION_END, 30);
        phone.seconds(0.3f);
    }

    @Test
    public void aKnockGivesTheOthersATurnThenTheHandsAreScoredAndRestartDealsAgain() {
        play = startGame();
        press("btnClose");
        waitFor(() -> play.getPlayState() == PlayState.GAMEOVER_ANIMATION_WIN, 10);
        assertTrue(logged("Player2"));
        assertTrue(logged("Player3"));
        // The winner is reported as a value from 1 to 3.
        int result = get(play, "isGameOver_WhoWon");
        assertTrue(result >= 1 && result <= 3);
        // Either experience was gained, or a level-up has taken place.
        assertTrue(assets().getExp() > 0 || assets().getPlayerLevel() > 1);

        waitFor(() -> play.getPlayState() == PlayState.GAMEOVER_ANIMATION_END, 5);
        phone.seconds(1);
        press("btnRestart");
        // Pressing Restart switches the state at once, before any frame runs.
        assertEquals(PlayState.RESTART_GAME_ANIMATION, play.getPlayState());
        waitFor(() -> play.getPlayState() == PlayState.PLAYER_1_WAIT_ACTION, 10);
        assertEquals(3, stack("Player1Stack").size());
        // 32 - 9 - 3 = 20: three hands of three cards and three more cards leave the stock.
        assertEquals(32 - 3 * 3 - 3, stack("StockStack").size());
        // -1 means no one has knocked in the new deal.
        assertEquals(-1, (int) get(play, "didSomeOneKnock_who"));
    }

    @Test
    public void anArrowShowsWhoseTurnItIsPlayerOnesToo() {
        play = startGame();
        List<TextureRegion> drawn = new ArrayList<>();
        // Records a region only when the batch alpha is above 0, so images drawn fully transparent
        // do not count as shown.
        SpriteBatch batch = new SpriteBatch() {
            @Override
            public void draw(TextureRegion region, float x, float y, float width, float height) {
                if (getColor().a > 0)
                    drawn.add(region);
            }
        };
        batch.begin();
        play.draw(batch);
        batch.end();
        batch.dispose();
        // At the start of a game the down arrow marks player 1's turn.
        assertTrue(drawn.contains(assets().img_arrowDown));
    }

    @Test
    public void swapOneByTappingAHandAndATableCardThenSwapAll() {
        startSwappingOne();
        int mine = stack("Player1Stack").get(0);
        int table = stack("DiscardStack2").get(0);
        // A card id is also its slot in animationCards, so the hand card and the table card are
        // tapped by id.
        tapCard(mine);
        tapCard(table);
        assertTrue(stack("Player1Stack").contains(table));
        assertTrue(stack("DiscardStack2").contains(mine));
        assertTrue(!stack("Player1Stack").contains(mine));

        untilPlayerOneActs();
        // The top (index 0) of each of the three table stacks is read before Swap All.
        List<Integer> tops = Arrays.asList(stack("DiscardStack").get(0), stack("DiscardStack2").get(0), stack("DiscardStack3").get(0));
        List<Integer> hand = new ArrayList<>(stack("Player1Stack"));
        press("btnSwapAll");
        phone.seconds(0.5f);
        assertTrue(stack("Player1Stack").containsAll(tops));
        // The first hand card must end up on one of the table stacks.
        assertTrue(stack("DiscardStack").contains(hand.get(0)) || stack("DiscardStack2").contains(hand.get(0))
                || stack("DiscardStack3").contains(hand.get(0)));
    }

    @Test
    public void aHandCardDraggedOntoATableCardIsSwappedWithIt() {
        startSwappingOne();
        int mine = stack("Player1Stack").get(1);
        int table = stack("DiscardStack3").get(0);
        float[] from = onCard(mine);
        AnimationCard target = card(table);
        // Dropped at the centre of the target card.
        phone.drag(from[0], from[1], (target.getX() + target.getWidth() / 2) * 3,
                1920 - (target.getY() + target.getHeight() / 2) * 3);
        phone.seconds(0.3f);
        assertTrue(stack("Player1Stack").contains(table));
        assertTrue(stack("DiscardStack3").contains(mine));
    }

    @Test
    public void draggingAHandCardOverItsNeighbourSwapsTheirPlaces() {
        startSwappingOne();
        List<Integer> before = new ArrayList<>(stack("Player1Stack"));
        float[] from = onCard(before.get(0));
        AnimationCard neighbour = card(before.get(1));
        // Dragged sideways to 10 units inside the neighbour, at the same height.
        phone.drag(from[0], from[1], (neighbour.getX() + 10) * 3, from[1]);
        phone.seconds(0.5f);
        // The first two hand cards trade places, and the third stays put.
        assertEquals(Arrays.asList(before.get(1), before.get(0), before.get(2)), stack("Player1Stack"));
        // The cards on screen follow the new order.
        assertTrue(card(before.get(0)).getX() > card(before.get(1)).getX());
    }

    @Test
    public void theTopPanelLeadsHomeToSettingsAndToANewGame() {
        play = startGame();
        Object panel = get(play, "panelTop");
        tap(get(panel, "btnMenu"));
        assertEquals(GameState.SETTINGS, state());
        tap(world().getSettingsScreen().btnBackToSplash);
        // Back from Settings returns to the game, not to the menu.
        assertEquals(GameState.GAME, state());

        tap(get(panel, "btnNewGame"));
        assertEquals(PlayState.NEWGAME_DIALOG, play.getPlayState());
        phone.seconds(0.3f);
        tap(get(get(play, "newGameOverlay"), "btnCancel"));
        // Cancel leaves the current deal waiting for player 1.
        assertEquals(PlayState.PLAYER_1_WAIT_ACTION, play.getPlayState());
        List<Integer> hand = new ArrayList<>(stack("Player1Stack"));
        tap(get(panel, "btnNewGame"));
        phone.seconds(0.3f);
        tap(get(get(play, "newGameOverlay"), "btnOk"));
        assertEquals(PlayState.RESTART_GAME_ANIMATION, play.getPlayState());
        waitFor(() -> play.getPlayState() == PlayState.PLAYER_1_WAIT_ACTION, 10);
        assertNotEquals(hand, stack("Player1Stack"));

        tap(get(panel, "btnBackToSplash"));
        assertEquals(GameState.SPLASH, state());
    }
}
