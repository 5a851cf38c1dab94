// Stand-in for a Firebase Performance trace: measures the time from start() to stop() and hands
// the stopped trace to its FirebasePerformance. As with the real one, a stop without a start, or
// a second start or stop, is ignored.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.FirebasePerformance;

public class Trace {
    private final String name;
    private final FirebasePerformance performance;
    private long startNanos = -1;
    private long durationNanos = -1;

    public Trace(String name, FirebasePerformance performance) {
        this.name = name;
        this.performance = performance;
    }

    public String getName() {
        return name;
    }

    public long getDurationNanos() {
        return durationNanos;
    }

    public synchronized void start() {
        if (startNanos < 0) {
            startNanos = System.nanoTime();
        }
    }

    public synchronized void stop() {
        if (startNanos < 0 || durationNanos >= 0) {
            return;
        }
        durationNanos = System.nanoTime() - startNanos;
        performance.record(this);
    }
}
