/*
 * Click handler on ShowPhotoActivity that opens the image-scan MainActivity. It is named in full
 * because this package has its own MainActivity.
 */
package com.example.lock;

import android.content.Intent;
import android.view.View;

class OpenImageScanListener implements View.OnClickListener {
    final ShowPhotoActivity activity;

    OpenImageScanListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        this.activity.startActivity(new Intent(this.activity, com.example.imagescan.MainActivity.class));
    }
}
