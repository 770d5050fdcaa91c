/*
 * Base class for the app tests. Each test boots the real launcher through Handset, drives it with
 * taps given in game units, and inspects it through reflection helpers. Before each test the
 * static game flags and the billing helper's state are cleared. Every helper goes through phone,
 * so start, or a method that calls it, must run first.
 */
package com.elvilio.schwimmen;

import com.badlogic.gdx.math.Vector2;
import com.elvilio.schwimmen.GameWorld_And_Renderer.Gameworld;
import com.elvilio.schwimmen.Helper.CustomAssetManager;
import com.elvilio.schwimmen.Helper.Variables;
import com.elvilio.schwimmen.Screens.Playscreen;
import com.elvilio.schwimmen.UI.ChangeGraphicsOverlay;
import com.elvilio.schwimmen.UI.FadeInImage;
import com.elvilio.schwimmen.UI.SimpleButton;
import com.elvilio.schwimmen.android.util.IabHelper;
import com.elvilio.schwimmen.phone.Handset;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as users do, through AndroidLauncher on the phone stand-in, and reaches into the
 * running game by reflection where a test arranges a state or reads a result.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * null until start runs.
     */
    protected Handset phone;

    @Before
    public void resetProcessState() {
        // static flags outlive a test in Robolectric's sandbox
        Variables.SHOULD_SHOW_AD = false;
        Variables.SHOW_PURCHASE_DIALOG_UNLOCK_ALL_ASSETS = false;
        Variables.USER_BOUGHT_PREMIUM_UNLOCK_ALL_ASSETS = false;
        IabHelper.resetForTest();
    }

    protected void start() {
        phone = new Handset().untilMenu();
    }

    /** Starts the app and a game from the menu, waiting until player 1 may act. */
    protected Playscreen startGame() {
        start();
        tap(get(world().getSplashScreen(), "btnPlay"));
        // Fails if player 1 cannot act within 5 seconds of real time.
        waitFor(() -> play().getPlayState() == Playscreen.PlayState.PLAYER_1_WAIT_ACTION, 5);
        phone.seconds(0.3f);
        return play();
    }

    /** Opens Settings, then Customize, with the player at this level. */
    protected ChangeGraphicsOverlay openCustomize(int level) {
        start();
        // The level is set before Settings opens, so the screens are built against this level.
        assets().setPlayerLevel(level);
        tap(get(world().getSplashScreen(), "btnSettings"));
        tap(world().getSettingsScreen().btnShop);
        phone.seconds(0.3f);
        return world().getSettingsScreen().changeGraphicsOverlay;
    }

    /** Goes from the menu of the overlay to the set with this id and presses Select. */
    protected void select(ChangeGraphicsOverlay overlay, boolean cards, int id) {
        // If a dialog is already open it is used as it is, so the caller must have either no
        // dialog open or the one that matches cards.
        if (!overlay.isCardsDialogShowing() && !overlay.isRugsDialogShowing())
            tap(cards ? overlay.btnCards : overlay.btnRugs);
        // Relies on Next wrapping round. id must be a set that Next can reach, or this never ends.
        while ((cards ? overlay.curCardSetId : overlay.curBgSetId) != id)
            tap(overlay.btnNextCardSet);
        tap(overlay.btnSelect);
        phone.seconds(0.2f);
    }

    protected boolean purchaseDialogShows(ChangeGraphicsOverlay overlay) {
        // The generic get is unboxed to boolean here.
        return get(overlay, "prePurchaseOverlayIsShowing");
    }

    protected CustomAssetManager assets() { return phone.assets(); }
    protected Gameworld world() { return phone.gameworld(); }
    protected Playscreen play() { return world().getPlayScreen(); }
    protected Gameworld.GameState state() { return world().getGameState(); }

    /** A tap at a point in the game's virtual units (360 wide, y upwards). */
    protected void tapAt(float x, float y) {
        // For example, (100,200) becomes pixel (300, Handset.HEIGHT - 600), since pixel y runs
        // downwards.
        phone.tap(x * 3, Handset.HEIGHT - y * 3);
    }

    /** A tap in the middle of a button or image of the game. */
    protected void tap(Object widget) {
        // FadeInImage is checked first, which also catches FadeInButton. The last branch expects
        // position and size fields, as CustomCheckBox has.
        if (widget instanceof FadeInImage) {
            FadeInImage w = (FadeInImage) widget;
            // Uses the resting box, so the tap lands in the right place even while the widget is
            // still scaled down.
            tapAt(w.getX() + w.getWidth() / 2, w.getY() + w.getHeight() / 2);
        } else if (widget instanceof SimpleButton) {
            SimpleButton b = (SimpleButton) widget;
            Vector2 p = get(b, "position");
            // height is private, so it is read by reflection and unboxed to float.
            tapAt(p.x + b.getWidth() / 2, p.y + (float) get(b, "height") / 2);
        } else {
            Vector2 p = get(widget, "position");
            float size = get(widget, "size");
            tapAt(p.x + size / 2, p.y + size / 2);
        }
    }

    protected void waitFor(BooleanSupplier condition, float seconds) {
        // Counts real time, not game time. Each pass runs one frame, so a slower machine gets
        // fewer frames before the timeout.
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end)
                throw new AssertionError("timed out in " + phone.screen());
            phone.frame();
        }
    }

    protected static boolean logged(String text) {
        // Matches a substring of any captured log message.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    protected static long countLogged(String text) {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.contains(text)).count();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T get(Object owner, String name) {
        return (T) Handset.field(owner, name);
    }

    protected static void set(Object owner, String name, Object value) {
        try {
            // getDeclaredField looks only at the runtime class itself, so a field inherited from a
            // superclass ends in IllegalStateException.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls a method of the game's own code, private ones too. */
    @SuppressWarnings("unchecked")
    protected static <T> T call(Object owner, String name, Object... args) {
        // The first method with this name and argument count wins. Argument types are not
        // compared, so overloads with the same count are ambiguous, and a type mismatch surfaces
        // as invoke's IllegalArgumentException.
        for (Method m : owner.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                try {
                    m.setAccessible(true);
                    return (T) m.invoke(owner, args);
                } catch (ReflectiveOperationException e) {
                    // Unwraps InvocationTargetException so that the game's own exception is the
                    // cause.
                    throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
                }
            }
        }
        // No method had this name and argument count.
        throw new IllegalArgumentException(name);
    }
}
