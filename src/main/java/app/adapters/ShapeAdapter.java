/*
 * Shows a grid of drawable resources given as an array of resource ids, one image per cell. Cells
 * are inflated once and reused through a holder kept in the view tag. getItem and getItemId carry
 * no data, so a cell is identified by its position alone.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalvetec.text.photo.edtior.focusnfilter.R;

public class ShapeAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final Integer[] values;

    /**
     * Caches the cell's ImageView between binds.
     */
    class ShapeHolder {
        public ImageView image;

        public ShapeHolder() {
        }
    }

    @Override
    public int getCount() {
        return this.values.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    public ShapeAdapter(Context context, Integer[] numArr) {
        this.inflater = LayoutInflater.from(context);
        this.values = numArr;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int i, View view, ViewGroup viewGroup) {
        ShapeHolder shapeHolder;
        if (view == null) {
            shapeHolder = null;
            try {
                view = this.inflater.inflate(R.layout.neev_item_shape, null);
                shapeHolder = new ShapeHolder();
                shapeHolder.image = (ImageView) view.findViewById(R.id.image);
                view.setTag(shapeHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                shapeHolder = (ShapeHolder) view.getTag();
            } catch (Exception e) {
                e.printStackTrace();
                shapeHolder = null;
            }
        }
        // The bounds follow the drawable's aspect ratio and CENTER_CROP fills the cell. Both
        // settings are applied again on each bind.
        shapeHolder.image.setAdjustViewBounds(true);
        shapeHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each entry is a drawable resource id that is unboxed and passed to setImageResource,
        // which decodes the image on the UI thread.
        shapeHolder.image.setImageResource(this.values[i].intValue());
        return view;
    }
}
