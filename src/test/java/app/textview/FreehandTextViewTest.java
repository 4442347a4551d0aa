/*
 * Drives FreehandTextView directly under Robolectric. It checks how the path grows from raw
 * points, which listener calls end a stroke, and whether a tap or a moved stroke changes the drawn
 * pixels. Host is both the view's context and, as the recorded letters show, the listener the view
 * reports to. Each test therefore reads the view's callbacks from Host.calls.
 */
package app.textview;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FreehandTextViewTest {
    static class Host extends ContextWrapper implements FreehandTextView.DrawListener {
        /**
         * One letter per callback, in call order: S for onStrokeStart and E for onStrokeEnd.
         */
        final StringBuilder calls = new StringBuilder();
        Host() { super(RuntimeEnvironment.getApplication()); }
        public void onStrokeStart() { calls.append('S'); }
        public void onStrokeEnd() { calls.append('E'); }
    }

    private final Host host = new Host();
    private final FreehandTextView v = new FreehandTextView(host);

    /** A move under 20 px in both axes is ignored; 20 px in either axis extends the path. */
    @Test
    public void extendPathNeedsTwentyPixels() {
        v.startPath(100, 100);
        // Trace: (119,119) is 19 px off in both axes, so it is dropped and does not become the
        // reference point. (100,120) is then accepted on dy = 20, and (120,125) is accepted on dx
        // = 20 from (100,120).
        v.extendPath(119, 119);
        v.extendPath(100, 120);
        v.extendPath(120, 125);
        RectF r = new RectF();
        v.path.computeBounds(r, true);
        // The exact bounds end at midpoints of accepted points: x 110 is halfway from 100 to 120,
        // and y 122.5 is halfway from 120 to 125.
        assertEquals(new RectF(100, 100, 110, 122.5f), r);
    }

    /** notifyListenerEnd: onStrokeStart always, onStrokeEnd only outside text-input mode. */
    @Test
    public void strokeEndOnlyOutsideTextInput() {
        v.notifyListenerEnd();
        v.setTextInput(true);
        v.notifyListenerEnd();
        assertEquals("SES", host.calls.toString());
    }

    /** With startDraw off (every view after the first), a moved stroke draws the text; a bare tap draws nothing. */
    @Test
    public void laterViewDrawsAfterMovedStrokeOnly() {
        v.setTextDraw("Hello World");
        v.layout(0, 0, 300, 200);
        Bitmap blank = draw();
        touch(MotionEvent.ACTION_DOWN, 50, 100);
        touch(MotionEvent.ACTION_UP, 50, 100);
        // A down and an up at one point add no movement, so the frame stays pixel-identical.
        assertTrue(blank.sameAs(draw()));
        touch(MotionEvent.ACTION_DOWN, 10, 150);
        touch(MotionEvent.ACTION_MOVE, 100, 60);
        touch(MotionEvent.ACTION_MOVE, 250, 180);
        touch(MotionEvent.ACTION_UP, 250, 180);
        assertFalse(blank.sameAs(draw()));
    }

    private void touch(int action, float x, float y) {
        v.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private Bitmap draw() {
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }
}
