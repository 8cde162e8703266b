/*
 * Thread whose run only calls the activity's waitForUnlock, so that call runs off the main thread
 * when the thread is started.
 */
package com.example.lock;

import android.os.Message;

class MainLoaderThread extends Thread {
    final MainActivity activity;
    Message msg = new Message();

    MainLoaderThread(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.waitForUnlock();
    }
}
