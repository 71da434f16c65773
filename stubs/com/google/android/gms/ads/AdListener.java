/*
 * Stand-in for the ad service's AdListener, which is not rebuilt here: the callbacks the project
 * overrides, each doing nothing by default.
 */
package com.google.android.gms.ads;

public class AdListener {

	/** An ad has loaded. */
	public void onAdLoaded() {
	}

	/** A shown ad was closed. */
	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
