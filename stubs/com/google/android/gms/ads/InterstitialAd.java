package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Stand-in for the Google Mobile Ads SDK's InterstitialAd: every load succeeds; show() logs. */
public class InterstitialAd {

    String adUnitId;
    AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdLoaded());
    }

    public void show() {
        // Unlike the real SDK, no ad appears; tests count these logs.
        Log.i("InterstitialAd", "Showing interstitial ad " + adUnitId);
    }
}
