// Stand-in for the AdMob SDK's com.google.ads.AdRequest: it only keeps its test devices, which
// the local AdView names in its log.
package com.google.ads;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One ad load.
 */
public class AdRequest {

	/** The test device id of an emulator. */
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	final Set<String> testDevices = new LinkedHashSet<String>();

	public AdRequest addTestDevice(String testDevice) {
		testDevices.add(testDevice);
		return this;
	}
}
