/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): no ad service is reached. */
package com.google.android.gms.ads;

/** Told what happens to an ad. */
public abstract class AdListener {
	public void onAdClosed() {
	}
}
