/*
 * Holds state and has no behaviour of its own: two maps keyed by text, plus one timestamp. It
 * reaches the shared runtime through MeasurementComponent.
 */
package app.measurement;

import androidx.collection.ArrayMap;

/**
 * Tracks the ad units seen: how often each was visible and when it first was, and when the first
 * of them was.
 */
public final class AdTracker extends MeasurementComponent {
    public final ArrayMap<String, Integer> adCounts = new ArrayMap<>();
    public final ArrayMap<String, Long> adStartTimes = new ArrayMap<>();
    /**
     * Defaults to 0 until some code assigns it.
     */
    public long firstAdStartTime;

    public AdTracker(MeasurementRuntime runtime) {
        super(runtime);
    }
}
