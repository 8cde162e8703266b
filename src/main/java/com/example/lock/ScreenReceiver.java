/*
 * Broadcast receiver owned by ZyScreenService that opens a lock screen activity in a new task each
 * time a broadcast arrives.
 */
package com.example.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class ScreenReceiver extends BroadcastReceiver
{
    final ZyScreenService service;

    ScreenReceiver(ZyScreenService zyscreenservice)
    {
        super();
        service = zyscreenservice;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            Intent intent1 = new Intent();
            // Starting an activity from a receiver's context, which is not an activity, requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int i = service.prefs.getInt("yangshi", 0);
            // The stored yangshi value is replaced by 2, so each broadcast takes case 2 and opens
            // ZipperAty.
            i = 2;
            switch(i)
            {
            case 0:
                intent1.setClass(context, com.example.ios.MainActivity.class);
                context.startActivity(intent1);
                break;

            case 1:
                intent1.setClass(context, KissAty.class);
                context.startActivity(intent1);
                break;

            case 2:
                intent1.setClass(context, ZipperAty.class);
                context.startActivity(intent1);
                break;

            case 3:
                intent1.setClass(context, MainActivity.class);
                context.startActivity(intent1);
                break;
            }
            Log.i("BroadcastReceiver", "BroadcastReceiver");
        }
        catch(Exception exception)
        {
            // Exceptions raised while building or starting the intent are only logged.
            Log.i("Output:", exception.toString());
        }
    }
}
