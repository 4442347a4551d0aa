/*
 * Retrofit callback for the splash screen's config request. A reply body is parsed with Gson into
 * AppState.appData. When that gives a value, the ad list is updated, the raw text is cached to a
 * file, and the next screen is scheduled. Otherwise the saved config is loaded first.
 */
package app.startup;

import common.AppState;

import com.zalvetec.text.photo.edtior.focusnfilter.SplashActivity;

import app.cache.CacheFilePath;
import app.data.AppData;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashConfigCallback implements Callback<ResponseBody> {
    public final SplashActivity activity;

    public SplashConfigCallback(SplashActivity activity){
        this.activity=activity;
    }

    /**
     * Every branch ends in scheduleNextScreen, also when reading, parsing or caching the reply
     * throws.
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (response.body() != null) {
                // string() reads the whole body and can be called only once, so the same text is
                // used both for parsing and for the cache write.
                String format = response.body().string();
                Gson gson = new Gson();
                AppState.appData = gson.fromJson(format, AppData.class);
                // fromJson returns null for empty text, which sends control to the saved copy of
                // the config.
                if (AppState.appData != null) {
                    SplashActivity.updateAdList(activity);
                    CacheFilePath.write(CacheFilePath.path(activity), format);
                    SplashActivity.scheduleNextScreen(activity);
                } else {
                    SplashActivity.loadSavedConfig(activity);
                    SplashActivity.scheduleNextScreen(activity);
                }
            } else {
                SplashActivity.scheduleNextScreen(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SplashActivity.scheduleNextScreen(activity);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        SplashActivity.scheduleNextScreen(activity);
    }
}
