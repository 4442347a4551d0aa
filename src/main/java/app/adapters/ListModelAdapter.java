/*
 * Shows an array of strings as text rows, each drawn on the same background drawable. Every
 * position reports its own view type. The list therefore recycles a row only back into the same
 * position, and each row keeps its own inflated view.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zalvetec.text.photo.edtior.focusnfilter.R;

public class ListModelAdapter extends BaseAdapter {
    class ModelHolder {
        public final TextView nameView;

        public ModelHolder(View view) {
            this.nameView = (TextView) view.findViewById(R.id.name);
        }
    }

    public final String[] items;
    public final LayoutInflater inflater;

    @SuppressLint("WrongConstant")
    public ListModelAdapter(Context context, String[] strArr, Activity activity) {
        this.items = strArr;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // Display options are built but not kept
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888);
        optionsBuilder.build();
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public Object getItem(int i) {
        return this.items[i];
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * There is one view type per item, e.g. five strings give five types. An empty array falls
     * back to the base count of one, because a list needs at least one type.
     */
    @Override
    public int getViewTypeCount() {
        if (this.items.length > 0) {
            return this.items.length;
        }
        return super.getViewTypeCount();
    }

    /**
     * Using the position as the type pairs with getViewTypeCount and keeps every type between 0
     * and the count minus 1.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ModelHolder modelHolder = null;
        if (view == null) {
            try {
                // The row is inflated against the parent without being attached, so the size
                // attributes of the layout root are applied.
                view = this.inflater.inflate(R.layout.neev_list_model, viewGroup, false);
                modelHolder = new ModelHolder(view);
                view.setTag(modelHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                modelHolder = (ModelHolder) view.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The background is set on every bind, not only when the row is inflated.
        view.setBackgroundResource(R.drawable.qoutes_bg);
        modelHolder.nameView.setText(this.items[i]);
        return view;
    }
}
