package com.zalvetec.text.photo.edtior.focusnfilter.view.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.view.View;

// The sticker layer: one bitmap that is dragged with one finger and pinched with two until it
// is locked and applied.
public class StickerView extends View {
    public Bitmap bitmap;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean locked, applied, placed;
    // Sticker centre in view pixels and its scale
    public float cx, cy, scale = 1f;
    public float lastX, lastY, startDistance, startScale;

    public StickerView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f);
        framePaint.setColor(Color.WHITE);
        framePaint.setPathEffect(new DashPathEffect(new float[]{10f, 6f}, 0f));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    // White, the colour picker's starting colour, means no tint: the sticker keeps its own colours
    public void setColor(int color) {
        paint.setColorFilter(color == Color.WHITE ? null : new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void apply() {
        applied = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        try {
            // Centred at its natural size, or scaled down to fit, once the view has a size
            if (!placed && getWidth() > 0 && getHeight() > 0) {
                cx = getWidth() / 2f;
                cy = getHeight() / 2f;
                scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()));
                placed = true;
            }
            float halfW = bitmap.getWidth() * scale / 2f;
            float halfH = bitmap.getHeight() * scale / 2f;
            canvas.save();
            canvas.translate(cx, cy);
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint);
            canvas.restore();
            // The frame tells the user the sticker can still be moved
            if (!applied) {
                canvas.drawRect(cx - halfW, cy - halfH, cx + halfW, cy + halfH, framePaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Locked or empty stickers let touches through to the layers below
        if (locked || bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                startScale = scale;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    if (startDistance > 10f) {
                        scale = Math.max(0.1f, Math.min(10f, startScale * distance(event) / startDistance));
                    }
                } else {
                    cx += event.getX() - lastX;
                    cy += event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Dragging goes on from the finger that stays, without a jump
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            default:
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
