package com.example.lock;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundPlayer {
    static MediaPlayer player = null;

    /**
     * Creates a player for the given resource and starts it. The static field keeps only the
     * latest one; the one before it is released.
     */
    public static void play(int resId, Context context) {
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(context, resId);
        player.start();
    }
}
