// Stand-in for the Chartboost ad network's SDK (an ad service, which cannot be had here). It keeps
// which locations have an interstitial cached; showing one uses it up. It logs what it does.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final String TAG = "Chartboost";
    private static final Set<String> cached = new HashSet<>();

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        cached.clear();
        Log.d(TAG, "started with app id " + appId);
    }

    public static void onCreate(Activity activity) { Log.d(TAG, "onCreate"); }
    public static void onStart(Activity activity) { Log.d(TAG, "onStart"); }
    public static void onResume(Activity activity) { Log.d(TAG, "onResume"); }
    public static void onPause(Activity activity) { Log.d(TAG, "onPause"); }
    public static void onStop(Activity activity) { Log.d(TAG, "onStop"); }

    public static boolean hasInterstitial(String location) {
        return cached.contains(location);
    }

    /**
     * Here the location is cached at once, while the real SDK first fetches the ad over the
     * network.
     */
    public static void cacheInterstitial(String location) {
        cached.add(location);
        Log.d(TAG, "cached an interstitial for " + location);
    }

    public static void showInterstitial(String location) {
        if (cached.remove(location))
            Log.d(TAG, "showed an interstitial at " + location);
        else
            Log.d(TAG, "no interstitial cached for " + location);
    }
}
