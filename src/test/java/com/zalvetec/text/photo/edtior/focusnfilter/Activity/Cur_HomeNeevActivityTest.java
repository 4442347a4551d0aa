/*
 * Runs the main editor, Cur_HomeNeevActivity, on a JPEG written under cache/cropped and passed as
 * the intent data. It drives the views and click handlers the way the UI would. open waits until
 * the rendered photo and the filter and tab adapters exist. Later steps compare the rendered
 * bitmap before and after each filter, adjustment or save. The tests cover the freehand, shape and
 * sticker layers, filters and adjust bars, the erase dialog, saving and its failure,
 * down-sampling, and a double press of Back.
 */
package com.zalvetec.text.photo.edtior.focusnfilter.Activity;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.zalvetec.text.photo.edtior.focusnfilter.R;
import com.zalvetec.text.photo.edtior.focusnfilter.TestSupport;
import com.zalvetec.text.photo.edtior.focusnfilter.view.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import adapter.FilterAdapter;
import app.adapters.AssetImageAdapter;
import app.textview.FreehandTextView;
import app.textview.TextPathView;
import util.PickerConstants;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Cur_HomeNeevActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private Cur_HomeNeevActivity a;

    @Before
    public void setUp() {
        TestSupport.freshLaunch();
    }

    private void open(Bitmap photo) throws Exception {
        File f = TestSupport.writeJpeg(new File(app.getCacheDir(), "cropped/c.jpg"), photo);
        a = Robolectric.buildActivity(Cur_HomeNeevActivity.class, new Intent().setData(Uri.fromFile(f))).setup().get();
        TestSupport.waitFor(() -> a.gpuImageView.bitmap != null && a.filterAdapter != null && a.tabAdapter != null);
    }

    private static Bitmap draw(View v) {
        // Renders at the view's laid-out size, so it must be called after layout.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private static void touch(View v, int action, float x, float y) {
        // Sent through dispatchTouchEvent, so the view's touch listener and onTouchEvent both see
        // it. Each event is stamped with the current uptime.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View v(int id) {
        return a.findViewById(id);
    }

    /** Job 4: freehand text follows typing, finger, font, glow, colour, size; Close and Done. */
    @Test
    public void freehandText() throws Exception {
        open(TestSupport.photo(300, 200, Color.GRAY));
        FreehandTextView g = (FreehandTextView) a.gestureContainer.getChildAt(0);
        a.textInput.setText("Hello");
        // Typing into the shared input updates the current freehand view's text with no other
        // call.
        assertEquals("Hello", g.text);
        Bitmap before = draw(g);
        touch(g, MotionEvent.ACTION_DOWN, 10, 150);
        touch(g, MotionEvent.ACTION_MOVE, 100, 60);
        touch(g, MotionEvent.ACTION_MOVE, 250, 180);
        touch(g, MotionEvent.ACTION_UP, 250, 180);
        assertFalse(before.sameAs(draw(g)));
        RectF r = new RectF();
        g.path.computeBounds(r, true);
        // The path starts exactly at the down point, x 10, and reaches past 150 toward the last
        // point at 250, so it does not stop at the middle move.
        assertTrue(r.left == 10 && r.right > 150);
        Typeface tf = g.paint.getTypeface();
        a.fontList.performItemClick(null, 5, 5);
        assertNotSame(tf, g.paint.getTypeface());
        a.glowList.performItemClick(null, 2, 2);
        assertEquals((int) PickerConstants.colors[2], g.paint.getShadowLayerColor());
        a.textColorPicker.setColor(Color.GREEN);
        // Compared with defaultColor instead of GREEN, so the check only needs the colour to move
        // off the default.
        assertNotEquals(a.defaultColor, g.paint.getColor());
        a.sizeSeekBar.setProgress(80);
        // Seek progress becomes the text size in pixels unchanged.
        assertEquals(80f, g.paint.getTextSize(), 0);
        a.onClickAdjustHomeTab(v(R.id.fl_adjust_home_tab_close));
        // Close swaps the current freehand view for a new one instead of adding one, so the layer
        // count stays 1.
        assertEquals(1, a.gestureContainer.getChildCount());
        FreehandTextView fresh = (FreehandTextView) a.gestureContainer.getChildAt(0);
        assertNotSame(g, fresh);
        a.onClickAdjustHomeTab(v(R.id.fl_adjust_home_tab_done));
        assertEquals(2, a.gestureContainer.getChildCount());
        assertSame(fresh, a.gestureContainer.getChildAt(0));
        // Done keeps the committed view at index 0 and appends a fresh one, which becomes
        // currentView.
        assertSame(a.currentView, a.gestureContainer.getChildAt(1));
    }

    /** Job 5: a shape tap needs text (toast otherwise) and adds a TextPathView on that shape. */
    @Test
    public void shapeText() throws Exception {
        open(TestSupport.photo(300, 200, Color.GRAY));
        GridView grid = (GridView) v(R.id.gv_shape);
        a.textInput.setText("");
        grid.performItemClick(null, 3, 3);
        assertEquals("Please input text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.shapeContainer.getChildCount());
        a.textInput.setText("Hi");
        // Grid position 3 selects shape 3 from the new view's own paths list.
        grid.performItemClick(null, 3, 3);
        TextPathView t = (TextPathView) a.shapeContainer.getChildAt(0);
        assertEquals("Hi", t.text);
        assertSame(t.paths.get(3), t.path);
    }

    /** Job 6: each category fills the grid from its own folder; a sticker is added, tinted, locked. */
    @Test
    public void stickers() throws Exception {
        open(TestSupport.photo(300, 200, Color.GRAY));
        a.onClickTabMenu(v(R.id.fl_sticker_home));
        idle();
        StickerView s = (StickerView) a.stickerContainer.getChildAt(0);
        GridView grid = (GridView) v(R.id.gv_sticker);
        String[] folders = {"sticker_free", "sticker_quotes", "sticker_fonts"};
        for (int i = 0; i < 3; i++) {
            // Switches tabs directly by index. Each switch gives the grid an adapter listing that
            // folder's asset names, in asset order.
            Cur_HomeNeevActivity.showTabContent(a, i);
            assertEquals(Arrays.asList(app.getAssets().list(folders[i])), ((AssetImageAdapter) grid.getAdapter()).paths);
        }
        Bitmap empty = draw(s);
        // Picks the first sticker of the last category shown, sticker_fonts, and draws it onto the
        // sticker view.
        grid.performItemClick(null, 0, 0);
        Bitmap plain = draw(s);
        assertFalse(empty.sameAs(plain));
        a.stickerColorPicker.setColor(Color.RED);
        // The colour picker tints the placed sticker, changing its pixels again.
        assertFalse(plain.sameAs(draw(s)));
        a.onClickStickerHomeTab(v(R.id.fl_sticker_home_done));
        assertFalse(s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 100, 0)));
        // Done locks the sticker, so a down at (150, 100) is no longer consumed, and it moves the
        // sticker index to 1.
        assertEquals(1, a.stickerIndex);
    }

    /** Job 7: one thumbnail per filter; tapping one re-renders the photo. */
    @Test
    public void filters() throws Exception {
        open(TestSupport.photo(200, 150, Color.rgb(150, 90, 60)));
        FilterAdapter fa = (FilterAdapter) a.filterRecycler.getAdapter();
        // Six filters, each with a thumbnail rendered by the time open returns.
        assertEquals(6, fa.getItemCount());
        for (int i = 0; i < 6; i++) {
            assertNotNull(a.filterItems.get(i).thumbnail);
        }
        a.onClickTabMenu(v(R.id.fl_filter_home));
        idle();
        Bitmap before = a.gpuImageView.bitmap;
        ((FilterAdapter.FilterViewHolder) a.filterRecycler.findViewHolderForAdapterPosition(1)).background.performClick();
        // Waits for a new bitmap object; the pixel check below then shows it is not an unchanged
        // copy.
        TestSupport.waitFor(() -> a.gpuImageView.bitmap != before);
        assertFalse(before.sameAs(a.gpuImageView.bitmap));
    }

    /** Job 8: each adjust bar re-renders the photo on release. */
    @Test
    public void adjustBars() throws Exception {
        Bitmap p = TestSupport.photo(200, 150, Color.rgb(60, 90, 120));
        Canvas c = new Canvas(p);
        // Paints the right half a second colour, leaving an edge at x 100. On one flat colour, a
        // blur or sharpen would leave the pixels unchanged.
        c.clipRect(100, 0, 200, 150);
        c.drawColor(Color.rgb(200, 180, 160));
        open(p);
        for (SeekBar bar : new SeekBar[]{a.contrastSeekBar, a.exposureSeekBar, a.sharpnessSeekBar, a.blurSeekBar}) {
            Bitmap before = a.gpuImageView.bitmap;
            bar.setProgress(100);
            // setProgress does not go through touch tracking, so the release callback is called by
            // hand; the render starts there.
            a.onStopTrackingTouch(bar);
            TestSupport.waitFor(() -> a.gpuImageView.bitmap != before);
            assertFalse(bar.toString(), before.sameAs(a.gpuImageView.bitmap));
        }
    }

    /** Job 9: the erase dialog clears exactly the ticked layers. */
    @Test
    public void eraseDialog() throws Exception {
        open(TestSupport.photo(300, 200, Color.GRAY));
        a.onClickTabMenu(v(R.id.fl_sticker_home));
        a.onClickStickerHomeTab(v(R.id.fl_sticker_home_done));
        // A sticker view is committed and a shape is added first, so every layer has content
        // before erasing.
        a.onClickTabMenu(v(R.id.fl_edit_home));
        ((GridView) v(R.id.gv_shape)).performItemClick(null, 0, 0);
        View gesture = a.gestureContainer.getChildAt(0);
        a.onClickStickerHomeTab(v(R.id.fl_erase));
        idle();
        AlertDialog d = (AlertDialog) ((DialogFragment) a.getFragmentManager().findFragmentByTag("erase")).getDialog();
        ListView list = d.getListView();
        for (int i : new int[]{1, 2, 1, 0}) {
            // Rows 0 and 2 end ticked; row 1 is ticked and then unticked.
            list.performItemClick(list.getChildAt(i), i, i);
        }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, a.stickerContainer.getChildCount());
        assertEquals(1, a.shapeContainer.getChildCount());
        assertEquals(1, a.gestureContainer.getChildCount());
        // The freehand layer is emptied by swapping in a new view, the shape layer is kept, and
        // the stickers are removed.
        assertNotSame(gesture, a.gestureContainer.getChildAt(0));
    }

    /** Job 10: Save writes the filtered photo and layers as a new JPEG in Pictures/CurveText and opens sharing. */
    @Test
    @Config(shadows = TestSupport.ScannerAnswers.class)
    public void save() throws Exception {
        open(TestSupport.photo(300, 200, Color.BLUE));
        Bitmap shown = a.gpuImageView.bitmap;
        // Exposure at 0 moves the colour far enough that no pixel near the original blue should
        // survive in the save.
        a.exposureSeekBar.setProgress(0);
        a.onStopTrackingTouch(a.exposureSeekBar);
        TestSupport.waitFor(() -> a.gpuImageView.bitmap != shown);
        // The top-left pixel is kept as the filtered colour to look for in the saved JPEG.
        int filtered = a.gpuImageView.bitmap.getPixel(0, 0);
        a.onClickMenuBarHome(v(R.id.vi_done_in_home));
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // listFiles with isFile counts only files, so subfolders of CurveText are not counted.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CurveText").listFiles(File::isFile);
        assertEquals(1, saved.length);
        Bitmap out = BitmapFactory.decodeFile(saved[0].getPath());
        assertTrue(has(out, filtered) && !has(out, Color.BLUE));
        // The default-coloured text layer is drawn into the saved picture as well.
        assertTrue(has(out, a.defaultColor));
        assertFalse(a.progressDialog.isShowing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareNeevActivity.class.getName(), next.getComponent().getClassName());
        // The share screen receives the saved file's Uri as a string under "image share".
        assertEquals(Uri.fromFile(saved[0]).toString(), next.getStringExtra("image share"));
    }

    /** Save where the picture can't be written: the wait ends with a message and no share screen. */
    @Test
    public void saveFailureEndsTheWait() throws Exception {
        open(TestSupport.photo(300, 200, Color.BLUE));
        a.onClickMenuBarHome(v(R.id.vi_done_in_home));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CurveText");
        new File(folder, util.TempFilePaths.path).delete();
        new File(folder, "Temp").delete();
        // Replacing the folder with a plain file of the same name makes the picture write fail.
        // The two deletes empty the folder first so it can be removed.
        assertTrue(folder.delete() && folder.createNewFile());
        TestSupport.waitFor(() -> !a.progressDialog.isShowing());
        assertFalse(a.progressDialog.isShowing());
        assertEquals("Image could not be saved !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private static boolean has(Bitmap b, int c) {
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                int p = b.getPixel(x, y);
                // Matches when the sum of per-channel differences is under 40, ignoring alpha, so
                // JPEG colour error still counts. Scans column by column and stops at the first
                // hit.
                if (Math.abs(Color.red(p) - Color.red(c)) + Math.abs(Color.green(p) - Color.green(c)) + Math.abs(Color.blue(p) - Color.blue(c)) < 40) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Rule: loadGpuImage samples a wide photo over 1920 px down by a power of two, others stay. */
    @Test
    public void downSampling() throws Exception {
        open(TestSupport.photo(300, 200, Color.GRAY));
        // Each row is input width, input height, expected width, expected height. 4000 x 3000
        // halves to 2000 x 1500, even though 2000 is still over 1920. A tall 1000 x 4000 picture
        // and a 1900-wide picture stay as they are.
        for (int[] c : new int[][]{{4000, 3000, 2000, 1500}, {1000, 4000, 1000, 4000}, {1900, 1000, 1900, 1000}}) {
            a.loadGpuImage(TestSupport.photo(c[0], c[1], Color.GRAY));
            assertEquals(c[2], a.gpuImageView.bitmap.getWidth());
            assertEquals(c[3], a.gpuImageView.bitmap.getHeight());
        }
    }

    /** Rule: Back opens the start screen only on a second press within 2 s. */
    @Test
    public void backDoublePress() throws Exception {
        open(TestSupport.photo(300, 200, Color.GRAY));
        a.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Idling 2.1 s runs past the 2 s window, so the next press counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        a.onBackPressed();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        // This press falls within the window, so it leaves for the start screen.
        a.onBackPressed();
        assertEquals(StartNeevActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
