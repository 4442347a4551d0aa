package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalvetec.text.photo.edtior.focusnfilter.Ads.GlobalApplication;

// Connectivity check, and a receiver that tells the registered screen when it changes.
public class NetworkChecker extends BroadcastReceiver {
    public static NetworkListener listener;

    public interface NetworkListener {
        void onNetworkChanged(boolean connected);
    }

    public static boolean isConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) GlobalApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            // No app context or no connectivity service counts as offline
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onNetworkChanged(isConnected());
        }
    }
}
