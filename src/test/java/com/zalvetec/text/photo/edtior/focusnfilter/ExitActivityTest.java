/*
 * Robolectric tests for the exit screen, its rating dialog, the ad list adapter and the network
 * receiver. setUp resets static state and feeds both AppState.appData and AppState.adItems from
 * the sample config. It then builds the activity and keeps its recycler list. ok() presses OK,
 * drains the main looper and returns whichever dialog was shown last. Ratings, promo pages and the
 * prompt counter are checked through the screen's SharedPreferences file.
 */
package com.zalvetec.text.photo.edtior.focusnfilter;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.adapters.AdRecyclerAdapter;
import app.network.NetworkChecker;
import common.AppState;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    ExitActivity a;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshLaunch();
        AppState.appData = TestSupport.sampleConfig();
        // The list reads these statics. The adapter reads AppState.appData at call time, as the
        // end of the third test shows.
        AppState.adItems = AppState.appData.adItems;
        a = Robolectric.buildActivity(ExitActivity.class).setup().get();
        list = a.findViewById(R.id.recyclerViewAds);
    }

    private Dialog ok() {
        a.findViewById(R.id.imgOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Job 14: app list shown, OK -> rating prompt, label follows connectivity, Close -> 206. */
    @Test
    public void exitScreenListDialogNetworkClose() {
        // Row 0 shows the first app of the sample config.
        assertEquals("App One", ((TextView) list.getChildAt(0).findViewById(R.id.txtAppName)).getText().toString());
        Dialog d = ok();
        assertTrue(d.isShowing());
        assertEquals(View.VISIBLE, d.findViewById(R.id.rlReviewApp).getVisibility());
        // Going offline alone notifies nobody. The broadcast has to be sent and the looper idled
        // for the receiver to update the label.
        TestSupport.goOffline();
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.noNetworkText.getVisibility());
        a.findViewById(R.id.imgClose).performClick();
        // Close leaves result code 206 and finishes the screen.
        assertEquals(206, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    /** Exit dialog rating branches, promo pager once rated, the prompt counter. */
    @Test
    public void ratingBranchesPromoAndCounter() {
        // This registers Picasso's content provider, so Picasso has a context when the promo pager
        // loads pictures.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // This is the preferences file the screen uses; mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = a.getSharedPreferences("CHUMOB+CO.,+LTD.", 0);
        RatingBar bar = ok().findViewById(R.id.ratingBar);
        // A rating of 3 marks the app as rated but neither opens the store nor finishes. A later
        // rating of 5 opens the store page and finishes.
        bar.setRating(3);
        assertTrue(prefs.getBoolean("rated_app", false));
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        bar.setRating(5);
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(a.isFinishing());

        // Once rated_app is set, OK shows the promo pager in place of the review block, and its
        // first page shows the second app.
        Dialog d = ok();
        assertEquals(View.VISIBLE, d.findViewById(R.id.view_pager).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.rlReviewApp).getVisibility());
        assertEquals("App Two", ((TextView) d.findViewById(R.id.tvAppName)).getText().toString());

        // With the file cleared and the counter at 1, the review block stays hidden and the
        // counter is raised from 1 to 2.
        prefs.edit().clear().putInt("open_exit_app_rating", 1).commit();
        assertEquals(View.GONE, ok().findViewById(R.id.rlReviewApp).getVisibility());
        assertEquals(2, prefs.getInt("open_exit_app_rating", 0));
    }

    /** AdRecyclerAdapter view types, a rebound ad slot keeps one banner, row click; NetworkChecker tells its listener the state. */
    @Test
    public void adapterTypesRowClickAndListener() {
        AdRecyclerAdapter adapter = (AdRecyclerAdapter) list.getAdapter();
        // Position 0 is a row of view type 1; position 1 is the ad slot of view type 2.
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(1));
        // Ad loads report back through callbacks posted to the main looper, so idling lets them
        // finish before the slot is counted.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup slot = list.getChildAt(1).findViewById(R.id.nativeView);
        int views = slot.getChildCount();
        // Binding the slot again and idling must leave its child count unchanged, so no second
        // banner is stacked.
        adapter.onBindViewHolder(list.getChildViewHolder(list.getChildAt(1)), 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(views, slot.getChildCount());
        list.getChildAt(0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/one", open.getDataString());
        // With appData null the adapter reports 0 items, yet position 0 still has type 1.
        AppState.appData = null;
        assertEquals(0, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));

        // A one-element array lets the lambda write its result.
        boolean[] got = {false};
        NetworkChecker.listener = c -> got[0] = c;
        // The intent is not read here, and the device is online at this point, so the listener
        // gets true.
        new NetworkChecker().onReceive(a, null);
        assertTrue(got[0]);
    }
}
