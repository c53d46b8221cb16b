// Stand-in for the ad SDK's ad listener: the stand-in ads never load, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

	/**
	 * The SDK's listener also has callbacks such as onAdClosed; this stub has only this one.
	 */
	public void onAdLoaded() {
	}
}
