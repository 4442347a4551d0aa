/*
 * Facebook banner listener for one AdRecyclerAdapter ad slot. Only an error acts: the adapter then
 * retries the same layout through loadBannerAd with fb false.
 */
package app.adapters;

import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class BannerFacebookListener implements AdListener {

    public final AdRecyclerAdapter adapter;
    public final RelativeLayout layout;

    public BannerFacebookListener(AdRecyclerAdapter adRecyclerAdapter, RelativeLayout bannerLayout){
        this.adapter = adRecyclerAdapter;
        this.layout = bannerLayout;
    }

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onError(Ad ad, AdError adError) {
        // The fb false path attaches no listener, so a second failure cannot come back here and
        // loop.
        adapter.loadBannerAd(layout, false);
    }
}
