/*
 * Exercises TextPathView's pinch scaling and shape selection. It feeds synthetic multi-pointer
 * events through the view's own onTouch method and reads its scale, path and paths fields.
 */
package app.textview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.MotionEvent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TextPathViewTest {
    private final TextPathView v = new TextPathView(Robolectric.buildActivity(Activity.class).setup().get());

    /** A pinch scales the text within 0.1..3.0. */
    @Test
    public void pinchScaleIsClamped() {
        assertEquals(3f, pinch(1f, 2000), 0); // factor 4
        assertEquals(0.1f, pinch(0.15f, 250), 0); // factor 0.5
    }

    /** selectPath(i) takes the i-th shape; an index past the last keeps the current one. */
    @Test
    public void selectPathKeepsCurrentPastTheEnd() {
        v.selectPath(7);
        v.selectPath(8);
        assertSame(v.paths.get(7), v.path);
    }

    /**
     * Presets the scale and opens a two-finger span of 400, then widens it to 500 to start the
     * pinch. Last it sets the span to the given value. With y fixed at 300, the span is just the x
     * distance from 100.
     */
    private float pinch(float scale, float span) {
        v.scale = scale;
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_POINTER_2_DOWN, 100, 500);
        touch(MotionEvent.ACTION_MOVE, 100, 600); // span 400 -> 500: pinch begins
        touch(MotionEvent.ACTION_MOVE, 100, 100 + span);
        return v.scale;
    }

    private void touch(int action, float... xs) {
        var p = new PointerProperties[xs.length];
        var c = new PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            (p[i] = new PointerProperties()).id = i;
            (c[i] = new PointerCoords()).x = xs[i];
            c[i].y = 300;
        }
        // One pointer per x value, with ids counting up from 0 and every pointer at y 300.
        v.onTouch(v, MotionEvent.obtain(0, 0, action, xs.length, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
