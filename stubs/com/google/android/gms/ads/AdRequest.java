// Stand-in for the AdMob SDK's AdRequest (SDK not runnable here): an empty request, since no ad ever loads.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
