package app.startup;

import app.state.AppState;

import com.zalvetec.text.photo.edtior.focusnfilter.SplashActivity;

import app.cache.CacheFilePath;
import app.data.AppData;
import e.g.d.p;

import g.U;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashConfigCallback implements Callback<U> {
    public final SplashActivity activity;

    public SplashConfigCallback(SplashActivity activity){
        this.activity=activity;
    }

    /**
     * Every handled branch ends in scheduleNextScreen. An exception thrown earlier is only
     * printed, so nothing is scheduled.
     */
    @Override
    public void onResponse(Call<U> call, Response<U> response) {
        try {
            if (response.body() != null) {
                // The body is read once, and format is reused for parsing and caching.
                String format = response.body().string();
                p gson = new p();
                AppState.config = gson.a(format, AppData.class);
                // The config is cached to disk only when parsing gives non-null. Otherwise the
                // saved copy is loaded.
                if (AppState.config != null) {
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
        }
    }

    /**
     * A network failure still moves on with whatever config is already set.
     */
    @Override
    public void onFailure(Call<U> call, Throwable t) {
        SplashActivity.scheduleNextScreen(activity);
    }
}
