/*
 * Process-wide static fields shared between screens, such as the chosen image URI.
 */
package app.startup;

import android.net.Uri;

public class GlobalState {
    public static Uri imageUri;
    public static String quoteText;
    public static boolean quotesOpenedFromEditor = false;
    public static boolean adjustTabDone = false;
}
