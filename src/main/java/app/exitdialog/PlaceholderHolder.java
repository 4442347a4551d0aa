package app.exitdialog;

import android.graphics.drawable.Drawable;

public class PlaceholderHolder {
    public static PlaceholderHolder instance;
    public final Drawable placeholder = null;

    // Creates the shared instance only when init is true
    public static PlaceholderHolder getInstance(boolean init) {
        // With init false, this returns null until some call passes true.
        if (instance == null && init) {
            instance = new PlaceholderHolder();
        }
        return instance;
    }
}
