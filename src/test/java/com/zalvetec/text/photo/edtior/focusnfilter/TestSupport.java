package com.zalvetec.text.photo.edtior.focusnfilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.zalvetec.text.photo.edtior.focusnfilter.Ads.GlobalApplication;
import com.zalvetec.text.photo.edtior.focusnfilter.api.RetrofitClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.ads.BannerAdHelper;
import app.data.AppData;
import app.data.AppFlags;
import app.startup.GlobalState;
import common.AppState;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.robolectric.Shadows.shadowOf;

/** The host's part for the tests: device state, the config server, the media scanner. */
public final class TestSupport {

    /** Static app state lives as long as the test JVM; each test starts from a fresh launch. */
    public static void freshLaunch() {
        AppState.appData = null;
        AppState.adItems = null;
        AppFlags.updateDialogShown = false;
        BannerAdHelper.index = 0;
        BannerAdHelper.adIndex = 0;
        BannerAdHelper.isUpdateAvailable = false;
        GlobalState.imageUri = null;
        GlobalState.quoteText = null;
        GlobalState.quotesOpenedFromEditor = false;
        GlobalState.adjustTabDone = false;
        // What the splash does before any other screen runs.
        GlobalApplication.loadAdMobInterstitial();
        GlobalApplication.loadFacebookInterstitial();
    }

    public static AppData sampleConfig() throws IOException {
        return new com.google.gson.Gson().fromJson(sampleConfigText(), AppData.class);
    }

    public static String sampleConfigText() throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs/sample-config.json")), "UTF-8");
    }

    /** Serves one reply as the config server on this machine. */
    public static MockWebServer serveConfig(String body) throws IOException {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(body));
        server.start();
        RetrofitClient.baseUrl = server.url("/").toString();
        return server;
    }

    /** Robolectric's device starts online. */
    public static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Runs the main looper (and lets background tasks finish) until the condition holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) {
                Thread.sleep(25);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Bitmap photo(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    public static File writeJpeg(File file, Bitmap bitmap) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** The media scanner of a device: it answers each scanned path with its Uri. */
    @Implements(MediaScannerConnection.class)
    public static class ScannerAnswers {
        @Implementation
        public static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                    MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                if (callback != null) {
                    callback.onScanCompleted(path, Uri.fromFile(new File(path)));
                }
            }
        }
    }
}
