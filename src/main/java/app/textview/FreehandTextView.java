/*
 * Draws a text string along a path that the user traces with a finger, or along a preset curve
 * when startDraw is set. Touch events build the path through startPath and extendPath, smoothing
 * points into quadratic segments, and report stroke boundaries to the hosting context. That
 * context must implement DrawListener, because the constructor casts it. onDraw reads the path,
 * text and paint, and each setter changes the paint or text and then redraws.
 */
package app.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

public class FreehandTextView extends View {

    public interface DrawListener {
        public void onStrokeStart();
        public void onStrokeEnd();
    }

    // whether the text is drawn along the path
    public boolean startDraw;
    public boolean textInput = false;

    // bitmap of the view's size, recreated in onSizeChanged
    public Bitmap bitmap = null;

    // the path the text is drawn along
    public Path path;
    public DrawListener listener;

    // used to draw the text on the canvas
    public Paint paint;

    public float lastX, lastY, downX, downY;

    public boolean locked;

    public String text;

    // used to constrain drawing touch events
    private static final float TOLERANCE = 20;

    public FreehandTextView(Context context) {
        super(context);

        isHardwareAccelerated();

        // configure
        path = new Path();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#CE5F5C"));
        paint.setTextSize(50);
        paint.setTypeface(Typeface.createFromAsset(
                getContext().getAssets(), "fonts/STREETSCRIPTREDUX.ttf"));
        paint.setShadowLayer(15 ,0,0,Color.WHITE);

        this.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);

        // The constructor throws ClassCastException if the context does not implement
        // DrawListener.
        listener = (DrawListener) context;
    }

    public boolean isTextInput(){
        return textInput;
    }

    // create the path and begin the artifact

    public void startPath(final float x, final float y) {
        // Clearing the path drops the previous stroke. Setting lastX/lastY equal to downX/downY
        // marks "no movement yet", which onDraw and onTouchEvent test.
        path.reset();

        path.moveTo(x, y);
        lastX = x;
        lastY = y;
        this.downX = x;
        this.downY = y;
    }

    /**
     * Acts only when startDraw is true. It appends a cubic curve from (50,100) to (650,100)
     * without resetting the path, and sets textInput so that notifyListenerEnd skips onStrokeEnd.
     */
    public void drawInitialCurve()
    {
        if(startDraw)
        {
            path.moveTo(50,100);
            path.cubicTo(250,0,450,250,650,100);
            this.setTextInput(true);


        }
    }


    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Text follows the path while startDraw is set, or once the finger has moved; a bare tap
        // draws nothing.
        if(startDraw)
        {
            if(text!=null)
                canvas.drawTextOnPath(text,path,0,0,paint);

        }
        else
        if(lastX!=0||lastY!=0)
        {
            // A tap with no accepted movement draws nothing.
            if(lastX==downX&&lastY==downY)
            {
            }
            else if(text!=null)
                canvas.drawTextOnPath(text,path,0,0,paint);
        }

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

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        final float x = event.getX();
        final float y = event.getY();

        // The action is read unmasked and the cases fall through. A down at (100,100) sets last =
        // down, so the test fails and the code runs into the UP case, which calls
        // notifyListenerEnd, and then into the MOVE case, where extendPath adds nothing because dx
        // = dy = 0.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                startPath(x, y);

                // The && means both coordinates must differ from the down point; a purely
                // horizontal drag keeps lastY == downY and skips this redraw.
                if(lastX!=downX&&lastY!=downY) {
                    this.invalidate();
                    break;
                }
                // falls through

            case MotionEvent.ACTION_UP:

                notifyListenerEnd();

                if(lastX!=downX&&lastY!=downY) {
                    this.invalidate();
                    break;
                }
                // falls through

            case MotionEvent.ACTION_MOVE:

                extendPath(x, y);

                if(lastX!=downX&&lastY!=downY)
                this.invalidate();

                break;
        }

        if(lastX!=downX&&lastY!=downY)

        this.invalidate();

        // Returning false on ACTION_DOWN means this view gets no later events of that gesture, so
        // strokes are extended only while locked is true.
        return locked;
    }

    public void setStartDraw(boolean finishDraw) {
        this.startDraw = finishDraw;
    }

    public void setTextDraw(String text)
    {
        this.text = text;
        this.invalidate();
    }


    public void setTextInput(boolean textInput){ this.textInput = textInput;}

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void extendPath(final float x, final float y) {

        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);

        // With TOLERANCE 20, a move from (100,100) to (110,115) is ignored and last is not
        // updated, so small steps add up. A later point at (110,125) passes because dy = 25, and
        // adds a curve with control point (100,100) ending at (105,112.5).
        if (dx >= TOLERANCE || dy >= TOLERANCE) {
            // previous point midpoint to the current point forms the artifact's segment
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);

            lastX = x;
            lastY = y;
        }
    }

    public void setTypeface(Typeface typeface) {
        this.paint.setTypeface(typeface);
        this.invalidate();
    }

    public void setColor(int color) {
        this.paint.setColor(color);
        this.invalidate();
    }

    public void notifyListenerEnd() {
        // Starts a new contour at the last accepted point, so the next stroke segment does not
        // continue the current one.
        path.moveTo(lastX, lastY);
        listener.onStrokeStart();
        // onStrokeStart is always sent; onStrokeEnd follows only outside text-input mode.
        if(!textInput)
            listener.onStrokeEnd();
    }

    public void setTextSize(float textSize) {
        this.paint.setTextSize(textSize);
        this.invalidate();
    }

    public void setShadowColor(int shadowColor){
        this.paint.setShadowLayer(15,0,0,shadowColor);
        this.invalidate();
    }
}
