/*
 * Draws a text string along one of eight preset outline paths and lets the user drag, pinch-scale
 * and two-finger-rotate it. The view is its own touch listener. Each event goes first to a
 * ScaleGestureDetector and to the MultiTouchGestureDetector, whose listeners change scale and
 * rotation, and then to its own switch, which follows one pointer to translate the text. onDraw
 * applies the translation, then scale and rotation about the fixed point (400,600), before
 * drawing. Nothing is drawn until setText supplies text, and the path stays empty until selectPath
 * picks a preset. init runs from the constructor and builds the paint, the paths and the
 * detectors.
 */
package app.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.gesture.MultiTouchGestureDetector;

import java.util.ArrayList;

public class TextPathView extends View implements View.OnTouchListener {
    public final Context context;

    // flag to determine if paths have been constructed
    public boolean initialized = false;

    // bitmap of the view's size, recreated in onSizeChanged
    public Bitmap bitmap = null;

    // the path the text is drawn along
    public Path path;

    /**
     * Presets in the order init adds them: 0 oval, 1 square, 2 star, 3 hexagon, 4 pentagon, 5
     * triangle, 6 blob, 7 cloud; selectPath indexes into this list. The 9 is only the initial
     * capacity.
     */
    public final ArrayList<Path> paths = new ArrayList<>(9);

    // used to draw the text on the canvas
    public Paint paint;

    // last touch position
    public float touchX;

    public float touchY;

    // ID of the pointer that drags the text
    public int pointerId = INVALID_POINTER_ID;

    private static final int INVALID_POINTER_ID = -1;

    /**
     * The text starts offset by 3 pixels on each axis.
     */
    public float translateX = 3, translateY = 3;

    public float rotation = 0.0f;

    public float scale = 1.0f;

    public boolean locked;

    public String text;

    public ScaleGestureDetector scaleDetector;

    public MultiTouchGestureDetector gestureDetector;

    public TextPathView(Context context) {
        super(context);
        this.context = context;

        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        canvas.translate(translateX, translateY);

        // Scale and rotation pivot on (400,600), a fixed canvas point. The presets are centred
        // near (400,500), so scaling also shifts the shape.
        canvas.scale(scale, scale, 400, 600);

        canvas.rotate(rotation, 400, 600);

        if (text != null)
            canvas.drawTextOnPath(text, path, 0, 0, paint);

        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // create the bitmap of the view's height and width
        this.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        // bind a canvas to the bitmap
        @SuppressWarnings("unused")
        Canvas canvas = new Canvas(this.bitmap);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Both detectors see every event before the switch below. The scale detector's in-progress
        // state is what suppresses dragging during a pinch.
        scaleDetector.onTouchEvent(event);

        gestureDetector.onTouchEvent(event);

        // ACTION_MASK for use with pointer events
        int action = (event.getAction() & MotionEvent.ACTION_MASK);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // remember where we started
                final float x = event.getX();
                final float y = event.getY();

                touchX = x;
                touchY = y;

                pointerId = event.getPointerId(0);

                break;

            case MotionEvent.ACTION_MOVE:
                // select the pointer for offsets
                final int pointerIndex = event.findPointerIndex(pointerId);

                final float ax = event.getX(pointerIndex);
                final float ay = event.getY(pointerIndex);

                if (!scaleDetector.isInProgress()) {

                    // The movement since the last event is added to the translation; a touch at
                    // (100,100) moving to (130,90) adds 30 to translateX and -10 to translateY.
                    final float dx = ax - touchX;
                    final float dy = ay - touchY;

                    translateX += dx;
                    translateY += dy;

                    invalidate();
                }

                // The last position is updated even during a pinch, so dragging resumes afterwards
                // without a jump.
                touchX = ax;
                touchY = ay;

                break;

            case MotionEvent.ACTION_UP:
                pointerId = INVALID_POINTER_ID;

                break;

            case MotionEvent.ACTION_CANCEL:
                pointerId = INVALID_POINTER_ID;

                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Extracts the index of the pointer being lifted from the action bits.
                final int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerUpId = event.getPointerId(index);

                if (pointerUpId == pointerId) {
                    // new pointer
                    final int newid = (index == 0 ? 1 : 0);

                    this.touchX = event.getX(newid);
                    this.touchY = event.getY(newid);

                    pointerId = event.getPointerId(newid);
                }
                break;
        }

        // As an OnTouchListener, returning false lets the view's own onTouchEvent run as well.
        return this.locked;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setText(String text) {
        this.text = text;
        this.invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The frame's factor is multiplied into scale and then clamped to 0.1–3.0; a scale of
            // 2.5 times a factor of 1.4 gives 3.5, which is clamped to 3.0.
            scale *= detector.getScaleFactor();
            scale = Math.max(0.1f, Math.min(scale, 3.0f));
            invalidate();

            // When this returns false, ScaleGestureDetector keeps measuring from the last event
            // that returned true, so the next factor covers all the movement since then.
            return locked;
        }
    }

    private class RotateListener extends MultiTouchGestureDetector.SimpleGestureListener {

        @Override
        public boolean onGestureUpdate(MultiTouchGestureDetector detector) {
            // Each atan2 gives the angle of a span vector in radians. A start span of (100,0)
            // gives 0 and a current span of (0,100) gives π/2, so a1 − a2 = −π/2, which is −90°;
            // rotation then grows by 90, a clockwise turn on screen since y points down.
            double a1 = Math.atan2(detector.startSpanY, detector.startSpanX);
            double a2 = Math.atan2(detector.currentSpanY, detector.currentSpanX);

            rotation -= (float) ((a1 - a2) * 180.0 / Math.PI);

            // Returning true makes the base detector move its start event to this move, so each
            // update adds only the new turn. The view is not invalidated here; the new angle shows
            // on the next redraw.
            return locked;
        }
    }

    public void selectPath(int i) {
        // An index past the end leaves the current path unchanged. A negative index passes this
        // test, and get then throws.
        if (this.paths.size() - 1 >= i) {
            path = paths.get(i);
        }
        this.invalidate();
    }

    public void init() {

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setOnTouchListener(this);

        path = new Path();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#CE5F5C"));
        paint.setTextSize(50);
        paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/STREETSCRIPTREDUX.ttf"));
        paint.setShadowLayer(15, 0, 0, Color.WHITE);

        this.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);

        // generate initial path definitions
        if (!this.initialized) {
            Path oval = new Path();
            RectF ovalRec = new RectF(200, 300, 600, 700);
            oval.addOval(ovalRec, Path.Direction.CW);
            paths.add(oval);

            Path square = new Path();
            square.moveTo(200, 300);
            square.lineTo(600, 300);
            square.lineTo(600, 700);
            square.lineTo(200, 700);
            square.lineTo(200, 300);
            square.getFillType();
            paths.add(square);

            Path star = new Path();
            star.moveTo(400, 300);
            star.lineTo(450, 450);
            star.lineTo(600, 470);
            star.lineTo(500, 550);
            star.lineTo(550, 700);
            star.lineTo(400, 600);
            star.lineTo(250, 700);
            star.lineTo(300, 550);
            star.lineTo(200, 470);
            star.lineTo(350, 450);
            star.lineTo(400, 300);
            paths.add(star);

            Path hexagon = new Path();
            hexagon.moveTo(400, 300);
            hexagon.lineTo(580, 400);

            hexagon.lineTo(580, 600);
            hexagon.lineTo(400, 700);
            hexagon.lineTo(220, 600);
            hexagon.lineTo(220, 400);
            hexagon.lineTo(400, 300);
            paths.add(hexagon);

            Path penta = new Path();
            penta.moveTo(400, 300);
            penta.lineTo(600, 500);
            penta.lineTo(500, 700);
            penta.lineTo(300, 700);
            penta.lineTo(200, 500);
            penta.lineTo(400, 300);
            paths.add(penta);

            Path tri = new Path();
            tri.moveTo(400, 300);
            tri.lineTo(600, 600);
            tri.lineTo(200, 600);
            tri.lineTo(400, 300);
            paths.add(tri);

            Path blob = new Path();
            blob.moveTo(340, 350);
            blob.quadTo(400, 250, 460, 350);
            blob.quadTo(575, 325, 550, 440);
            blob.quadTo(650, 500, 550, 560);
            blob.quadTo(575, 675, 460, 650);
            blob.quadTo(400, 750, 340, 650);
            blob.quadTo(225, 675, 250, 560);
            blob.quadTo(150, 500, 250, 440);
            blob.quadTo(225, 325, 340, 350);
            paths.add(blob);

            Path cloud = new Path();
            cloud.moveTo(400, 400);
            cloud.cubicTo(460, 350, 500, 320, 580, 400);  // 凸起程度，底下弯曲程度
            cloud.cubicTo(600, 450, 630, 500, 580, 550);
            cloud.cubicTo(550, 590, 500, 620, 400, 700);
            cloud.cubicTo(300, 620, 250, 590, 220, 550);
            cloud.cubicTo(170, 500, 200, 450, 220, 400);
            cloud.cubicTo(300, 320, 340, 350, 400, 400);
            paths.add(cloud);
        }
        initialized = true;

        // Both detectors are rebuilt on every init call, using the context stored by the
        // constructor.
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new MultiTouchGestureDetector(context, new RotateListener());
    }

    public void setShadowColor(int shadowColor) {
        // The shadow keeps a radius of 15 with no offset; only its color changes.
        this.paint.setShadowLayer(15, 0, 0, shadowColor);
        this.invalidate();
    }

    public void setTypeface(Typeface typeface) {
        this.paint.setTypeface(typeface);
        this.invalidate();
    }

    public void setColor(int color) {
        this.paint.setColor(color);
        this.invalidate();
    }

    public void setTextSize(float textSize) {
        this.paint.setTextSize(textSize);
        this.invalidate();
    }
}
