package com.zalvetec.text.photo.edtior.focusnfilter.rest;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {
    // The config JSON, parsed by the caller
    @GET("home_ads")
    Call<ResponseBody> getHomeAdsData(@Query("package_name") String packageName);
}
