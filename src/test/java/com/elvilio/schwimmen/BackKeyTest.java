/*
 * Checks the double back-press exit. One press sets IS_BACK_BUTTONPRESSED and fades in a hint. A
 * second press while the flag is set finishes the activity, and once the flag clears by itself,
 * two presses are needed again.
 */
package com.elvilio.schwimmen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

public class BackKeyTest extends AppTest {

    private boolean appEnded() {
        // Runs the work posted to the main looper, so that a posted finish is processed before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        return phone.activity.isFinishing();
    }

    @Test
    public void theFirstPressShowsTheHintAndASecondWhileItShowsEndsTheApp() throws InterruptedException {
        start();
        phone.back();
        phone.seconds(0.3f);
        assertTrue(assets().IS_BACK_BUTTONPRESSED);
        assertTrue(play().getTextPressAgainToExit().getAlpha() > 0);
        assertFalse(appEnded());

        phone.back();
        assertTrue(appEnded());
        // Ending the phone is what leads to the helper's destroy message being logged.
        phone.end();
        assertTrue(logged("Destroying helper."));
    }

    @Test
    public void onceTheHintHasFadedTwoPressesAreNeededAgain() {
        start();
        phone.back();
        // The flag has to clear by itself within 3 seconds.
        waitFor(() -> !assets().IS_BACK_BUTTONPRESSED, 3);
        assertFalse(appEnded());

        phone.back();
        assertFalse(appEnded());
        phone.back();
        assertTrue(appEnded());
    }
}
