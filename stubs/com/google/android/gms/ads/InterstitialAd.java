/*
 * Stand-in for the ad service's full-screen ad, which is not rebuilt here: there is no ad network, so
 * every load gives a blank ad and tells the listener on the main thread; showing it closes it at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	/** True while a loaded ad has not been shown. */
	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the loaded ad, which the user then closes. */
	public void show() {
		if (loaded) {
			loaded = false;
			if (adListener != null) {
				adListener.onAdClosed();
			}
		}
	}
}
