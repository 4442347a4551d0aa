/*
 * Robolectric tests for the splash screen's config fetch. serveConfig points the client at a local
 * server holding one queued reply. next() drives the main looper until the splash starts another
 * screen and then returns that intent. The tests check three things: caching and applying a good
 * reply, falling back to the cached file on an empty or truncated reply, and skipping the request
 * when offline.
 */
package com.zalvetec.text.photo.edtior.focusnfilter;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.StartNeevActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import app.ads.BannerAdHelper;
import app.cache.CacheFilePath;
import common.AppState;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void setUp() {
        TestSupport.freshLaunch();
    }

    /**
     * Each round advances the main looper by six seconds of clock so that timed steps run. The
     * real sleeps inside waitFor let OkHttp's reply arrive. If waitFor gives up after its 400
     * rounds, null is returned.
     */
    private static Intent next(Activity a) throws Exception {
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        return shadowOf(a).getNextStartedActivity();
    }

    /** Job 1: online launch fetches, caches and applies the config, then opens the start screen. */
    @Test
    public void launchFetchesConfigThenStarts() throws Exception {
        MockWebServer server = TestSupport.serveConfig(TestSupport.sampleConfigText());
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent started = next(a);
        server.shutdown();
        // Exactly one request is made, and its body is written to the cache file unchanged.
        assertEquals(1, server.getRequestCount());
        assertEquals(StartNeevActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(TestSupport.sampleConfigText(), new String(Files.readAllBytes(Paths.get(CacheFilePath.path(a))), "UTF-8"));
        assertEquals(3, AppState.adItems.size());
        assertTrue(BannerAdHelper.isUpdateAvailable);
    }

    /** Job 1 rules: an empty reply loads the cached config and moves on, so does an unreadable one; offline starts at once. */
    @Test
    public void emptyReplyUsesCacheAndOfflineSkipsRequest() throws Exception {
        // The cache is filled first so that the empty reply has something to fall back to.
        CacheFilePath.write(CacheFilePath.path(org.robolectric.RuntimeEnvironment.getApplication()), TestSupport.sampleConfigText());
        MockWebServer server = TestSupport.serveConfig("");
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(StartNeevActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals(3, AppState.adItems.size());
        // The entries come from the cached config, since the reply was empty.
        assertEquals(4, AppState.appData.entries.size());
        server.shutdown();

        // This body is cut off and cannot be parsed, yet the splash still moves on.
        server = TestSupport.serveConfig("{\"versionCode\":");
        a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(StartNeevActivity.class.getName(), next(a).getComponent().getClassName());
        server.shutdown();

        TestSupport.freshLaunch();
        server = TestSupport.serveConfig(TestSupport.sampleConfigText());
        // goOffline runs after serveConfig, so the server is ready but should never be asked.
        TestSupport.goOffline();
        a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Offline, the next screen starts during setup itself, with no looper work, and zero
        // requests reach the server.
        assertEquals(StartNeevActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        server.shutdown();
        assertEquals(0, server.getRequestCount());
    }
}
