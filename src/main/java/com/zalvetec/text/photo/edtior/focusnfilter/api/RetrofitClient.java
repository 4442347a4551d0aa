package com.zalvetec.text.photo.edtior.focusnfilter.api;

import retrofit2.Retrofit;

// Builds the Retrofit instance of the config server. Runs and tests set baseUrl (also the base
// of the "more apps" icons) and assetsUrl (the base of the house-ad pictures) to a local server
// before the splash starts.
public class RetrofitClient {
    public static String baseUrl = "https://apps.example/appmanager/";
    public static String assetsUrl = "https://assets.example/appmanager/";
    public static Retrofit retrofit;

    public static Retrofit getClient() {
        // Rebuilt when baseUrl was changed since the last call
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // No converter: the call returns the raw ResponseBody
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).build();
        }
        return retrofit;
    }
}
