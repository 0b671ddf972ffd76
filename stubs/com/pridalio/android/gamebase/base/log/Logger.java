/*
 * Stub: a small working replacement for the host SDK's logger (the host SDK cannot be had here).
 * Only the members that the adapter calls; each writes to android.util.Log.
 */
package com.pridalio.android.gamebase.base.log;

import android.util.Log;

/**
 * Writes the adapter's log lines to android.util.Log.
 */
public final class Logger {

    private Logger() {
    }

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
