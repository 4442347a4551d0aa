/*
 * Renders the full-size image at the Uri through every filter stacked so far and shows the result
 * in the activity. doInBackground adds the newly chosen filter to the map it was given and copies
 * the map's values into a list in insertion order. It then applies them all as one
 * GPUImageFilterGroup. Because the caller's map is changed, later runs given the same map apply
 * this filter too.
 */
package task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.Cur_HomeNeevActivity;

import common.AppState;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

@SuppressLint("StaticFieldLeak")
public class ProcessImageTask extends AsyncTask<Void, Void, Bitmap> {

    public final Context context;
    public final Cur_HomeNeevActivity activity;
    public final Uri imageUri;
    public final String filterName;
    public final GPUImageFilter filter;
    public final LinkedHashMap<String, GPUImageFilter> filterMap;
    public ArrayList<GPUImageFilter> filterList;

    public ProcessImageTask(Context context, Cur_HomeNeevActivity activity, String filterName, GPUImageFilter filter, Uri imageUri, LinkedHashMap<String, GPUImageFilter> linkedHashMap) {
        this.context = context;
        this.activity = activity;
        this.imageUri = imageUri;
        this.filter = filter;
        this.filterName = filterName;
        this.filterMap = linkedHashMap;
    }

    @Override
    public void onPreExecute() {
        // This list is created on the UI thread before doInBackground runs, and doInBackground
        // adds to it, so it must already exist.
        filterList = new ArrayList<>();
    }

    @Override
    public Bitmap doInBackground(Void... params) {
        Bitmap bitmap = AppState.decodeBitmap(context, imageUri);
        GPUImage gpuImage = new GPUImage(context);

        // The name "none" adds nothing, so only the filters already in the map are applied.
        if (!filterName.equals("none")) {
            try {
                // A key already in the LinkedHashMap keeps its place, and only its filter is
                // replaced. With keys A and B, choosing C gives the order A, B, C, while choosing
                // A again gives A, B with the new A.
                filterMap.put(filterName, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (String key : filterMap.keySet()) {
            try {
                filterList.add(filterMap.get(key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        GPUImageFilterGroup gPUImageFilterGroup = new GPUImageFilterGroup(filterList);
        gpuImage.setFilter(gPUImageFilterGroup);
        bitmap = gpuImage.getBitmapWithFilterApplied(bitmap);
        return bitmap;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        activity.loadGpuImage(bitmap);
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Cache");
        if (dir.exists() && dir.isDirectory()) {
            try {
                // If list() returns null, the for-each throws a NullPointerException, which the
                // outer catch prints, and no file is deleted.
                for (String aChildren : dir.list()) {
                    try {
                        new File(dir, aChildren).delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
