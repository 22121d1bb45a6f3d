// Stand-in for the Google Mobile Ads SDK (ad service, not part of this project): a banner size.
package com.google.android.gms.ads;

public class AdSize {
    /** Full width, height chosen by the screen. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override public String toString() { return width + "x" + height; }
}
