/*
 * Stand-in for the ad service's interstitial, which can't be had here and is not rebuilt. Only
 * the members that the app calls. No ad server answers, so no ad is ever loaded: isLoaded() stays
 * false and show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
