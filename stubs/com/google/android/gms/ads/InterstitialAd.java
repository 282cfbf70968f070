// Stand-in for Google's InterstitialAd (ad services are not rebuilt here): a request is logged and
// never filled, so nothing is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "interstitial requested: " + adUnitId);
	}

	public boolean isLoaded() {
		// Always false in this stub, unlike Google's InterstitialAd, which returns true once an ad
		// has loaded.
		return false;
	}

	public void show() {
	}
}
