/*
 * Checks CropNeevActivity end to end on a JPEG in app storage whose left half is red and right
 * half blue, so each rotation or mirror shows up as where the red lands. open writes that picture
 * and launches the activity with its path in the "image" extra. red reads a pixel of the view's
 * current bitmap. The tests cover a ratio crop with hand-off to the editor, sampled and
 * EXIF-rotated decoding, the flip and rotate buttons, Home, and Done while offline.
 */
package com.zalvetec.text.photo.edtior.focusnfilter.Activity;

import android.content.Intent;
import android.graphics.*;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;

import com.zalvetec.text.photo.edtior.focusnfilter.R;
import com.zalvetec.text.photo.edtior.focusnfilter.TestSupport;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;

import app.startup.GlobalState;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CropNeevActivityTest {
    File in = new File(RuntimeEnvironment.getApplication().getFilesDir(), "in.jpg");

    @Before
    public void setUp() {
        TestSupport.freshLaunch();
    }

    CropNeevActivity open(int w, int h) throws Exception {
        Bitmap b = TestSupport.photo(w, h, Color.RED);
        new Canvas(b).drawRect(w / 2f, 0, w, h, paint());
        TestSupport.writeJpeg(in, b);
        return Robolectric.buildActivity(CropNeevActivity.class, new Intent().putExtra("image", in.getPath())).setup().get();
    }

    static Paint paint() {
        Paint p = new Paint();
        p.setColor(Color.BLUE);
        return p;
    }

    static boolean red(CropNeevActivity a, int x, int y) {
        int p = a.cropView.getImageBitmap().getPixel(x, y);
        // Compares channels instead of matching exact red, so JPEG colour error near the split
        // does not matter.
        return Color.red(p) > Color.blue(p);
    }

    /** Job 3: pick 1:1, Done -> square crop in cache, editor opened on its Uri. */
    @Test
    public void doneSavesRatioCropAndOpensEditor() throws Exception {
        CropNeevActivity a = open(400, 300);
        assertNotNull(a.cropView.getImageBitmap());
        a.findViewById(R.id.tv_crop_1x1).performClick();
        assertFalse(a.ratio1x1Text.isEnabled());
        assertTrue(a.freeRatioText.isEnabled() && a.ratio16x9Text.isEnabled());
        a.findViewById(R.id.fl_done).performClick();
        // Runs queued main-looper work so the crop that Done starts has finished before the file
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        File out = new File(a.getCacheDir(), "cropped");
        Bitmap b = BitmapFactory.decodeFile(out.getPath());
        // 1:1 on a 400 x 300 picture gives a square as tall as the picture: 300 x 300.
        assertEquals(300, b.getWidth());
        assertEquals(300, b.getHeight());
        assertEquals(Uri.fromFile(out), GlobalState.imageUri);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Cur_HomeNeevActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(GlobalState.imageUri, next.getData());
    }

    /** Power-of-two down-sampling and EXIF orientation 6 on load. */
    @Test
    public void decodesSampledAndExifRotated() throws Exception {
        CropNeevActivity a = open(3000, 2000);
        // A 3000 px wide picture decodes to 750, a quarter, while a 1000 px wide one stays full
        // size.
        assertEquals(750, a.decodeSampledBitmap(in.getPath()).getWidth());
        a = open(1000, 800);
        assertEquals(1000, a.decodeSampledBitmap(in.getPath()).getWidth());
        ExifInterface exif = new ExifInterface(in.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        // Relaunched on the retagged file so that the activity's own load path applies the
        // orientation.
        a = Robolectric.buildActivity(CropNeevActivity.class, new Intent().putExtra("image", in.getPath())).setup().get();
        assertEquals(800, a.cropView.getImageBitmap().getWidth());
        // Orientation 6 turns the picture a quarter clockwise. 1000 x 800 becomes 800 wide, and
        // the red left half moves to the top.
        assertTrue(red(a, 400, 100) && !red(a, 400, 900));
    }

    /** Flip H/V mirror, rotate right/left turn a quarter; Home opens start and finishes. */
    @Test
    public void rotateFlipAndHome() throws Exception {
        CropNeevActivity a = open(400, 300);
        a.onClickRotateFlip(a.findViewById(R.id.vi_flip_portrait));
        // Horizontal mirror: blue is now on the left and red on the right.
        assertFalse(red(a, 50, 150));
        a.onClickRotateFlip(a.findViewById(R.id.vi_rotate_right));
        assertEquals(300, a.cropView.getImageBitmap().getWidth());
        // A clockwise quarter turn takes the blue left edge to the top and makes the picture 300 x
        // 400.
        assertFalse(red(a, 150, 50));
        a.onClickRotateFlip(a.findViewById(R.id.vi_flip_lanscape));
        // A vertical mirror brings red back to the top.
        assertTrue(red(a, 150, 50) && !red(a, 150, 350));
        a.onClickRotateFlip(a.findViewById(R.id.vi_rotate_left));
        // The anticlockwise turn moves the red top to the left, giving 400 x 300 with red on the
        // left, as at the start.
        assertTrue(red(a, 50, 150) && !red(a, 350, 150));
        a.findViewById(R.id.fl_home).performClick();
        assertEquals(StartNeevActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** Offline, Done crops at once without the ad chain. */
    @Test
    public void offlineDoneCropsAtOnce() throws Exception {
        TestSupport.goOffline();
        CropNeevActivity a = open(400, 300);
        a.findViewById(R.id.fl_done).performClick();
        // No looper idle here: offline, the crop file exists as soon as the click returns.
        assertTrue(new File(a.getCacheDir(), "cropped").exists());
    }
}
