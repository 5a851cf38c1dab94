// Stand-in for Firebase Performance (not served): makes named traces and keeps each stopped one
// on the device, in order, instead of sending it.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.List;

public final class FirebasePerformance {
    private static FirebasePerformance instance;

    public final List<Trace> stoppedTraces = new ArrayList<>();

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName, this);
    }

    public void record(Trace trace) {
        synchronized (stoppedTraces) {
            stoppedTraces.add(trace);
        }
    }
}
