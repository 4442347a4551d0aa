/*
 * AdMob listener for one AdRecyclerAdapter ad slot; a failed load hides the slot's layout, so the
 * list shows no empty ad gap.
 */
package app.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

public class BannerAdMobListener extends AdListener {

    public final RelativeLayout layout;

    public BannerAdMobListener(AdRecyclerAdapter adRecyclerAdapter, RelativeLayout bannerLayout) {
        this.layout = bannerLayout;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        layout.setVisibility(View.GONE);
    }

}
