// Stand-in for Crashlytics' Logger (not served): writes to the Android log under the tag
// FirebaseCrashlytics.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public final class Logger {
    private static final Logger DEFAULT_LOGGER = new Logger();
    private static final String TAG = "FirebaseCrashlytics";

    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }

    public void d(String text) {
        Log.d(TAG, text);
    }

    public void w(String text, Throwable throwable) {
        Log.w(TAG, text, throwable);
    }
}
