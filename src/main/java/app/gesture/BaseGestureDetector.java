/*
 * Tracks a two-finger touch gesture, keeping copies of the event that started it and of the latest
 * event, the finger pressures, and the span vector from pointer 0 to pointer 1 in each.
 * onTouchEvent casts itself to MultiTouchGestureDetector and uses that subclass's active flag to
 * hold back a gesture that began in the screen-edge band until no pointer is in it. The listener
 * must also be a SimpleGestureListener for the start and end callbacks. A second finger going down
 * starts a gesture, moves feed onGestureUpdate, and a lifted pointer or a cancel ends it through
 * reset.
 */
package app.gesture;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class BaseGestureDetector {
    public final Context context;

    public boolean gestureActive;
    public MotionEvent startEvent;
    public MotionEvent currentEvent;

    public float startPressure;
    public float currentPressure;

    public float startSpanX;
    public float startSpanY;
    public float currentSpanX;
    public float currentSpanY;

    /**
     * Width of the edge band in pixels, taken from the system's scaled edge slop.
     */
    public final float edgeSlop;

    public BaseGestureDetector(Context context) {
        this.context = context;
        this.edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    public boolean isEdgeTouch(MotionEvent event) {
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        final float edgeSlop = this.edgeSlop;
        final float rightSlopEdge = metrics.widthPixels - edgeSlop;
        final float bottomSlopEdge = metrics.heightPixels - edgeSlop;

        // Pointer 1 has no raw getter, so its screen position is its view position plus pointer
        // 0's raw-minus-view offset; for example, raw x 500 and view x 300 give an offset of 200,
        // so pointer 1 at view x 100 lands at screen x 300.
        final float x0 = event.getRawX();
        final float y0 = event.getRawY();

        // second pointer position, 0 when there is only one pointer
        final float x1X = 1 < event.getPointerCount() ? event.getX(1) + (event.getRawX() - event.getX()) : 0;
        final float x1Y = 1 < event.getPointerCount() ? event.getY(1) + (event.getRawY() - event.getY()) : 0;

        // With one pointer, x1X and x1Y are 0, which is below any positive edgeSlop, so p1Edge is
        // then true.
        final boolean p0Edge = x0 < edgeSlop || y0 < edgeSlop || x0 > rightSlopEdge || y0 > bottomSlopEdge;
        final boolean p1Edge = x1X < edgeSlop ||
                x1Y < edgeSlop ||
                x1X > rightSlopEdge ||
                x1Y > bottomSlopEdge;

        // The expression reduces to p0Edge || p1Edge: a touch counts as an edge touch when either
        // pointer lies in the band.
        return p0Edge && p1Edge || p0Edge || p1Edge;
    }

    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction(),
                actionCode = action & MotionEvent.ACTION_MASK;

        // This cast throws ClassCastException unless the instance is a MultiTouchGestureDetector.
        MultiTouchGestureDetector detector = (MultiTouchGestureDetector) this;
        if (gestureActive) {
            switch (actionCode) {
                case MotionEvent.ACTION_POINTER_UP:
                    updateGestureState(event);

                    // onGestureEnd is sent only when the gesture was not held back as an edge
                    // touch. reset then recycles the stored events and clears both flags.
                    if (!detector.active) {
                        ((MultiTouchGestureDetector.SimpleGestureListener) detector.listener).onGestureEnd(detector);
                    }
                    detector.reset();

                    break;
                case MotionEvent.ACTION_MOVE:
                    updateGestureState(event);
                    // Moves are passed on only while the pressure stays above 0.67 of the starting
                    // pressure; a start of 0.9 and a current of 0.5 give 0.56, so that move is
                    // skipped.
                    float scaleFactor = currentPressure / startPressure;
                    if (scaleFactor > 0.67f) {
                        // When the listener returns true, this move becomes the new start event,
                        // so the next span comparison measures only the change since now.
                        if (detector.listener.onGestureUpdate(detector)) {
                            // continue gesture
                            startEvent.recycle();
                            startEvent = MotionEvent.obtain(event);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (!detector.active) {
                        ((MultiTouchGestureDetector.SimpleGestureListener) detector.listener).onGestureEnd(detector);
                    }
                    detector.reset();
                    break;
            }
        } else {
            // waiting for gesture
            switch (actionCode) {
                // A second finger going down snapshots the start event. The gesture begins at once
                // unless a pointer sits in the edge band.
                case MotionEvent.ACTION_POINTER_DOWN:
                    detector.reset();
                    startEvent = MotionEvent.obtain(event);
                    updateGestureState(event);
                    detector.active = isEdgeTouch(event);
                    if (!detector.active) {
                        ((MultiTouchGestureDetector.SimpleGestureListener) detector.listener).onGestureStart(detector);
                        gestureActive = true;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // While the gesture is held as an edge touch, each move rechecks the band and
                    // starts the gesture once no pointer is in it.
                    if (detector.active) {
                        detector.active = isEdgeTouch(event);
                        if (!detector.active) {
                            ((MultiTouchGestureDetector.SimpleGestureListener) detector.listener).onGestureStart(detector);
                            gestureActive = true;
                        }
                    }
                    break;
            }
        }

        // The detector reports every event as consumed.
        return true;
    }

    public void updateGestureState(MotionEvent event) {
        // The previous copy is recycled before being replaced, because MotionEvent.obtain hands
        // out pooled instances.
        MotionEvent startEvent = this.startEvent,
                prevEvent = this.currentEvent;


        if (prevEvent != null) {
            prevEvent.recycle();
            currentEvent = null;
        }

        currentEvent = MotionEvent.obtain(event);

        currentPressure = event.getPressure(event.getActionIndex());
        startPressure = startEvent.getPressure(startEvent.getActionIndex());

        // Each span is the vector from pointer 0 to pointer 1. Both events must carry at least two
        // pointers, and startEvent must already be set.
        float sX = this.startEvent.getX(0);
        float sY = this.startEvent.getY(1) - this.startEvent.getY(0);
        startSpanX = this.startEvent.getX(1) - sX;
        startSpanY = sY;

        float x = event.getX(0);
        float y = event.getY(1) - event.getY(0);

        currentSpanX = event.getX(1) - x;
        currentSpanY = y;
    }
}
