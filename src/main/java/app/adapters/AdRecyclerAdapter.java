/*
 * Fills a RecyclerView from the shared AppState.appData entry list, where each entry is either an
 * app row (icon, title, link) or an ad slot. Ad slots rotate through three sources using
 * BannerAdHelper.adIndex: a Facebook native ad, a Facebook banner and an AdMob banner. Fallbacks
 * run through the listener classes. NativeAdFailListener's onError calls loadNativeAd with fb
 * false, BannerFacebookListener's onError calls loadBannerAd with fb false, and
 * BannerAdMobListener hides the slot when a load fails. The entry list is read on every call, so
 * RecyclerView sees changes to it only after a notify call.
 */
package app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvetec.text.photo.edtior.focusnfilter.R;
import com.zalvetec.text.photo.edtior.focusnfilter.api.RetrofitClient;
import com.facebook.ads.NativeAd;

import app.ads.BannerAdHelper;
import app.ads.FacebookNativeLoader;
import app.data.AppData;
import common.AppState;
import com.bumptech.glide.Glide;

public class AdRecyclerAdapter extends RecyclerView.Adapter{

    /**
     * Context for inflation, Glide loads, link opening and every ad SDK call made by this adapter.
     */
    public final Activity activity;

    /**
     * Holder for app rows; it finds the icon and title views once per inflated row, so a bind does
     * not call findViewById.
     */
    static class AppItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public AppItemViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.imageAppIcon);
            this.title = (TextView) itemView.findViewById(R.id.txtAppName);
        }

        public static ImageView getIcon(AppItemViewHolder holder) {
            return holder.icon;
        }

        public static TextView getTitle(AppItemViewHolder holder) {
            return holder.title;
        }

    }

    /**
     * Holder for ad slots; the RelativeLayout is the container that ad views are added to and
     * whose visibility is toggled.
     */
    static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout layout;

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            this.layout = (RelativeLayout) itemView.findViewById(R.id.nativeView);
        }

        public static RelativeLayout getLayout(NativeAdViewHolder holder) {
            return holder.layout;
        }

    }

    public AdRecyclerAdapter(Activity context) {
        this.activity = context;
    }

    /**
     * With fb true this requests a Facebook native ad and hands FacebookNativeLoader the ad, the
     * layout and a NativeAdFailListener whose onError calls back here with fb false. With fb false
     * it shows the slot and adds an AdMob banner that BannerAdMobListener hides on failure. The
     * Facebook branch does not change visibility here. Any exception while building either ad
     * hides the slot.
     */
    public final void loadNativeAd(RelativeLayout layout, boolean fb) {
        try {
            if (fb) {
                final Activity activity = this.activity;
                final NativeAdFailListener nativeAdLoadFailLoader = new NativeAdFailListener(this, layout);
                final RelativeLayout relativeLayout = layout;
                NativeAd nativeAd = new NativeAd(activity, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
                nativeAd.setAdListener(new FacebookNativeLoader(nativeAdLoadFailLoader, nativeAd, activity, relativeLayout));
                nativeAd.loadAd();
            } else {
                layout.setVisibility(View.VISIBLE);
                layout.addView(BannerAdHelper.createAdMobBannerAd(this.activity, new BannerAdMobListener(this, layout)));
            }
        } catch (Exception e) {
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows while the data or its entry list is still null, so nothing is bound
        // before it arrives.
        if (AppState.appData == null || AppState.appData.entries == null) {
            return 0;
        }
        return AppState.appData.entries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Without data this reports type 1, an app row; getItemCount is zero in that state, so
        // this only guards against stray calls.
        if (AppState.appData == null || AppState.appData.entries == null) {
            return 1;
        }
        return AppState.appData.entries.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The whole bind is skipped while the data is null.
        if (AppState.appData != null && AppState.appData.entries != null) {
            final AppData.AppEntry entry = AppState.appData.entries.get(position);
            // Any entry whose viewType is not 1 is bound as an ad slot. The cast relies on
            // onCreateViewHolder having made a NativeAdViewHolder, which it does for type 2.
            if (entry.viewType != 1) {
                RelativeLayout layout = NativeAdViewHolder.getLayout((NativeAdViewHolder) holder);
                // A recycled slot drops the ad of its earlier bind before the next one is added
                layout.removeAllViews();
                // Rotate between the three ad sources for successive ad slots
                if (BannerAdHelper.adIndex == 0) {
                    loadNativeAd(layout, true);
                } else if (BannerAdHelper.adIndex == 1) {
                    loadBannerAd(layout, true);
                } else {
                    loadNativeAd(layout, false);
                }
                // adIndex counts ad binds, not positions. After sources 0, 1 and 2 it reaches 3
                // and resets to 0, so the fourth ad bind is a Facebook native ad again. A slot
                // that is rebound while scrolling may get a different source. Both returns end the
                // ad branch before the app-row code.
                BannerAdHelper.adIndex++;
                if (BannerAdHelper.adIndex > 2) {
                    BannerAdHelper.adIndex = 0;
                    return;
                }
                return;
            }
            // Clicking an app row passes the entry's link to AppState.openLink.
            holder.itemView.setOnClickListener(view -> AppState.openLink(activity, entry.link));
            // The icon URL is the config server's base followed by the entry's path.
            Glide.with(this.activity).load(RetrofitClient.baseUrl + AppState.appData.entries.get(holder.getAdapterPosition()).icon).into(AppItemViewHolder.getIcon((AppItemViewHolder) holder));
            AppItemViewHolder.getTitle((AppItemViewHolder) holder).setText(AppState.appData.entries.get(holder.getAdapterPosition()).title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 inflates the native-ad layout; every other type, including 1, gets the app-row
        // layout.
        if (viewType != 2) {
            return new AppItemViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.layout_item_close_ads, parent, false));
        }
        return new NativeAdViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.layout_item_close_ads_native, parent, false));
    }

    /**
     * With fb true this adds a Facebook banner, whose errors retry here with fb false. With fb
     * false it adds the banner from createBannerAd. Either shows the slot; any exception hides it.
     */
    public final void loadBannerAd(RelativeLayout layout, boolean fb) {
        try {
            // The slot is shown before the banner is built; if building or adding the banner
            // throws, the catch hides it again.
            layout.setVisibility(View.VISIBLE);
            if (fb) {
                layout.addView(BannerAdHelper.createFacebookBannerAd(this.activity, new BannerFacebookListener(this, layout)));
            } else {
                layout.addView(BannerAdHelper.createStartAppBanner(this.activity));
            }
        } catch (Exception e) {
            layout.setVisibility(View.GONE);
        }
    }
}
