package com.example.lock;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundPlayer {
    static MediaPlayer player = null;

    /**
     * Creates a player for the given resource and starts it. The static field keeps only the
     * latest one; the one before it is released.
     */
    public static void play(int save_key, Context cx) {
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(cx, save_key);
        player.start();
    }
}
