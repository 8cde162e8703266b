/*
 * Click handler on ShowPhotoActivity that saves the shown photo as the wallpaper. It commits bg 0
 * and the photo's id to the Setting preferences, shows a confirmation toast and closes the screen.
 */
package com.example.lock;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class WallpaperSaveListener implements View.OnClickListener {
    final ShowPhotoActivity activity;

    WallpaperSaveListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        SharedPreferences sp = this.activity.getSharedPreferences("Setting", Context.MODE_PRIVATE);
        sp.edit().putInt("bg", 0).commit();
        // currentIndex must be a valid index into photoIds; otherwise this line throws after bg
        // has already been written.
        sp.edit().putInt("bgID", this.activity.photoIds[this.activity.currentIndex]).commit();
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.wallpaper_saved), Toast.LENGTH_LONG).show();
        this.activity.finish();
    }
}
