// Stand-in for the AdMob SDK's com.google.ads.AdSize: only the banner size, in dp.
package com.google.ads;

/**
 * Size of an ad, in dp.
 */
public final class AdSize {

	/** The standard 320x50 banner. */
	public static final AdSize BANNER = new AdSize(320, 50);

	private final int width;
	private final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
