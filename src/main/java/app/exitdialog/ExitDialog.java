/*
 * Builds the exit confirmation dialog from a custom layout with exit and cancel buttons, whose
 * presses go to ExitListener. The body shows either a rate-this-app panel or a pager holding at
 * most one promoted app; defaultDialogRating picks between them from values in shared preferences.
 * The promo comes from AppState.adItems through the static BannerAdHelper.index, which each
 * construction advances, so successive dialogs step through the list in turn.
 */
package app.exitdialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import common.AppState;

import app.ads.BannerAdHelper;
import app.data.AppData;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.zalvetec.text.photo.edtior.focusnfilter.R;
import com.zalvetec.text.photo.edtior.focusnfilter.api.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

public class ExitDialog {
    public final Activity activity;
    public final AppData.AdItem currentPromo;
    public final AppDialog dialog;
    public List<PromoApp> promoApps;
    public PromoAdapter adapter;
    public final AutoScrollViewPager viewPager;

    @SuppressLint("SetTextI18n")
    public ExitDialog(Activity activity) {
        this.activity = activity;
        AppDialog.Builder builder = new AppDialog.Builder(activity);
        builder.customView = LayoutInflater.from(builder.context).inflate(R.layout.dialog_exit_app, null);
        builder.wrapInScrollView = false;
        builder.positiveText = builder.context.getString(R.string.dialog_exit);
        builder.negativeText = builder.context.getString(R.string.dialog_cancel);
        builder.negativeColor = builder.context.getResources().getColor(R.color.md_material_blue_600);
        builder.neutralColor = builder.context.getResources().getColor(R.color.colorPrimary);
        builder.positiveColor = builder.context.getResources().getColor(R.color.red_popup);
        // ExitListener receives both this object and the activity, and its exit action finishes
        // the activity passed here.
        builder.callback = new ExitListener(this, activity);
        // Moves the title into the content when nothing else fills the dialog
        CharSequence content = builder.content;
        if ((content == null || content.toString().trim().length() == 0) && builder.title != null) {
            CharSequence[] items = builder.items;
            if ((items == null || items.length == 0) && builder.customView == null && builder.adapter == null) {
                builder.content = builder.title;
                builder.title = null;
            }
        }
        dialog = new AppDialog(builder, null);
        // The pager must be looked up before defaultDialogRating runs, because that method may
        // hide it; run earlier, it would dereference a null field.
        viewPager = dialog.builder.customView.findViewById(R.id.view_pager);
        defaultDialogRating(activity, dialog);
        promoApps = new ArrayList<>();
        // adItems needs at least one entry or this lookup fails. The index then wraps: with three
        // items, index 2 is used, advances to 3, which exceeds 2, and resets to 0 for the next
        // dialog.
        currentPromo = AppState.adItems.get(BannerAdHelper.index);
        BannerAdHelper.index++;
        if (BannerAdHelper.index > AppState.adItems.size() - 1) {
            BannerAdHelper.index = 0;
        }
        promoApps = new ArrayList<>();
        PromoApp promoApp = new PromoApp();
        promoApp.title = currentPromo.name;
        // Stored paths are appended to the config server's base. playUrl is the fallback that
        // PromoAdapter uses when packageName is empty.
        promoApp.iconUrl = RetrofitClient.baseUrl + currentPromo.iconPath;
        promoApp.rating = currentPromo.rating;
        promoApp.description = currentPromo.description;
        promoApp.installs = currentPromo.installs;
        promoApp.pictureUrl = RetrofitClient.baseUrl + currentPromo.picturePath;
        promoApp.playUrl = "https://play.google.com/store/apps/details?id=" + currentPromo.packageName;
        promoApp.packageName = currentPromo.packageName;
        // A promo whose package name contains this app's own package is skipped, so the app does
        // not advertise itself. For own package com.a.b, both com.a.b and com.a.b.pro are skipped,
        // the list stays empty and the pager has no page. A null package name is still added.
        if (promoApp.packageName == null || !promoApp.packageName.contains(activity.getPackageName())) {
            promoApps.add(promoApp);
        }
        adapter = new PromoAdapter(activity, promoApps);
        viewPager.setAdapter(adapter);
    }

    @SuppressLint("SetTextI18n")
    private void defaultDialogRating(final Activity activity, final AppDialog dialog) {
        // The rating panel starts hidden, so the promo pager stays visible unless the second
        // branch below swaps the two.
        final View view = dialog.builder.customView;
        final View rlReviewApp = view.findViewById(R.id.rlReviewApp);
        rlReviewApp.setVisibility(View.GONE);
        int countRate = activity != null ? activity.getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE).getInt("open_exit_app_rating", 0) : 0;
        // A positive stored counter is only incremented and saved, leaving the promo visible. At
        // zero, the rating panel is offered unless rated_app is already true.
        if (countRate > 0) {
            countRate++;
            if (activity != null) {
                SharedPreferences.Editor editor = activity.getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE).edit();
                editor.putInt("open_exit_app_rating", countRate);
                // commit writes the preference to disk synchronously on this thread.
                editor.commit();
            }
        } else if (activity == null || !activity.getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE).getBoolean("rated_app", false)) {
            viewPager.setVisibility(View.GONE);
            rlReviewApp.setVisibility(View.VISIBLE);
            final TextView tvHelpRateAppTip = view.findViewById(R.id.tvHelpRateAppTip);
            tvHelpRateAppTip.setText(activity.getString(R.string.app_name) + "!");
            final ImageView ivPlayStore = view.findViewById(R.id.playstore);
            // Tapping the store icon sets rated_app, so later dialogs skip this panel. It then
            // opens this app's store page and finishes the activity.
            ivPlayStore.setOnClickListener(view1 -> {
                if (activity != null) {
                    SharedPreferences.Editor editor = activity.getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("rated_app", true);
                    editor.commit();
                }
                Toast.makeText(activity, "Thanks you very much! Please scroll down and review in Google Play^^", Toast.LENGTH_SHORT).show();
                AppState.openStore(activity, activity.getPackageName());
                ExitDialog.this.activity.finish();
            });
            final RatingBar ratingBar = view.findViewById(R.id.ratingBar);
            // Any rating change marks the app as rated. Only a rating above 3 opens the store and
            // finishes the activity: 3.5 or 4 does, while 3 leaves the dialog open and the panel
            // is not offered again.
            ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
                if (activity != null) {
                    SharedPreferences.Editor editor = activity.getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("rated_app", true);
                    editor.commit();
                }
                if (rating > 3) {
                    Toast.makeText(activity, "Thanks you very much! Please scroll down and review in Google Play^^", Toast.LENGTH_SHORT).show();
                    AppState.openStore(activity, activity.getPackageName());
                    ExitDialog.this.activity.finish();
                }
            });
        }
    }

}
