/*
 * Robolectric tests for the start screen. setUp resets the shared static state, installs the
 * sample config and an update notice, then builds the activity through its full lifecycle. Each
 * route is driven by click, which presses a button through OnClickStart and returns the intent it
 * started. assertCrop then checks that the next started screen is the crop screen for a given
 * path. The MediaScan shadow stands in for MediaStore.scanFile, so a capture file gets a content
 * Uri without a real media provider.
 */
package com.zalvetec.text.photo.edtior.focusnfilter.Activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.zalvetec.text.photo.edtior.focusnfilter.ExitActivity;
import com.zalvetec.text.photo.edtior.focusnfilter.R;
import com.zalvetec.text.photo.edtior.focusnfilter.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.ads.BannerAdHelper;
import common.AppState;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartNeevActivityTest.MediaScan.class)
public class StartNeevActivityTest {
    /**
     * The controller is kept so that a test can recreate the activity. After a recreate, a must be
     * read again from c.
     */
    ActivityController<StartNeevActivity> c;
    StartNeevActivity a;

    /** The device's media provider: a capture target file gets its content Uri. */
    @Implements(MediaStore.class)
    public static class MediaScan {
        @Implementation
        protected static Uri scanFile(ContentResolver resolver, File file) {
            // Every file gets the same Uri: id 1 appended to the external images Uri.
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        }
    }

    @Before
    public void setUp() throws Exception {
        // This must run before appData is assigned, because freshLaunch sets AppState.appData back
        // to null.
        TestSupport.freshLaunch();
        AppState.appData = TestSupport.sampleConfig();
        // These flags are read while the activity is set up. newVersion 2 is what produces the
        // "New Version 2 Available" title checked later.
        BannerAdHelper.isUpdateAvailable = true;
        BannerAdHelper.newVersion = 2;
        // setup() runs create, start and resume, so the dialog and views already exist when the
        // tests begin.
        c = Robolectric.buildActivity(StartNeevActivity.class).setup();
        a = c.get();
    }

    /**
     * Peeking leaves the started intent on the queue, unlike getNextStartedActivity in assertCrop.
     * Idling first lets any work posted by the click run before the intent is read.
     */
    private Intent click(int id) {
        a.OnClickStart(a.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).peekNextStartedActivity();
    }

    private void assertCrop(String path) {
        // This consumes the intent, so a second call sees the next one.
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals(CropNeevActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(path, crop.getStringExtra("image"));
    }

    /** Job 2: update prompt and "more apps" strip shown; Camera -> capture -> crop on the photo, also when the screen was recreated meanwhile. */
    @Test
    public void cameraCaptureOpensCrop() throws Exception {
        // The latest dialog is the update prompt shown during setup.
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle);
        assertEquals("New Version 2 Available", title.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutAdTop).getVisibility());
        assertEquals(4, a.recyclerViewAd.getAdapter().getItemCount());
        Intent capture = click(R.id.btnCamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // imagePath is set by the camera click. A real JPEG is written there because the crop step
        // is handed this file.
        String path = a.imagePath;
        TestSupport.writeJpeg(new File(path), TestSupport.photo(40, 30, 0xff336699));
        // recreate destroys the old instance and builds a new one, so the path must survive it for
        // the crop intent to match.
        c.recreate();
        a = c.get();
        // The result carries no data, because the photo is expected at the file the capture wrote.
        a.onActivityResult(1001, Activity.RESULT_OK, null);
        assertCrop(path);
    }

    /** Job 2 routes: Back -> exit, Album -> picker -> crop, Gallery -> gallery; offline, no config: no strip. */
    @Test
    public void albumGalleryBackRoutes() throws Exception {
        a.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Intent chooser = click(R.id.btnAlbum);
        // The album button starts a chooser, and the ACTION_PICK request is wrapped in its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File jpeg = TestSupport.writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg"), TestSupport.photo(8, 8, 0xff00ff00));
        // receiveResult pairs the reply with the chooser intent. The picked file Uri is expected
        // to reach the crop screen as a plain path.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        assertCrop(jpeg.getPath());
        assertEquals(GalleryNeevActivity.class.getName(), click(R.id.btnGallery).getComponent().getClassName());

        // No config and no network are set before building a fresh activity, so the strip has
        // nothing to show.
        AppState.appData = null;
        TestSupport.goOffline();
        a = Robolectric.buildActivity(StartNeevActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.layoutAdTop).getVisibility());
    }
}
