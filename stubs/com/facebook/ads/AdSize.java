// Stand-in for the Facebook Audience Network SDK's AdSize (SDK not served here): the one banner size used.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    // Width -1 means "match the parent", height in dp.
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
