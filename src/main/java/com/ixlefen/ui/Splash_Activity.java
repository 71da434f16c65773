/*
 * Splash screen that loads a full-screen Google Mobile Ads interstitial and moves to MainActivity
 * once the load finishes. The first load callback decides the route. On success it waits one
 * second, opens MainActivity, finishes and shows the ad; on failure it waits two seconds and opens
 * MainActivity without an ad. The ad is kept in a static field that Keyboard_Select shows on back
 * press, and closing it starts a fresh load.
 */
package com.ixlefen.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mobi.emojicolorkeyboard.R;

public class Splash_Activity extends Activity {
	
	/**
	 * Ensures the delayed start of MainActivity is scheduled at most once, even if the ad callbacks
	 * fire again, as when a later reload fails.
	 */
	boolean homeScheduled = false;

	public static InterstitialAd interstitialAd;
	private void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().build();

		// Uses the static field, so createInterstitial has to run first or this call throws a
		// NullPointerException.
		interstitialAd.loadAd(adRequest);
	}
private void createInterstitial() {
	interstitialAd = new InterstitialAd(this);
	interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	interstitialAd.setAdListener(new AdListener() {
		
		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			if(!homeScheduled)
			{
				homeScheduled = true;
				if (interstitialAd.isLoaded()) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent(getApplicationContext(), MainActivity.class);
							startActivity(intent);
							finish();
							interstitialAd.show();
						}
					}, 1000);				
				}
			}
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			if (homeScheduled) {
				return;
			}
			homeScheduled = true;
	
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					Intent intent = new Intent(getApplicationContext(), MainActivity.class);
					startActivity(intent);
					finish();
				}
			}, 2000);
		}

		@Override
		public void onAdClosed() {
			loadAd();
		}
	});
}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		createInterstitial();
		loadAd();
	}
}
