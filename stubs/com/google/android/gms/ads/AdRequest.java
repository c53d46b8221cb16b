// Stand-in for the ad SDK's AdRequest: it only carries the test devices. No ads are requested.
package com.google.android.gms.ads;

import java.util.Vector;

public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	private final Vector testDevices;

	AdRequest(Vector testDevices) {
		this.testDevices = testDevices;
	}

	public static class Builder {

		private final Vector testDevices = new Vector();

		public Builder addTestDevice(String device) {
			testDevices.addElement(device);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(testDevices);
		}
	}
}
