/*
 * Concrete detector that BaseGestureDetector's touch handling casts itself to. It adds the active
 * flag and the listener that receives gesture updates. reset recycles both stored events and
 * clears both flags, so each new gesture starts from nothing. SimpleGestureListener supplies the
 * start and end callbacks that the base code reaches through a cast; its defaults do nothing, and
 * update returns true.
 */
package app.gesture;

import android.content.Context;

public class MultiTouchGestureDetector extends BaseGestureDetector {
    /**
     * True while a pending gesture started in the edge band and is being held back.
     */
    public boolean active;
    public final GestureListener listener;

    public interface GestureListener {
        public boolean onGestureUpdate(MultiTouchGestureDetector detector);
    }


    public MultiTouchGestureDetector(Context context, GestureListener listener) {
        super(context);
        this.listener = listener;
    }

    public void reset() {
        if (startEvent != null) {
            startEvent.recycle();
            startEvent = null;
        }
        if (currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }
        gestureActive = false;
        active = false;
    }

    public static class SimpleGestureListener implements GestureListener {
        public boolean onGestureStart(MultiTouchGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onGestureUpdate(MultiTouchGestureDetector detector) {
            return true;
        }

        public void onGestureEnd(MultiTouchGestureDetector detector) {
        }
    }
}
