/*
 * Records microphone audio to an AMR file in the app cache and, while recording, samples the peak
 * input level every 200 ms on the main looper, setting LockState.unlockState to 8 when that level
 * falls in a middle band. startRecording configures and starts the MediaRecorder and makes the
 * first updateLevel call, which then re-posts itself through the handler. stopRecording releases
 * and nulls the recorder, and the next poll sees the null and stops re-posting. Calls pair start
 * then stop, and stop returns the elapsed milliseconds.
 */
package com.example.lock;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

/**
 * Records from the mic and, while recording, polls the peak amplitude to set LockState.unlockState.
 */
public class AudioRecorder {
    /**
     * Divisor that turns the raw peak amplitude into the ratio fed to the log10 formula in
     * updateLevel.
     */
    private int amplitudeScale;
    private Runnable amplitudeTask;
    private long endTime;
    private Handler handler;
    private ImageView levelImage;
    private File outputFile;
    /**
     * Delay between polls; with 200 the level is checked about five times a second.
     */
    private int pollIntervalMs;
    private MediaRecorder recorder;
    private long startTime;

    /**
     * The loudest amplitude a recorder reports, 32767, gives ratio 32767 / 600 = 54, inside the
     * unlock band of 26 to 99; input below 26 * 600 = 15600 does not unlock.
     */
    public AudioRecorder(Context context, ImageView levelImage) {
        this.handler = new Handler(Looper.getMainLooper());
        this.levelImage = levelImage;
        // One fixed file in the cache directory is used for every recording.
        this.outputFile = new File(context.getCacheDir(), "level.amr");
        this.amplitudeScale = 600;
        this.pollIntervalMs = 200;
        this.amplitudeTask = this::updateLevel;
    }

    private void updateLevel() {
        if (this.recorder != null && this.levelImage != null) {
            // getMaxAmplitude reports the peak since its previous call, so each tick measures a
            // fresh window of about 200 ms.
            int ratio = this.recorder.getMaxAmplitude() / this.amplitudeScale;
            // Ratios of 0 or 1 keep level 0, which avoids log10 of 0. For example, a peak of 3000
            // gives ratio 5, level (int)(20 * 0.699) = 13 and bucket 3, which leaves unlockState
            // alone.
            int level = 0;
            if (ratio > 1) {
                level = (int) (20.0d * Math.log10((double) ratio));
            }
            System.out.println("\ufffd\u05b1\ufffd\u05b5\ufffd\ufffd" + level + "     " + (level / 10));
            // Buckets of 4: levels 28 to 39 (ratio 26 to 99) set unlockState to 8. Quieter or
            // louder input leaves it unchanged.
            switch (level / 4) {
                case 7:
                    LockState.unlockState = 8;
                    break;
                case 8:
                    LockState.unlockState = 8;
                    System.out.println("fuck`````````");
                    break;
                case 9:
                    LockState.unlockState = 8;
                    System.out.println("fuck`````````");
                    break;
            }
            // Re-posting here is the only thing that schedules the next tick, so a null recorder
            // or image ends the chain.
            this.handler.postDelayed(this.amplitudeTask, this.pollIntervalMs);
        }
    }

    public void startRecording() {
        // A recorder left over from an earlier start is reused rather than replaced.
        if (this.recorder == null) {
            this.recorder = new MediaRecorder();
        }
        // The setters run in the order MediaRecorder's state machine requires: source, format,
        // encoder, file, then prepare and start. Any other order throws IllegalStateException,
        // which is caught below.
        try {
            // Recording is capped at 600000 ms, ten minutes.
            this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            this.recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            this.recorder.setOutputFile(this.outputFile.getAbsolutePath());
            this.recorder.setMaxDuration(600000);
            this.recorder.prepare();
            this.recorder.start();
            // startTime is stamped only after start succeeds; on a caught failure it keeps its
            // earlier value.
            this.startTime = System.currentTimeMillis();
            // This direct call starts the poll chain; all later ticks come from the handler.
            updateLevel();
            Log.i("ACTION_START", "startTime" + this.startTime);
        } catch (IllegalStateException e) {
            Log.i("RecordManager", "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
        } catch (IOException e) {
            Log.i("RecordManager", "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
        }
    }

    public long stopRecording() {
        // Without a recorder nothing is running, so the reported duration is 0.
        if (this.recorder == null) {
            return 0;
        }
        this.endTime = System.currentTimeMillis();
        Log.i("ACTION_END", "endTime" + this.endTime);
        try {
            this.recorder.stop();
        } catch (RuntimeException e) {
            // Not started (a failed prepare or start) or no data yet: release it all the same.
            Log.i("RecordManager", "call stop failed!" + e.getMessage());
        }
        // reset then release frees the recorder. Nulling it ends the level polling and makes the
        // next startRecording build a new one.
        this.recorder.reset();
        this.recorder.release();
        this.recorder = null;
        Log.i("ACTION_LENGTH", "Time" + (this.endTime - this.startTime));
        // Example: a start at 10000 ms and a stop at 13500 ms returns 3500.
        return this.endTime - this.startTime;
    }
}
