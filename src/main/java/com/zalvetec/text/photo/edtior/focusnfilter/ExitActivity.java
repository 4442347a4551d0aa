/*
 * Shows the exit screen with a vertical list of ads and a no-network notice. The notice is kept
 * current by a connectivity receiver registered in onStart and removed in onStop, and the static
 * NetworkChecker.listener points here only between those two calls. Confirming or pressing back
 * opens ExitDialog when online with ad items loaded; otherwise it ends the whole process with
 * System.exit. The close button returns result 206 and closes only this screen.
 */
package com.zalvetec.text.photo.edtior.focusnfilter;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;

import common.AppState;
import app.adapters.AdRecyclerAdapter;
import app.exitdialog.ExitDialog;
import app.network.NetworkChecker;
import e.m.a.b.a_2;

public class ExitActivity extends AppCompatActivity implements NetworkChecker.NetworkListener {

    public TextView noNetworkText;
    public final NetworkChecker networkReceiver = new NetworkChecker();

    @Override
    public void onBackPressed() {
        // The confirm button uses the same test. Without a connection or ad items, the activity
        // finishes and System.exit(0) ends the process, taking any other screens with it.
        if (NetworkChecker.isConnected() && AppState.adItems != null) {
            ExitDialog exitDialog = new ExitDialog(this);
            exitDialog.dialog.show();
        } else {
            super.onBackPressed();
            finish();
            System.exit(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        noNetworkText = findViewById(R.id.noNetworkText);

        // Sets the notice once from the current state; later changes arrive through
        // onNetworkChanged.
        if (NetworkChecker.isConnected()) {
            noNetworkText.setVisibility(View.GONE);
        } else {
            noNetworkText.setVisibility(View.VISIBLE);
        }

        ImageView no = findViewById(R.id.imgClose);
        no.setOnClickListener(v -> {
            setResult(206);
            finish();
        });

        ImageView exitYes = findViewById(R.id.imgOk);
        exitYes.setOnClickListener(v -> {
            if (NetworkChecker.isConnected() && AppState.adItems != null) {
                ExitDialog exitDialog = new ExitDialog(ExitActivity.this);
                exitDialog.dialog.show();
            } else {
                ExitActivity.super.onBackPressed();
                finish();
                System.exit(0);
            }
        });


        RecyclerView recyclerViewVerticalAds = findViewById(R.id.recyclerViewAds);
        recyclerViewVerticalAds.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewVerticalAds.setAdapter(new AdRecyclerAdapter(this));

        // Any exception while attaching the scroll listener is swallowed, so the ad list still
        // shows.
        try {
            a_2 scrollListener = new a_2();
            recyclerViewVerticalAds.addOnScrollListener(scrollListener);
            scrollListener.a.a(1);
        } catch (Exception e) {
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        NetworkChecker.listener = this;
        try {
            // Registration errors are ignored here, and onStop guards unregisterReceiver the same
            // way, so a receiver that was never registered causes no crash.
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(networkReceiver, intentFilter);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart points the static listener at this screen again
        NetworkChecker.listener = null;
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNetworkChanged(boolean connected) {
        if (connected) {
            if (noNetworkText != null) noNetworkText.setVisibility(View.GONE);
        } else noNetworkText.setVisibility(View.VISIBLE);
    }
}
