/*
 * Robolectric tests of when MultiTouchGestureDetector starts a gesture. They build synthetic
 * MotionEvents with fixed pointer coordinates and feed them in. Then they check the detector's
 * active and gestureActive flags and how many times onGestureStart ran. One test covers a finger
 * in the edge slop, the other a view offset in its window.
 */
package app.gesture;

import android.view.MotionEvent;
import android.view.MotionEvent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MultiTouchGestureDetectorTest {
    /**
     * Counts onGestureStart calls; the listener returns true from the first call on.
     */
    private int starts;
    private final MultiTouchGestureDetector d = new MultiTouchGestureDetector(RuntimeEnvironment.getApplication(),
            new MultiTouchGestureDetector.SimpleGestureListener() {
                @Override
                public boolean onGestureStart(MultiTouchGestureDetector x) {
                    return ++starts > 0;
                }
            });

    /** A second finger down inside starts the gesture; a finger in the edge slop holds it back until a move leaves it. */
    @Test
    public void edgeTouchHoldsGestureBack() {
        assertTrue(d.isEdgeTouch(ev(ACTION_DOWN, 150, 200)));
        // Two pointers at (150,200) and (200,250) start the gesture at once, giving the first
        // start.
        d.onTouchEvent(ev(ACTION_POINTER_2_DOWN, 150, 200, 200, 250));
        assertTrue(d.gestureActive && starts == 1);
        // Clears the detector's state for the next sequence; starts keeps its count of 1.
        d.reset();
        // The first pointer sits at x 2, next to the left edge.
        d.onTouchEvent(ev(ACTION_POINTER_2_DOWN, 2, 200, 200, 250));
        // The second pointer moves to y 2, next to the top. The detector stays active, but the
        // gesture does not start.
        d.onTouchEvent(ev(ACTION_MOVE, 150, 200, 200, 2));
        assertTrue(d.active && !d.gestureActive && starts == 1);
        // With both pointers now well inside, the held-back gesture starts, active clears and
        // starts reaches 2.
        d.onTouchEvent(ev(ACTION_MOVE, 150, 200, 200, 250));
        assertTrue(d.gestureActive && !d.active && starts == 2);
    }

    /** On a view 200 px down the window, a second finger well inside the screen starts the gesture. */
    @Test
    public void offsetViewSecondFingerStarts() {
        MotionEvent e = ev(ACTION_POINTER_2_DOWN, 150, 250, 200, 400);
        // Shifts the event's coordinates up by 200, as a view 200 px down the window sees them.
        // The pointers then read y 50 and y 200.
        e.offsetLocation(0, -200);
        d.onTouchEvent(e);
        assertTrue(d.gestureActive && !d.active && starts == 1);
    }

    private static MotionEvent ev(int action, float... xy) {
        // The values are read as x,y pairs with pointer ids 0, 1 and so on. Integer division drops
        // an odd last value, so 5 values give 2 pointers.
        int n = xy.length / 2;
        var p = new PointerProperties[n];
        var c = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            (p[i] = new PointerProperties()).id = i;
            (c[i] = new PointerCoords()).x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        // Down and event times 0, meta and button state 0, precision 1 by 1, and device, edge
        // flags, source and flags all 0.
        return obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
