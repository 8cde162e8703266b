package com.example.lock;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class Setup2AdListener extends AdListener {
    final Setup2 activity;

    Setup2AdListener(Setup2 setup2) {
        this.activity = setup2;
    }

    /**
     * Calls b() only when a() returns true; otherwise it just logs.
     */
    public void a() {
        if (this.activity.interstitialAd.a()) {
            this.activity.interstitialAd.b();
        } else {
            Log.d("aa", "Interstitial ad was not ready to be shown.");
        }
    }

    /**
     * Load failures are ignored and nothing retries.
     */
    @Override
    public void onAdFailedToLoad(int i) {
    }
}
