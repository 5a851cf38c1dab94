// Stand-in for Crashlytics' Utils (not served): the single background thread that runs the
// continuations of tasks awaited by Crashlytics.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Utils {
    public static final ExecutorService TASK_CONTINUATION_EXECUTOR_SERVICE = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "awaitEvenIfOnMainThread task continuation executor");
        thread.setDaemon(true);
        return thread;
    });

    private Utils() {
    }
}
