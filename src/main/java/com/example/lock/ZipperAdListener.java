package com.example.lock;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class ZipperAdListener extends AdListener {
    final ZipperAty activity;

    ZipperAdListener(ZipperAty zipperAty) {
        this.activity = zipperAty;
    }

    /**
     * show() runs only when isLoaded() returns true; otherwise only a log line is written.
     */
    @Override
    public void onAdLoaded() {
        if (this.activity.interstitialAd.isLoaded()) {
            this.activity.interstitialAd.show();
        } else {
            Log.d("aa", "Interstitial ad was not ready to be shown.");
        }
    }

    /**
     * Failed loads are ignored without a retry.
     */
    @Override
    public void onAdFailedToLoad(int i) {
    }
}
