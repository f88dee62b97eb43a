// Stand-in for the vivo ad SDK (not served anywhere), the part its ads share:
// loadAd() answers later on the main looper, failed when the device has no connected network, else loaded.
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseAd {

    protected final Activity activity;
    protected final AdParams params;

    protected BaseAd(Activity activity, AdParams params) {
        this.activity = activity;
        this.params = params;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager.getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                onLoaded();
            } else {
                onFailed(new VivoAdError(402, "no network: " + params.getPositionId()));
            }
        });
    }

    protected abstract void onLoaded();

    protected abstract void onFailed(VivoAdError error);
}
