/*
 * Supplies a list or grid with square image cells for the files named in one asset folder. Each
 * path in the list becomes one cell. getView builds or reuses an ImageView and hands an asset URL
 * to Glide, which loads the picture into that view.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class AssetImageAdapter extends BaseAdapter {
    public final Context context;
    public final String folder;
    public final ArrayList<String> paths;

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    public AssetImageAdapter(Context context2, String str, ArrayList<String> arrayList) {
        this.context = context2;
        this.paths = arrayList;
        this.folder = str;
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public Object getItem(int i) {
        return this.paths.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView = null;
        if (view == null) {
            try {
                imageView = new ImageView(this.context);
                // Cells are a fixed 150 by 150 pixels with 8 pixels of padding on each side, and
                // CENTER_CROP fills the square by cropping the longer side.
                imageView.setLayoutParams(new AbsListView.LayoutParams(150, 150));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(8, 8, 8, 8);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                imageView = (ImageView) view;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DrawableTypeRequest<String> request = Glide.with(this.context).load("file:///android_asset/" + this.folder + "/" + this.paths.get(i));
        request.diskCacheStrategy(DiskCacheStrategy.ALL);
        request.into(imageView);
        return imageView;
    }
}
