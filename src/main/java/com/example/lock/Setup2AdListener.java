/*
 * Ad callbacks for Setup2's interstitialAd. The loaded callback shows the ad straight away from
 * the activity field, and a failed load is ignored, with no retry and no log line.
 */
package com.example.lock;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class Setup2AdListener extends AdListener {
    final Setup2 activity;

    Setup2AdListener(Setup2 setup2) {
        this.activity = setup2;
    }

    /**
     * Calls show() only when isLoaded() returns true; otherwise it just logs.
     */
    @Override
    public void onAdLoaded() {
        if (this.activity.interstitialAd.isLoaded()) {
            this.activity.interstitialAd.show();
        } else {
            Log.d("aa", "Interstitial ad was not ready to be shown.");
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
