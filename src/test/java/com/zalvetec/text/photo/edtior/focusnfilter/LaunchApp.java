package com.zalvetec.text.photo.edtior.focusnfilter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zalvetec.text.photo.edtior.focusnfilter.api.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on its host here, Robolectric: serves the sample config and a placeholder
 * picture from stubs/ on this machine, opens the launcher activity, lets the splash run its
 * course, prints each screen it reaches and writes a PNG of the last one to
 * target/start-screen.png. Run it with the README's start command; it is not part of the test
 * suite.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // The config server and the picture host on this machine: home_ads gets the sample config,
        // any .png path the placeholder picture, anything else 404.
        String config = new String(Files.readAllBytes(Paths.get("stubs/sample-config.json")), "UTF-8");
        byte[] picture = Files.readAllBytes(Paths.get("stubs/placeholder.png"));
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/home_ads")) {
                    return new MockResponse().setBody(config);
                }
                return request.getPath().endsWith(".png") ? new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(picture))
                        : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        RetrofitClient.baseUrl = server.url("/").toString();
        RetrofitClient.assetsUrl = RetrofitClient.baseUrl;

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());

        // The config reply arrives on OkHttp's thread; the splash then waits 5 s before moving on.
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            next = shadowOf(screen).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("the splash did not move on");
        }
        screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Lets Glide fetch the "more apps" icons on its threads and show them.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.shutdown();
        System.out.println("Screen: " + screen.getClass().getSimpleName());

        View root = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getPath());
    }
}
