// Stand-in for Crashlytics' AnalyticsDeferredProxy (not served): holds the analytics event logger
// in use, which is replaced once analytics becomes available; callers read the current one.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

public final class AnalyticsDeferredProxy {
    public volatile AnalyticsEventLogger analyticsEventLogger;

    public AnalyticsDeferredProxy(AnalyticsEventLogger analyticsEventLogger) {
        this.analyticsEventLogger = analyticsEventLogger;
    }
}
