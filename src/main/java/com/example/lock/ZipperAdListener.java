package com.example.lock;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class ZipperAdListener extends AdListener {
    final ZipperAty activity;

    ZipperAdListener(ZipperAty zipperAty) {
        this.activity = zipperAty;
    }

    /**
     * b() runs only when a() returns true; otherwise only a log line is written.
     */
    public void a() {
        if (this.activity.interstitialAd.a()) {
            this.activity.interstitialAd.b();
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
