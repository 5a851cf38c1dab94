// Stand-in for Crashlytics' analytics event logger (not served): logs the app-exception event,
// whose name is fixed, with its parameters.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(Bundle params);
}
