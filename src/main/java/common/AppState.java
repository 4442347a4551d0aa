/*
 * Static holders for the loaded config and ad items, plus helpers the screens share. The helpers
 * open store pages and links, show the keyboard, convert pixels to dp, empty the cache folder and
 * decode images from a Uri. The link, keyboard and decode helpers catch and print any failure, so
 * callers see no exception from them. decodeBitmap signals any failure by returning null.
 */
package common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.data.AppData;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

// App-wide state: the loaded remote config and small helpers the screens share.
public class AppState {
    public static AppData appData;
    public static ArrayList<AppData.AdItem> adItems;

    public static void openStore(Activity activity, String packageName) {
        try {
            // The market scheme opens the store app directly; only ActivityNotFoundException leads
            // to the browser fallback.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // No store app installed: the browser shows the same page
            openLink(activity, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openLink(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showKeyboard(EditText editText, Activity activity) {
        try {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT is only a request, so the system may still not show the keyboard;
            // focus is requested first to give it a target.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Pixels to whole dp, the unit the editor's panel heights compare in
    public static int convertDimension(Context context, float px) {
        // For example, 300 px at density 2.0 gives 150 dp, and 301 px gives 150.5, which rounds to
        // 151.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    // Empties the cache folder (crop leaves its file there) but keeps the folder itself
    public static void clear(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        // A null folder, or one whose listing fails (listFiles gives null), ends the walk without
        // deleting anything.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A subfolder is emptied first because File.delete removes only empty folders. The
                // result of delete is not checked, so a file that cannot be removed stays without
                // notice.
                deleteContents(file);
            }
            file.delete();
        }
    }

    public static Bitmap decodeBitmap(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // decodeStream returns null for data it cannot decode, so callers get null both for
            // that and for a failed open.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closed in finally, after decoding, whether it succeeded or not. A failed open leaves
            // in null, so there is nothing to close.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
