/*
 * Stand-in for the ad service's banner view, which is not rebuilt here: there is no ad network, so
 * every load gives a blank ad, shown as a plain grey box, and tells the listener on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	/** Resumes the ad; a blank ad has nothing to resume. */
	public void resume() {
	}

	/** Pauses the ad; a blank ad has nothing to pause. */
	public void pause() {
	}

	/** Destroys the ad; a blank ad holds nothing to free. */
	public void destroy() {
	}
}
