/*
 * Runnable for the splash screen. With a network connection it calls showAd with true and false;
 * otherwise it goes straight to launchStart without an ad.
 */
package app.startup;

import com.zalvetec.text.photo.edtior.focusnfilter.SplashActivity;

import app.network.NetworkChecker;

public class SplashLaunchTask implements Runnable {

    public final SplashActivity activity;

    public SplashLaunchTask(SplashActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        if (NetworkChecker.isConnected())
            SplashActivity.showAd(activity,true,false);
        else
            SplashActivity.launchStart(activity);
    }
}
