// Stand-in for the Facebook Audience Network SDK's Ad (SDK not served here): a marker for the ad types.
package com.facebook.ads;

public interface Ad {
}
