/*
 * Records that an ad unit became visible at a given timestamp by updating the shared per-unit
 * counters and start times on an AdTracker. It must run on the tracker's thread, because
 * checkThread is called before any state is touched.
 */
package app.measurement;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.internal.Preconditions;

public final class AdVisibilityTask implements Runnable {
    public final String adUnitId;
    public final long timestamp;
    public final AdTracker adTracker;

    public AdVisibilityTask(AdTracker adTracker, String adUnitId, long timestamp) {
        this.adTracker = adTracker;
        this.adUnitId = adUnitId;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        AdTracker adTracker = this.adTracker;
        adTracker.checkThread();
        String adUnitId = this.adUnitId;
        Preconditions.checkNotEmpty(adUnitId);
        ArrayMap<String, Integer> adCounts = adTracker.adCounts;
        boolean empty = adCounts.isEmpty();
        long timestamp = this.timestamp;
        // Only the first ad seen while no ad is tracked sets firstAdStartTime.
        if (empty) {
            adTracker.firstAdStartTime = timestamp;
        }

        Integer count = adCounts.getOrDefault(adUnitId, null);
        // A unit that is already visible gets its count raised, and its first start time is kept.
        if (count != null) {
            adCounts.put(adUnitId, count + 1);
        } else if (adCounts.size() >= 100) {
            MeasurementLogger logger = adTracker.runtime.logger;
            MeasurementRuntime.checkInitialized(logger);
            logger.warn.log("Too many ads visible");
        } else {
            adCounts.put(adUnitId, 1);
            adTracker.adStartTimes.put(adUnitId, timestamp);
        }
    }
}
