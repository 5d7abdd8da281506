/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): no ad service is reached. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * A full-screen ad: it is loaded as soon as a load is asked for; showing it logs, uses up the load
 * and reports the ad closed to the listener, as a user closing it would.
 */
public final class InterstitialAd {
	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void setAdListener(final AdListener pAdListener) {
		this.mAdListener = pAdListener;
	}

	public void loadAd(final AdRequest pAdRequest) {
		// Loaded at once here, while the SDK loads in the background and reports through
		// onAdLoaded.
		this.mLoaded = true;
		Log.i("Ads", "interstitial loaded");
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	public void show() {
		if (!this.mLoaded) {
			return;
		}
		this.mLoaded = false;
		Log.i("Ads", "interstitial shown: " + this.mAdUnitId);
		if (this.mAdListener != null) {
			this.mAdListener.onAdClosed();
		}
	}
}
