/*
 * Stand-in for the ad service's request, which can't be had here and is not rebuilt. Only the
 * members that the app calls: new AdRequest.Builder().build().
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
