// Stand-in for an unknown outside logger (obfuscated e.b.a.a.a): hands each message on to Logcat.
package e.b.a.a;

import android.util.Log;

public class a_2 {
    public static void c(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
