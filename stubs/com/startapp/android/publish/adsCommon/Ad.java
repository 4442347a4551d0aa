// Stand-in for the StartApp SDK's Ad (SDK not served here): the value handed to display listeners.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
