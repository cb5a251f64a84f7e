/*
 * Logs an uncaught exception from the thread it is installed on, with its message, the thread's
 * name and the stack trace, under Volley's log tag; it takes no other action.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.util.Log;

import com.android.volley.VolleyLog;

public class MyThreadUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, final Throwable exception) {
        Log.e(VolleyLog.TAG, "Received exception '" + exception.getMessage() + "' from thread " + thread.getName(), exception);


    }


}
