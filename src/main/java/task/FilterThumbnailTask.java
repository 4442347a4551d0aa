/*
 * Builds a preview thumbnail for every filter in the list off the UI thread, then hands the list
 * to the hosting Cur_HomeNeevActivity. doInBackground decodes the image once and shrinks it so its
 * longer side is 128 pixels. It then runs each filter's tone curve file from the app assets over
 * that small copy and writes the result into the FilterItem in place. onPostExecute runs on the UI
 * thread and passes the task's own filters field, not its result, to setFilterList.
 */
package task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.Cur_HomeNeevActivity;

import common.AppState;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import model.FilterItem;

@SuppressLint("StaticFieldLeak")
public class FilterThumbnailTask extends AsyncTask<Void, Void, List<FilterItem>> {

    public final Context context;
    public final Uri imageUri;
    public final Activity activity;
    public final List<FilterItem> filters;
    public Bitmap bitmap;

    public FilterThumbnailTask(Context context, Activity activity, Uri imageUri, List<FilterItem> filterList) {
        this.context = context;
        this.activity = activity;
        this.imageUri = imageUri;
        this.filters = filterList;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public List<FilterItem> doInBackground(Void... params) {

        // The full decoded image stays in the bitmap field after the task ends.
        bitmap = AppState.decodeBitmap(context, imageUri);

        //Create a small bitmap to make processing faster
        Bitmap smallBitmap;
        int maxSize = 128;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float bitmapRatio = (float) width / (float) height;
        // maxRatio is 1, so the longer side becomes 128. A 4000x3000 image gives a ratio of 1.33
        // and 128x96, while 3000x4000 gives 96x128.
        float maxRatio = (float) maxSize / (float) maxSize;
        // A square image such as 1000x1000 has a ratio of 1, which is not greater than maxRatio.
        // It takes the else branch and becomes 128x128.
        if (maxRatio > bitmapRatio) {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        } else {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        }
        smallBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

        for (int i = 0; i < filters.size(); i++) {

            FilterItem filter = filters.get(i);
            // Each filter gets its own GPUImage and tone curve filter, and all of them read the same
            // smallBitmap.
            GPUImage gpuImage = new GPUImage(context);
            GPUImageToneCurveFilter gpuImageAcvFilter = new GPUImageToneCurveFilter();
            try {
                // The asset path is filters/<filterId>.acv, so every FilterId from the JSON needs
                // a matching curve file.
                InputStream is = context.getAssets().open("filters/" + filter.filterId + ".acv");
                gpuImageAcvFilter.setFromCurveFileInputStream(is);
                gpuImage.setFilter(gpuImageAcvFilter);
                filter.thumbnail = gpuImage.getBitmapWithFilterApplied(smallBitmap);

            } catch (IOException e) {
                e.printStackTrace();
                // A missing or unreadable curve stops the loop. Items before it keep their new
                // thumbnails, and later ones keep whatever they held.
                return null;
            }
        }

        return filters;
    }

    @Override
    public void onPostExecute(List<FilterItem> list) {

        ((Cur_HomeNeevActivity) activity).setFilterList(filters);
    }
}
