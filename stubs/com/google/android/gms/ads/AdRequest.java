/*
 * Stand-in for the ad service's AdRequest, which is not rebuilt here: it carries nothing, as there is
 * no ad network to ask.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		/** Builds the request. */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
