/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): no ad service is reached. */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** What an ad load asks for; test devices are only recorded. */
public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	private final List<String> mTestDevices;

	private AdRequest(final List<String> pTestDevices) {
		this.mTestDevices = pTestDevices;
	}

	public static final class Builder {
		private final List<String> mTestDevices = new ArrayList<String>();

		public Builder addTestDevice(final String pDeviceId) {
			this.mTestDevices.add(pDeviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new ArrayList<String>(this.mTestDevices));
		}
	}
}
