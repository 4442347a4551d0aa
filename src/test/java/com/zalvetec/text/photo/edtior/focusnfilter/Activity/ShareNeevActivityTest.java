/*
 * Covers the two share screens, ShareNeevActivity and Share1NeevActivity, each launched on the
 * picture named by the "image share" extra. The tests cover showing the picture, sharing through a
 * chooser, and deleting it by plain path, file Uri or content Uri. They also cover restarting
 * empty after a delete, Home and Back, and the house-ad strip. setUp writes a fresh 60 x 40 JPEG
 * into app storage before each test. next returns, and removes from the queue, the class name of
 * the next activity the screen started.
 */
package com.zalvetec.text.photo.edtior.focusnfilter.Activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.zalvetec.text.photo.edtior.focusnfilter.R;
import com.zalvetec.text.photo.edtior.focusnfilter.TestSupport;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.ads.BannerAdHelper;
import common.AppState;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareNeevActivityTest {
    File pic;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshLaunch();
        pic = TestSupport.writeJpeg(new File(RuntimeEnvironment.getApplication().getFilesDir(), "p.jpg"), TestSupport.photo(60, 40, Color.CYAN));
    }

    <T extends Activity> ActivityController<T> open(Class<T> c) {
        // The extra holds the bare file path here, not a Uri.
        return Robolectric.buildActivity(c, new Intent().putExtra("image share", pic.getPath())).setup();
    }

    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Job 13: the picture shows, Share opens a chooser on it, Delete removes it with a toast. */
    @Test
    public void showsSharesAndDeletes() {
        ShareNeevActivity a = open(ShareNeevActivity.class).get();
        // The picture at that path is decoded into the preview.
        assertNotNull(((ImageView) a.findViewById(R.id.imv_image_share)).getDrawable());
        a.onClickShare(a.findViewById(R.id.imv_share));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The stream is the extra's path parsed as a Uri with no scheme.
        assertEquals(Uri.parse(pic.getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
        a.onClickShare(a.findViewById(R.id.iv_delete));
        assertFalse(pic.exists());
        assertEquals("Delete Successfully..", ShadowToast.getTextOfLatestToast());
    }

    /** Delete after Save: the editor hands over the scanner's Uri; a file Uri's file goes, a content Uri goes through the resolver. */
    @Test
    public void deleteTakesTheEditorsUri() {
        ShareNeevActivity a = Robolectric.buildActivity(ShareNeevActivity.class, new Intent().putExtra("image share", Uri.fromFile(pic).toString())).setup().get();
        a.onClickShare(a.findViewById(R.id.iv_delete));
        assertFalse(pic.exists());
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "q.jpg");
        // Inserting a MediaStore row gives a content Uri to hand over in place of a file.
        Uri media = a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        assertEquals(1, rows(media));
        a = Robolectric.buildActivity(ShareNeevActivity.class, new Intent().putExtra("image share", media.toString())).setup().get();
        a.onClickShare(a.findViewById(R.id.iv_delete));
        // The row count dropping to 0 shows the delete went through the content resolver.
        assertEquals(0, rows(media));
    }

    static int rows(Uri uri) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            // Counts the matching rows; the cursor is closed on return.
            return c.getCount();
        }
    }

    /** After Delete each share screen closes and opens an empty one, where Delete does nothing. */
    @Test
    public void deleteAgainOnTheEmptyScreen() throws Exception {
        ShareNeevActivity a = open(ShareNeevActivity.class).get();
        a.onClickShare(a.findViewById(R.id.iv_delete));
        assertEquals(ShareNeevActivity.class.getName(), next(a));
        // Delete restarts the screen: it finishes and launches a new ShareNeevActivity.
        assertTrue(a.isFinishing());
        // A screen launched with no extra stands for the empty one; Delete there starts nothing.
        a = Robolectric.buildActivity(ShareNeevActivity.class).setup().get();
        a.onClickShare(a.findViewById(R.id.iv_delete));
        assertNull(shadowOf(a).getNextStartedActivity());

        // The file was deleted above, so it is written again for Share1.
        pic = TestSupport.writeJpeg(pic, TestSupport.photo(60, 40, Color.CYAN));
        Share1NeevActivity b = open(Share1NeevActivity.class).get();
        b.onClickShare(b.findViewById(R.id.iv_delete));
        assertFalse(pic.exists());
        assertEquals(Share1NeevActivity.class.getName(), next(b));
        assertTrue(b.isFinishing());
        b = Robolectric.buildActivity(Share1NeevActivity.class).setup().get();
        b.onClickShare(b.findViewById(R.id.iv_delete));
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    /** Home opens start; Share1 shares a stream the receiving app can open, and its back returns to the gallery. */
    @Test
    public void homeAndShare1Back() throws Exception {
        ShareNeevActivity a = open(ShareNeevActivity.class).get();
        a.findViewById(R.id.ic_home).performClick();
        assertEquals(StartNeevActivity.class.getName(), next(a));
        Share1NeevActivity b = open(Share1NeevActivity.class).get();
        assertNotNull(((ImageView) b.findViewById(R.id.imv_image_share)).getDrawable());
        b.onClickShare(b.findViewById(R.id.imv_share));
        Intent chooser = shadowOf(b).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // Share1's stream opens through the content resolver and decodes as an image, so a
        // receiving app can read it.
        assertNotNull(BitmapFactory.decodeStream(b.getContentResolver().openInputStream(stream)));
        b.onClickShare(b.findViewById(R.id.imv_back_share));
        assertEquals(GalleryNeevActivity.class.getName(), next(b));
        assertTrue(b.isFinishing());
    }

    /** House-ad strip: hidden without config, else rotates the ad items once per resume. */
    @Test
    public void houseAdStripRotates() throws Exception {
        // With no config loaded, the strip is hidden.
        assertEquals(View.GONE, open(ShareNeevActivity.class).get().findViewById(R.id.llAdView).getVisibility());
        AppState.appData = TestSupport.sampleConfig();
        AppState.adItems = AppState.appData.adItems;
        ActivityController<ShareNeevActivity> c = open(ShareNeevActivity.class);
        // Expected ad item for each resume from the first launch on. adIndex always points one
        // ahead and wraps after three items.
        for (int i : new int[]{0, 1, 2, 0}) {
            assertSame(AppState.adItems.get(i), c.get().currentAd);
            assertEquals((i + 1) % 3, BannerAdHelper.adIndex);
            assertEquals(View.VISIBLE, c.get().findViewById(R.id.llAdView).getVisibility());
            // Each pause and resume shows the next ad, so the fourth pass returns to item 0.
            c.pause().resume();
        }
    }
}
