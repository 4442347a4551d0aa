/*
 * Shows a grid of device images from GalleryItem paths, with an optional multi-select mode. The
 * constructor stores the inflater in a static field and initialises the process-wide image loader,
 * so it must run before getView. Each bind loads the image from its file path and then sets the
 * checkbox and overlay visibility from selectionMode and the item's selected flag. A change to
 * selectionMode or to a selected flag shows only when the rows are bound again.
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
import android.widget.ImageView;

import com.zalvetec.text.photo.edtior.focusnfilter.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType"})
public class GalleryAdapter extends BaseAdapter {
    // The field is static, so every instance shares it and each new adapter's constructor replaces
    // it.
    public static LayoutInflater inflater = null;

    // When false, the checkbox and overlay are hidden on every row, whatever item.selected holds.
    public boolean selectionMode = false;
    public final ImageLoader imageLoader;
    public final DisplayImageOptions displayOptions;
    public final ArrayList<GalleryItem> items;

    public GalleryAdapter(Activity activity, ArrayList<GalleryItem> arrayList, Context context) {
        this.items = arrayList;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Image loader configuration: 3 threads, one size per image in memory, MD5 disk file
        // names, newest request first
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();

        // Images are kept in neither memory nor disk cache. EXIF orientation is applied, and
        // bitmaps are downsampled by powers of two and decoded as 16-bit RGB_565 to reduce memory
        // use.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565);
        this.displayOptions = optionsBuilder.build();
        this.imageLoader = ImageLoader.getInstance();
        // init configures the singleton returned by getInstance, so these settings affect every
        // user of that loader in the process.
        this.imageLoader.init(configuration);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int i, View view, ViewGroup viewGroup) {
        GalleryItem item = this.items.get(i);
        GalleryHolder galleryHolder = null;
        if (view == null) {
            try {
                view = inflater.inflate(R.layout.neev_gallery_item, null);
                galleryHolder = new GalleryHolder(view);
                view.setTag(galleryHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                galleryHolder = (GalleryHolder) view.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.imageLoader.displayImage("file:///" + item.path, galleryHolder.image, this.displayOptions);
        if (this.selectionMode) {
            try {
                galleryHolder.checkBox.setVisibility(View.VISIBLE);
                // A selected item shows the tick drawable and the overlay. Resource 0 clears the
                // tick so that a recycled row doesn't keep the mark of the item it showed before.
                if (item.selected) {
                    galleryHolder.checkBox.setImageResource(R.drawable.quote_select);
                    galleryHolder.overlay.setVisibility(View.VISIBLE);
                } else {
                    galleryHolder.checkBox.setImageResource(0);
                    galleryHolder.overlay.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                galleryHolder.checkBox.setVisibility(View.GONE);
                galleryHolder.overlay.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    // Holds the three child views of one gallery cell, looked up once when the cell is inflated.
    // The image is set to FIT_XY, which stretches it to the cell bounds.
    static class GalleryHolder {
        public final ImageView checkBox;
        public final ImageView image;
        public final View overlay;

        public GalleryHolder(View view) {
            this.image = (ImageView) view.findViewById(R.id.image_in);
            this.image.setScaleType(ImageView.ScaleType.FIT_XY);
            this.checkBox = (ImageView) view.findViewById(R.id.cb);
            this.overlay = view.findViewById(R.id.overlay);
        }
    }
}
