// The start here: Robolectric hosts AndroidLauncher on the phone stand-in. It is not a test of its
// own (the normal test run does not pick it up); run it as
//   mvn -q test -Dtest=Phone -Dtaps="540,1000 540,1500"
// Steps, one by one, each followed by a second of frames: "x,y" a tap in screen pixels from the top
// left, "x,y>x2,y2" a drag, "back" the BACK key, "wait" a few seconds of frames.
package com.elvilio.schwimmen.phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Phone {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Handset phone = new Handset().untilMenu();
        System.out.println("[phone] started: " + phone.screen());
        for (String step : System.getProperty("taps", "").trim().split("\\s+")) {
            if (step.isEmpty())
                continue;
            if (step.equals("back")) {
                phone.back();
            } else if (step.equals("wait")) {
                phone.seconds(3);
            } else {
                String[] ends = step.split(">");
                float[] from = point(ends[0]);
                if (ends.length > 1) {
                    float[] to = point(ends[1]);
                    phone.drag(from[0], from[1], to[0], to[1]);
                } else {
                    phone.tap(from[0], from[1]);
                }
            }
            phone.seconds(1);
            System.out.println("[phone] after " + step + ": " + phone.screen());
        }
    }

    private static float[] point(String xy) {
        String[] parts = xy.split(",");
        return new float[] { Float.parseFloat(parts[0]), Float.parseFloat(parts[1]) };
    }
}
