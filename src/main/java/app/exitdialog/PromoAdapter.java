/*
 * Supplies the promo pager's pages. For each position it inflates a suggested-app view, fills its
 * texts and loads its icon and picture with Picasso, then wires clicks to open the promoted app's
 * store listing. instantiateItem returns the page view itself as its key, which is what
 * destroyItem and isViewFromObject rely on, and the page count follows the promos list size.
 */
package app.exitdialog;

import common.AppState;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvetec.text.photo.edtior.focusnfilter.R;

import com.squareup.picasso.Picasso;

import java.util.List;

public class PromoAdapter extends PagerAdapter {
    public final Activity activity;
    public final List<PromoApp> promos;

    public PromoAdapter(Activity activity, List<PromoApp> promos) {
        this.activity = activity;
        this.promos = promos;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.view_suggested_app, container, false);
        final ImageView ivIcon = view.findViewById(R.id.iv_icon);
        final ImageView ivPicture = view.findViewById(R.id.ivPromotionPicture);
        final TextView tvTitle = view.findViewById(R.id.tvAppName);
        final TextView tvDescription = view.findViewById(R.id.tvDescription);
        final TextView tvRating = view.findViewById(R.id.txtRating);
        final TextView tvInstalls = view.findViewById(R.id.txtInstalls);
        final Button btInstall = view.findViewById(R.id.btInstall);
        view.setClickable(true);
        tvRating.setText(this.promos.get(position).rating);
        tvInstalls.setText(this.promos.get(position).installs);
        tvTitle.setText(this.promos.get(position).title);
        tvDescription.setText(this.promos.get(position).description);
        Picasso.get().load(this.promos.get(position).iconUrl).into(ivIcon);
        Picasso.get().load(this.promos.get(position).pictureUrl).into(ivPicture);
        // One listener serves the whole page, the title, the description and the install button,
        // so each opens the same target. A non-empty packageName goes through AppState.openStore;
        // otherwise playUrl is opened with a VIEW intent. The list is read at click time, so
        // position must still be valid then.
        View.OnClickListener onClickListener = view1 -> {
            if (PromoAdapter.this.promos.get(position).packageName != null && PromoAdapter.this.promos.get(position).packageName.length() > 0) {
                AppState.openStore(PromoAdapter.this.activity, PromoAdapter.this.promos.get(position).packageName);
            } else {
                PromoAdapter.this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(PromoAdapter.this.promos.get(position).playUrl)));
            }
        };
        view.setOnClickListener(onClickListener);
        tvTitle.setOnClickListener(onClickListener);
        tvDescription.setOnClickListener(onClickListener);
        btInstall.setOnClickListener(onClickListener);
        // The pager's container needs the view added here, because the pager does not attach it
        // itself.
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returns the inflated View as the page object.
        container.removeView((View) object);
    }



    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because the page object and its view are one and the same.
        return view == object;
    }


    @Override
    public int getCount() {
        return this.promos.size();
    }
}
