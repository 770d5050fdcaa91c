// Stand-in for the phone around AndroidLauncher: Robolectric is the Android host, and this plays
// the GL thread (a 1080 x 1920 surface, a frame about every 16 ms) and the touchscreen and BACK
// key, by the route Android takes (events dispatched to the activity, delivered at the next frame).
package com.elvilio.schwimmen.phone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.elvilio.schwimmen.GameWorld_And_Renderer.Gameworld;
import com.elvilio.schwimmen.Helper.CustomAssetManager;
import com.elvilio.schwimmen.ThirtyOne;
import com.elvilio.schwimmen.android.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class Handset {
    public static final int WIDTH = 1080;
    public static final int HEIGHT = 1920;

    /**
     * Every GL call returns 0, false or null and draws nothing, unlike a real driver; only
     * glGetString answers, with one version string for any name.
     */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(Handset.class.getClassLoader(),
            new Class<?>[] { GL10.class }, (proxy, method, args) -> {
                if (method.getName().equals("glGetString")) return "OpenGL ES 2.0";
                Class<?> type = method.getReturnType();
                return type == int.class ? 0 : type == boolean.class ? false : null;
            });

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    private final AndroidGraphics graphics;

    /** Starts the app as the launcher does and hands it its surface. */
    public Handset() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, WIDTH, HEIGHT);
    }

    /** Draws frames until the assets are loaded and the menu shows. */
    public Handset untilMenu() {
        for (int i = 0; i < 600 && gameworld() == null; i++)
            frame();
        if (gameworld() == null)
            throw new IllegalStateException("the app did not finish loading");
        return seconds(0.6f);
    }

    public void frame() {
        // The main looper runs on this thread just before each frame, so posted work such as the
        // billing stub's answers lands between frames, whereas on a phone the main and GL threads
        // run side by side.
        shadowOf(Looper.getMainLooper()).idle();
        pause();
        graphics.onDrawFrame(GL);
    }

    /** Real time passes between frames (Robolectric's SystemClock.sleep only moves its clock). */
    private static void pause() {
        try {
            Thread.sleep(16);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public Handset seconds(float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end)
            frame();
        return this;
    }

    /** A tap at screen pixels, from the top left. */
    public Handset tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        return this;
    }

    public Handset drag(float x, float y, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++)
            touch(MotionEvent.ACTION_MOVE, x + (toX - x) * i / 10, y + (toY - y) * i / 10);
        touch(MotionEvent.ACTION_UP, toX, toY);
        return this;
    }

    public Handset back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
        return this;
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
        frame();
    }

    /** Ends the activity; frames go on meanwhile on another thread, as the GL thread's would. */
    public void end() throws InterruptedException {
        final boolean[] ending = { true };
        Thread glThread = new Thread(() -> {
            while (ending[0]) {
                pause();
                graphics.onDrawFrame(GL);
            }
        });
        glThread.start();
        try {
            controller.pause().stop().destroy();
        } finally {
            ending[0] = false;
            glThread.join();
        }
    }

    public ThirtyOne game() {
        return (ThirtyOne) activity.getApplicationListener();
    }

    public CustomAssetManager assets() {
        return game().assets;
    }

    /** The running Gameworld, or null while the assets are still loading. */
    public Gameworld gameworld() {
        Object screen = field(game(), "gameScreen");
        return screen == null ? null : (Gameworld) field(screen, "gameworld");
    }

    /** Which screen shows: the Gameworld state, and in GAME the play state. */
    public String screen() {
        Gameworld world = gameworld();
        if (world == null)
            return "LOADING";
        Gameworld.GameState state = world.getGameState();
        return state == Gameworld.GameState.GAME ? state + " " + world.getPlayScreen().getPlayState() : state.toString();
    }

    /** Reads a private field of the game's own code. */
    public static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
