/*
 * Runs GalleryNeevActivity on a Pictures/CurveText folder filled with small green JPEGs. It checks
 * tap-to-share and the select, cancel and delete flow. Items are read back from the grid adapter,
 * so no test depends on file name order. A row counts as checked when its cb image is visible and
 * has a drawable.
 */
package com.zalvetec.text.photo.edtior.focusnfilter.Activity;

import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.zalvetec.text.photo.edtior.focusnfilter.R;
import com.zalvetec.text.photo.edtior.focusnfilter.TestSupport;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import org.robolectric.shadows.ShadowEnvironment;

import app.adapters.GalleryItem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryNeevActivityTest {
    GalleryNeevActivity a;
    GridView grid;

    @Before
    public void setUp() {
        TestSupport.freshLaunch();
        // External storage is reported as mounted for every test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    void open(int n) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CurveText");
        for (int i = 0; i < n; i++) {
            // Files 0.jpg, 1.jpg and so on are written before the activity starts, so its first
            // listing already holds them.
            TestSupport.writeJpeg(new File(dir, i + ".jpg"), TestSupport.photo(40, 40, Color.GREEN));
        }
        a = Robolectric.setupActivity(GalleryNeevActivity.class);
        grid = a.findViewById(R.id.gv_image);
    }

    File file(int i) {
        return new File(((GalleryItem) grid.getItemAtPosition(i)).path);
    }

    boolean checked(int i) {
        // Drains queued grid updates so the row views show the latest selection before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView cb = grid.getChildAt(i).findViewById(R.id.cb);
        return cb.getVisibility() == View.VISIBLE && cb.getDrawable() != null;
    }

    void tap(int i) {
        grid.performItemClick(grid.getChildAt(i), i, i);
    }

    /** Job 12: a saved picture is listed; a tap opens Share1 on its path. */
    @Test
    public void tapOpensShareOnPicture() throws Exception {
        open(1);
        assertEquals(1, grid.getCount());
        tap(0);
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Share1NeevActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(file(0).getPath(), next.getStringExtra("image share"));
    }

    /** Long press selects, taps toggle, Cancel clears, Delete removes only the selected files. */
    @Test
    public void selectCancelAndDelete() throws Exception {
        open(3);
        File keep = file(0), del1 = file(1), del2 = file(2);
        // Calls the long-click listener directly to enter selection mode with row 0 selected.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_option_gallery).getVisibility());
        assertTrue(checked(0));
        assertFalse(checked(1));
        a.findViewById(R.id.tv_cancel).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.ll_option_gallery).getVisibility());
        // Cancel leaves selection mode and clears every mark.
        assertFalse(checked(0));
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 1);
        tap(2);
        tap(0);
        // In selection mode a tap toggles: row 0 goes on and then off, leaving rows 1 and 2
        // selected.
        tap(0);
        assertTrue(checked(1) && checked(2) && !checked(0));
        a.findViewById(R.id.tv_delete).performClick();
        assertTrue(keep.exists());
        assertFalse(del1.exists() || del2.exists());
        shadowOf(Looper.getMainLooper()).idle();
        // After the delete, the grid is rebuilt with only the kept file.
        assertEquals(1, grid.getChildCount());
        assertEquals(keep, file(0));
        // Taps made during selection mode opened no share screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
