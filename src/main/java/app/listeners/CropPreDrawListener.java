/*
 * Resizes the home editor's envelope and export layouts to match the image as drawn in the base
 * ImageView. It runs once, just before a draw, when view sizes are known. It reads the view's
 * image matrix, scales the drawable's intrinsic size by it, and centres both layouts at that width
 * and height.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.Cur_HomeNeevActivity;

public class CropPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final Cur_HomeNeevActivity activity;

    public CropPreDrawListener(Cur_HomeNeevActivity activity){
        this.activity=activity;
    }

    @Override
    public boolean onPreDraw() {
        // Unregisters itself first, so the layout changes below do not call this listener again on
        // the following passes.
        Cur_HomeNeevActivity.getBaseImageView(activity).getViewTreeObserver().removeOnPreDrawListener(this);
        ImageView imageView = Cur_HomeNeevActivity.getBaseImageView(activity);
        // left, top, width and height of the displayed image; zeros when there is none
        int[] position = new int[4];
        if (imageView != null && imageView.getDrawable() != null) {
            float[] imageValues = new float[9];
            imageView.getImageMatrix().getValues(imageValues);
            // Indices 0 and 4 of the 3x3 matrix values are the x and y scale. The matrix
            // translation is not read; the offsets are worked out by centring instead.
            float scaleX = imageValues[0];
            float scaleY = imageValues[4];
            Drawable drawable = imageView.getDrawable();
            int imageWidth = drawable.getIntrinsicWidth();
            int imageHeight = drawable.getIntrinsicHeight();
            int scaleImageWidth = Math.round(((float) imageWidth) * scaleX);
            int scaleImageHeight = Math.round(((float) imageHeight) * scaleY);
            position[2] = scaleImageWidth;
            position[3] = scaleImageHeight;
            // For example, a 1000 by 500 drawable at scale 0.5 in a 600 by 400 view gives 500 by
            // 250, with left 50 and top 75.
            position[1] = (imageView.getHeight() - scaleImageHeight) / 2;
            position[0] = (imageView.getWidth() - scaleImageWidth) / 2;
        }
        // Both layouts are sized to the displayed image and centred.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) Cur_HomeNeevActivity.getEnvelopLayout(activity).getLayoutParams();
        layoutParams.width = position[2];
        layoutParams.height = position[3];
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        Cur_HomeNeevActivity.getEnvelopLayout(activity).setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) Cur_HomeNeevActivity.getExportLayout(activity).getLayoutParams();
        layoutParams2.width = position[2];
        layoutParams2.height = position[3];
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        Cur_HomeNeevActivity.getExportLayout(activity).setLayoutParams(layoutParams2);
        // Returning false cancels this draw, so the frame is drawn again with the new layout
        // sizes.
        return false;
    }
}
