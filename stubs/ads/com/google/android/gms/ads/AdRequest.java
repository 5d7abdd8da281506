/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): no ad service is reached. */
package com.google.android.gms.ads;

/** What an ad load asks for; no ad is fetched, so test devices change nothing. */
public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	private AdRequest() {
	}

	public static final class Builder {
		/**
		 * The id is ignored here; the SDK records it as a test device.
		 */
		public Builder addTestDevice(final String pDeviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
