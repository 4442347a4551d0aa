/*
 * Lets the user fill a text box from the quote string array or type freely, then stores the text
 * in GlobalState.quoteText. GlobalState.quotesOpenedFromEditor decides the exit. When it is set,
 * the screen just closes. Otherwise showAd shows an interstitial; offline, it opens the home
 * editor with GlobalState.imageUri, the same target the back path uses.
 */
package com.zalvetec.text.photo.edtior.focusnfilter.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.zalvetec.text.photo.edtior.focusnfilter.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import app.listeners.QuotesAdListener;
import app.listeners.QuotesInterstitialListener;
import app.listeners.QuotesStartAppCloseListener;
import app.adapters.ListModelAdapter;
import app.ads.BannerAdHelper;
import app.startup.GlobalState;
import app.network.NetworkChecker;
import util.CrashHandler;

/**
 * Lets the user pick a preset quote or type one. The text is passed back through
 * GlobalState.quoteText.
 */
public class QuotesActivity extends Activity {

    public Context context;
    public ListView listView;
    public EditText quoteInput;
    public ImageButton nextButton;
    public String[] quotes;

    // Entry point for the ad listener callbacks.
    public static void showAdOf(QuotesActivity activity, boolean useAdMob, boolean useFacebook) {
        activity.showAd(useAdMob, useFacebook);
    }

    /**
     * super.onBackPressed() finishes first. The home editor is reopened with GlobalState.imageUri
     * only when this screen was not opened from the editor's quotes button.
     */
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        super.onBackPressed();
        if (GlobalState.quotesOpenedFromEditor) {
            finish();
        } else {
            finish();
            Intent intent = new Intent(this, Cur_HomeNeevActivity.class);
            intent.setData(GlobalState.imageUri);
            startActivity(intent);
        }
    }

    @SuppressLint({"WrongConstant", "ShowToast"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.neev_activity_qoutes);
        context = this;
        listView = (ListView) findViewById(R.id.listView);
        quoteInput = (EditText) findViewById(R.id.edt_base);
        nextButton = (ImageButton) findViewById(R.id.next);
        quotes = getResources().getStringArray(R.array.qoutes);
        // The adapter receives the activity as well as the context.
        ListModelAdapter listModelAdapter = new ListModelAdapter(this.context, quotes, this);
        listView.setAdapter(listModelAdapter);
        // A tap replaces the whole text box with the chosen quote rather than appending to it.
        listView.setOnItemClickListener((parent, view, position, id) -> quoteInput.setText(quotes[position]));
        nextButton.setOnClickListener(v -> {
            // The text is stored before the empty check, so an empty attempt still overwrites
            // GlobalState.quoteText with an empty string.
            GlobalState.quoteText = quoteInput.getText().toString();
            if (quoteInput.getText().toString().isEmpty()) {
                Toast.makeText(context, "please write something", Toast.LENGTH_SHORT).show();
            } else if (GlobalState.quotesOpenedFromEditor) {
                finish();
            } else {
                // Outside the editor flow the ad path runs first; offline it goes straight to the
                // home editor.
                showAd(true, false);
            }
        });
    }

    public void onClickQoutes(View v) {
        // Only the back button's id is handled; other views do nothing.
        switch (v.getId()) {
            case R.id.imv_back_share:
                onBackPressed();
                break;
        }
    }

    public final void showAd(boolean useAdMob, boolean useFacebook) {
        if (NetworkChecker.isConnected()) {
            if (useAdMob) {
                BannerAdHelper.showAdMobInterstitial(new QuotesAdListener(this));
            } else if (useFacebook) {
                // With no loaded Facebook interstitial this falls back to a StartApp ad by calling
                // itself with both flags false, which takes the last branch and does not recurse
                // again.
                if (BannerAdHelper.interstitialAd.isAdLoaded()) {
                    BannerAdHelper.showFacebookInterstitial(BannerAdHelper.interstitialAd, new QuotesInterstitialListener(this));
                } else {
                    showAd(false, false);
                }
            } else {
                BannerAdHelper.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new QuotesStartAppCloseListener(this));
            }
        } else {
            // The offline branch mirrors back: it closes this screen, then reopens the home editor
            // on the stored image.
            finish();
            Intent intent = new Intent(this, Cur_HomeNeevActivity.class);
            intent.setData(GlobalState.imageUri);
            startActivity(intent);
        }
    }
}
