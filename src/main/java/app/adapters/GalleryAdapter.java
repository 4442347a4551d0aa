package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalvetec.text.photo.edtior.focusnfilter.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Static, so every instance shares one inflater, and each new adapter replaces it with the one
 * from its own activity.
 */
@SuppressLint({"WrongConstant", "ResourceType"})
public class GalleryAdapter extends BaseAdapter {
    public static LayoutInflater inflater = null;

    public boolean selectionMode = false;
    public final e.j.a.b.e_2 imageLoader;
    public final e.j.a.b.d_2 displayOptions;
    public final ArrayList<AdItemConfig> items;

    public GalleryAdapter(Activity activity, ArrayList<AdItemConfig> arrayList, Context context) {
        this.items = arrayList;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Image loader configuration, filled in field by field
        e.j.a.b.g_2.a_2 configBuilder = new e.j.a.b.g_2.a_2(context);
        // Only logs a warning; the assignments below go ahead either way.
        if (configBuilder.g != null || configBuilder.h != null) {
            e.j.a.c.c_2.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        // k, l and n must be set before the defaults step below, because g and h are built from
        // them there.
        configBuilder.k = 3;
        configBuilder.m = true;
        e.j.a.a.a.b.c_2 fileNameGenerator = new e.j.a.a.a.b.c_2();
        if (configBuilder.s != null) {
            e.j.a.c.c_2.c("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        // Because t is set here, the null check on t in the defaults step never fires for this
        // builder.
        configBuilder.t = fileNameGenerator;
        e.j.a.b.a.g_2 processingType = e.j.a.b.a.g_2.LIFO;
        if (configBuilder.g != null || configBuilder.h != null) {
            e.j.a.c.c_2.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        configBuilder.n = processingType;

        // Fill in defaults for everything not set above
        if (configBuilder.g == null) {
            // A null g or h is built from k, l and n; a value already supplied instead sets the
            // flags i or j.
            configBuilder.g = e.g.b.a.k.a_2.a(configBuilder.k, configBuilder.l, configBuilder.n);
        } else {
            configBuilder.i = true;
        }
        if (configBuilder.h == null) {
            configBuilder.h = e.g.b.a.k.a_2.a(configBuilder.k, configBuilder.l, configBuilder.n);
        } else {
            configBuilder.j = true;
        }
        if (configBuilder.s == null) {
            if (configBuilder.t == null) {
                configBuilder.t = new e.j.a.a.a.b.b_2();
            }
            Context appContext = configBuilder.b;
            e.j.a.a.a.b.a_2 nameGenerator = configBuilder.t;
            long maxCacheSize = configBuilder.p;
            int maxFileCount = configBuilder.q;
            File reserveDir = e.g.b.a.k.a_2.a(appContext, false);
            File reserveSubDir = new File(reserveDir, "uil-images");
            // Uses "uil-images" inside the reserve directory when it exists or can be made, else
            // the directory itself.
            if (reserveSubDir.exists() || reserveSubDir.mkdir()) {
                reserveDir = reserveSubDir;
            }
            e.j.a.a.a.a_2 diskCache;
            createCache: {
                // A size-limited cache is only tried when a size or a file count limit is
                // positive; otherwise the fallback below is used directly.
                if (maxCacheSize > 0L || maxFileCount > 0) {
                    File cacheDir = e.g.b.a.k.a_2.a(appContext, true);
                    File cacheSubDir = new File(cacheDir, "uil-images");
                    // Falls back to the bare cache directory when the "uil-images" subdirectory is
                    // missing and cannot be created.
                    File limitedDir = !cacheSubDir.exists() && !cacheSubDir.mkdir() ? cacheDir : cacheSubDir;
                    try {
                        diskCache = new e.j.a.a.a.a.a.d_2(limitedDir, reserveDir, nameGenerator, maxCacheSize, maxFileCount);
                        // Leaves the labelled block, so the fallback below only runs when no limit
                        // is set or the constructor threw.
                        break createCache;
                    } catch (IOException ex) {
                        // The IOException is only logged; construction carries on with the
                        // fallback cache.
                        e.j.a.c.c_2.a(ex);
                    }
                }
                File cacheDir = e.g.b.a.k.a_2.a(appContext, true);
                diskCache = new e.j.a.a.a.a.b_2(cacheDir, reserveDir, nameGenerator);
            }
            configBuilder.s = diskCache;
        }
        if (configBuilder.r == null) {
            Context appContext = configBuilder.b;
            int memoryCacheSize = configBuilder.o;
            if (memoryCacheSize == 0) {
                ActivityManager activityManager = (ActivityManager) appContext.getSystemService("activity");
                int memoryClass = activityManager.getMemoryClass();
                int sdkInt = Build.VERSION.SDK_INT;
                // 0x100000 is the large heap flag; use an eighth of the available heap
                memoryCacheSize = (((appContext.getApplicationInfo().flags & 0x100000) != 0 ? 1 : 0) != 0
                        ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
            }
            configBuilder.r = new e.j.a.a.b.a.b_2(memoryCacheSize);
        }
        // m was set true above, so this wrap always happens, and it comes after r has a value so
        // it never wraps null.
        if (configBuilder.m) {
            configBuilder.r = new e.j.a.a.b.a.a_2(configBuilder.r, new e.j.a.c.d_2());
        }
        if (configBuilder.u == null) {
            Context appContext = configBuilder.b;
            configBuilder.u = new e.j.a.b.d.a_2(appContext);
        }
        if (configBuilder.v == null) {
            boolean verbose = configBuilder.x;
            configBuilder.v = new e.j.a.b.b.a_2(verbose);
        }
        if (configBuilder.w == null) {
            configBuilder.w = new e.j.a.b.d_2.a_2().a();
        }
        e.j.a.b.g_2 configuration = new e.j.a.b.g_2(configBuilder, null);

        e.j.a.b.d_2.a_2 optionsBuilder = new e.j.a.b.d_2.a_2();
        optionsBuilder.h = false;
        optionsBuilder.i = false;
        optionsBuilder.m = true;
        optionsBuilder.j = e.j.a.b.a.d_2.IN_SAMPLE_POWER_OF_2;
        // RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888 and has no alpha channel.
        optionsBuilder.a(Bitmap.Config.RGB_565);
        this.displayOptions = optionsBuilder.a();
        this.imageLoader = e.j.a.b.e_2.a();
        this.imageLoader.a(configuration);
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
        AdItemConfig item = this.items.get(i);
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
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        this.imageLoader.a("file:///" + item.path, galleryHolder.image, this.displayOptions);
        // Both branches set the checkbox and overlay, so a recycled row never keeps the state of
        // the item it showed before.
        if (this.selectionMode) {
            try {
                galleryHolder.checkBox.setVisibility(0);
                if (item.selected) {
                    galleryHolder.checkBox.setImageResource(R.drawable.quote_select);
                    galleryHolder.overlay.setVisibility(0);
                } else {
                    // Resource id 0 clears the checkbox image.
                    galleryHolder.checkBox.setImageResource(0);
                    galleryHolder.overlay.setVisibility(8);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {
            try {
                galleryHolder.checkBox.setVisibility(8);
                galleryHolder.overlay.setVisibility(8);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        return view;
    }

    static class GalleryHolder {
        public final ImageView checkBox;
        public final ImageView image;
        public final View overlay;

        public GalleryHolder(View view) {
            this.image = (ImageView) view.findViewById(R.id.image_in);
            // Set once per inflated row; FIT_XY stretches to the view bounds without keeping the
            // aspect ratio.
            this.image.setScaleType(ImageView.ScaleType.FIT_XY);
            this.checkBox = (ImageView) view.findViewById(R.id.cb);
            this.overlay = view.findViewById(R.id.overlay);
        }
    }
}
