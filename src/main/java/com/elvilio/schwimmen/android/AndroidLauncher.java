package com.elvilio.schwimmen.android;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.chartboost.sdk.Chartboost;
import com.elvilio.schwimmen.Helper.ActionResolver;
import com.elvilio.schwimmen.Helper.Variables;
import com.elvilio.schwimmen.ThirtyOne;
import com.elvilio.schwimmen.android.util.IabHelper;
import com.elvilio.schwimmen.android.util.IabResult;
import com.elvilio.schwimmen.android.util.Inventory;
import com.elvilio.schwimmen.android.util.Purchase;

/**
 * Android entry point. It starts the game, in-app billing and Chartboost, and serves game requests
 * through ActionResolver.
 */
public class AndroidLauncher extends AndroidApplication implements ActionResolver {

	// iab
	IabHelper mIab_Helper;
	// SKU for our product who unlock all assets
	static final String ITEM_SKU_ALL_ASSETS_UNLOCKED = "unlock_all_assets_schwimmen31";
	String TAG = "Schwimmen";
	public final int RC_REQUEST = 10001; // request code for purchase



    @Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Passes this activity to the game as its ActionResolver.
        initialize(new ThirtyOne(this), config);

		// app-specific public key for in-app billing
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		// Create Instance of Helper and start setup.
		mIab_Helper = new IabHelper(this, base64EncodedPublicKey);
		mIab_Helper.enableDebugLogging(true);
		// Setup is asynchronous. On failure the inventory is never queried, so the premium flag is
		// left unchanged.
		mIab_Helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					Log.d(TAG, "Problem setting up in-app billing: " + result);
					return;
				}
				// IAB is fully set up. Now, let's get an inventory of stuff we own.
				if (mIab_Helper != null) {
					Log.d(TAG, "Setup successful. Querying inventory.");
					mIab_Helper.queryInventoryAsync(mGotInventoryListener);
				}
			}
		});

		// Chartboost
		String appId =  "YOUR_CHARTBOOST_APP_ID";
		String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";

		Chartboost.startWithAppId(this, appId, appSignature);

		Chartboost.onCreate(this);
	}

	/**
	 * Purchase results arrive here tagged with RC_REQUEST, and the helper has to see them before
	 * the superclass does.
	 */
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if (!mIab_Helper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled by the helper, so pass it on
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		Chartboost.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		Chartboost.onStop(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		Chartboost.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		Chartboost.onResume(this);
	}


	/** Listener that's called when we finish querying the items and subscriptions we own */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			// Have we been disposed of in the meantime? If so, quit.
			if (mIab_Helper == null) return;

			// Is it a failure?
			if (result.isFailure()) {
				Log.d(TAG, "Failed to query inventory: " + result);
				return;
			}

			Log.d(TAG, "Query inventory was successful.");

			// A non-null purchase means the item is owned. The flag is only ever set to true here,
			// never reset.
			Purchase premiumPurchase = inventory.getPurchase(ITEM_SKU_ALL_ASSETS_UNLOCKED);
			// User has bought the premium-item
			if (premiumPurchase != null) {
				Log.d(TAG, "User has all assets unlocked");
                Variables.USER_BOUGHT_PREMIUM_UNLOCK_ALL_ASSETS = true;
			}
		}
	};

	/**
	 * Nulling the helper makes late billing callbacks return early.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "Destroying helper.");
		if (mIab_Helper != null) {
			mIab_Helper.dispose();
			mIab_Helper = null;
		}
	}

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

			// if we were disposed of in the meantime, quit.
			if (mIab_Helper == null) return;

			if (result.isFailure()) {
				Log.d(TAG, "Error purchasing: " + result);
				return;
			}

			Log.d(TAG, "Purchase successful.");

			// Only this SKU unlocks assets. Any other purchase is just logged.
			if (purchase.getSku().equals(ITEM_SKU_ALL_ASSETS_UNLOCKED)) {
				// bought the InApp to unlock all assets
				Log.d(TAG, "User bought the Premium-Item (Unlock all assets)");
				Variables.USER_BOUGHT_PREMIUM_UNLOCK_ALL_ASSETS = true;
			}
		}
	};

	@Override
	public void showInAppPurchaseDialog() {
		Log.d(TAG, "showInAppPurchaseDialog");

		// RC_REQUEST lets handleActivityResult recognise the returned result.
		mIab_Helper.launchPurchaseFlow(this, ITEM_SKU_ALL_ASSETS_UNLOCKED, RC_REQUEST, mPurchaseFinishedListener);
	}

	@Override
	public void showInterstitialAd() {
		Gdx.app.log("test", "showInterstitialAd called");

		// showInterstitial is called in both branches. When none is ready, it also caches one for
		// the next call.
		if (Chartboost.hasInterstitial("Home Screen")) {
			Chartboost.showInterstitial("Home Screen");
		} else {
			Chartboost.showInterstitial("Home Screen");
			Chartboost.cacheInterstitial("Home Screen");
		}
	}

	@Override
	public void cacheInterstitialAd() {
		Gdx.app.log("test", "cacheInterstitialAd called");

		// Uses the same location name as showInterstitialAd and caches only if none is ready yet.
		if (!Chartboost.hasInterstitial("Home Screen")) {
			Chartboost.cacheInterstitial("Home Screen");
		}
	}
}
