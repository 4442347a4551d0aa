/*
 * Checks the touch listener against a real horizontal list of three sticker category rows. tap()
 * sends a down and an up event at one x position. The test expects the listener to report the
 * position of the row under that point and report nothing when no row is there. Every event must
 * return false from onInterceptTouchEvent, so the RecyclerView keeps handling touches itself.
 */
package util;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.zalvetec.text.photo.edtior.focusnfilter.OtherClass.Cur_CustomLayoutLinearNeevLayoutManager;
import com.zalvetec.text.photo.edtior.focusnfilter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.adapters.StickerCategoryAdapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecyclerItemClickListenerTest {
    /** A tap on a row reports its position, a tap beside the rows nothing; nothing is intercepted. */
    @Test
    public void tapReportsRowPosition() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new Cur_CustomLayoutLinearNeevLayoutManager(a, 0, false));
        // All three rows share one icon, so only their positions differ.
        int icon = R.drawable.add_bg;
        rv.setAdapter(new StickerCategoryAdapter(a, new int[]{icon, icon, icon}, new String[]{"a", "b", "c"}));
        a.setContentView(rv);
        // Idling lays out the children before their edges are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> got = new ArrayList<>();
        var l = new RecyclerItemClickListener(a, (v, p) -> got.add(p));
        // A point 5 px inside row 1's left edge reports 1. A point 5 px past row 2's right edge
        // reports nothing, which leaves the list as [1].
        tap(l, rv, rv.getChildAt(1).getLeft() + 5);
        tap(l, rv, rv.getChildAt(2).getRight() + 5);
        assertEquals(List.of(1), got);
    }

    /**
     * The down event is at time 0 and the up event at 50 ms, both at y 20 and the given x.
     */
    private static void tap(RecyclerItemClickListener l, RecyclerView rv, float x) {
        assertFalse(l.onInterceptTouchEvent(rv, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 20, 0)));
        assertFalse(l.onInterceptTouchEvent(rv, MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, 20, 0)));
    }
}
